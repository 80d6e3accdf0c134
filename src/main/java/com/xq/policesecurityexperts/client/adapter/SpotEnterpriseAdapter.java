/*
 * Lists enterprises through a BaseAdapter, each row showing the name, the address, up to four
 * category icons and a check-type label. getView reuses the row view and the holder stored in its
 * tag. It hides all four icons, then shows the ones whose category names appear in the item's
 * list. Finally it labels the row as a recheck or a new check based on the item's check sign.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;

import java.util.List;

public class SpotEnterpriseAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Kept as passed in. getCount and getView read it directly.
     */
    private List<NewEnterpriseList> mList;

    public SpotEnterpriseAdapter(Context context, List<NewEnterpriseList> data) {
        this.mContext = context;
        mList = data;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the NewEnterpriseList at that position, so
        // callers of getItem receive an index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // With a null parent, the row's XML root layout params are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.spot_enterprise_listview_item, null, false);
            viewHolder = new ViewHolder();
            // The holder is kept in the tag so that a recycled view skips the findViewById calls.
            view.setTag(viewHolder);
            viewHolder.mTvCompanyAddress = view.findViewById(R.id.tv_company_address);
            viewHolder.mTvCompanyName = view.findViewById(R.id.tv_company_name);
            viewHolder.mTvExamine = view.findViewById(R.id.tv_examine);
            viewHolder.mImageBao = view.findViewById(R.id.image_bao);
            viewHolder.mImageFang = view.findViewById(R.id.image_fang);
            viewHolder.mImageJudu = view.findViewById(R.id.image_judu);
            viewHolder.mImageDu = view.findViewById(R.id.image_du);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        NewEnterpriseList data = mList.get(position);
        viewHolder.mTvCompanyName.setText(data.getName());
        viewHolder.mTvCompanyAddress.setText(data.getAddress());
        List<String> categoryName = data.getCategoryName();
        // All four icons are hidden first so a recycled row does not keep a previous enterprise's
        // icons; the loop below shows only the matching ones.
        viewHolder.mImageBao.setVisibility(View.GONE);
        viewHolder.mImageFang.setVisibility(View.GONE);
        viewHolder.mImageJudu.setVisibility(View.GONE);
        viewHolder.mImageDu.setVisibility(View.GONE);
        if (null != categoryName && categoryName.size() > 0) {
            // Each name must match a case exactly. Unknown names are skipped, and a repeated name
            // just shows the same icon again. For example, ["剧毒", "易制毒"] shows mImageJudu and
            // mImageDu only.
            for (int i = 0; i < categoryName.size(); i++) {
                String s = categoryName.get(i);
                switch (s) {
                    case "易制爆":
                        viewHolder.mImageBao.setVisibility(View.VISIBLE);
                        break;
                    case "易制毒":
                        viewHolder.mImageDu.setVisibility(View.VISIBLE);
                        break;
                    case "剧毒":
                        viewHolder.mImageJudu.setVisibility(View.VISIBLE);
                        break;
                    case "剧毒放射性":
                        viewHolder.mImageFang.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // Both 复查 and 复查不合格 produce the label 复查 in red. Any other sign produces 新检查 in a fixed
        // hex colour.
        if (data.getCheckSign().equals("复查") || data.getCheckSign().equals("复查不合格")) {
            viewHolder.mTvExamine.setText("复查");
            viewHolder.mTvExamine.setTextColor(Color.RED);
        } else {
            viewHolder.mTvExamine.setText("新检查");
            viewHolder.mTvExamine.setTextColor(Color.parseColor("#055F8E"));
        }
        return view;
    }

    /**
     * @Description: 企业
     */
    static class ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView mTvCompanyName;
        @BindView(R.id.tv_company_address)
        TextView mTvCompanyAddress;
        @BindView(R.id.tv_examine)
        TextView mTvExamine;
        @BindView(R.id.image_bao)
        ImageView mImageBao;
        @BindView(R.id.image_fang)
        ImageView mImageFang;
        @BindView(R.id.image_judu)
        ImageView mImageJudu;
        @BindView(R.id.image_du)
        ImageView mImageDu;
    }

}
