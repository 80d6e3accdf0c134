/*
 * Connects the fields of IndustryInformationActivity to views found by id under a source view.
 * Clicks on the back icon go to onViewClicked through a DebouncingOnClickListener, which drops
 * rapid repeat taps. The one-argument constructor uses the activity's decor view as the source.
 * unbind clears every field and the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class IndustryInformationActivity_ViewBinding implements Unbinder {
  private IndustryInformationActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View toolbarBackView;

  @UiThread
  public IndustryInformationActivity_ViewBinding(IndustryInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryInformationActivity_ViewBinding(final IndustryInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying the given field and method names if the id is
    // not in the layout, so the layout and the activity's fields must stay in step.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvIndustryInformation = Utils.findRequiredViewAsType(source, R.id.rv_industry_information, "field 'mRvIndustryInformation'", RecyclerView.class);
    target.mSrAllEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_all_enterprise, "field 'mSrAllEnterprise'", SwipeRefreshLayout.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryInformationActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRvIndustryInformation = null;
    target.mSrAllEnterprise = null;
    target.mPbIn = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
