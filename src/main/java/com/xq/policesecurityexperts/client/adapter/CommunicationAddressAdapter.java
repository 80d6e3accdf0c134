/*
 * Feeds a RecyclerView with contact entries, one row per PageEntitiesBean showing user name,
 * mobile number and organization. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. If an ItemClickListener has been set, it receives the bound position when a
 * row is tapped.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.CommunicationCallBean;

import java.util.List;

public class CommunicationAddressAdapter extends RecyclerView.Adapter<CommunicationAddressAdapter.ViewHolder> {
    private Context mContext;
    private List<CommunicationCallBean.PageEntitiesBean> mList;
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Set this before rows are bound. onBindViewHolder attaches a click handler only while a
     * listener is present, so rows bound earlier get no handler until they are bound again.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public CommunicationAddressAdapter(Context mContext, List<CommunicationCallBean.PageEntitiesBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params, while leaving the RecyclerView to add the view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_communication_listview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommunicationCallBean.PageEntitiesBean bean = mList.get(position);

        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position passed to this bind call. If items move without the row
                    // being bound again, that older index is what the listener receives.
                    mItemClickListener.onItemClick(position);
                }
            });
        }
        holder.mTvCommunicationName.setText(bean.getUserName());
        holder.mTvCommunicationTelephoneNumber.setText(bean.getMobile());
        holder.mTvCommunicationOrganization.setText(bean.getOrganization());
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so its current size is the row count the RecyclerView sees.
        return mList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_communication_name)
        TextView mTvCommunicationName;
        @BindView(R.id.tv_communication_telephoneNumber)
        TextView mTvCommunicationTelephoneNumber;
        @BindView(R.id.tv_communication_organization)
        TextView mTvCommunicationOrganization;
        @BindView(R.id.relativeLayout)
        RelativeLayout mRelativeLayout;

        /**
         * Looks the views up once per holder with findViewById, which returns null for an absent
         * id. A missing id would then surface as a failure in the first setText of
         * onBindViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTvCommunicationName = itemView.findViewById(R.id.tv_communication_name);
            mTvCommunicationTelephoneNumber = itemView.findViewById(R.id.tv_communication_telephoneNumber);
            mTvCommunicationOrganization = itemView.findViewById(R.id.tv_communication_organization);

            mRelativeLayout = itemView.findViewById(R.id.relativeLayout);

        }
    }

}
