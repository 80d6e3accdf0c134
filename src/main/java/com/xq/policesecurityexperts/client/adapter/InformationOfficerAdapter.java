/*
 * Adapts a list of InformationOfficerBean to a ListView using the view-holder pattern. getView
 * inflates a row only when no recycled view is offered. It caches the row's child views in a
 * ViewHolder stored as the view's tag, then refills every field from the bean at that position.
 * getItem returns the bean, and getItemId uses the position itself as the id.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.InformationOfficerBean;

import java.util.List;

// 信息官所管辖的单位和接处警
public class InformationOfficerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is stored as given, so getCount and getView always reflect its current size and
     * elements.
     */
    private List<InformationOfficerBean> mList;

    public InformationOfficerAdapter(Context context, List<InformationOfficerBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no view to recycle, a row is inflated and its views are looked up once. A recycled
        // row reuses the holder from its tag, which skips the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.information_officer_listview_item
                    , null, false);
            holder = new ViewHolder();
            // The tag must be set here because the else branch casts getTag back to ViewHolder for
            // every reused row.
            convertView.setTag(holder);

            holder.mIvImageHead = convertView.findViewById(R.id.iv_image_head);
            holder.mTvDetailAddress = convertView.findViewById(R.id.tv_detail_address);
            holder.mTvDomicilePlace = convertView.findViewById(R.id.tv_domicile_place);
            holder.mTvName = convertView.findViewById(R.id.tv_name);
            holder.mTvTelephoneNumber = convertView.findViewById(R.id.tv_telephone_number);
            holder.mTvPosition = convertView.findViewById(R.id.tv_position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final InformationOfficerBean bean = mList.get(position);
        holder.mTvTelephoneNumber.setText(bean.getTelephoneNumber());
        holder.mTvName.setText(bean.getName());
        holder.mTvDomicilePlace.setText(bean.getDomicilePlace());
        // getImageHead is passed as a drawable resource id, not as image data.
        holder.mIvImageHead.setImageResource(bean.getImageHead());
        holder.mTvDetailAddress.setText(bean.getDetailAddress());
        holder.mTvPosition.setText(bean.getPosition());
        // Every row sets the position text to opaque red in ARGB form.
        holder.mTvPosition.setTextColor(Color.parseColor("#FFFF0000"));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_image_head)
        ImageView mIvImageHead;
        @BindView(R.id.tv_detail_address)
        TextView mTvDetailAddress;
        @BindView(R.id.tv_domicile_place)
        TextView mTvDomicilePlace;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_telephone_number)
        TextView mTvTelephoneNumber;
        @BindView(R.id.tv_position)
        TextView mTvPosition;
    }
}
