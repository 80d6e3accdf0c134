/*
 * Count, item and cell all index the same URL list. Cells are inflated once and reused, and Glide
 * loads each URL into the reused ImageView.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xq.policesecurityexperts.R;

import java.util.List;

/**
 * Grid adapter that loads each image URL of the list into a cell with Glide. The list is kept by
 * reference.
 */
public class UrlPhotoImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public UrlPhotoImageAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never called and never touch it.
        return mList == null ? 0 : mList.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.add_photo_image_gridview_item, parent, false);
        }
        // Without a holder, the ImageView is looked up on every bind.
        ImageView iv = convertView.findViewById(R.id.iv_image);
        // Calling Glide's into on a reused view replaces that view's earlier request, so a
        // recycled cell does not end up showing an old URL's image.
        Glide.with(mContext).load(mList.get(position)).into(iv);
        return convertView;
    }
}
