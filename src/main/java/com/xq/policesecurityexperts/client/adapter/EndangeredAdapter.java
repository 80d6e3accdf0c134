/*
 * Backs a ListView with one row per EndangeredBean.PageEntitiesBean, showing name, quantity and
 * unit. getView reuses a recycled row through the ViewHolder kept in its tag, and otherwise
 * inflates endangered_listview_item. Each call rewrites all three texts, so no stale values
 * survive recycling.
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

/**
 * @Description: 危化品库存
 */

public class EndangeredAdapter extends BaseAdapter {
    /**
     * The list is shared with the caller by reference. getCount reports its current size each time
     * it is called.
     */
    private List<EndangeredBean.PageEntitiesBean> mList;
    private Context mContext;

    public EndangeredAdapter(List<EndangeredBean.PageEntitiesBean> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the ListView has no row to recycle, so the views are looked up
        // once here and kept in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.endangered_listview_item, null, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTvName = convertView.findViewById(R.id.tv_name);
            holder.mTvInventory = convertView.findViewById(R.id.tv_inventory);
            holder.mTvUnit = convertView.findViewById(R.id.tv_unit);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EndangeredBean.PageEntitiesBean pageEntitiesBean =mList.get(position);
        // Name and unit are trimmed directly, so either being null throws NullPointerException.
        // The quantity is first turned into text by String.valueOf.
        holder.mTvName.setText(pageEntitiesBean.getName().trim());
        holder.mTvInventory.setText(String.valueOf(pageEntitiesBean.getQuality()).trim());
        holder.mTvUnit.setText(pageEntitiesBean.getUnit().trim());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_inventory)
        TextView mTvInventory;
        @BindView(R.id.tv_unit)
        TextView mTvUnit;
    }
}
