/*
 * Pages and their titles come from two parallel lists read by position, and the fragment list
 * alone sets the page count.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment翻页适配器
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> mListTitle;
    private List<Fragment> mListFragment;

    public ViewPagerAdapter(FragmentManager fm, List<String> listTitle, List<Fragment> listFragment) {
        super(fm);
        mListTitle = listTitle;
        mListFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return mListFragment.get(position);
    }

    @Override
    public int getCount() {
        return mListFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list, or this throws
        // IndexOutOfBoundsException.
        return mListTitle.get(position);
    }
}
