/*
 * Shows a list of records, one row per RecordBean, with project, person, result, site and time as
 * text. getView reuses convertView when it is given one and keeps the widget lookups in a
 * ViewHolder stored as the row's tag, so only newly inflated rows call findViewById.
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
import com.xq.policesecurityexperts.core.bean.RecordBean;

import java.util.List;

public class RecordAdapter extends BaseAdapter{

    private Context mContext;
    private List<RecordBean> mList;

    public RecordAdapter(Context context, List<RecordBean> list){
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
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        getItemViewType(position);
        // A null convertView means there is no row to reuse, so one is inflated and its lookups
        // are cached in a new holder; otherwise the holder comes from the recycled row's tag.
        if (convertView == null){
            // Inflating with a null parent returns the item layout without attaching it to the
            // list.
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment__record_listview_item,null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.mTvRecordProject = view.findViewById(R.id.tv_record_project);
            holder.mTvRecordPerson = view.findViewById(R.id.tv_record_person);
            holder.mTvRecordResult = view.findViewById(R.id.tv_record_result);
            holder.mTvRecordTime = view.findViewById(R.id.tv_record_time);
            holder.mTvRecordSite = view.findViewById(R.id.tv_record_site);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // All five fields are set on every call, so a recycled row never keeps text from its
        // previous record.
        holder.mTvRecordProject.setText(mList.get(position).getProject());
        holder.mTvRecordPerson.setText(mList.get(position).getPerson());
        holder.mTvRecordResult.setText(mList.get(position).getResult());
        holder.mTvRecordSite.setText(mList.get(position).getSite());
        holder.mTvRecordTime.setText(mList.get(position).getTime());

        return view;
    }

    static class ViewHolder{
        @BindView(R.id.tv_record_project)
        TextView mTvRecordProject;
        @BindView(R.id.tv_record_person)
        TextView mTvRecordPerson;
        @BindView(R.id.tv_record_result)
        TextView mTvRecordResult;
        @BindView(R.id.tv_record_site)
        TextView mTvRecordSite;
        @BindView(R.id.tv_record_time)
        TextView mTvRecordTime;
    }
}
