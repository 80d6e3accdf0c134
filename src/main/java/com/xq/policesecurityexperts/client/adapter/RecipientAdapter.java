/*
 * Each row mirrors one recipient bean, including its selection flag. The adapter reads that flag
 * but never writes it, so selection state lives in the shared list, not in the views.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.RecipientBean;

import java.util.List;

/**
 * 接收人列表：姓名、职务、单位和是否选中（选中由列表项点击切换）
 */
public class RecipientAdapter extends BaseAdapter {

    private List<RecipientBean.PageEntitiesBean> mList;
    private Context mContext;

    public RecipientAdapter(List<RecipientBean.PageEntitiesBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The list must not be null. Its size is read live from the shared list.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching takes the list's layout params and leaves
            // attaching the row to the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recipient_listview_item, parent, false);
            holder = new ViewHolder();
            holder.mTvName = convertView.findViewById(R.id.tv_recipient_full_name);
            holder.mTvPosition = convertView.findViewById(R.id.tv_recipient_position);
            holder.mTvOrganization = convertView.findViewById(R.id.tv_recipient_organization);
            holder.mCbCheck = convertView.findViewById(R.id.cb_recipient);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecipientBean.PageEntitiesBean bean = mList.get(position);
        holder.mTvName.setText(bean.getFullName());
        // getNameLocal feeds the position line and getName feeds the organization line, not the
        // person's name. The person's name comes from getFullName.
        holder.mTvPosition.setText(bean.getNameLocal());
        holder.mTvOrganization.setText(bean.getName());
        // The check box is set on every bind, because a recycled row would otherwise show the
        // previous recipient's tick.
        holder.mCbCheck.setChecked(bean.isCheck());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvPosition;
        TextView mTvOrganization;
        CheckBox mCbCheck;
    }
}
