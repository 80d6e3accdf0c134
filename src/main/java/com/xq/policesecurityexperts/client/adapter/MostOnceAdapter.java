/*
 * Fills a newly inflated or recycled row for each item. The ViewHolder kept in the row's tag saves
 * the three view lookups when a row is reused.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.MostOnceBean;

import java.util.List;

/**
 * 审批列表：每行显示标题、状态和时间
 */
public class MostOnceAdapter extends BaseAdapter {

    private List<MostOnceBean> mList;
    private Context mContext;

    public MostOnceAdapter(List<MostOnceBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The list is kept by reference and must not be null. The count follows its current size.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it. The ListView attaches rows itself and does not support addView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.most_once_listview_item, parent, false);
            holder = new ViewHolder();
            holder.mTvTitle = convertView.findViewById(R.id.tv_most_once_title);
            holder.mTvState = convertView.findViewById(R.id.tv_most_once_state);
            holder.mTvTime = convertView.findViewById(R.id.tv_most_once_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every bind, so a recycled row never keeps the previous item's
        // values.
        MostOnceBean bean = mList.get(position);
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvState.setText(bean.getState());
        holder.mTvTime.setText(bean.getTime());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvState;
        TextView mTvTime;
    }
}
