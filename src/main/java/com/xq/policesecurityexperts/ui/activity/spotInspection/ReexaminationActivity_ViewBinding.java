/*
 * Finds each view of ReexaminationActivity's layout and assigns it to the activity's matching
 * field. Clicks on two views, the toolbar back arrow and the finish-check button, both go to the
 * same onViewClicked(View) method. The one-argument constructor searches the activity window's
 * decor view, and every lookup is required, so a missing view or a wrong view type fails while
 * binding. unbind may run only once; it nulls every bound field and removes both click listeners.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class ReexaminationActivity_ViewBinding implements Unbinder {
  private ReexaminationActivity target;

  /**
   * Both clickable views are kept in their own fields so that unbind can remove the listener from
   * each one.
   */
  private View toolbarBackView;

  private View btnFinishCheckView;

  @UiThread
  public ReexaminationActivity_ViewBinding(ReexaminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReexaminationActivity_ViewBinding(final ReexaminationActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View, then cast and stored, and the same reference
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that the shared onViewClicked can tell the back
        // arrow from the finish-check button.
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'mTvCheckTime'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mLvCheckContent = Utils.findRequiredViewAsType(source, R.id.lv_check_content, "field 'mLvCheckContent'", RecyclerView.class);
    target.mSrSumEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_sum_enterprise, "field 'mSrSumEnterprise'", SwipeRefreshLayout.class);
    target.mGvLastTimeImage = Utils.findRequiredViewAsType(source, R.id.gv_last_time_image, "field 'mGvLastTimeImage'", GridView.class);
    // Reuses the local view variable for the second clickable view; by this point the first view
    // is already stored in toolbarBackView.
    view = Utils.findRequiredView(source, R.id.btn_finish_check, "field 'mBtnFinishCheck' and method 'onViewClicked'");
    target.mBtnFinishCheck = Utils.castView(view, R.id.btn_finish_check, "field 'mBtnFinishCheck'", Button.class);
    btnFinishCheckView = view;
    // A separate debouncing listener for this button, so repeat taps arriving close together reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReexaminationActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing the bindings a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mTvCheckTime = null;
    target.mRelativeLayout = null;
    target.mIv1 = null;
    target.mLvCheckContent = null;
    target.mSrSumEnterprise = null;
    target.mGvLastTimeImage = null;
    target.mBtnFinishCheck = null;
    target.mPbIn = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;

    // Both listeners are removed and both view references dropped, so neither view keeps the
    // activity reachable through its click callback.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    btnFinishCheckView.setOnClickListener(null);
    btnFinishCheckView = null;
  }
}
