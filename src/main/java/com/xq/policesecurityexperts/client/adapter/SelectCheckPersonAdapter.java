/*
 * Fills a grid with one cell per check person followed by one extra cell showing an add image.
 * Person cells show the name over a circle background. Each call to getView inflates a new cell,
 * so convertView is never reused.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.CheckPersonBean;

import java.util.List;

public class SelectCheckPersonAdapter extends BaseAdapter {

    private List<CheckPersonBean> mList;
    private Context mContext;

    private LayoutInflater inflater;

    public SelectCheckPersonAdapter(Context context, List<CheckPersonBean> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts one cell per person plus the trailing add cell. For example, 3 persons give 4
        // cells and 7 give 8, while a null list gives just the add cell.
        int count = mList == null ? 1 : mList.size()+1;
        return count > 6 ? mList.size() + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for person positions, which are below mList.size(); the add cell has no
        // backing item.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.select_check_person_gridview_item, parent,false);
        TextView tvName = view.findViewById(R.id.tv_person);
        ImageView ivImage = view.findViewById(R.id.civ_image);
        // Position equal to the list size, or any position when the list is null, is the add cell:
        // it gets the add image and no name.
        if (mList != null && position < mList.size()){
            tvName.setText(mList.get(position).getName());
            ivImage.setBackgroundResource(R.mipmap.circle);
        }else {
            ivImage.setImageResource(R.mipmap.add);
        }
        return view;
    }
}
