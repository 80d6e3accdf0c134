/*
 * Connects CaseEventActivity's annotated fields to its toolbar, tab strip and pager views and
 * routes back-button clicks to onViewClicked. unbind reverses this. Every lookup is required, so a
 * layout missing any of these ids fails at bind time rather than at first use.
 */
package com.xq.policesecurityexperts.ui.activity.caseEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class CaseEventActivity_ViewBinding implements Unbinder {
  private CaseEventActivity target;

  /**
   * Holds the back-button view so unbind can remove its listener; the field name is used as it
   * stands.
   */
  private View view2131231227;

  @UiThread
  public CaseEventActivity_ViewBinding(CaseEventActivity target) {
    // Searches from the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseEventActivity_ViewBinding(final CaseEventActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent. The message names the field and the click method that depend on
    // it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    // Drops taps that repeat before the next frame, so a double tap finishes the activity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'mTlTablayout'", TabLayout.class);
    target.mVpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mVpViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseEventActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTlTablayout = null;
    target.mVpViewpager = null;

    // Detaches the click listener before releasing the reference to the view.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
  }
}
