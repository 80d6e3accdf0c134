/*
 * Binds the views of a SpotInspectionActivity layout to that activity's fields, wires two click
 * handlers, and releases all of them on unbind. The constructor looks up each required view by ID
 * under the source view and casts it to the expected widget type. It attaches listeners to the
 * back icon and the finish-check button, and both listeners route to the activity's onViewClicked.
 * Those two views are kept here so unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class SpotInspectionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SpotInspectionActivity target;

  /**
   * The back icon, kept so unbind can remove its listener.
   */
  private View view2131231227;

  /**
   * The finish-check button, kept for the same reason.
   */
  private View view2131230773;

  @UiThread
  public SpotInspectionActivity_ViewBinding(SpotInspectionActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotInspectionActivity_ViewBinding(final SpotInspectionActivity target, View source) {
    this.target = target;

    View view;
    // If the ID is absent, findRequiredView throws an exception naming the field and method
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'mTvCheckTime'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mLvCheckContent = Utils.findRequiredViewAsType(source, R.id.lv_check_content, "field 'mLvCheckContent'", RecyclerView.class);
    target.mSrSumEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_sum_enterprise, "field 'mSrSumEnterprise'", SwipeRefreshLayout.class);
    // Like the back icon, this button both fills a field and forwards clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_finish_check, "field 'mBtnFinishCheck' and method 'onViewClicked'");
    target.mBtnFinishCheck = Utils.castView(view, R.id.btn_finish_check, "field 'mBtnFinishCheck'", Button.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    SpotInspectionActivity target = this.target;
    // A repeated call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mTvCheckTime = null;
    target.mRelativeLayout = null;
    target.mLvCheckContent = null;
    target.mSrSumEnterprise = null;
    target.mBtnFinishCheck = null;
    target.mPbIn = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;

    // Clearing the listeners drops the anonymous listeners that capture the activity, so these
    // views no longer reference it.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
  }
}
