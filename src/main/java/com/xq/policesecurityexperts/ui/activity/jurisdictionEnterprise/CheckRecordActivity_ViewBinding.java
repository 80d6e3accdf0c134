/*
 * Links CheckRecordActivity's annotated fields to its toolbar, list, swipe layout, progress bar,
 * message views and retry button, and routes back-button clicks to onViewClicked. unbind nulls
 * each field and removes that listener. The retry button gets its click listener from errIntenet
 * at run time, not here.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class CheckRecordActivity_ViewBinding implements Unbinder {
  private CheckRecordActivity target;

  /**
   * Kept so unbind can detach the back-button listener from the same view.
   */
  private View mToolbarBackView;

  @UiThread
  public CheckRecordActivity_ViewBinding(CheckRecordActivity target) {
    // Searches from the window's decor view, so it only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRecordActivity_ViewBinding(final CheckRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The message names both the field and the click method that need
    // it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    mToolbarBackView = view;
    // Drops taps that repeat before the next frame, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mLvCheckRecord = Utils.findRequiredViewAsType(source, R.id.lv_check_record, "field 'mLvCheckRecord'", ListView.class);
    // A required lookup like the others. The SwipeRefreshLayout must exist, because init sets its
    // colours and refresh listener without a null check.
    target.mSrSumEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_sum_enterprise, "field 'mSrSumEnterprise'", SwipeRefreshLayout.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckRecordActivity target = this.target;
    // target is nulled by the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mLvCheckRecord = null;
    target.mSrSumEnterprise = null;
    target.mPbIn = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;

    // Removes the listener before dropping the reference, so the view no longer refers to the
    // unbound activity.
    mToolbarBackView.setOnClickListener(null);
    mToolbarBackView = null;
  }
}
