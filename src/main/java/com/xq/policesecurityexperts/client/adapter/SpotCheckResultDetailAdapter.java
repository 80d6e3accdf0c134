/*
 * Shows the checked items of one spot check through a BaseAdapter, each row with the item's
 * content and a pass/fail label. Failed items may also show a remark and an image grid. getView
 * reuses the row view and the holder stored in its tag. Each call then sets the visibility of the
 * remark and grid views on every path, so recycled rows do not keep another item's state. Tapping
 * an image opens PhotoViewActivity with all of that item's images and the tapped index.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.SpotCheckResultDetailBean;
import com.xq.policesecurityexperts.ui.activity.spotInspection.PhotoViewActivity;

import java.io.Serializable;
import java.util.List;

public class SpotCheckResultDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept as passed in. getCount, getItem and getView read it directly.
     */
    private List<SpotCheckResultDetailBean> mList;
    /**
     * Only set by setScrollState and returned by isScrollState; nothing else here reads it.
     */
    private boolean ScrollState;

    public SpotCheckResultDetailAdapter(List<SpotCheckResultDetailBean> data, Context context) {
        this.mContext = context;
        this.mList = data;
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
        // The item id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // With a null parent, the layout params on the row's XML root are not applied;
            // ListView gives the row its own default params.
            view = LayoutInflater.from(mContext).inflate(R.layout.spot_check_record_detail_item, null, false);
            viewHolder = new ViewHolder();
            // The holder is stored in the tag so that a recycled view (view != null) skips the id
            // lookups below.
            view.setTag(viewHolder);
            viewHolder.mTvResult = view.findViewById(R.id.tv_result);
            viewHolder.mTextView49 = view.findViewById(R.id.textView49);
            viewHolder.mTvContent = view.findViewById(R.id.tv_content);
            viewHolder.mTvCondition = view.findViewById(R.id.tv_condition);
            viewHolder.mGvDisprojectImage = view.findViewById(R.id.gv_disproject_image);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final SpotCheckResultDetailBean spotCheckResultBean = mList.get(position);
        viewHolder.mGvDisprojectImage.setTag(position);
        // On each touch, the grid's parent is set to FOCUS_AFTER_DESCENDANTS, so its children get
        // the first chance at focus. Returning false leaves the touch to the grid's normal
        // handling, including item clicks.
        viewHolder.mGvDisprojectImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return false;
            }
        });

        // 检查项目名称
        viewHolder.mTvContent.setText(spotCheckResultBean.getContent());
        // 检查项目处理结果
        if (spotCheckResultBean.getResult() == 1) {
            viewHolder.mTvResult.setText("不通过");
            viewHolder.mTvResult.setTextColor(Color.RED);
            viewHolder.mTvCondition.setVisibility(View.VISIBLE);
            viewHolder.mGvDisprojectImage.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty is true for both null and "", so a null remark, an empty remark or
            // the literal text "null" hides both the label and the remark text. For example, a
            // remark of "null" makes both GONE.
            if (!TextUtils.isEmpty(spotCheckResultBean.getRemark()) && !spotCheckResultBean.getRemark().equals("null") && spotCheckResultBean.getRemark() != null) {
                // 问题
                viewHolder.mTextView49.setVisibility(View.VISIBLE);
                viewHolder.mTvCondition.setVisibility(View.VISIBLE);
                viewHolder.mTvCondition.setText(spotCheckResultBean.getRemark());
            } else {
                viewHolder.mTextView49.setVisibility(View.GONE);
                viewHolder.mTvCondition.setVisibility(View.GONE);
            }

            // A new grid adapter is built on each bind that has images. When the list is null or
            // empty, only the grid's visibility changes.
            if (null != spotCheckResultBean.getImage() && spotCheckResultBean.getImage().size() > 0) {
                viewHolder.mGvDisprojectImage.setVisibility(View.VISIBLE);
                viewHolder.mPhotoImageAdapter = new UrlPhotoImageAdapter(mContext, spotCheckResultBean.getImage());
                viewHolder.mGvDisprojectImage.setAdapter(viewHolder.mPhotoImageAdapter);
                viewHolder.mGvDisprojectImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        // The image list is cast to Serializable for the extra, so its class must
                        // be serializable or the cast throws. The position that follows is the
                        // tapped cell's index in the grid.
                        intent.putExtra("dataBean", (Serializable) spotCheckResultBean.getImage());
                        intent.putExtra("currentPosition", position);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is
                        // not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                viewHolder.mGvDisprojectImage.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mTvResult.setText("通过");
            viewHolder.mTvResult.setTextColor(Color.GREEN);
            viewHolder.mTextView49.setVisibility(View.GONE);
            viewHolder.mTvCondition.setVisibility(View.GONE);
            viewHolder.mGvDisprojectImage.setVisibility(View.GONE);
        }
        return view;
    }

    public void setScrollState(boolean scrollState) {
        ScrollState = scrollState;
    }

    public boolean isScrollState() {
        return ScrollState;
    }

    /**
     * @Description: 检查结果
     */
    static class ViewHolder {

        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_result)
        TextView mTvResult;
        @BindView(R.id.textView49)
        TextView mTextView49;
        @BindView(R.id.tv_condition)
        TextView mTvCondition;
        @BindView(R.id.gv_disproject_image)
        GridView mGvDisprojectImage;

        /**
         * Adapter from the latest bind that had images. A later bind without images hides the grid
         * but leaves this field and the grid's adapter as they were.
         */
        private UrlPhotoImageAdapter mPhotoImageAdapter;
    }
}
