/*
 * Connects JurisdictionEnterpriseActivity's view fields, from the toolbar and search box down to
 * the list, refresh layout and status views, to the views of its layout. Taps on the back button
 * go to onViewClicked along with the tapped view. The one-argument constructor searches the
 * window's decor view. The two-argument constructor finds each view by id, casts it to the field's
 * type and stores it on the target. unbind nulls each of those fields, detaches the back button's
 * listener, and throws IllegalStateException if it is called a second time.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class JurisdictionEnterpriseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private JurisdictionEnterpriseActivity target;

  /**
   * The back button view, kept so unbind can remove the click listener it receives below.
   */
  private View view7f0801fb;

  @UiThread
  public JurisdictionEnterpriseActivity_ViewBinding(JurisdictionEnterpriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JurisdictionEnterpriseActivity_ViewBinding(final JurisdictionEnterpriseActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method that need this view; Butter Knife
    // puts it in the error it raises when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view7f0801fb = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap finishes the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFtvIconSearch = Utils.findRequiredViewAsType(source, R.id.ftv_icon_search, "field 'mFtvIconSearch'", ImageView.class);
    target.mEtCommunicationSearch = Utils.findRequiredViewAsType(source, R.id.et_communication_search, "field 'mEtCommunicationSearch'", EditText.class);
    target.mLlSearchEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_search_enterprise, "field 'mLlSearchEnterprise'", ConstraintLayout.class);
    target.mLvJurisdiction = Utils.findRequiredViewAsType(source, R.id.lv_jurisdiction, "field 'mLvJurisdiction'", ListView.class);
    target.mSrAllEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_all_enterprise, "field 'mSrAllEnterprise'", SwipeRefreshLayout.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mLlJurisdictionEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_jurisdiction_enterprise, "field 'mLlJurisdictionEnterprise'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JurisdictionEnterpriseActivity target = this.target;
    // A null target means bindings were already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mFtvIconSearch = null;
    target.mEtCommunicationSearch = null;
    target.mLlSearchEnterprise = null;
    target.mLvJurisdiction = null;
    target.mSrAllEnterprise = null;
    target.mPbIn = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;
    target.mLlJurisdictionEnterprise = null;

    // Only the back button had a listener set, so it is the only view detached here.
    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;
  }
}
