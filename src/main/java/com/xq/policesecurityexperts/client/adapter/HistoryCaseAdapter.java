/*
 * Backs a ListView of past cases, one row per HistoryCaseBean.PageEntitiesBean, showing event
 * name, happened place and the date the event happened. getView reuses a recycled row's ViewHolder
 * from its tag, or else inflates history_case_listview. It then fills the three TextViews from the
 * entry at that position.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.HistoryCaseBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryCaseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is used directly, and getCount and getView read it on every call.
     */
    private List<HistoryCaseBean.PageEntitiesBean> mList;

    public HistoryCaseAdapter(Context context, List<HistoryCaseBean.PageEntitiesBean> list) {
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

    /**
     * The lint warning for a SimpleDateFormat without an explicit Locale is suppressed, so the
     * default locale is used.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.history_case_listview, null, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTvCaseNature = convertView.findViewById(R.id.tv_case_nature);
            holder.mTvCaseTime = convertView.findViewById(R.id.tv_case_time);
            holder.mTvCaseTitle = convertView.findViewById(R.id.tv_case_title);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HistoryCaseBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
        holder.mTvCaseNature.setText(pageEntitiesBean.getHappenedPlace());
        holder.mTvCaseTitle.setText(pageEntitiesBean.getEventName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Long.valueOf yields a Long, which SimpleDateFormat.format accepts as milliseconds since
        // the epoch and formats in the default time zone. For example, 86400000 gives 1970-01-02
        // when that zone is UTC. If getHappenedTime returns text that is not a whole number,
        // Long.valueOf throws NumberFormatException.
        String date = sdf.format(Long.valueOf(pageEntitiesBean.getHappenedTime()));
        holder.mTvCaseTime.setText(date);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_case_title)
        TextView mTvCaseTitle;
        @BindView(R.id.tv_case_nature)
        TextView mTvCaseNature;
        @BindView(R.id.tv_case_time)
        TextView mTvCaseTime;
    }
}
