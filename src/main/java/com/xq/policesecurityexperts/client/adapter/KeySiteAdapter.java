/*
 * Shows KeySiteBean.PageEntitiesBean entries in a ListView. Each row has a title, an address, the
 * person liable and a yes or no text for equipment. getView recycles rows through a ViewHolder
 * saved as the view tag. It trims a trailing comma from the person-liable text and maps the
 * equipment flag to a text.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.KeySiteBean;

import java.util.List;

// 所管辖的重点部位页面的listview的适配器
public class KeySiteAdapter extends BaseAdapter {
    /**
     * Kept by reference, so getCount and getView read the caller's current list.
     */
    private List<KeySiteBean.PageEntitiesBean> mList;
    private Context mContext;

    public KeySiteAdapter(List<KeySiteBean.PageEntitiesBean> list, Context context) {
        this.mList = list;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.keysite_listview_item, null, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTvKeysite = convertView.findViewById(R.id.tv_keysite);
            holder.mTvKeysiteCoordinate = convertView.findViewById(R.id.tv_keysite_coordinate);
            holder.mTvKeysiteLocation = convertView.findViewById(R.id.tv_keysite_location);
            holder.mTvKeysitePerson = convertView.findViewById(R.id.tv_keysite_person);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final KeySiteBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
        // 去掉责任人末尾多余的逗号
        if (pageEntitiesBean.getPersonLiable().endsWith(",")){
            holder.mTvKeysitePerson.setText(pageEntitiesBean.getPersonLiable().substring(0,pageEntitiesBean.getPersonLiable().length()-1));
        }else {
            holder.mTvKeysitePerson.setText(pageEntitiesBean.getPersonLiable());
        }
        holder.mTvKeysite.setText(pageEntitiesBean.getTitle());
        holder.mTvKeysiteLocation.setText(pageEntitiesBean.getAddress());
        // A flag of 0 shows "无" and a flag of 1 shows "有". Any other value leaves the text view
        // untouched.
        if (pageEntitiesBean.getHasEuipment()==0){
            holder.mTvKeysiteCoordinate.setText("无");
        }else if (pageEntitiesBean.getHasEuipment()==1){
            holder.mTvKeysiteCoordinate.setText("有");
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_keysite)
        TextView mTvKeysite;
        @BindView(R.id.tv_keysite_location)
        TextView mTvKeysiteLocation;
        @BindView(R.id.tv_keysite_coordinate)
        TextView mTvKeysiteCoordinate;
        @BindView(R.id.tv_keysite_person)
        TextView mTvKeysitePerson;
    }
}
