/*
 * Connects the views of a DangerousClassifyActivity layout to that activity's fields, and sends
 * clicks on the back button and six category rows to the activity's onViewClicked. The
 * two-argument constructor looks up each view by resource id inside a source view, casts it to the
 * declared widget type and assigns it to the matching field on the target. Each clickable view
 * also gets a debouncing listener, and a reference to it is kept in this object so that unbind can
 * detach the listener later. unbind clears every field it set and removes the listeners, so it
 * must be called only once, after the bindings are no longer needed.
 */
package com.xq.policesecurityexperts.ui.activity.endangeredManagement;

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

public class DangerousClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null and later uses that null to
   * detect a second call.
   */
  private DangerousClassifyActivity target;

  /**
   * This field and the six View fields after it exist only so unbind can remove the click
   * listeners it attached; the activity's own fields may already be null by then.
   */
  private View toolbarBackView;

  private View rlHighlyToOxicView;

  private View rlExplosiveView;

  private View rlPrecursorView;

  private View rlIndustrialExplosiveView;

  private View rlRefuelingQizhanView;

  private View rlOtherHazardousChemicalsView;

  @UiThread
  public DangerousClassifyActivity_ViewBinding(DangerousClassifyActivity target) {
    // Searches the window's decor view, which covers the whole window's views, so the activity's
    // content view must already be set, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangerousClassifyActivity_ViewBinding(final DangerousClassifyActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when no view with this id exists, naming
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    // castView checks that the view is an ImageView before the field is assigned, so a layout that
    // uses another widget under this id fails here rather than at first use.
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The listener passes the clicked view itself, so onViewClicked receives every bound click and
    // must tell the sources apart, for example by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Captures the final target parameter, so the view holds a reference to the activity for
        // as long as this listener stays attached.
        target.onViewClicked(clickedView);
      }
    });
    // These fields are only looked up and cast; no listener is attached, so unbind only needs to
    // null them.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mFivHighlyToOxic = Utils.findRequiredViewAsType(source, R.id.fiv_highly_to_oxic, "field 'mFivHighlyToOxic'", ImageView.class);
    target.mTvHighly = Utils.findRequiredViewAsType(source, R.id.tv_highly, "field 'mTvHighly'", TextView.class);
    // Each category row repeats the back-button pattern: find the view, cast it to
    // ConstraintLayout, keep it for unbind, then forward clicks to the same handler.
    view = Utils.findRequiredView(source, R.id.rl_highly_to_oxic, "field 'mRlHighlyToOxic' and method 'onViewClicked'");
    target.mRlHighlyToOxic = Utils.castView(view, R.id.rl_highly_to_oxic, "field 'mRlHighlyToOxic'", ConstraintLayout.class);
    rlHighlyToOxicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mFivExplosive = Utils.findRequiredViewAsType(source, R.id.fiv_explosive, "field 'mFivExplosive'", ImageView.class);
    target.mTvExplosive = Utils.findRequiredViewAsType(source, R.id.tv_explosive, "field 'mTvExplosive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_explosive, "field 'mRlExplosive' and method 'onViewClicked'");
    target.mRlExplosive = Utils.castView(view, R.id.rl_explosive, "field 'mRlExplosive'", ConstraintLayout.class);
    rlExplosiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mFivPrecursor = Utils.findRequiredViewAsType(source, R.id.fiv_precursor, "field 'mFivPrecursor'", ImageView.class);
    target.mTvPrecursor = Utils.findRequiredViewAsType(source, R.id.tv_precursor, "field 'mTvPrecursor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_precursor, "field 'mRlPrecursor' and method 'onViewClicked'");
    target.mRlPrecursor = Utils.castView(view, R.id.rl_precursor, "field 'mRlPrecursor'", ConstraintLayout.class);
    rlPrecursorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", ConstraintLayout.class);
    target.mFivIndustrialExplosive = Utils.findRequiredViewAsType(source, R.id.fiv_industrial_explosive, "field 'mFivIndustrialExplosive'", ImageView.class);
    target.mTvIndustrialExplosive = Utils.findRequiredViewAsType(source, R.id.tv_industrial_explosive, "field 'mTvIndustrialExplosive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_industrial_explosive, "field 'mRlIndustrialExplosive' and method 'onViewClicked'");
    target.mRlIndustrialExplosive = Utils.castView(view, R.id.rl_industrial_explosive, "field 'mRlIndustrialExplosive'", ConstraintLayout.class);
    rlIndustrialExplosiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mFivRefuelingQizhan = Utils.findRequiredViewAsType(source, R.id.fiv_refueling_qizhan, "field 'mFivRefuelingQizhan'", ImageView.class);
    target.mTvRefuelingQiZhan = Utils.findRequiredViewAsType(source, R.id.tv_refuelingQiZhan, "field 'mTvRefuelingQiZhan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_refueling_qizhan, "field 'mRlRefuelingQizhan' and method 'onViewClicked'");
    target.mRlRefuelingQizhan = Utils.castView(view, R.id.rl_refueling_qizhan, "field 'mRlRefuelingQizhan'", ConstraintLayout.class);
    rlRefuelingQizhanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mFivOtherHazardousChemicals = Utils.findRequiredViewAsType(source, R.id.fiv_other_hazardous_chemicals, "field 'mFivOtherHazardousChemicals'", ImageView.class);
    target.mTvOtherHazardous = Utils.findRequiredViewAsType(source, R.id.tv_other_hazardous, "field 'mTvOtherHazardous'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_hazardous_chemicals, "field 'mRlOtherHazardousChemicals' and method 'onViewClicked'");
    target.mRlOtherHazardousChemicals = Utils.castView(view, R.id.rl_other_hazardous_chemicals, "field 'mRlOtherHazardousChemicals'", ConstraintLayout.class);
    rlOtherHazardousChemicalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTlEnterpriseClassify = Utils.findRequiredViewAsType(source, R.id.tl_enterprise_classify, "field 'mTlEnterpriseClassify'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerousClassifyActivity target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer points at the activity even
    // though the local copy is still used below.
    this.target = null;

    // Nulling the activity's fields drops its references to the views in this layout.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mFivHighlyToOxic = null;
    target.mTvHighly = null;
    target.mRlHighlyToOxic = null;
    target.mFivExplosive = null;
    target.mTvExplosive = null;
    target.mRlExplosive = null;
    target.mFivPrecursor = null;
    target.mTvPrecursor = null;
    target.mRlPrecursor = null;
    target.mCl = null;
    target.mFivIndustrialExplosive = null;
    target.mTvIndustrialExplosive = null;
    target.mRlIndustrialExplosive = null;
    target.mFivRefuelingQizhan = null;
    target.mTvRefuelingQiZhan = null;
    target.mRlRefuelingQizhan = null;
    target.mFivOtherHazardousChemicals = null;
    target.mTvOtherHazardous = null;
    target.mRlOtherHazardousChemicals = null;
    target.mTlEnterpriseClassify = null;

    // Removing each listener breaks the view-to-listener-to-activity chain created in the
    // constructor. Only the reference kept in this object can do this, because the activity's
    // fields were nulled above.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rlHighlyToOxicView.setOnClickListener(null);
    rlHighlyToOxicView = null;
    rlExplosiveView.setOnClickListener(null);
    rlExplosiveView = null;
    rlPrecursorView.setOnClickListener(null);
    rlPrecursorView = null;
    rlIndustrialExplosiveView.setOnClickListener(null);
    rlIndustrialExplosiveView = null;
    rlRefuelingQizhanView.setOnClickListener(null);
    rlRefuelingQizhanView = null;
    rlOtherHazardousChemicalsView.setOnClickListener(null);
    rlOtherHazardousChemicalsView = null;
  }
}
