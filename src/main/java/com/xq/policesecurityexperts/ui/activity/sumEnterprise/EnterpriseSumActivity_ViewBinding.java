/*
 * Connects EnterpriseSumActivity's view fields to the views in its window and sends clicks on the
 * back button and on ten ConstraintLayout rows to the activity's onViewClicked. The constructor
 * looks up each id under a root view, casts it to the declared type and writes it into the
 * activity's field. For clickable views, it also keeps the view in a private field here and
 * installs a debouncing listener. unbind reverses that: it nulls every field it wrote in the
 * activity, then detaches and forgets each listener view. The constructor must run before the
 * activity reads those fields, and unbind may run only once.
 */
package com.xq.policesecurityexperts.ui.activity.sumEnterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class EnterpriseSumActivity_ViewBinding implements Unbinder {
  private EnterpriseSumActivity target;

  /**
   * Each of these View fields keeps a clickable view that received a listener, so unbind can
   * remove the listener without reading the activity's fields, which it has already nulled by
   * then.
   */
  private View toolbarBackView;

  private View rlEndangeredEnterpriseView;

  private View rlEmphasisEnterpriseView;

  private View rlSocietyEnterpriseView;

  private View rlFinanceEnterpriseView;

  private View rlSchoolEnterpriseView;

  private View rlSiteEnterpriseView;

  private View rlPartyPolicyView;

  private View rlSpecialIndustryView;

  private View rlRestsEnterpriseView;

  private View rlGeneralUnitView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window, toolbar included; the window must already hold the content view, or the required
   * lookups fail.
   */
  @UiThread
  public EnterpriseSumActivity_ViewBinding(EnterpriseSumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is missing
   * under source, and castView throws when the view is not of the expected class. A layout change
   * that drops or retypes one of these ids therefore makes binding fail here rather than leaving a
   * null field behind.
   */
  @UiThread
  public EnterpriseSumActivity_ViewBinding(final EnterpriseSumActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same object is both cast into the field and kept
    // here for the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener drops a tap on any debounced view that arrives before its posted
    // re-enable has run on the main thread, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view here forwards to the same onViewClicked, which must tell them apart
        // by view id.
        target.onViewClicked(clickedView);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mIvEndangeredEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_endangered_enterprise, "field 'mIvEndangeredEnterprise'", ImageView.class);
    // Each of the ten rows follows one pattern: bind the row icon, then bind the row as a
    // ConstraintLayout, remember it and attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.rl_endangered_enterprise, "field 'mRlEndangeredEnterprise' and method 'onViewClicked'");
    target.mRlEndangeredEnterprise = Utils.castView(view, R.id.rl_endangered_enterprise, "field 'mRlEndangeredEnterprise'", ConstraintLayout.class);
    rlEndangeredEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvEmphasisEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_emphasis_enterprise, "field 'mIvEmphasisEnterprise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_emphasis_enterprise, "field 'mRlEmphasisEnterprise' and method 'onViewClicked'");
    target.mRlEmphasisEnterprise = Utils.castView(view, R.id.rl_emphasis_enterprise, "field 'mRlEmphasisEnterprise'", ConstraintLayout.class);
    rlEmphasisEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvSocietyEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_society_enterprise, "field 'mIvSocietyEnterprise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_society_enterprise, "field 'mRlSocietyEnterprise' and method 'onViewClicked'");
    target.mRlSocietyEnterprise = Utils.castView(view, R.id.rl_society_enterprise, "field 'mRlSocietyEnterprise'", ConstraintLayout.class);
    rlSocietyEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvFinanceEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_finance_enterprise, "field 'mIvFinanceEnterprise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_finance_enterprise, "field 'mRlFinanceEnterprise' and method 'onViewClicked'");
    target.mRlFinanceEnterprise = Utils.castView(view, R.id.rl_finance_enterprise, "field 'mRlFinanceEnterprise'", ConstraintLayout.class);
    rlFinanceEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvSchoolEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_school_enterprise, "field 'mIvSchoolEnterprise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_school_enterprise, "field 'mRlSchoolEnterprise' and method 'onViewClicked'");
    target.mRlSchoolEnterprise = Utils.castView(view, R.id.rl_school_enterprise, "field 'mRlSchoolEnterprise'", ConstraintLayout.class);
    rlSchoolEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvSiteEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_site_enterprise, "field 'mIvSiteEnterprise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_site_enterprise, "field 'mRlSiteEnterprise' and method 'onViewClicked'");
    target.mRlSiteEnterprise = Utils.castView(view, R.id.rl_site_enterprise, "field 'mRlSiteEnterprise'", ConstraintLayout.class);
    rlSiteEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvPartyPolicy = Utils.findRequiredViewAsType(source, R.id.iv_party_policy, "field 'mIvPartyPolicy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_party_policy, "field 'mRlPartyPolicy' and method 'onViewClicked'");
    target.mRlPartyPolicy = Utils.castView(view, R.id.rl_party_policy, "field 'mRlPartyPolicy'", ConstraintLayout.class);
    rlPartyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvSpecialIndustry = Utils.findRequiredViewAsType(source, R.id.iv_special_industry, "field 'mIvSpecialIndustry'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_special_industry, "field 'mRlSpecialIndustry' and method 'onViewClicked'");
    target.mRlSpecialIndustry = Utils.castView(view, R.id.rl_special_industry, "field 'mRlSpecialIndustry'", ConstraintLayout.class);
    rlSpecialIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvRestsEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_rests_enterprise, "field 'mIvRestsEnterprise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_rests_enterprise, "field 'mRlRestsEnterprise' and method 'onViewClicked'");
    target.mRlRestsEnterprise = Utils.castView(view, R.id.rl_rests_enterprise, "field 'mRlRestsEnterprise'", ConstraintLayout.class);
    rlRestsEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvGeneralUnit = Utils.findRequiredViewAsType(source, R.id.iv_general_unit, "field 'mIvGeneralUnit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_general_unit, "field 'mRlGeneralUnit' and method 'onViewClicked'");
    target.mRlGeneralUnit = Utils.castView(view, R.id.rl_general_unit, "field 'mRlGeneralUnit'", ConstraintLayout.class);
    rlGeneralUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three containers get no listener, so they have no matching private View field and only
    // need nulling in unbind.
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", ConstraintLayout.class);
    target.mCl1 = Utils.findRequiredViewAsType(source, R.id.cl1, "field 'mCl1'", ConstraintLayout.class);
    target.mTlEnterpriseSum = Utils.findRequiredViewAsType(source, R.id.tl_enterprise_sum, "field 'mTlEnterpriseSum'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before any other work, so a second unbind call
    // hits the null check and throws instead of touching the views again.
    EnterpriseSumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code that reads them after
    // unbind gets null.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mIvEndangeredEnterprise = null;
    target.mRlEndangeredEnterprise = null;
    target.mIvEmphasisEnterprise = null;
    target.mRlEmphasisEnterprise = null;
    target.mIvSocietyEnterprise = null;
    target.mRlSocietyEnterprise = null;
    target.mIvFinanceEnterprise = null;
    target.mRlFinanceEnterprise = null;
    target.mIvSchoolEnterprise = null;
    target.mRlSchoolEnterprise = null;
    target.mIvSiteEnterprise = null;
    target.mRlSiteEnterprise = null;
    target.mIvPartyPolicy = null;
    target.mRlPartyPolicy = null;
    target.mIvSpecialIndustry = null;
    target.mRlSpecialIndustry = null;
    target.mIvRestsEnterprise = null;
    target.mRlRestsEnterprise = null;
    target.mIvGeneralUnit = null;
    target.mRlGeneralUnit = null;
    target.mCl = null;
    target.mCl1 = null;
    target.mTlEnterpriseSum = null;

    // The anonymous listeners capture target, so removing each one breaks the link from the view
    // back to the activity; the stored view reference is then dropped as well.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rlEndangeredEnterpriseView.setOnClickListener(null);
    rlEndangeredEnterpriseView = null;
    rlEmphasisEnterpriseView.setOnClickListener(null);
    rlEmphasisEnterpriseView = null;
    rlSocietyEnterpriseView.setOnClickListener(null);
    rlSocietyEnterpriseView = null;
    rlFinanceEnterpriseView.setOnClickListener(null);
    rlFinanceEnterpriseView = null;
    rlSchoolEnterpriseView.setOnClickListener(null);
    rlSchoolEnterpriseView = null;
    rlSiteEnterpriseView.setOnClickListener(null);
    rlSiteEnterpriseView = null;
    rlPartyPolicyView.setOnClickListener(null);
    rlPartyPolicyView = null;
    rlSpecialIndustryView.setOnClickListener(null);
    rlSpecialIndustryView = null;
    rlRestsEnterpriseView.setOnClickListener(null);
    rlRestsEnterpriseView = null;
    rlGeneralUnitView.setOnClickListener(null);
    rlGeneralUnitView = null;
  }
}
