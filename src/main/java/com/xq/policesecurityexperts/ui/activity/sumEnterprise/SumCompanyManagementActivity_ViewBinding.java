/*
 * Connects SumCompanyManagementActivity's fields to views found by id and sends clicks on the back
 * arrow and the detail button to its onViewClicked. The constructor fills every bound field of the
 * activity and keeps the two clickable views here with debounced listeners; unbind nulls those
 * fields and removes the listeners. ButterKnife.bind(this) in the activity's onCreate reaches this
 * class after setContentView, which is why the lookups find the layout's views.
 */
package com.xq.policesecurityexperts.ui.activity.sumEnterprise;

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

public class SumCompanyManagementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private SumCompanyManagementActivity target;

  /**
   * These two keep the views that received listeners, so unbind can detach them after the activity
   * fields are already null.
   */
  private View toolbarBackView;

  private View btnDetailInformationView;

  /**
   * Searches the whole window under its decor view, so ids from both the toolbar and the content
   * layout resolve.
   */
  @UiThread
  public SumCompanyManagementActivity_ViewBinding(SumCompanyManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
   * or the view has another class, so every id here must exist under source with the declared
   * type.
   */
  @UiThread
  public SumCompanyManagementActivity_ViewBinding(final SumCompanyManagementActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // A debounced click drops further taps until the main thread has run the posted re-enable, so
    // a double tap on the detail button starts the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mTvCiCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_ci_company_name, "field 'mTvCiCompanyName'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mTextView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'mTextView8'", TextView.class);
    target.mTvCiAddress = Utils.findRequiredViewAsType(source, R.id.tv_ci_address, "field 'mTvCiAddress'", TextView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mTvCiEnterpriseType = Utils.findRequiredViewAsType(source, R.id.tv_ci_enterprise_type, "field 'mTvCiEnterpriseType'", TextView.class);
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'mIv4'", ImageView.class);
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'mIv5'", ImageView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mTvCiRegistedCapital = Utils.findRequiredViewAsType(source, R.id.tv_ci_registed_capital, "field 'mTvCiRegistedCapital'", TextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
    target.mTvCiTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_ci_telephone_number, "field 'mTvCiTelephoneNumber'", TextView.class);
    target.mIv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'mIv6'", ImageView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'mTextView6'", TextView.class);
    target.mTvCiBusinessScope = Utils.findRequiredViewAsType(source, R.id.tv_ci_business_scope, "field 'mTvCiBusinessScope'", TextView.class);
    target.mIv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'mIv7'", ImageView.class);
    // The detail button is bound last; its click reaches the same onViewClicked as the back arrow,
    // which switches on the id.
    view = Utils.findRequiredView(source, R.id.btn_detail_information, "field 'mBtnDetailInformation' and method 'onViewClicked'");
    target.mBtnDetailInformation = Utils.castView(view, R.id.btn_detail_information, "field 'mBtnDetailInformation'", Button.class);
    btnDetailInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target up front makes a repeat call throw before any view is touched.
    SumCompanyManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mTextView = null;
    target.mTvCiCompanyName = null;
    target.mIv1 = null;
    target.mTextView8 = null;
    target.mTvCiAddress = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mTextView2 = null;
    target.mTvCiEnterpriseType = null;
    target.mIv4 = null;
    target.mIv5 = null;
    target.mTextView3 = null;
    target.mTvCiRegistedCapital = null;
    target.mTextView4 = null;
    target.mTvCiTelephoneNumber = null;
    target.mIv6 = null;
    target.mTextView6 = null;
    target.mTvCiBusinessScope = null;
    target.mIv7 = null;
    target.mBtnDetailInformation = null;

    // The listeners capture target, so removing them stops the views from holding the activity
    // once unbound.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    btnDetailInformationView.setOnClickListener(null);
    btnDetailInformationView = null;
  }
}
