/*
 * Lists DangerousServiceSearchResult entries in a RecyclerView, one row per entry showing its work
 * plan name, and passes taps on a row's download button to the listener given to
 * setOnItemClickListener. The click handler is attached once, when a holder is created. It finds
 * its entry from the holder's position at tap time, so it stays right when the holder is recycled
 * for another row. A listener must be set before any download button is tapped.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.DangerousServiceSearchResult;

import java.util.List;

public class WorkPlanAdapter extends RecyclerView.Adapter<WorkPlanAdapter.ViewHolder> {
    private List<DangerousServiceSearchResult> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Left null by the constructor and taken from the first parent seen in onCreateViewHolder,
     * then reused for every later row.
     */
    private Context mContext;

    public WorkPlanAdapter(List<DangerousServiceSearchResult> _list) {
        mList = _list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View item;
        TextView mTvWorkPlanName;
        Button mBtnDownloadDoc;

        public ViewHolder(View view) {
            super(view);
            item = view;
            mTvWorkPlanName = view.findViewById(R.id.tv_work_plan_name);
            mBtnDownloadDoc = view.findViewById(R.id.btn_download_doc);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null)
            mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.work_plan_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.mBtnDownloadDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens rather than captured at creation, because by then the
                // holder may have been bound to a different entry.
                int position = holder.getAdapterPosition();
                DangerousServiceSearchResult entity = mList.get(position);
                mOnItemClickListener.onButtClick(entity);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String wpName = mList.get(position).getWorkPlanName();
        // Names longer than 16 characters lose their first 16. For example, a 20-character name
        // shows only its last 4 characters, while a name of exactly 16 is shown whole. The name
        // must not be null, since length() is called on it.
        if (wpName.length() > 16)//去掉前16位
            wpName = wpName.substring(16);
        holder.mTvWorkPlanName.setText(wpName);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public interface OnItemClickListener {
        void onButtClick(DangerousServiceSearchResult entity);
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


}
