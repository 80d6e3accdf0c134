/*
 * Lists EnterpriseBean.PageEntitiesBean entries in a ListView, each showing the organization's
 * name and address and a row of sign icons. getView reuses rows through a ViewHolder kept in the
 * view tag. It then rebuilds the sign text from the entry's sign list. Each recognized sign string
 * appends a short SpannableString whose characters are covered by an 80 by 80 pixel drawable
 * ImageSpan. The icons appear in the order the signs are listed, and unrecognized signs add
 * nothing.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.EnterpriseBean;

import java.util.List;

// 所管辖的重点企业的Adapter
public class JurisdictionEnterpriseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored without copying, so count, items and rows follow the caller's list.
     */
    private List<EnterpriseBean.PageEntitiesBean> mList;

    public JurisdictionEnterpriseAdapter(Context context, List<EnterpriseBean.PageEntitiesBean> list) {
        mContext = context;
        mList = list;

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
        ViewHolder holder;
        // New rows are inflated and their three TextViews cached in a tagged holder. Recycled rows
        // recover the holder from the tag instead.
        if (convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.jurisdiction_enterprise_listview_item
                    ,null,false);
            holder=new ViewHolder();
            convertView.setTag(holder);
            holder.mTvCompanyAddress=convertView.findViewById(R.id.tv_company_address);
            holder.mTvCompanyName=convertView.findViewById(R.id.tv_company_name);
            holder.mTvCompanySign=convertView.findViewById(R.id.tv_company_sign);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EnterpriseBean.PageEntitiesBean bean = mList.get(position);
        // The name and address come from the nested organization object, so each entry needs a
        // non-null organization.
        EnterpriseBean.PageEntitiesBean.OrganizationBean organization = bean.getOrganization();
        holder.mTvCompanyName.setText(organization.getName());
        holder.mTvCompanyAddress.setText(organization.getAddress());
        // Clearing first matters because a recycled row still holds the icons of the entry it
        // showed before, and the loop below only appends.
        holder.mTvCompanySign.setText("");
        List<String> enterpriseSign = bean.getEnterpriseSign();
        // Each sign is tested against all four strings, so a duplicate sign appends its icon
        // twice, and order in the list is order on screen.
        for (String s:enterpriseSign){
            if (s.equals("易制爆")){
                SpannableString mSpannableStringBao = new SpannableString("爆");
                Drawable mDrawableBao = mContext.getResources().getDrawable(R.mipmap.bao);
                //这里要注意ImageSpan中Drawable的宽高
                mDrawableBao.setBounds(0, 0, 80, 80);
                ImageSpan mImageSpanBao = new ImageSpan(mDrawableBao);
                mSpannableStringBao.setSpan(mImageSpanBao,0,"爆".length()
                        ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                holder.mTvCompanySign.append(mSpannableStringBao);
            }
            if (s.equals("易制毒")){
                SpannableString mSpannableStringDu = new SpannableString("毒");
                Drawable mDrawableDu = mContext.getResources().getDrawable(R.mipmap.du);
                mDrawableDu.setBounds(0, 0, 80, 80);
                ImageSpan mImageSpanDu = new ImageSpan(mDrawableDu);
                mSpannableStringDu.setSpan(mImageSpanDu,0,"毒".length()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTvCompanySign.append(mSpannableStringDu);
            }
            // The span covers both characters, so the two-character text shows as one icon. For
            // example, "剧毒".length() is 2 and the span runs from 0 to 2.
            if (s.equals("剧毒")){
                SpannableString mSpannableStringJudu = new SpannableString("剧毒");
                Drawable mDrawableJudu = mContext.getResources().getDrawable(R.mipmap.judu);
                mDrawableJudu.setBounds(0, 0, 80, 80);
                ImageSpan mImageSpanJudu = new ImageSpan(mDrawableJudu);
                mSpannableStringJudu.setSpan(mImageSpanJudu,0,"剧毒".length()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTvCompanySign.append(mSpannableStringJudu);
            }
            // The span covers all three characters, from 0 to 3, so this sign also renders as a
            // single 80 by 80 icon.
            if (s.equals("放射性")){
                SpannableString mSpannableStringFang = new SpannableString("放射性");
                Drawable mDrawableFang = mContext.getResources().getDrawable(R.mipmap.fang);
                mDrawableFang.setBounds(0, 0, 80, 80);
                ImageSpan mImageSpanFang = new ImageSpan(mDrawableFang);
                mSpannableStringFang.setSpan(mImageSpanFang,0,"放射性".length()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTvCompanySign.append(mSpannableStringFang);
            }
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
