/*
 * Feeds a ListView with chemical stock movements, one row per PageEntitiesBean. Each getView call
 * reuses or inflates a row and then fills the time, personnel, chemical name and a signed
 * quantity. The quantity's sign and color and the cause label all come from the operating type.
 * The time is read as epoch milliseconds and printed with a fixed pattern in the device's default
 * time zone.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.ChemistryBookBean;
import com.xq.policesecurityexperts.utils.EmptyUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ChemistryBookAdapter extends BaseAdapter {

    private List<ChemistryBookBean.PageEntitiesBean> mList;
    private Context mContext;

    public ChemistryBookAdapter(Context context, List<ChemistryBookBean.PageEntitiesBean> pageEntities) {
        this.mList = pageEntities;
        this.mContext = context;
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chemistry_book_listview_item, null, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mTvCause = convertView.findViewById(R.id.tv_cause);
            viewHolder.mTvChemistryName = convertView.findViewById(R.id.tv_chemistry_name);
            viewHolder.mTvChemistryWeight = convertView.findViewById(R.id.tv_chemistry_weight);
            viewHolder.mTvOperatingPersonnel = convertView.findViewById(R.id.tv_operating_personnel);
            viewHolder.mTvTime = convertView.findViewById(R.id.tv_time);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ChemistryBookBean.PageEntitiesBean bean = mList.get(position);

        // The pattern puts two spaces before the hour and spaces around the colon. format treats
        // the Long as milliseconds since the epoch, so 0 prints as "1970-01-01  00 : 00" in UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH : mm");
        viewHolder.mTvTime.setText(simpleDateFormat.format(Long.valueOf(bean.getTime())));

        // When EmptyUtils reports no operating person, only the two warehouse managers are shown.
        // For example, managers "A" and null give "A " with a trailing space.
        if (EmptyUtils.isEmpty(bean.getOperatingPersonName())) {
            // Names are joined with single spaces, and a missing name contributes empty text.
            viewHolder.mTvOperatingPersonnel.setText((orEmpty(bean.getWarehouseManager1Name()) + " " +
                    orEmpty(bean.getWarehouseManager2Name())).replace("null,", ""));
        } else {
            // Otherwise the operator comes first: "C", "A" and "B" give "C A B". The replace
            // removes every literal "null," from the joined text. Null names are already turned
            // into empty strings, so it only changes the text when a name itself contains that
            // sequence.
            viewHolder.mTvOperatingPersonnel.setText((bean.getOperatingPersonName() + " " +
                    orEmpty(bean.getWarehouseManager1Name()) + " " +
                    orEmpty(bean.getWarehouseManager2Name())).replace("null,", ""));
        }

        viewHolder.mTvChemistryName.setText(bean.getName());

        // Type 0 is labelled "出库" and shown as a red negative quantity, so quality 5 with unit
        // "kg" prints "-5kg". Types 1 and 2 print "+5kg" in green, labelled "入库" and "退库". Any
        // other type writes neither the cause view nor the weight view.
        if (bean.getOperatingType() == 0) {
            viewHolder.mTvCause.setText("出库");
            viewHolder.mTvChemistryWeight.setText("-" + bean.getOperatingQuality() + bean.getUnit());
            viewHolder.mTvChemistryWeight.setTextColor(Color.RED);
        } else if (bean.getOperatingType() == 1) {
            viewHolder.mTvCause.setText("入库");
            viewHolder.mTvChemistryWeight.setText("+" + bean.getOperatingQuality() + bean.getUnit());
            viewHolder.mTvChemistryWeight.setTextColor(Color.GREEN);
        } else if (bean.getOperatingType() == 2) {
            viewHolder.mTvCause.setText("退库");
            viewHolder.mTvChemistryWeight.setText("+" + bean.getOperatingQuality() + bean.getUnit());
            viewHolder.mTvChemistryWeight.setTextColor(Color.GREEN);
        }
        return convertView;
    }

    /**
     * Maps null to "", so a missing name adds only its separating space rather than the text
     * "null".
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * One row's TextViews. getView fills these fields through findViewById, using the same ids the
     * annotations name.
     */
    static class ViewHolder {
        @BindView(R.id.tv_cause)
        TextView mTvCause;
        @BindView(R.id.tv_chemistry_name)
        TextView mTvChemistryName;
        @BindView(R.id.tv_operating_personnel)
        TextView mTvOperatingPersonnel;
        @BindView(R.id.tv_chemistry_weight)
        TextView mTvChemistryWeight;
        @BindView(R.id.tv_time)
        TextView mTvTime;
    }
}
