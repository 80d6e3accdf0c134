/*
 * Connects WorkPlanActivity's Butter Knife fields to the views of its layout and routes taps on
 * the toolbar back icon to onViewClicked. The constructors look up each required view by id and
 * assign it to the matching field. unbind reverses this by nulling every field and detaching the
 * click listener, and may be called only once.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class WorkPlanActivity_ViewBinding implements Unbinder {
  private WorkPlanActivity target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View view2131231227;

  @UiThread
  public WorkPlanActivity_ViewBinding(WorkPlanActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPlanActivity_ViewBinding(final WorkPlanActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is missing, quoting this field and method
    // description in its message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFtvIconSearch = Utils.findRequiredViewAsType(source, R.id.ftv_icon_search, "field 'mFtvIconSearch'", ImageView.class);
    target.mEtWpName = Utils.findRequiredViewAsType(source, R.id.et_wp_name, "field 'mEtWpName'", EditText.class);
    target.mLlSearchEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_search_enterprise, "field 'mLlSearchEnterprise'", ConstraintLayout.class);
    target.mRvWpInformation = Utils.findRequiredViewAsType(source, R.id.rv_wp_information, "field 'mRvWpInformation'", RecyclerView.class);
    target.mSrAllEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_all_enterprise, "field 'mSrAllEnterprise'", SwipeRefreshLayout.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPlanActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mFtvIconSearch = null;
    target.mEtWpName = null;
    target.mLlSearchEnterprise = null;
    target.mRvWpInformation = null;
    target.mSrAllEnterprise = null;
    target.mPbIn = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;

    view2131231227.setOnClickListener(null);
    view2131231227 = null;
  }
}
