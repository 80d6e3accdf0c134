/*
 * Flattens a list of BackPayBean sections into one ListView, with each section contributing
 * bean.size() rows. Position lookups walk the sections, subtracting their sizes, to find the
 * owning section and the local index. Local index 0 is a disabled header row of type TIME that
 * shows its item as text; the other rows are ITEM rows showing a BackPay's cause. getCount,
 * getItem and getItemViewType must agree on this layout.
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

public class CompanyBackPayAdapter extends BaseAdapter {

    private List<BackPayBean> mList;
    private Context mContext;
    /**
     * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1.
     */
    private static final int TIME = 0;
    private static final int ITEM = 1;

    public CompanyBackPayAdapter(List<BackPayBean> list, Context mContext) {
        this.mList = list;
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list counts as zero rows. getItem and getItemViewType iterate mList directly, so
        // they need a non-null list.
        if (mList != null) {
            for (BackPayBean bean : mList) {
                count += bean.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int count = 0;
        for (BackPayBean bean : mList) {
            int size = bean.size();
            // With section sizes 3 and 2, position 4 skips the first section (4 - 0 is not under
            // 3), count becomes 3, and 4 - 3 = 1 returns the second section's item 1.
            if ((position - count) < size) {
                return bean.getItem(position - count);
            }
            count += size;
        }

        // Reached only when position is at or past the total row count.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the ListView offer only a convertView inflated for the same type, so
        // the tag cast and the holder field used in getView match the layout.
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        int count = 0;
        for (BackPayBean bean : mList) {
            int size = bean.size();
            int index = position - count;
            // A position is a header when it lands exactly on a section's start offset. With sizes
            // 3 and 2 the starts are 0 and 3, so only positions 0 and 3 are TIME.
            if (index == 0) {
                return TIME;
            }
            count += size;

        }
        return ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be selected or clicked.
        return getItemViewType(position) != TIME;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because headers are disabled, which makes the ListView ask isEnabled row
        // by row.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        switch (type) {
            case TIME:
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.back_pay_title, null, false);
                    viewHolder = new ViewHolder();
                    convertView.setTag(viewHolder);
                    viewHolder.mTvTime = convertView.findViewById(R.id.tv_time);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // The section's first item is cast to CharSequence, so each BackPayBean must hold
                // its header text at local index 0.
                viewHolder.mTvTime.setText((CharSequence) getItem(position));
                break;
            case ITEM:
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.company_back_pay_listview_item, null, false);
                    viewHolder = new ViewHolder();
                    convertView.setTag(viewHolder);
                    viewHolder.mTvCause = convertView.findViewById(R.id.tv_cause);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Every non-header item must be a BackPay, or this cast throws.
                BackPay backPay = (BackPay) getItem(position);
                viewHolder.mTvCause.setText(backPay.getCause());
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * One holder class serves both row types: header rows fill only mTvTime, and item rows fill
     * only mTvCause.
     */
    static class ViewHolder {
        @BindView(R.id.tv_cause)
        TextView mTvCause;
        @BindView(R.id.tv_time)
        TextView mTvTime;
    }
}
