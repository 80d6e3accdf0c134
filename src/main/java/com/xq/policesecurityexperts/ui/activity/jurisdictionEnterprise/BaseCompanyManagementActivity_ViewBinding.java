/*
 * Binds the base company management activity's annotated fields to the views under a layout root,
 * and later releases them. The one-argument constructor uses the window decor view as the root and
 * hands off to the two-argument constructor. That constructor looks up every view by id, stores it
 * on the activity, and installs click listeners on the back arrow and the detail button. Both
 * listeners call the same onViewClicked(View) with the clicked view, so the activity tells them
 * apart by id. unbind may run only once, and it clears each field and both listeners.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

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

public class BaseCompanyManagementActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BaseCompanyManagementActivity target;

  /**
   * The back arrow, kept only so unbind can remove its listener.
   */
  private View view2131231227;

  /**
   * The detail button, kept for the same reason.
   */
  private View view2131230765;

  @UiThread
  public BaseCompanyManagementActivity_ViewBinding(
      BaseCompanyManagementActivity target) {
    // The decor view holds the content only after setContentView, so binding must follow that
    // call, as the activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCompanyManagementActivity_ViewBinding(
      final BaseCompanyManagementActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs a click handler is found untyped and cast separately, because the untyped
    // view is also stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    // The debouncing listener ignores a second click until the main thread re-enables clicking, so
    // a double tap on back finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; passing it on lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another class, so the layout must contain every one of these ids.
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
    // The detail button is handled like the back arrow: it is found, cast to Button, stored, and
    // wired to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_detail_information, "field 'mBtnDetailInformation' and method 'onViewClicked'");
    target.mBtnDetailInformation = Utils.castView(view, R.id.btn_detail_information, "field 'mBtnDetailInformation'", Button.class);
    view2131230765 = view;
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
    BaseCompanyManagementActivity target = this.target;
    // Fails fast on a second call rather than working on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, in the same order as the lookups.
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

    // Removing both listeners drops the anonymous classes that capture the activity, so these
    // views no longer refer to it.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
  }
}
