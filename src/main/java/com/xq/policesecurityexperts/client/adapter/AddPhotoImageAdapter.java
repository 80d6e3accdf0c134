/*
 * Grid adapter that shows photos held as Base64 strings and appends an add tile after them.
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

public class AddPhotoImageAdapter extends BaseAdapter {
    private List<String> mList;
    private List<String> mNameList;
    private Context mContext;
    private LayoutInflater inflater;

    public AddPhotoImageAdapter(Context context, List<String> mList, List<String> mNameList) {
        this.mContext = context;
        this.mList = mList;
        this.mNameList = mNameList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The extra cell is the add tile, shown only while the list holds four or fewer photos.
        // For example, 3 photos give 4 cells and 4 photos give 5. With 5 photos, count becomes 6,
        // which exceeds 5, so 5 cells are returned and no add tile appears.
        int count = 1;
        if (mList != null) {
            count = mList.size() + 1;
        }
        if (count > 5) {
            return mList.size();
        } else {
            return count;
        }
    }

    @Override
    public Object getItem(int i) {
        // Valid only for positions below mList.size(). The add tile's position has no backing
        // entry.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new view and ignores the recycled one, so no holder state carries
        // between positions.
        view = inflater.inflate(R.layout.add_photo_image_gridview_item, viewGroup, false);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        // Any position past the photo list is the add tile.
        if (position < mList.size()) {
            iv_image.setImageBitmap(BitmapToBase64Util.base64ToBitmap2(mList.get(position)));
        } else {
            iv_image.setImageResource(R.mipmap.add);
        }

        return view;
    }
}
