/*
 * Backs a ListView of enterprise staff, one row per EnterprisePersonnelBean.PageEntitiesBean. Each
 * row reads the mobile number, gender and full name from the entry's user object. getView inflates
 * a row only when none is recycled, keeps its views in a ViewHolder stored as the tag, and
 * rewrites every view on each call.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.EnterprisePersonnelBean;

import java.util.List;

/**
 * @Description: 企业人员
 */

public class EnterprisePersonnelAdapter extends BaseAdapter {
    private List<EnterprisePersonnelBean.PageEntitiesBean> mList;
    private Context mContext ;

    /**
     * The list is kept by reference. The adapter never copies or changes it.
     */
    public EnterprisePersonnelAdapter(List<EnterprisePersonnelBean.PageEntitiesBean> list, Context context) {
        mList = list;
        mContext = context;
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
        // Returns the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Views are looked up once per inflated row. Later calls for a recycled row read them
            // back through getTag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_enterprise_personnel_listview_item, null, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTvName = convertView.findViewById(R.id.tv_name);
            holder.mTvGender = convertView.findViewById(R.id.tv_gender);
            holder.mTvTelephoneNumber = convertView.findViewById(R.id.tv_telephone_number);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EnterprisePersonnelBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
        // getUser is called again for each field, so an entry without a user throws
        // NullPointerException here. A null gender throws at the equals below.
        holder.mTvTelephoneNumber.setText(pageEntitiesBean.getUser().getMobile());
        // "M" gives the boy image and "W" the girl image. Any other value clears the background.
        // mTvGender is an ImageView, so gender is shown only as an image.
        if (pageEntitiesBean.getUser().getGender().equals("M")){
            holder.mTvGender.setBackgroundResource(R.mipmap.boy);
        }else if (pageEntitiesBean.getUser().getGender().equals("W")){
            holder.mTvGender.setBackgroundResource(R.mipmap.girl);
        }else {
            // Resource id 0 removes the background, so a recycled row does not keep the previous
            // person's image.
            holder.mTvGender.setBackgroundResource(0);
        }
        holder.mTvName.setText(pageEntitiesBean.getUser().getFullName());
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_gender)
        ImageView mTvGender;
        @BindView(R.id.tv_telephone_number)
        TextView mTvTelephoneNumber;
    }
}
