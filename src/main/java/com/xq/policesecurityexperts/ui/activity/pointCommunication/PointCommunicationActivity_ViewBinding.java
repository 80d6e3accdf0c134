/*
 * Wires the activity's layout views into its fields and sends clicks on the back icon, the
 * send-message button and the btn_in button to the activity's onViewClicked(View). The constructor
 * looks up each required view under the given root and stores it on the target. It also keeps the
 * three clickable views in its own fields so that unbind can detach their listeners later. unbind
 * may run only once, and it leaves the target's view fields null.
 */
package com.xq.policesecurityexperts.ui.activity.pointCommunication;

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

public class PointCommunicationActivity_ViewBinding implements Unbinder {
  private PointCommunicationActivity target;

  private View view2131296431;
  private View view2131296613;
  private View view2131296472;

  @UiThread
  public PointCommunicationActivity_ViewBinding(PointCommunicationActivity target) {
    // With no explicit root, views are searched under the window's decor view, so this must run
    // after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointCommunicationActivity_ViewBinding(final PointCommunicationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the layout has
    // no view with this id. castView throws the same way when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131296431 = view;
    // The debouncing listener ignores further clicks until its posted re-enable step has run on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, leaving the target to
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'mBtnSendMessage' and method 'onViewClicked'");
    target.mBtnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'mBtnSendMessage'", Button.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvPointMessage = Utils.findRequiredViewAsType(source, R.id.lv_point_message, "field 'mLvPointMessage'", ListView.class);
    target.mSrSumEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_sum_enterprise, "field 'mSrSumEnterprise'", SwipeRefreshLayout.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_in, "field 'mBtnIn' and method 'onViewClicked'");
    target.mBtnIn = Utils.castView(view, R.id.btn_in, "field 'mBtnIn'", Button.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointCommunicationActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of reaching the listener
    // removal below on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mBtnSendMessage = null;
    target.mLvPointMessage = null;
    target.mSrSumEnterprise = null;
    target.mPbIn = null;
    target.mTvInternet = null;
    target.mBtnIn = null;

    // Removing the listener cuts the link from the view back through the anonymous listener to the
    // activity.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;

    view2131296613.setOnClickListener(null);
    view2131296613 = null;

    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
