/*
 * Connects BaseEnterpriseManagementActivity to its layout. Each annotated field is looked up by id
 * in a source view and cast to its declared type. The toolbar back image and the start button get
 * click listeners that forward to onViewClicked. unbind reverses this by clearing every field and
 * both listeners; it may run once, because it clears target and a second call throws.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

/**
 * Each instance binds one Activity and keeps a reference to it in target until unbind.
 */
public class BaseEnterpriseManagementActivity_ViewBinding implements Unbinder {
  private BaseEnterpriseManagementActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View toolbarBackView;
  private View btnStartCheckView;

  @UiThread
  public BaseEnterpriseManagementActivity_ViewBinding(BaseEnterpriseManagementActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when binding starts.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseEnterpriseManagementActivity_ViewBinding(final BaseEnterpriseManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent. The same view then
    // serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are found and cast in one step; each fails with its description if the
    // id is missing or the view has another type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", ConstraintLayout.class);
    target.mTextView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'mTextView8'", TextView.class);
    target.mTvCiAddress = Utils.findRequiredViewAsType(source, R.id.tv_ci_address, "field 'mTvCiAddress'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mTvCiEnterpriseType = Utils.findRequiredViewAsType(source, R.id.tv_ci_enterprise_type, "field 'mTvCiEnterpriseType'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mTvCiRegistedCapital = Utils.findRequiredViewAsType(source, R.id.tv_ci_registed_capital, "field 'mTvCiRegistedCapital'", TextView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
    target.mTvCiTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_ci_telephone_number, "field 'mTvCiTelephoneNumber'", TextView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'mTextView6'", TextView.class);
    target.mTvCiBusinessScope = Utils.findRequiredViewAsType(source, R.id.tv_ci_business_scope, "field 'mTvCiBusinessScope'", TextView.class);
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'mIv4'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_check, "field 'mBtnStartCheck' and method 'onViewClicked'");
    target.mBtnStartCheck = Utils.castView(view, R.id.btn_start_check, "field 'mBtnStartCheck'", Button.class);
    btnStartCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  /**
   * Leaves the Activity without view references and without listeners from this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseEnterpriseManagementActivity target = this.target;
    // Because target is cleared first, a second unbind throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTvCompanyName = null;
    target.mCl = null;
    target.mTextView8 = null;
    target.mTvCiAddress = null;
    target.mIv = null;
    target.mTextView2 = null;
    target.mTvCiEnterpriseType = null;
    target.mIv1 = null;
    target.mTextView3 = null;
    target.mTvCiRegistedCapital = null;
    target.mIv2 = null;
    target.mTextView4 = null;
    target.mTvCiTelephoneNumber = null;
    target.mIv3 = null;
    target.mTextView6 = null;
    target.mTvCiBusinessScope = null;
    target.mIv4 = null;
    target.mGridView = null;
    target.mBtnStartCheck = null;
    target.mTvHint = null;

    // The listeners capture target, so removing them from the kept views drops those references to
    // the Activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    btnStartCheckView.setOnClickListener(null);
    btnStartCheckView = null;
  }
}
