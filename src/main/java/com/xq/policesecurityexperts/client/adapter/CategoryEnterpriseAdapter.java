/*
 * ListView adapter that shows one row per enterprise record with its name. If the record has an
 * inspection time, the row also shows that time, the processing outcome and the rectification
 * status. Otherwise it shows only a not-checked label. Rows reuse convertView with a holder filled
 * by findViewById.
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
import com.xq.policesecurityexperts.core.bean.CategoryEnterpriseBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class CategoryEnterpriseAdapter extends BaseAdapter {
    private Context mContext;
    private List<CategoryEnterpriseBean> mList;

    public CategoryEnterpriseAdapter(Context context, List<CategoryEnterpriseBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the record, so callers that need the bean must
        // index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Inflated without a parent, so layout params from the root element are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_unabar_enterprise_item, null, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTvResult = convertView.findViewById(R.id.tv_result);
            holder.mTvCompanyName = convertView.findViewById(R.id.tv_company_name);
            holder.mTextView24 = convertView.findViewById(R.id.textView24);
            holder.mTextView = convertView.findViewById(R.id.textView);
            holder.mTextView23 = convertView.findViewById(R.id.textView23);
            holder.mTvNoCheck = convertView.findViewById(R.id.tv_no_check);
            holder.mTvTime = convertView.findViewById(R.id.tv_time);
            holder.mTvActionResult = convertView.findViewById(R.id.tv_action_result);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CategoryEnterpriseBean bean = mList.get(position);
        holder.mTvCompanyName.setText(bean.getName());

        // DateFormat.format accepts the long inspect time as a Number of epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH : mm");
        // Both 0 and -1 mean not inspected. Each branch sets the visibility of all seven views, so
        // a recycled row never keeps the other branch's state.
        if (bean.getInspectTime() != 0 && bean.getInspectTime() != -1) {
            holder.mTvNoCheck.setVisibility(View.GONE);
            holder.mTvResult.setVisibility(View.VISIBLE);
            holder.mTextView24.setVisibility(View.VISIBLE);
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.mTextView23.setVisibility(View.VISIBLE);
            holder.mTvTime.setVisibility(View.VISIBLE);
            holder.mTvActionResult.setVisibility(View.VISIBLE);

            long time = bean.getInspectTime();
            holder.mTvTime.setText(format.format(time));

            // Mapping of rectification codes: 0 is pass, 1 is rectified, 2 is not rectified, 3 is
            // failed on re-inspection. A value outside 0 to 3 sets no text, so a recycled row
            // keeps its earlier text.
            if (bean.getIsRectification() == 2) {
                holder.mTvActionResult.setText("未整改");
            } else if (bean.getIsRectification() == 3) {
                holder.mTvActionResult.setText("复查不合格");
            } else if (bean.getIsRectification() == 1) {
                holder.mTvActionResult.setText("已整改");
            } else if (bean.getIsRectification() == 0) {
                holder.mTvActionResult.setText("通过");
            }
            // Mapping of processing scheme codes: 0 is rectify within a deadline, 1 is fail, 2 is
            // pass. Any other value likewise leaves the previous text in place.
            if (bean.getProcessingscheme() == 0) {
                holder.mTvResult.setText("限期整改");
            } else if (bean.getProcessingscheme() == 1) {
                holder.mTvResult.setText("不合格");
            } else if (bean.getProcessingscheme() == 2) {
                holder.mTvResult.setText("通过");
            }
        } else {
            // Uninspected rows show only the company name and the not-checked label.
            holder.mTvNoCheck.setVisibility(View.VISIBLE);
            holder.mTvResult.setVisibility(View.GONE);
            holder.mTextView24.setVisibility(View.GONE);
            holder.mTextView.setVisibility(View.GONE);
            holder.mTextView23.setVisibility(View.GONE);
            holder.mTvTime.setVisibility(View.GONE);
            holder.mTvActionResult.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView mTvCompanyName;
        @BindView(R.id.textView)
        TextView mTextView;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.textView23)
        TextView mTextView23;
        @BindView(R.id.tv_result)
        TextView mTvResult;
        @BindView(R.id.textView24)
        TextView mTextView24;
        @BindView(R.id.tv_action_result)
        TextView mTvActionResult;
        @BindView(R.id.tv_no_check)
        TextView mTvNoCheck;
    }
}
