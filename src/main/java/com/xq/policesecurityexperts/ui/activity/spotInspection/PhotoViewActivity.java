/*
 * Shows a swipeable pager of images, loaded by Glide from the list passed in the intent. It opens
 * at the requested index and keeps a page counter up to date. The adapter builds one ImageView per
 * page on demand and removes it when the pager discards that page. A tap on any image closes the
 * screen.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.util.List;

/**
 * 查看大图：extra "dataBean" 为图片地址列表，"currentPosition" 为先显示的一张；左右滑动翻看，点击图片返回
 */
public class PhotoViewActivity extends BaseActivity {

    private List<String> mList;
    private TextView mTvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // The cast is unchecked: the extra must be a Serializable list of strings, and a missing
        // extra leaves mList null.
        mList = (List<String>) getIntent().getSerializableExtra("dataBean");
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        mTvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.vp_photo);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list counts as empty, so the pager asks for no pages.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(PhotoViewActivity.this).load(mList.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 2 of a five-image list shows 3/5.
                mTvIndex.setText((position + 1) + "/" + mList.size());
            }
        });
        viewPager.setCurrentItem(currentPosition);
        // Sets the opening page's counter, because onPageSelected does not fire when the requested
        // position is already current, as with position 0.
        mTvIndex.setText((viewPager.getCurrentItem() + 1) + "/" + viewPager.getAdapter().getCount());
    }
}
