/*
 * Shows one company's personnel in four tabs: information staff, security staff, security lead and
 * enterprise head, each tab being a fragment in a ViewPager. onCreate inflates the layout and
 * binds the views. init then sets the toolbar title from the "companyName" intent extra and builds
 * the tab titles and fragments that the adapter hands to the pager. The back button finishes the
 * activity.
 */
package com.xq.policesecurityexperts.ui.activity.enterprisePersonnel;

import android.content.Intent;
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
import com.xq.policesecurityexperts.ui.fragment.enterprisePersonnel.BusinessEntityFragment;
import com.xq.policesecurityexperts.ui.fragment.enterprisePersonnel.MessengerFragment;
import com.xq.policesecurityexperts.ui.fragment.enterprisePersonnel.SecurityOfficerFragment;
import com.xq.policesecurityexperts.ui.fragment.enterprisePersonnel.SecurityPersonnelFragment;

import java.util.ArrayList;

public class EnterprisePersonnelActivity extends BaseActivity {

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
  private ArrayList<String> mListTitle;
  private ArrayList<Fragment> mListFragment;
  private ViewPagerAdapter mViewPagerAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_enterprise_personnel);
    // bind must come after setContentView so that the views exist, and init relies on the bound
    // fields.
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    // Lets the layout extend under the status bar and draws the status-bar icons dark, for a light
    // background.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    Intent intent = getIntent();
    String companyName = intent.getStringExtra("companyName");
    intent.getStringExtra("companyId");
    mToolbarTitle.setText(companyName);

    // Titles and fragments are parallel lists, where entry i of mListTitle labels fragment i. A
    // new tab therefore needs an entry in both lists, in the same order.
    mListTitle = new ArrayList<>();
    mListFragment = new ArrayList<>();
    mListTitle.add("信息员");
    mListTitle.add("安保人员");
    mListTitle.add("安保负责人");
    mListTitle.add("企业负责人");
    mListFragment.add(new MessengerFragment());
    mListFragment.add(new SecurityPersonnelFragment());
    mListFragment.add(new SecurityOfficerFragment());
    mListFragment.add(new BusinessEntityFragment());
    mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mListTitle, mListFragment);
    mVpViewpager.setAdapter(mViewPagerAdapter);
    // Creates one tab per adapter page and keeps the selected tab and the selected page in step.
    mTlTablayout.setupWithViewPager(mVpViewpager);
  }

  @OnClick(R.id.toolbar_back)
  public void onViewClicked() {
    finish();
  }
}
