/*
 * Links ReeaxClockActivity's annotated view fields to views in its layout and routes back-button
 * clicks to onViewClicked. unbind clears the fields and removes the listener. The one-argument
 * constructor searches the window's decor view, so it only finds the views after setContentView
 * has run.
 */
package com.xq.policesecurityexperts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class ReeaxClockActivity_ViewBinding implements Unbinder {
  private ReeaxClockActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewToolbarBack;

  @UiThread
  public ReeaxClockActivity_ViewBinding(ReeaxClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReeaxClockActivity_ViewBinding(final ReeaxClockActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    viewToolbarBack = view;
    // The debouncing listener drops taps that repeat before the next frame, so one double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mLvReeaxClock = Utils.findRequiredViewAsType(source, R.id.lv_reeax_clock, "field 'mLvReeaxClock'", ListView.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReeaxClockActivity target = this.target;
    // target is nulled by the first call, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mLvReeaxClock = null;
    target.mPbIn = null;
    target.mTvInternet = null;

    // The listener is removed before the reference is dropped; clearing only the field would leave
    // the view pointing at this binding.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
