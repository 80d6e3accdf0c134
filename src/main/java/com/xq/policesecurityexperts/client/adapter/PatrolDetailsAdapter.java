/*
 * Fills a BaseAdapter list with patrol-details entries. Each row shows a formatted timestamp, a
 * situation label whose text and color depend on an integer flag, an optional remarks block and an
 * image button. getView inflates a row only when no recycled view is offered and keeps the row's
 * ViewHolder in the view tag for reuse. A click on the image button is passed to the Callback
 * given in the constructor, together with the row position and the button's view id.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.PatrolDetailsBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 巡检详情适配器
 */
public class PatrolDetailsAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Entries come from the caller's list and are not copied, so getCount and getView always
     * reflect its current contents. A null list makes getCount throw.
     */
    private List<PatrolDetailsBean.PageEntitiesBean> mList;
    private Context mContext;
    private Callback mCallback;
    /**
     * -1 matches no row. Of these two fields, only mTouchItemBtnPosition is read in this class,
     * and only in getView.
     */
    private int mTouchItemPosition = -1;
    private int mTouchItemBtnPosition = -1;

    public PatrolDetailsAdapter(List<PatrolDetailsBean.PageEntitiesBean> list, Context context, Callback callback) {
        mList = list;
        mContext = context;
        mCallback = callback;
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
        // The item id is just the position, so it stays stable only while the list is not
        // reordered.
        return position;// 返回位置信息
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // 判断View是否为空
        if (convertView == null) {
            // Inflating with a null parent and attachToRoot false means the row's root layout
            // parameters are not taken from the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.unit_inspection_detail_listview_item, null, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTvRemark = convertView.findViewById(R.id.tv_remark);
            holder.mBtnImage = convertView.findViewById(R.id.btn_image);
            holder.mTvSituationFlag = convertView.findViewById(R.id.tv_situation_flag);
            holder.mTvTime = convertView.findViewById(R.id.tv_time);
            holder.mRlRemark = convertView.findViewById(R.id.rl_remark);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PatrolDetailsBean.PageEntitiesBean bean = mList.get(position);
        // A new formatter is created on every bind. It uses the default locale and time zone, for
        // example "2020年01月02日 08:05:09", with hours on a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        // getTime returns a boxed Long, and format(Object) takes it as a millisecond instant.
        Long time = bean.getTime();
        holder.mTvTime.setText(format.format(time));
        // Flag mapping: 0 gives "正常" in gray, 1 gives "异常" in red, 2 gives "已确认" in red and 3
        // gives "已整改" in green. No other value is handled in this chain.
        if (bean.getSituationFlag() == 0) {
            holder.mTvSituationFlag.setText("正常");
            holder.mTvSituationFlag.setTextColor(Color.parseColor("#ff828282"));
        } else if (bean.getSituationFlag() == 1) {
            holder.mTvSituationFlag.setText("异常");
            holder.mTvSituationFlag.setTextColor(Color.RED);
        } else if (bean.getSituationFlag() == 2) {
            holder.mTvSituationFlag.setText("已确认");
            holder.mTvSituationFlag.setTextColor(Color.RED);
        } else if (bean.getSituationFlag() == 3) {
            holder.mTvSituationFlag.setText("已整改");
            holder.mTvSituationFlag.setTextColor(Color.GREEN);
        }
        // A null remark hides the whole remark container with GONE, so it takes no space. Any
        // non-null value, the empty string included, shows the container.
        if (null != bean.getRemarks()) {
            holder.mRlRemark.setVisibility(View.VISIBLE);
            holder.mTvRemark.setText(bean.getRemarks());
        } else {
            holder.mRlRemark.setVisibility(View.GONE);
        }
        // 判断Item是否在事件触摸中，相应显示效果
        if (mTouchItemBtnPosition == position) {
            // Runs only for the row whose position equals mTouchItemBtnPosition. Every other row
            // has focus cleared from its button.
            holder.mBtnImage.requestFocus();
            holder.mBtnImage.setSelected(true);
        } else {
            holder.mBtnImage.clearFocus();
        }
        holder.mBtnImage.setOnClickListener(this);
        // The position tag is set on every bind, so a recycled button always carries its current
        // row index.
        holder.mBtnImage.setTag(position);
        final int viewId = holder.mBtnImage.getId();
        // This replaces the listener set two lines earlier, so a click reaches mCallback.click
        // instead of the adapter's empty onClick. mCallback must be non-null before any button is
        // clicked.
        holder.mBtnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.click(v, position, viewId);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_situation_flag)
        TextView mTvSituationFlag;
        @BindView(R.id.btn_image)
        Button mBtnImage;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.rl_remark)
        RelativeLayout mRlRemark;
    }

    @Nullable
    @Override
    public CharSequence[] getAutofillOptions() {
        // Returns an empty array, so the adapter offers no autofill options.
        return new CharSequence[0];
    }

    public interface Callback {
        /**
         * Receives the clicked view, the row position captured when the row was bound and the
         * image button's id.
         */
        void click(View view, int position, int viewId);
    }

    /**
     * Empty on purpose, because the anonymous listener set in getView replaces this one.
     */
    @Override
    public void onClick(View v) {
    }
}
