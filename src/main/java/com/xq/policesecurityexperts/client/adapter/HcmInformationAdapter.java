/*
 * Feeds a RecyclerView with one card per DangerousServiceSearchResult, showing name, alias, code
 * and type next to a coloured line. onCreateViewHolder inflates the hcm_information layout, and
 * the ViewHolder constructor looks up its five views once. onBindViewHolder then fills those views
 * for a given position, and getItemCount reports the list size.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.DangerousServiceSearchResult;

import java.util.List;

/**
 * @Description: 危化品资讯
 */

public class HcmInformationAdapter extends RecyclerView.Adapter<HcmInformationAdapter.ViewHolder> {

    /**
     * The list is held by reference from the constructor. The caller must notify the adapter after
     * changing it.
     */
    private List<DangerousServiceSearchResult> mDangerServiceSearchResultList;

    /**
     * The context comes from the first parent passed to onCreateViewHolder, because the
     * constructor receives no Context. It stays null until then.
     */
    private Context mContext;

    public HcmInformationAdapter(List<DangerousServiceSearchResult> dangerServiceSearchResultList) {
        mDangerServiceSearchResultList = dangerServiceSearchResultList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTvHcmInformationName;
        TextView mTvHcmInformationAlias;
        TextView mTvHcmInformationCASNO;
        TextView mTvHcmInformationType;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.iv);
            mTvHcmInformationName = view.findViewById(R.id.tv_hcm_information_name);
            mTvHcmInformationAlias = view.findViewById(R.id.tv_hcm_information_alias);
            mTvHcmInformationCASNO = view.findViewById(R.id.tv_hcm_information_casno);
            mTvHcmInformationType = view.findViewById(R.id.tv_hcm_information_type);
        }
    }

    @Override
    public HcmInformationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // Passing parent with attachToRoot set to false lets the layout's own layout parameters
        // apply, while the RecyclerView itself does the attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hcm_information, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DangerousServiceSearchResult dangerousServiceSearchResult = mDangerServiceSearchResultList.get(position);
        // Cycle through four line colours by position
        int colorIndex = position % 4;
        // Positions are never negative, so the index is always 0 to 3 and one branch always runs.
        // For example, position 6 gives 6 % 4 = 2 and the hcm_green_line drawable. Setting a
        // background on every bind keeps recycled holders from showing an old colour.
        if (colorIndex == 0) {
            holder.mImageView.setBackgroundResource(R.drawable.hcm_orange_line);
        } else if (colorIndex == 1) {
            holder.mImageView.setBackgroundResource(R.drawable.hcm_blue_line);
        } else if (colorIndex == 2) {
            holder.mImageView.setBackgroundResource(R.drawable.hcm_green_line);
        } else if (colorIndex == 3) {
            holder.mImageView.setBackgroundResource(R.drawable.hcm_red_line);
        }
        holder.mTvHcmInformationName.setText(dangerousServiceSearchResult.getDangerName());
        holder.mTvHcmInformationAlias.setText(dangerousServiceSearchResult.getDangerAlias());
        holder.mTvHcmInformationCASNO.setText(dangerousServiceSearchResult.getCode());
        holder.mTvHcmInformationType.setText(dangerousServiceSearchResult.getDangerType());
    }

    @Override
    public int getItemCount() {
        return mDangerServiceSearchResultList.size();
    }
}
