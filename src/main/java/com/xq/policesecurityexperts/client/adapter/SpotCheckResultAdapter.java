/*
 * Shows a list of spot-check records in a RecyclerView, one row per PageEntitiesBean.
 * onCreateViewHolder inflates a row, and the ViewHolder constructor finds its views.
 * onBindViewHolder then fills in the company, the formatted check time, the checker, a coloured
 * result label, an optional action-result label and an optional image grid. Tapping a grid cell
 * opens PhotoViewActivity with the record's whole image list and the tapped index. A caller may
 * register an ItemClickListener that receives the row's position when the row is tapped.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.SpotCheckResultBean;
import com.xq.policesecurityexperts.ui.activity.spotInspection.PhotoViewActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

public class SpotCheckResultAdapter extends RecyclerView.Adapter<SpotCheckResultAdapter.ViewHolder> {
    /**
     * Kept as passed in. getItemCount and onBindViewHolder read it directly, so it must be
     * non-null.
     */
    private List<SpotCheckResultBean.PageEntitiesBean> mList;
    private Context mContext;
    /**
     * Optional. If it is null when a row is bound, that row gets no click listener.
     */
    private ItemClickListener mItemClickListener;
    /**
     * Only set by setScrollState and returned by isScrollState; no other method in this class
     * reads it.
     */
    private boolean ScrollState;

    public SpotCheckResultAdapter(List<SpotCheckResultBean.PageEntitiesBean> data, Context context) {
        this.mList = data;
        this.mContext = context;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row takes its layout params from the RecyclerView without
        // being added to it. RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.spot_check_result_listview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position from RecyclerView indexes mList directly.
        final SpotCheckResultBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
        // A listener set after a row is bound takes effect only when that row is bound again. The
        // click reports the position captured at bind time.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }

        // 公司名字
        holder.mTvCheckCompanyName.setText(pageEntitiesBean.getCompanyName());
        // 时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // checkTime must be a decimal string of milliseconds since the epoch. Long.valueOf parses
        // it, and format accepts the boxed Long as a Number and renders it in the device's default
        // time zone.
        String checkTime = pageEntitiesBean.getCheckTime();
        holder.mTvTime.setText(simpleDateFormat.format(Long.valueOf(checkTime)));
        // 检查人
        holder.mTvPerson.setText(pageEntitiesBean.getCheckPerson());
        //图片
        holder.mGvImage.setTag(position);
        // 结果
        if (pageEntitiesBean.getCheckResult().equals("0")) {
            holder.mTvCheckResult.setTextColor(Color.parseColor("#FFFF8B47"));
            holder.mTvCheckResult.setText("限期整改");
            if (pageEntitiesBean.getActionResult().equals("1")) {
                holder.mTvActionResult.setText("已整改");
                holder.mTvActionResult.setTextColor(Color.parseColor("#FF40FF00"));
            } else if (pageEntitiesBean.getActionResult().equals("2")) {
                holder.mTvActionResult.setText("未整改");
                holder.mTvActionResult.setTextColor(Color.GRAY);
            } else if (pageEntitiesBean.getActionResult().equals("3")) {
                holder.mTvActionResult.setText("复查不合格");
                holder.mTvActionResult.setTextColor(Color.RED);
            }
            holder.mTvActionResult.setVisibility(View.VISIBLE);
            holder.mTvTextActionResult.setVisibility(View.VISIBLE);
        }
        // Code "2" always shows 通过. Action "0" hides both action views, and action "1" shows them
        // with 已整改. For any other action code, this block changes neither the result label nor the
        // action views.
        if (pageEntitiesBean.getCheckResult().equals("2")) {
            if (pageEntitiesBean.getActionResult().equals("0")) {
                holder.mTvCheckResult.setTextColor(Color.parseColor("#FF40FF00"));
                holder.mTvCheckResult.setText("通过");
                holder.mTvActionResult.setVisibility(View.GONE);
                holder.mTvTextActionResult.setVisibility(View.GONE);
            } else if (pageEntitiesBean.getActionResult().equals("1")) {
                holder.mTvCheckResult.setTextColor(Color.parseColor("#FF40FF00"));
                holder.mTvCheckResult.setText("通过");
                holder.mTvActionResult.setVisibility(View.VISIBLE);
                holder.mTvTextActionResult.setVisibility(View.VISIBLE);
                holder.mTvActionResult.setText("已整改");
                holder.mTvActionResult.setTextColor(Color.parseColor("#FF40FF00"));
            }
        }
        // Code "1" works like code "0" except that the result label is 不合格 in red. The same three
        // action codes apply, and both action views are shown.
        if (pageEntitiesBean.getCheckResult().equals("1")) {
            holder.mTvCheckResult.setTextColor(Color.parseColor("#FFFF0000"));
            holder.mTvCheckResult.setText("不合格");
            if (pageEntitiesBean.getActionResult().equals("1")) {
                holder.mTvActionResult.setText("已整改");
                holder.mTvActionResult.setTextColor(Color.parseColor("#FF40FF00"));
            } else if (pageEntitiesBean.getActionResult().equals("2")) {
                holder.mTvActionResult.setText("未整改");
                holder.mTvActionResult.setTextColor(Color.GRAY);
            } else if (pageEntitiesBean.getActionResult().equals("3")) {
                holder.mTvActionResult.setText("复查不合格");
                holder.mTvActionResult.setTextColor(Color.RED);
            }
            holder.mTvActionResult.setVisibility(View.VISIBLE);
            holder.mTvTextActionResult.setVisibility(View.VISIBLE);
        }

        // Each bind that has images creates a new UrlPhotoImageAdapter, so the grid shows only
        // this record's images. With no images, the grid is hidden and its adapter removed, so a
        // reused holder does not keep the previous record's pictures.
        if (null != pageEntitiesBean.getImages() && pageEntitiesBean.getImages().size() > 0) {
            holder.mGvImage.setVisibility(View.VISIBLE);
            holder.mPhotoImageAdapter = new UrlPhotoImageAdapter(mContext, pageEntitiesBean.getImages());
            holder.mGvImage.setAdapter(holder.mPhotoImageAdapter);
            holder.mGvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    // The whole image list is cast to Serializable for the extra, so the list's
                    // class must be serializable or the cast throws. The position sent next is the
                    // tapped cell's index, because this inner parameter shadows the row position.
                    intent.putExtra("dataBean", (Serializable) pageEntitiesBean.getImages());
                    intent.putExtra("currentPosition", position);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });

        } else {
            holder.mGvImage.setVisibility(View.GONE);
            holder.mGvImage.setAdapter(null);
        }
    }

    public void setScrollState(boolean scrollState) {
        ScrollState = scrollState;
    }

    public boolean isScrollState() {
        return ScrollState;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each position its own type. RecyclerView
        // therefore passes onBindViewHolder only holders created for that same position, and
        // onCreateViewHolder ignores viewType.
        return position;
    }

    /**
     * Callback for row taps. It receives the position captured when the row was last bound.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_check_company_name)
        TextView mTvCheckCompanyName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_person)
        TextView mTvPerson;
        @BindView(R.id.gv_image)
        GridView mGvImage;
        @BindView(R.id.tv_check_result)
        TextView mTvCheckResult;
        @BindView(R.id.tv_action_result)
        TextView mTvActionResult;
        @BindView(R.id.tv_text_action_result)
        TextView mTvTextActionResult;

        private UrlPhotoImageAdapter mPhotoImageAdapter;

        public ViewHolder(View view) {
            super(view);
            mTvCheckCompanyName = view.findViewById(R.id.tv_check_company_name);
            mTvTime = view.findViewById(R.id.tv_time);
            mTvPerson = view.findViewById(R.id.tv_person);
            mTvCheckResult = view.findViewById(R.id.tv_check_result);
            mTvTextActionResult = view.findViewById(R.id.tv_text_action_result);
            mTvActionResult = view.findViewById(R.id.tv_action_result);
            mGvImage = view.findViewById(R.id.gv_image);
        }
    }

}
