/*
 * Backs a ListView of inventory entries, one row per EndangeredBean.PageEntitiesBean, showing
 * company name, quantity and unit. getCount and getItem read the list passed to the constructor.
 * getView inflates a row only when no recycled view is given, and caches that row's TextViews in a
 * ViewHolder stored as the view's tag. Every call to getView rewrites all three texts, so a
 * recycled row never keeps values from another entry.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.EndangeredBean;

import java.util.List;

public class CompanyInventoryAdapter extends BaseAdapter {
    /**
     * The list is held by reference and not copied, so changes the caller makes to it show up once
     * the adapter is told the data changed.
     */
    private List<EndangeredBean.PageEntitiesBean> mList;
    private Context mContext;

    public CompanyInventoryAdapter(List<EndangeredBean.PageEntitiesBean> list, Context context) {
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
        // The id is just the position, so it does not stay with an item when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.company_inventory_listview_item, null, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTvCompanyName = convertView.findViewById(R.id.tv_company_name);
            holder.mTvInventory = convertView.findViewById(R.id.tv_inventory);
            holder.mTvUnit = convertView.findViewById(R.id.tv_unit);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EndangeredBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
        // Name and unit are trimmed directly, so a null value throws NullPointerException. The
        // quantity is turned into text by String.valueOf before trimming.
        holder.mTvCompanyName.setText(pageEntitiesBean.getCompanyName().trim());
        holder.mTvInventory.setText(String.valueOf(pageEntitiesBean.getQuality()).trim());
        holder.mTvUnit.setText(pageEntitiesBean.getUnit().trim());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView mTvCompanyName;
        @BindView(R.id.tv_inventory)
        TextView mTvInventory;
        @BindView(R.id.tv_unit)
        TextView mTvUnit;
    }
}
