/*
 * Binds MostOnceActivity's annotated view fields and its click handler. The constructor looks up
 * each view in the source view, casts it to the field type and assigns it, then attaches click
 * listeners that call onViewClicked. unbind reverses this, clearing every field, listener and the
 * target, and can run only once per binding.
 */
package com.xq.policesecurityexperts.ui.activity.mostOnce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class MostOnceActivity_ViewBinding implements Unbinder {
  private MostOnceActivity target;

  /**
   * Hold the two clickable views so unbind can still remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131296431;
  private View view2131296609;

  @UiThread
  public MostOnceActivity_ViewBinding(MostOnceActivity target) {
    // With only the activity given, the search starts at its window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MostOnceActivity_ViewBinding(final MostOnceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id fails at once with a message naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131296431 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_visiting_service, "field 'mLlVisitingService' and method 'onViewClicked'");
    target.mLlVisitingService = Utils.castView(view, R.id.ll_visiting_service, "field 'mLlVisitingService'", LinearLayout.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCircleVisitingService = Utils.findRequiredViewAsType(source, R.id.tv_circle_visiting_service, "field 'mTvCircleVisitingService'", TextView.class);
    target.mTlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'mTlTablayout'", TabLayout.class);
    target.mVpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mVpViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MostOnceActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mLlVisitingService = null;
    target.mTvCircleVisitingService = null;
    target.mTlTablayout = null;
    target.mVpViewpager = null;

    // The listeners are removed so the views stop referring back to the activity.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;

    view2131296609.setOnClickListener(null);
    view2131296609 = null;
  }
}
