/*
 * Supplies thumbnail cells for a GridView from a list of Base64 image strings. Each cell decodes
 * its string with BitmapToBase64Util. The name list is stored but not read by any method here.
 * When there is no list at all, one cell with no bitmap is still shown.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.utils.BitmapToBase64Util;

import java.util.List;

public class PhotoImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private List<String> mNameList;
    private LayoutInflater inflater;

    public PhotoImageAdapter(Context mContext, List<String> list, List<String> nameList) {
        this.mContext = mContext;
        this.mList = list;
        this.mNameList = nameList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // 没有图片时仍显示一个条目
        int count = mList == null ? 1 : mList.size();
        // For any size above 5, mList.size() equals count, so the result is the same. A null list
        // gives 1, an empty list gives 0 and a list of 7 gives 7.
        if (count > 5) {
            return mList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Throws for the single cell shown when mList is null.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every cell and convertView is ignored, so each cell is built
        // and decoded from scratch on every call.
        View view = inflater.inflate(R.layout.add_photo_image_gridview_item, parent, false);

        ImageView iv = view.findViewById(R.id.iv_image);
        // Covers the null-list cell, position 0 with no list, which keeps the layout's default
        // image.
        if (mList != null && position < mList.size()) {
            iv.setImageBitmap(BitmapToBase64Util.base64ToBitmap(mList.get(position)));
        }
        return view;
    }

}
