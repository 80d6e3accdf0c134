/*
 * Feeds a ListView with inspection records, one row per CheckRecordBean in list order. getView
 * inflates a row layout only when no recycled view is offered, keeps its TextViews in a ViewHolder
 * stored as the view's tag, and on every call rewrites the texts from the bean at that position.
 * The check-result text picks the result color and decides whether the action-result label and
 * value are shown.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.CheckRecordBean;

import java.util.List;

public class CheckRecordAdapter extends BaseAdapter {
    private List<CheckRecordBean> mList;
    private Context mContext;

    public CheckRecordAdapter(List<CheckRecordBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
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
        // The row id is just the position, so an id follows the slot, not the record, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no row is offered for reuse. The layout is inflated once and
        // its views are found and kept in the holder, so reused rows skip findViewById and read
        // the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.check_record_listview_item, null, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mTvTitle = convertView.findViewById(R.id.tv_title);
            viewHolder.mTvActionResult = convertView.findViewById(R.id.tv_action_result);
            viewHolder.mTvCheckResult = convertView.findViewById(R.id.tv_check_result);
            viewHolder.mTvPerson = convertView.findViewById(R.id.tv_person);
            viewHolder.mTvProject = convertView.findViewById(R.id.tv_project);
            viewHolder.mTvTime = convertView.findViewById(R.id.tv_time);
            viewHolder.mTvTextActionResult = convertView.findViewById(R.id.tv_text_action_result);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CheckRecordBean bean = mList.get(position);
        viewHolder.mTvTitle.setText(bean.getTitle());
        viewHolder.mTvTime.setText(bean.getTime());
        viewHolder.mTvProject.setText(bean.getProject());
        viewHolder.mTvPerson.setText(bean.getPerson());
        // The three checks are separate substring tests, not else-if, so a result matching several
        // takes the state of the last match. For example, text containing both "不合格" and "需要整改"
        // ends orange (#FFFF8B47) with the action views shown. The colors are opaque ARGB, and
        // this one is green.
        if (bean.getCheckResult().contains("通过")) {
            viewHolder.mTvCheckResult.setText(bean.getCheckResult());
            viewHolder.mTvCheckResult.setTextColor(Color.parseColor("#FF40FF00"));
            viewHolder.mTvTextActionResult.setVisibility(View.GONE);
            viewHolder.mTvActionResult.setVisibility(View.GONE);
        }
        // Red, with the action label and value hidden as in the "通过" case.
        if (bean.getCheckResult().contains("不合格")) {
            viewHolder.mTvCheckResult.setText(bean.getCheckResult());
            viewHolder.mTvCheckResult.setTextColor(Color.parseColor("#FFFF0000"));
            viewHolder.mTvTextActionResult.setVisibility(View.GONE);
            viewHolder.mTvActionResult.setVisibility(View.GONE);
        }
        if (bean.getCheckResult().contains("需要整改")) {
            viewHolder.mTvCheckResult.setText(bean.getCheckResult());
            viewHolder.mTvCheckResult.setTextColor(Color.parseColor("#FFFF8B47"));
            // recycled rows may have hidden these views
            viewHolder.mTvTextActionResult.setVisibility(View.VISIBLE);
            viewHolder.mTvActionResult.setVisibility(View.VISIBLE);
            // The action result text is set only in this case, in the same green used for "通过"
            // results.
            viewHolder.mTvActionResult.setText(bean.getActionResult());
            viewHolder.mTvActionResult.setTextColor(Color.parseColor("#FF40FF00"));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_project)
        TextView mTvProject;
        @BindView(R.id.tv_person)
        TextView mTvPerson;
        @BindView(R.id.tv_check_result)
        TextView mTvCheckResult;
        @BindView(R.id.tv_text_action_result)
        TextView mTvTextActionResult;
        @BindView(R.id.tv_action_result)
        TextView mTvActionResult;
    }
}
