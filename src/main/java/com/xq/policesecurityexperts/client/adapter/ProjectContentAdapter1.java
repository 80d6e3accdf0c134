/*
 * Supplies the rows for a list of inspection items. Each row shows a title and a pass or no-pass
 * radio pair; when the item is not passed, it also shows a condition box, a photo button and a
 * photo grid fed by AddPhotoImageAdapter. getView keeps one inflated row per position in views and
 * tags the row's widgets with that position. Text typed in the box flows back through TextSwitcher
 * into the item's project condition. Touch listeners record which row's box was touched, so the
 * next getView for that position gives focus back to that box.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.SelectProjectBean;

import java.util.List;

public class ProjectContentAdapter1 extends BaseAdapter implements View.OnTouchListener {

    private Context mContext;
    private List<SelectProjectBean> mList;
    private AddPhotoImageAdapter mAddPhotoImageAdapter;
    /**
     * Position of the row whose condition box was last touched; -1 means none yet. getView focuses
     * that row's box with the cursor at the end and clears focus in the other no-pass rows it
     * draws.
     */
    private int mTouchItemPosition = -1;
    /**
     * Position of the row whose photo button was last touched; -1 until the first touch.
     */
    private int mTouchItemBtnPosition = -1;
    /**
     * Row view for each position. Once a position has been inflated, the same view is returned for
     * it again and convertView is ignored, so each position keeps its own row for the adapter's
     * lifetime.
     */
    private SparseArray<View> views = new SparseArray<>();

    /**
     * When true, non-important no-pass rows skip building a new photo grid adapter and keep
     * whatever adapter their grid already has.
     */
    private boolean scrollState;
    /**
     * Receiver for touches that reach this adapter in its role as a View.OnTouchListener.
     */
    private Callback mCallback;

    public ProjectContentAdapter1(List<SelectProjectBean> list, Context context){
        mList = list;
        mContext = context;
    }

    public interface Callback{
        void onTouch(View v, MotionEvent event);
    }

    /**
     * Forwards the touch to mCallback, which must already be set. Returning false leaves the event
     * unconsumed, so the touched view still handles it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mCallback.onTouch(v,event);
        return false;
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
        // The id is simply the position, so ids follow the list order.
        return position;
    }

    /**
     * Fills the row from the item at this position. Important items show the title in red and get
     * no row-level touch listener. Other items keep the default title colour, honour scrollState
     * for the photo grid, and get a row listener that blocks focus to the row's children.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // Reuse is keyed by position. For position 3, the first call inflates and stores a row,
        // and every later call for 3 gets that same row and its holder back from the tag.
        if (views.get(position) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.start_inspection_listview_item, null, false);
            holder = new ViewHolder();
            holder.mRlItem = view.findViewById(R.id.rl_item);
            holder.mTvContent = view.findViewById(R.id.tv_content);
            holder.mRbNoPass = view.findViewById(R.id.rb_no_pass);
            holder.mRbPass = view.findViewById(R.id.rb_pass);
            holder.mEtCondition = view.findViewById(R.id.et_condition);
            holder.mGvDisprojectImage = view.findViewById(R.id.gv_disproject_image);
            holder.mBtnPhoto = view.findViewById(R.id.btn_photo);
            view.setTag(holder);
            views.put(position, view);
        } else {
            view = views.get(position);
            holder = (ViewHolder) view.getTag();
        }
        SelectProjectBean selectProjectBean = mList.get(position);
        SelectProjectBean.ProjectBean project = selectProjectBean.getProject();
        List<String> imagePaths = project.getImages();
        List<String> imageNames = project.getImagesName();

        boolean importance = selectProjectBean.isImportance();
        if (importance){
            holder.mTvContent.setText(project.getProjectTitle());
            holder.mTvContent.setTextColor(Color.RED);
            // Each interactive child carries its position, so the listeners and TextSwitcher can
            // map a touch or an edit back to the list item.
            holder.mGvDisprojectImage.setTag(position);
            holder.mEtCondition.setTag(position);
            holder.mBtnPhoto.setTag(position);
            if (selectProjectBean.isNoPass()) {
                holder.mRbNoPass.setChecked(true);
                holder.mRbPass.setChecked(false);
                holder.mEtCondition.setVisibility(View.VISIBLE);
                holder.mGvDisprojectImage.setVisibility(View.VISIBLE);
                holder.mBtnPhoto.setVisibility(View.VISIBLE);
                // Only one watcher is attached per holder. The same row returns for its position,
                // so adding a watcher on every call would stack duplicates that all write the same
                // condition.
                if (holder.mTextSwitcher == null) {
                    holder.mTextSwitcher = new TextSwitcher(holder);
                    holder.mEtCondition.addTextChangedListener(holder.mTextSwitcher);
                }
                // A new photo adapter is built on every call for this row and replaces the grid's
                // previous one; mAddPhotoImageAdapter holds only the most recently built adapter.
                mAddPhotoImageAdapter = new AddPhotoImageAdapter(mContext, imagePaths,imageNames);
                holder.mGvDisprojectImage.setAdapter(mAddPhotoImageAdapter);
                // Before the button handles the touch, its parent switches to
                // FOCUS_AFTER_DESCENDANTS so the children can take focus again.
                holder.mBtnPhoto.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((ViewGroup)v.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        mTouchItemBtnPosition = (int) v.getTag();
                        return false;
                    }
                });
                holder.mEtCondition.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((ViewGroup)v.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        // Remembering the row means the next getView for this position calls
                        // requestFocus on this box.
                        mTouchItemPosition = (int) v.getTag();
                        return false;
                    }
                });
                holder.mGvDisprojectImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((ViewGroup)v.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        return false;
                    }
                });
                // Example: after the box in row 2 is touched, mTouchItemPosition is 2. Redrawing
                // row 2 then focuses its box with the cursor after the last character, while
                // drawing row 5 clears focus from its box.
                if (mTouchItemPosition == position) {
                    holder.mEtCondition.requestFocus();
                    holder.mEtCondition.setSelection(holder.mEtCondition.getText().length());
                } else {
                    holder.mEtCondition.clearFocus();
                }
            }else {
                holder.mRbNoPass.setChecked(false);
                holder.mRbPass.setChecked(true);
                holder.mEtCondition.setVisibility(View.GONE);
                holder.mGvDisprojectImage.setVisibility(View.GONE);
                holder.mBtnPhoto.setVisibility(View.GONE);
            }
        }else {
            holder.mTvContent.setText(project.getProjectTitle());
            holder.mGvDisprojectImage.setTag(position);
            holder.mEtCondition.setTag(position);
            holder.mBtnPhoto.setTag(position);
            if (selectProjectBean.isNoPass()) {
                holder.mRbNoPass.setChecked(true);
                holder.mRbPass.setChecked(false);
                holder.mEtCondition.setVisibility(View.VISIBLE);
                holder.mGvDisprojectImage.setVisibility(View.VISIBLE);
                holder.mBtnPhoto.setVisibility(View.VISIBLE);
                if (holder.mTextSwitcher == null) {
                    holder.mTextSwitcher = new TextSwitcher(holder);
                    holder.mEtCondition.addTextChangedListener(holder.mTextSwitcher);
                }
                holder.mBtnPhoto.setOnTouchListener(this);
                // While scrollState is true, the grid keeps its current adapter instead of
                // receiving a newly built one.
                if(!isScrollState()) {
                    mAddPhotoImageAdapter = new AddPhotoImageAdapter(mContext, imagePaths,imageNames);
                    holder.mGvDisprojectImage.setAdapter(mAddPhotoImageAdapter);
                }
                holder.mBtnPhoto.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((ViewGroup)v.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        mTouchItemBtnPosition = (int) v.getTag();
                        return false;
                    }
                });
                holder.mEtCondition.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((ViewGroup)v.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        mTouchItemPosition = (int) v.getTag();
                        return false;
                    }
                });
                holder.mGvDisprojectImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((ViewGroup)v.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        return false;
                    }
                });
                if (mTouchItemPosition == position) {
                    holder.mEtCondition.requestFocus();
                    holder.mEtCondition.setSelection(holder.mEtCondition.getText().length());
                } else {
                    holder.mEtCondition.clearFocus();
                }
            }else {
                holder.mRbNoPass.setChecked(false);
                holder.mRbPass.setChecked(true);
                holder.mEtCondition.setVisibility(View.GONE);
                holder.mGvDisprojectImage.setVisibility(View.GONE);
                holder.mBtnPhoto.setVisibility(View.GONE);
            }
            // Touching the row itself sets FOCUS_BLOCK_DESCENDANTS, reversing the
            // FOCUS_AFTER_DESCENDANTS that the child listeners set.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((ViewGroup)v).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    return false;
                }
            });
        }
        return view;
    }

    /**
     * Copies the condition box's text into the item's project after every change. The position is
     * read from the box's tag on each change instead of being fixed when the watcher is created.
     */
    class TextSwitcher implements TextWatcher {

        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Null text is ignored. Clearing the field also clears the stored condition.
            if (s != null){
                // The tag is set to an Integer in getView before the box is shown, so this
                // unboxing cast finds the row's position.
                int position = (int) mHolder.mEtCondition.getTag();
                mList.get(position).getProject().setCondition(s.toString());
            }
        }
    }

    /**
     * getView reads this to decide whether non-important rows get a fresh photo adapter.
     */
    public boolean isScrollState() {
        return scrollState;
    }

    public void setScrollState(boolean scrollState) {
        this.scrollState = scrollState;
    }

    static class ViewHolder {
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.rb_no_pass)
        RadioButton mRbNoPass;
        @BindView(R.id.rb_pass)
        RadioButton mRbPass;
        @BindView(R.id.rl_item)
        RelativeLayout mRlItem;
        @BindView(R.id.et_condition)
        EditText mEtCondition;
        @BindView(R.id.btn_photo)
        Button mBtnPhoto;
        @BindView(R.id.gv_disproject_image)
        GridView mGvDisprojectImage;
        TextSwitcher mTextSwitcher;
    }
}
