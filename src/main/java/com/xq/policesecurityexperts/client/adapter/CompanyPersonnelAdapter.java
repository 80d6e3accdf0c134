/*
 * Backs a ListView of personnel rows, one per CompanyPersonnelBean, showing a photo resource,
 * name, identity card, address, detail address, telephone number and a colour-coded house label.
 * getView inflates a row layout only when no recycled view is passed, and stores a ViewHolder as
 * the view's tag. On every call it overwrites each field from the bean at that position. getCount,
 * getItem and getView all read the list from the constructor directly.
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
import com.xq.policesecurityexperts.core.bean.CompanyPersonnelBean;

import java.util.List;

/**
 * @Description: 单位人员
 */

public class CompanyPersonnelAdapter extends BaseAdapter {
    private List<CompanyPersonnelBean> mList;
    private Context mContext;

    public CompanyPersonnelAdapter(List<CompanyPersonnelBean> list, Context context) {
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
        // Position doubles as the id, so ids follow list order rather than identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.company_personnel_listview_item, null, false);
            holder = new ViewHolder();
            // The tag is how a recycled convertView gives back its holder on later calls.
            convertView.setTag(holder);
            holder.mIvImagePersonnel = convertView.findViewById(R.id.iv_image_personnel);
            holder.mTvAddress = convertView.findViewById(R.id.tv_address);
            holder.mTvDetailAddress = convertView.findViewById(R.id.tv_detail_address);
            holder.mTvHouse = convertView.findViewById(R.id.tv_house);
            holder.mTvIdentityCard = convertView.findViewById(R.id.tv_identity_card);
            holder.mTvName = convertView.findViewById(R.id.tv_name);
            holder.mTvTelephoneNumber = convertView.findViewById(R.id.tv_telephone_number);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyPersonnelBean companyPersonnelBean = mList.get(position);
        // getImagePerson is passed to setImageResource, so it must be a drawable resource id.
        holder.mIvImagePersonnel.setImageResource(companyPersonnelBean.getImagePerson());
        holder.mTvAddress.setText(companyPersonnelBean.getAddress());
        holder.mTvDetailAddress.setText(companyPersonnelBean.getDetailAddress());
        holder.mTvName.setText(companyPersonnelBean.getName());
        holder.mTvIdentityCard.setText(companyPersonnelBean.getIdentityCard());
        holder.mTvTelephoneNumber.setText(companyPersonnelBean.getTelephoneNumber());
        // The label is cleared first because a recycled row may carry text from another person. If
        // the house value matches none of the three strings below, the label stays empty.
        holder.mTvHouse.setText("");
        // getHouse is called on the bean's value with equals, so a null house throws
        // NullPointerException. The first match sets opaque red (#FFFF0000 in ARGB).
        if (companyPersonnelBean.getHouse().equals("宿舍")) {
            holder.mTvHouse.setText(companyPersonnelBean.getHouse());
            holder.mTvHouse.setTextColor(Color.parseColor("#FFFF0000"));
        }
        // These checks are separate ifs rather than else-ifs, but at most one can match because
        // the three compared strings differ.
        if (companyPersonnelBean.getHouse().equals("租房")) {
            holder.mTvHouse.setTextColor(Color.parseColor("#FFF2AF67"));
            holder.mTvHouse.setText(companyPersonnelBean.getHouse());
        }
        if (companyPersonnelBean.getHouse().equals("自宅")) {
            holder.mTvHouse.setTextColor(Color.parseColor("#FF90FF28"));
            holder.mTvHouse.setText(companyPersonnelBean.getHouse());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_image_personnel)
        ImageView mIvImagePersonnel;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_house)
        TextView mTvHouse;
        @BindView(R.id.tv_identity_card)
        TextView mTvIdentityCard;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_telephone_number)
        TextView mTvTelephoneNumber;
        @BindView(R.id.tv_detail_address)
        TextView mTvDetailAddress;

    }
}
