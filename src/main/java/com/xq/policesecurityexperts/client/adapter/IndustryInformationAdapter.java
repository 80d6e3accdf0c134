/*
 * Shows search results as RecyclerView rows and reports taps on them. onCreateViewHolder inflates
 * an item layout and wraps it in a ViewHolder that looks up its four TextViews once.
 * onBindViewHolder then fills those views from the list entry at the given position. It also
 * formats the recording time as a date and time. Each bind installs a click listener that forwards
 * the row position to the OnSyItemClickListener set through setOnSyItemClickListener.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.DangerousServiceSearchResult;

import java.text.SimpleDateFormat;
import java.util.List;

// 易制爆易制毒页面
public class IndustryInformationAdapter extends RecyclerView.Adapter<IndustryInformationAdapter.ViewHolder> {
    private static final String TAG = "IndustryInformationAdap";

    /**
     * The caller's list is stored as given, so getItemCount and onBindViewHolder always read its
     * current contents and size.
     */
    private List<DangerousServiceSearchResult> mDangerServiceSearchResultList;

    public IndustryInformationAdapter(List<DangerousServiceSearchResult> list) {
        this.mDangerServiceSearchResultList = list;
    }

    @Override
    public IndustryInformationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView without adding the view, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_information_item
                , parent, false);
        return new IndustryInformationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndustryInformationAdapter.ViewHolder holder, final int position) {
        // 点击条目时通过接口回调通知位置
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSyItemClickListener.itemClick(position);
            }
        });

        DangerousServiceSearchResult dangerousServiceSearchResult = mDangerServiceSearchResultList.get(position);
        holder.mTvIndustryName.setText(dangerousServiceSearchResult.getIndustryName());
        holder.mTvIndustryType.setText(dangerousServiceSearchResult.getIndustryType());
        holder.mTvIndustryOwner.setText(dangerousServiceSearchResult.getIndustryOwner());
        // The pattern puts three spaces between a four-digit year, two-digit month and day, and a
        // 24-hour hour and minute. A new formatter is built for each bind.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        String dateTime = formatter.format(dangerousServiceSearchResult.getRecordingTime());
        holder.mTvIndustryTime.setText(dateTime);
    }

    @Override
    public int getItemCount() {
        return mDangerServiceSearchResultList.size();

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvIndustryName;
        TextView mTvIndustryType;
        TextView mTvIndustryOwner;
        TextView mTvIndustryTime;

        public ViewHolder(View view) {
            super(view);
            mTvIndustryName = view.findViewById(R.id.tv_industry_name);
            mTvIndustryType = view.findViewById(R.id.tv_industry_type);
            mTvIndustryOwner = view.findViewById(R.id.tv_industry_owner);
            mTvIndustryTime = view.findViewById(R.id.tv_industry_time);

        }
    }

    /**
     * Holds the receiver for row taps and is read inside each row's click handler. It stays null
     * until setOnSyItemClickListener is called.
     */
    private OnSyItemClickListener mOnSyItemClickListener;

    public void setOnSyItemClickListener(OnSyItemClickListener onSyItemClickListener) {
        this.mOnSyItemClickListener = onSyItemClickListener;
    }

    /**
     * Callback for a tapped row, receiving the adapter position that was captured when the row was
     * last bound.
     */
    public interface OnSyItemClickListener {
        /**
         * RecyclerItemView 点击回调
         */
        void itemClick(int position);
    }

}
