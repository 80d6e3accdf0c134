/*
 * Shows one RecyclerView row per SelectProjectBean in the given list, inflating each row from the
 * start_inspection_listview_item layout with the context passed to the constructor.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.SelectProjectBean;

import java.util.List;

public class SpotInspectionAdapter extends RecyclerView.Adapter<SpotInspectionAdapter.ViewHolder> {
    /**
     * Kept by reference, so later changes the caller makes to this list change getItemCount,
     * though the RecyclerView only redraws after a notify call.
     */
    private List<SelectProjectBean> mList;
    private Context mContext;

    public SpotInspectionAdapter(List<SelectProjectBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row takes its layout params from
        // the RecyclerView while the RecyclerView itself adds the view.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.start_inspection_listview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }
}
