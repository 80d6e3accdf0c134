/*
 * Hosts three swipeable approval lists under tabs, plus a visiting-service entry whose badge shows
 * pending work. Tabs and fragments are built once in init and kept in two parallel lists that the
 * adapter pairs by index. The badge is recomputed in every onResume from five counters on the
 * application object, so returning from the visiting-service screen refreshes it.
 */
package com.xq.policesecurityexperts.ui.activity.mostOnce;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.ViewPagerAdapter;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.fragment.AlreadyApprovalFragment;
import com.xq.policesecurityexperts.ui.fragment.ApprovalPendingFragment;
import com.xq.policesecurityexperts.ui.fragment.NotPassFragment;

import java.util.ArrayList;

/**
 * 要办理的业务：上门服务入口（角标为五类业务的待办数之和），以及未审批、已审批、未通过三个审批列表
 */
public class MostOnceActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_visiting_service)
    LinearLayout mLlVisitingService;
    @BindView(R.id.tv_circle_visiting_service)
    TextView mTvCircleVisitingService;
    @BindView(R.id.tl_tablayout)
    TabLayout mTlTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager mVpViewpager;
    /**
     * Parallel to mListTitle: entry i is shown under title i.
     */
    private ArrayList<Fragment> mListFragment;
    private ArrayList<String> mListTitle;
    private ViewPagerAdapter mViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_once);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mListTitle = new ArrayList<>();
        mListFragment = new ArrayList<>();
        // Order matters: the titles here and the fragments added below must stay aligned index by
        // index.
        mListTitle.add("未审批");
        mListTitle.add("已审批");
        mListTitle.add("未通过");
        mListFragment.add(new ApprovalPendingFragment());
        mListFragment.add(new AlreadyApprovalFragment());
        mListFragment.add(new NotPassFragment());
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mListTitle, mListFragment);
        mVpViewpager.setAdapter(mViewPagerAdapter);
        // Lets the tab layout take its labels from the adapter's page titles and stay in step with
        // swipes.
        mTlTablayout.setupWithViewPager(mVpViewpager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //上门服务五类业务的待办数之和
        MyApplication application = (MyApplication) getApplication();
        // Sum of the five pending counts; for example, 2, 0, 1, 0 and 3 give 6, shown as "6".
        int num = application.getRegisterPersonMessage() + application.getApplyResidence()
                + application.getChemicalManagementTrain() + application.getSafeKnowledgeTrain()
                + application.getAllIDcardTransaction();
        // Zero hides the badge instead of showing "0".
        if (num == 0) {
            mTvCircleVisitingService.setVisibility(View.GONE);
        } else {
            mTvCircleVisitingService.setVisibility(View.VISIBLE);
            mTvCircleVisitingService.setText(num + "");
        }
    }

    /**
     * Both bound views share this handler and are told apart by id.
     */
    @OnClick({R.id.toolbar_back, R.id.ll_visiting_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.ll_visiting_service:
                startActivity(new Intent(this, VisitingServiceActivity.class));
                break;
        }
    }
}
