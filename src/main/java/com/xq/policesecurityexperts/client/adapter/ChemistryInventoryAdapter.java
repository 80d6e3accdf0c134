/*
 * Binds each chemical in the list to a row showing name, quantity with unit, and remark. Rows are
 * recycled through a ViewHolder kept as the view's tag.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.ChemistryInventoryBean;

import java.util.List;

// 危化品库存页面的listview的适配器
public class ChemistryInventoryAdapter extends BaseAdapter {
    /**
     * Held by reference: the activity fills the list (with the unit it computed) and notifies.
     */
    private List<ChemistryInventoryBean.PageEntitiesBean> mList;
    private Context mContext;

    public ChemistryInventoryAdapter(List<ChemistryInventoryBean.PageEntitiesBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The list must not be null. Its size is read on each call, so entries the activity adds
        // appear after notifyDataSetChanged.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chemistry_inventory_listview_item, null, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTvChemistryName = convertView.findViewById(R.id.tv_chemistry_name);
            holder.mTvChemistryQuality = convertView.findViewById(R.id.tv_chemistry_quality);
            holder.mTvRemark = convertView.findViewById(R.id.tv_remark);
        } else {
            // A recycled row already carries its holder, so findViewById runs only once per
            // inflated row.
            holder = (ViewHolder) convertView.getTag();
        }
        ChemistryInventoryBean.PageEntitiesBean bean = mList.get(position);
        holder.mTvChemistryName.setText(bean.getName());
        // A double plus a String concatenates: quality 2.5 with unit 千克 shows as 2.5千克, and 3.0
        // stays 3.0 because Double.toString keeps a decimal. Values of 10^7 or more switch to
        // exponent form, such as 1.0E7.
        holder.mTvChemistryQuality.setText(bean.getQuality() + bean.getUnit());
        holder.mTvRemark.setText(bean.getRemark());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvChemistryName;
        TextView mTvChemistryQuality;
        TextView mTvRemark;
    }
}
