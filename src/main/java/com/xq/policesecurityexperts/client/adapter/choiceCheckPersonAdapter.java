/*
 * Backs a ListView-style widget with one row per CheckPersonBean, showing the person's name,
 * mobile number and a check box. getView reuses a recycled row when one is passed in. It keeps the
 * row's child views in a ViewHolder stored as the row's tag, so each inflated row looks its views
 * up only once. Text and check state are set from the bean on every call, so a reused row never
 * shows the previous person's values.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.CheckPersonBean;

import java.util.List;

public class choiceCheckPersonAdapter extends BaseAdapter {

    private List<CheckPersonBean> mList;
    private Context mContext;


    public choiceCheckPersonAdapter(List<CheckPersonBean> list, Context context) {
        mList = list;
        mContext = context;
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
        // The id is simply the position, so it changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so any layout params on the item's root element are not
            // applied to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_person_listview_item, null, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mTvPersonName = convertView.findViewById(R.id.tv_person_name);
            viewHolder.mCbCheck = convertView.findViewById(R.id.cb_check);
            viewHolder.mTvTelephoneNumber = convertView.findViewById(R.id.tv_telephone_number);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        CheckPersonBean bean = mList.get(position);
        viewHolder.mTvPersonName.setText(bean.getName());
        viewHolder.mTvTelephoneNumber.setText(bean.getMobile());
        // A check value of "0" ticks the box, and any other value, such as "1", clears it.
        // getCheck must not return null, because equals is called on its result.
        if (bean.getCheck().equals("0"))
            viewHolder.mCbCheck.setChecked(true);
        else
            viewHolder.mCbCheck.setChecked(false);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_person_name)
        TextView mTvPersonName;
        @BindView(R.id.tv_telephone_number)
        TextView mTvTelephoneNumber;
        @BindView(R.id.cb_check)
        CheckBox mCbCheck;

    }
}
