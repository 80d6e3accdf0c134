/*
 * Lists spot messages, one row per PageEntitiesBean, showing the local name, the point date
 * formatted as a date and time, and a finished or unfinished label. getView reuses convertView and
 * keeps the row's lookups in a ViewHolder tag, so only new rows call findViewById.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.ReceiveSpotMessage;

import java.text.SimpleDateFormat;
import java.util.List;

public class RegisterPersonMessageAdapter extends BaseAdapter {

    private List<ReceiveSpotMessage.PageEntitiesBean> mList;
    private Context mContext;

    public RegisterPersonMessageAdapter(Context context, List<ReceiveSpotMessage.PageEntitiesBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the list's layout params to the row
            // without adding it to the list.
            view = LayoutInflater.from(mContext).inflate(R.layout.register_person_message_item, parent, false);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.mTvApplyTime = view.findViewById(R.id.tv_apply_time);
            holder.mTvCompanyName = view.findViewById(R.id.tv_company_name);
            holder.mTvState = view.findViewById(R.id.tv_state);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        ReceiveSpotMessage.PageEntitiesBean pageEntitiesBean = mList.get(position);
        long pointDate = pageEntitiesBean.getPointDate();
        // pointDate is taken as milliseconds since the epoch and rendered in the device's default
        // time zone. The pattern gives the year, month and day with their Chinese unit characters,
        // then a 24-hour hour and minute. A new formatter is built for each row drawn.
        String date = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(pointDate);
        holder.mTvApplyTime.setText(date);
        holder.mTvCompanyName.setText(pageEntitiesBean.getNameLocal());
        int state = pageEntitiesBean.getState();
        // Only state 2 shows the finished label in green. Every other value, including unexpected
        // ones, shows the unfinished label in red.
        if (state == 2) {
            holder.mTvState.setText("已办结");
            holder.mTvState.setTextColor(Color.GREEN);
        } else {
            holder.mTvState.setText("未办结");
            holder.mTvState.setTextColor(Color.RED);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView mTvCompanyName;
        @BindView(R.id.tv_apply_time)
        TextView mTvApplyTime;
        @BindView(R.id.tv_state)
        TextView mTvState;
    }
}
