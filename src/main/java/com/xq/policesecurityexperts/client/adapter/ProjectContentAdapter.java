/*
 * Binds a RecyclerView of inspection items. Each item has a title, pass and no-pass radio buttons,
 * and a no-pass section that holds a condition EditText, a photo grid and a photo button.
 * onBindViewHolder reads the item's saved no-pass state to set the radios and show or hide that
 * section. It tags the EditText and photo button with the position so that the text watcher and
 * click handler can find the right entry in mList. Typed text is written back into the item's
 * ProjectBean through the condition setter. The host sets the button and item listeners, and it
 * can pause the grid's adapter rebinding by calling setScrollState.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.SelectProjectBean;

import java.util.List;

public class ProjectContentAdapter extends RecyclerView.Adapter<ProjectContentAdapter.ViewHolder> {
    /**
     * When true, binding leaves the photo grid's current adapter in place, so no new
     * PhotoImageAdapter is built during that bind.
     */
    private boolean scrollState;
    /**
     * -1 means no condition field has focus yet. It is updated only when a field gains focus and
     * is not reset when focus is lost.
     */
    private int etFocusPos = -1;    // 获取焦点的输入框所在的位置
    private Context mContext;
    private List<SelectProjectBean> mList;
    /**
     * Holds only the most recently created grid adapter, not one per row.
     */
    private PhotoImageAdapter mPhotoImageAdapter;
    private BtnClickListener mBtnClickListener;
    private ItemClickListener mItemClickListener;

    public void setOnClickListener(BtnClickListener onClickListener) {
        this.mBtnClickListener = onClickListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public ProjectContentAdapter(List<SelectProjectBean> list, Context context) {
        mList = list;
        mContext = context;
    }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View itemView = LayoutInflater.from(mContext).inflate(R.layout.start_inspection_listview_item,
               parent, false);
       return new ViewHolder(itemView);
   }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SelectProjectBean bean = mList.get(position);
        final SelectProjectBean.ProjectBean projectBean = bean.getProject();
        final List<String> images = projectBean.getImages();
        final List<String> imagesName = projectBean.getImagesName();
        // These tags are read later by the text watcher and the photo click handler, so they must
        // be set on every bind to point at the current entry.
        holder.mEtCondition.setTag(position);
        holder.mBtnPhoto.setTag(position);
        holder.mTvContent.setText(projectBean.getProjectTitle());
        // 判断是否设置了监听器
        if (null != mItemClickListener) {
            // A new listener is set on every bind and captures this bind's position. If no item
            // listener is set, any listener from an earlier bind stays on the view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
        // A new focus listener replaces the previous one on each bind, so the recorded position is
        // the latest bound position.
        holder.mEtCondition.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etFocusPos = position;// 取得焦点时记录其位置
                }
            }
        });

        // One watcher per EditText, added on its first bind. It writes to the entry at the tag's
        // position.
        if (holder.mTextSwitcher == null) {
            // The watcher holds the holder, not a position, so one instance can serve all later
            // rebinds of this view.
            holder.mTextSwitcher = new TextSwitcher(holder);
            holder.mEtCondition.addTextChangedListener(holder.mTextSwitcher);
        }
       // 是否为重点项目
        if (bean.isImportance()) {
            holder.mTvContent.setTextColor(Color.RED);
            if (bean.isNoPass()){
                // 设置RadioButton选中状态
                holder.mRbNoPass.setChecked(true);
                holder.mRbPass.setChecked(false);
                holder.mEtCondition.setVisibility(View.VISIBLE);
                holder.mGvDisprojectImage.setVisibility(View.VISIBLE);
                holder.mBtnPhoto.setVisibility(View.VISIBLE);
                // The click reads the button's tag rather than the captured position.
                // mBtnClickListener must be set before a no-pass photo button is clicked.
                holder.mBtnPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBtnClickListener.onClick((int) holder.mBtnPhoto.getTag());
                    }
                });
                // The images list is passed as is, so the grid shows the entry's current images
                // whenever this branch builds a new adapter.
                if (!isScrollState()) {
                    mPhotoImageAdapter = new PhotoImageAdapter(mContext, images, imagesName);
                    // 对gv绑定数据
                    holder.mGvDisprojectImage.setAdapter(mPhotoImageAdapter);
                }
            } else {
                // Hiding with GONE collapses the section, and any earlier adapter stays on the
                // grid.
                holder.mRbNoPass.setChecked(false);
                holder.mRbPass.setChecked(true);
                holder.mEtCondition.setVisibility(View.GONE);
                holder.mGvDisprojectImage.setVisibility(View.GONE);
                holder.mBtnPhoto.setVisibility(View.GONE);
            }
        } else {
            holder.mEtCondition.setTag(position);
            holder.mBtnPhoto.setTag(position);
            if (bean.isNoPass()) {
                // 设置RadioButton选中状态
                holder.mRbNoPass.setChecked(true);
                holder.mRbPass.setChecked(false);
                holder.mEtCondition.setVisibility(View.VISIBLE);
                holder.mGvDisprojectImage.setVisibility(View.VISIBLE);
                holder.mBtnPhoto.setVisibility(View.VISIBLE);
                holder.mBtnPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBtnClickListener.onClick((int) holder.mBtnPhoto.getTag());
                    }
                });
                if (!isScrollState()) {
                    mPhotoImageAdapter = new PhotoImageAdapter(mContext, images, imagesName);
                    // 对gv绑定数据
                    holder.mGvDisprojectImage.setAdapter(mPhotoImageAdapter);
                }
            } else {
                holder.mRbNoPass.setChecked(false);
                holder.mRbPass.setChecked(true);
                holder.mEtCondition.setVisibility(View.GONE);
                holder.mGvDisprojectImage.setVisibility(View.GONE);
                holder.mBtnPhoto.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the EditText's text into the matching entry's project condition on every change. The
     * entry is found through the position tag that onBindViewHolder sets.
     */
    class TextSwitcher implements TextWatcher {
        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text is stored as well, so clearing the field clears the condition in the
            // bean.
            if (s == null) {
                return;
            }
            // The tag is read at change time, so after a rebind the text goes to the newly bound
            // entry. Before the first bind sets the tag, this cast would fail.
            int position = (int) mHolder.mEtCondition.getTag();
            SelectProjectBean selectProjectBean = mList.get(position);// 获取当前项Bean
            SelectProjectBean.ProjectBean projectBean = selectProjectBean.getProject();
            projectBean.setCondition(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    /**
     * Looks up the row's views once, when the holder is created. mRlItem is looked up but not used
     * by the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvContent;
        RadioButton mRbPass;
        RadioButton mRbNoPass;
        RelativeLayout mRlItem;
        GridView mGvDisprojectImage;
        EditText mEtCondition;
        Button mBtnPhoto;
        /**
         * Null until the first bind attaches a watcher, which is how onBindViewHolder avoids
         * adding a second watcher to the same EditText.
         */
        TextSwitcher mTextSwitcher;

        ViewHolder(View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mRbNoPass = itemView.findViewById(R.id.rb_no_pass);
            mRbPass = itemView.findViewById(R.id.rb_pass);
            mRlItem = itemView.findViewById(R.id.rl_item);
            mEtCondition = itemView.findViewById(R.id.et_condition);
            mBtnPhoto = itemView.findViewById(R.id.btn_photo);
            mGvDisprojectImage = itemView.findViewById(R.id.gv_disproject_image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the
        // position it was created for. Each position therefore keeps its own EditText and watcher.
        return position;
    }

    public boolean isScrollState() {
        return scrollState;
    }

    /**
     * Only the next bind reads this value. Rows that are already bound are not refreshed when it
     * changes.
     */
    public void setScrollState(boolean scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * Receives the position stored in the photo button's tag.
     */
    public interface BtnClickListener {
        void onClick(int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
