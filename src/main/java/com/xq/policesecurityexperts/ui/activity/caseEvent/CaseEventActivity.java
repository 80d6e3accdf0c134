/*
 * Shows a tabbed pager whose only page is a WarningInformationFragment. init fills a list of
 * titles and a list of fragments in step and hands both to ViewPagerAdapter. It then links the
 * TabLayout to the pager so one tab exists per page.
 */
package com.xq.policesecurityexperts.ui.activity.caseEvent;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.ViewPagerAdapter;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.fragment.caseEvent.WarningInformationFragment;

import java.util.ArrayList;

/**
 * 案事件
 */
public class CaseEventActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tl_tablayout)
    TabLayout mTlTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager mVpViewpager;
    /**
     * Entry i of this list is paired with entry i of mListTitle, so both lists must grow together
     * and stay the same length.
     */
    private ArrayList<Fragment> mListFragment;
    private ArrayList<String> mListTitle;
    private ViewPagerAdapter mViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_event);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //实现全屏的效果
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mListTitle = new ArrayList<>();
        mListFragment = new ArrayList<>();
        mListTitle.add("预警信息");
        mListFragment.add(new WarningInformationFragment());
        // The support fragment manager is used because the pages are support-library Fragments.
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mListTitle, mListFragment);
        mVpViewpager.setAdapter(mViewPagerAdapter);
        // Called after setAdapter, so the tabs are built from an adapter that already has its
        // pages.
        mTlTablayout.setupWithViewPager(mVpViewpager);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
