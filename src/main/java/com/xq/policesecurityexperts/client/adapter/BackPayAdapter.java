/*
 * Flattens a list of BackPayBean sections into one ListView. Each section contributes
 * section.size() rows. The first row of every section is drawn as a non-clickable time header, and
 * the remaining rows are BackPay records. getItem and getItemViewType both map a flat position by
 * walking the sections with a running offset, so each lookup costs one pass over the sections.
 * getView chooses one of two layouts by row type and reuses convertView, relying on ListView to
 * recycle views only within the same type.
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
import com.xq.policesecurityexperts.core.bean.BackPay;
import com.xq.policesecurityexperts.core.bean.BackPayBean;

import java.util.List;

public class BackPayAdapter extends BaseAdapter {
    private List<BackPayBean> mList;
    private Context mContext;

    public BackPayAdapter(List<BackPayBean> list, Context context) {
        mList = list;
        mContext = context;
    }


    /**
     * View type ids must fall in 0 to getViewTypeCount() - 1, as ListView requires.
     */
    private static final int TIME = 0;
    private static final int ITEM = 1;


    @Override
    public int getCount() {
        // A null list yields zero rows.
        int count = 0;
        if (mList != null) {
            for (BackPayBean section : mList) {
                count += section.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int index) {
        // Example with sections of sizes 3 and 2, looking up index 4. First section: 4 - 0 is not
        // below 3, so count becomes 3. Second section: 4 - 3 = 1 is below 2, so the result is item
        // 1 of the second section. Positions past the end return null.
        int count = 0;
        for (BackPayBean section : mList) {
            int size = section.size();
            if (index - count < size)
                return section.getItem(index - count);
            count += size;
        }
        return null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a header when it equals a section's starting offset. With sizes 3 and 2,
        // positions 0 and 3 are TIME and all others are ITEM.
        int count = 0;
        for (BackPayBean section : mList) {
            int size = section.size();
            if (position - count == 0)
                return TIME;
            count += size;
        }
        return ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are disabled so they cannot be clicked or selected.
        switch (getItemViewType(position)) {
            case TIME:
                return false;
            case ITEM:
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Must return false because isEnabled returns false for header rows.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TIME:
                ViewHolder holder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.back_pay_title, null, false);
                    holder = new ViewHolder();
                    convertView.setTag(holder);
                    holder.mTvTime = convertView.findViewById(R.id.tv_time);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // The first entry of every section must be a CharSequence, or this cast fails.
                holder.mTvTime.setText((CharSequence) getItem(position));
                break;
            case ITEM:
                if (null == convertView) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.back_pay_listview_item, null, false);
                    holder = new ViewHolder();
                    convertView.setTag(holder);
                    holder.mTvAddress = convertView.findViewById(R.id.tv_address);
                    holder.mTvCause = convertView.findViewById(R.id.tv_cause);
                    holder.mTvIndustry = convertView.findViewById(R.id.tv_industry);
                    holder.mTvName = convertView.findViewById(R.id.tv_name);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Every non-first entry of a section must be a BackPay.
                BackPay backPay = (BackPay) getItem(position);
                holder.mTvName.setText(backPay.getName());
                holder.mTvIndustry.setText(backPay.getIndustry());
                holder.mTvCause.setText(backPay.getCause());
                holder.mTvAddress.setText(backPay.getAddress());
                break;
        }
        return convertView;
    }

    /**
     * getView fills these fields with findViewById itself. Header holders get only mTvTime, and
     * item holders get the other four.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_industry)
        TextView mTvIndustry;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_cause)
        TextView mTvCause;
        @BindView(R.id.tv_time)
        TextView mTvTime;
    }

}
