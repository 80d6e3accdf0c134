/*
 * Adapts NewEnterpriseList entries to a ListView, showing name, address and category icons. Rows
 * are recycled through a ViewHolder stored in the view tag, and the row layout is shared with
 * JurisdictionEnterpriseAdapter. For each category name that matches one of three strings, getView
 * appends a SpannableString covered by a 70 by 70 pixel ImageSpan. It then hides the sign view
 * when nothing visible was produced. getItemId returns the position.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;

import java.util.List;

//所管辖的重点企业展示的listview的adapter
public class NewEnterpriseListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is kept as given, so counts and rows reflect its current contents.
     */
    private List<NewEnterpriseList> mList;

    public NewEnterpriseListAdapter(Context context, List<NewEnterpriseList> list) {
        mContext = context;
        mList = list;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Reusing the enterprise row layout means the holder looks up the same three ids that
            // JurisdictionEnterpriseAdapter uses.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jurisdiction_enterprise_listview_item
                    , null, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTvCompanyAddress = convertView.findViewById(R.id.tv_company_address);
            holder.mTvCompanyName = convertView.findViewById(R.id.tv_company_name);
            holder.mTvCompanySign = convertView.findViewById(R.id.tv_company_sign);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewEnterpriseList bean = mList.get(position);
        holder.mTvCompanyName.setText(bean.getName());
        holder.mTvCompanyAddress.setText(bean.getAddress());

        List<String> typeNames = bean.getCategoryName();
        // A null or empty category list skips the icon loop and hides the sign view directly.
        if ((typeNames != null) && (typeNames.size() > 0)) {
            // The text is reset before appending because a recycled row may still carry icons from
            // another entry.
            holder.mTvCompanySign.setText("");
            for (int i = 0; i < typeNames.size(); i++) {
                if (typeNames.get(i).equals("易制爆")) {
                    SpannableString spannableStringBao = new SpannableString("爆");
                    Drawable drawableBao = mContext.getResources().getDrawable(R.mipmap.bao);
                    //这里要注意ImageSpan中Drawable的宽高
                    drawableBao.setBounds(0, 0, 70, 70);
                    ImageSpan imageSpanBao = new ImageSpan(drawableBao);
                    spannableStringBao.setSpan(imageSpanBao, 0, "爆".length()
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvCompanySign.append(spannableStringBao);
                }
                if (typeNames.get(i).equals("易制毒")) {
                    SpannableString spannableStringDu = new SpannableString("毒");
                    Drawable drawableDu = mContext.getResources().getDrawable(R.mipmap.du);
                    drawableDu.setBounds(0, 0, 70, 70);
                    ImageSpan imageSpanDu = new ImageSpan(drawableDu);
                    spannableStringDu.setSpan(imageSpanDu, 0, "毒".length()
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvCompanySign.append(spannableStringDu);
                }
                // The category is matched as the single string "剧毒放射性". It shows the fang drawable
                // over the three-character text "放射性", a span from 0 to 3.
                if (typeNames.get(i).equals("剧毒放射性")) {
                    SpannableString spannableStringFang = new SpannableString("放射性");
                    Drawable drawableFang = mContext.getResources().getDrawable(R.mipmap.fang);
                    drawableFang.setBounds(0, 0, 70, 70);
                    ImageSpan imageSpanFang = new ImageSpan(drawableFang);
                    spannableStringFang.setSpan(imageSpanFang, 0, "放射性".length()
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvCompanySign.append(spannableStringFang);
                }
            }
            // If no category matched, the text is still empty after trimming and the view is
            // hidden. For example, a list holding only an unrecognized name ends up GONE.
            if (TextUtils.isEmpty(holder.mTvCompanySign.getText().toString().trim())) {
                holder.mTvCompanySign.setVisibility(View.GONE);
            } else {
                holder.mTvCompanySign.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding here also matters for recycled rows, which may have been made visible by a
            // previous entry.
            holder.mTvCompanySign.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView mTvCompanyName;
        @BindView(R.id.tv_company_address)
        TextView mTvCompanyAddress;
        @BindView(R.id.tv_company_sign)
        TextView mTvCompanySign;
    }
}
