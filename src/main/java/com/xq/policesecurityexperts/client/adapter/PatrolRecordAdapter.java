/*
 * Lists patrol records in a BaseAdapter. Each row shows the person's name and a start and end
 * time. getView reuses the holder kept in the recycled view's tag and formats both timestamps with
 * one pattern.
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
import com.xq.policesecurityexperts.core.bean.PatrolRecordBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 巡检记录
 */

public class PatrolRecordAdapter extends BaseAdapter {
    /**
     * The caller's list, used as given. Rows track its changes once the adapter is notified.
     */
    private List<PatrolRecordBean.PageEntitiesBean> mList;
    private Context mContext;

    public PatrolRecordAdapter(List<PatrolRecordBean.PageEntitiesBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    /**
     * 获取条目的总数
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * 返回给定位置的条目
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * 返回条目的id
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    /**
     * 返回list 中每一个条目
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 判断View是否为空
        if (convertView == null) {
            // Created only when no recycled row is offered. After that the holder travels with the
            // view through setTag and getTag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.unit_inspection_listview_item, null, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTvPersonName = convertView.findViewById(R.id.tv_person_name);
            holder.mTvStartTime = convertView.findViewById(R.id.tv_start_time);
            holder.mTvEndTime = convertView.findViewById(R.id.tv_end_time);
        } else {
            // 复用已有的ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }
        PatrolRecordBean.PageEntitiesBean bean = mList.get(position);
        holder.mTvPersonName.setText(bean.getPersonName());
        // Minute precision in the default locale and time zone, for example "2020-01-02 08:05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long startTime = bean.getStartTime();
        Long endTime = bean.getEndTime();
        holder.mTvStartTime.setText(format.format(startTime));
        // An end time of 0 shows the start time in the end column. For example, start
        // 1577923500000 with end 0 prints the same minute twice. The compare unboxes endTime.
        if (0 == endTime) {
            holder.mTvEndTime.setText(format.format(startTime));
        } else {
            holder.mTvEndTime.setText(format.format(endTime));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_person_name)
        TextView mTvPersonName;
        @BindView(R.id.tv_end_time)
        TextView mTvEndTime;
        @BindView(R.id.tv_start_time)
        TextView mTvStartTime;
    }
}
