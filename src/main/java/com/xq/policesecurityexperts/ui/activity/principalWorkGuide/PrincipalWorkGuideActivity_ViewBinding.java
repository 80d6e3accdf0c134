/*
 * Connects the work-guide activity's toolbar and three menu buttons to its fields. Clicks on the
 * back icon and on all three buttons go to onViewClicked(View), which switches on the view id.
 * Each of the four clickable views is held in its own field so that unbind can remove its
 * listener, while the title and toolbar are only looked up. unbind nulls the six view fields,
 * detaches the four listeners and throws if called again.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class PrincipalWorkGuideActivity_ViewBinding implements Unbinder {
  private PrincipalWorkGuideActivity target;

  private View view2131296431;
  private View view2131296615;
  private View view2131296616;
  private View view2131296617;

  @UiThread
  public PrincipalWorkGuideActivity_ViewBinding(PrincipalWorkGuideActivity target) {
    // The decor view holds the buttons only once the activity has set its content view, which is
    // why ButterKnife.bind(this) follows setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrincipalWorkGuideActivity_ViewBinding(final PrincipalWorkGuideActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, throws IllegalStateException here, with the
    // quoted field and method names in the message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The field and the click listener are both set from the same looked-up view, so they always
    // refer to one widget.
    view = Utils.findRequiredView(source, R.id.btn_hazardous_chemicals_type, "field 'mBtnHazardousChemicalsType' and method 'onViewClicked'");
    target.mBtnHazardousChemicalsType = Utils.castView(view, R.id.btn_hazardous_chemicals_type, "field 'mBtnHazardousChemicalsType'", Button.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_industry_information, "field 'mBtnIndustryInformation' and method 'onViewClicked'");
    target.mBtnIndustryInformation = Utils.castView(view, R.id.btn_industry_information, "field 'mBtnIndustryInformation'", Button.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work_plan, "field 'mBtnWorkPlan' and method 'onViewClicked'");
    target.mBtnWorkPlan = Utils.castView(view, R.id.btn_work_plan, "field 'mBtnWorkPlan'", Button.class);
    view2131296617 = view;
    // Every listener passes on the clicked view itself, which the activity needs to tell the four
    // sources apart by id.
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
    PrincipalWorkGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above instead of calling
    // setOnClickListener on already-cleared fields.
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mBtnHazardousChemicalsType = null;
    target.mBtnIndustryInformation = null;
    target.mBtnWorkPlan = null;

    view2131296431.setOnClickListener(null);
    view2131296431 = null;

    view2131296615.setOnClickListener(null);
    view2131296615 = null;

    view2131296616.setOnClickListener(null);
    view2131296616 = null;

    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
