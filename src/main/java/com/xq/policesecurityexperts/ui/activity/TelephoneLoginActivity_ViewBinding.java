/*
 * Connects TelephoneLoginActivity's @BindView fields to the views in its layout. Clicks on the
 * code button, the login button and the account-login text all go to onViewClicked. The
 * constructor looks up each view by ID from a root view and keeps the three clickable ones, so
 * unbind can detach their listeners. unbind clears every field set here and may run only once.
 */
package com.xq.policesecurityexperts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class TelephoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private TelephoneLoginActivity target;

  /**
   * Each of these three fields keeps a clickable view so unbind can remove its listener; this one
   * holds the get-code button.
   */
  private View view2131230775;

  private View view2131230780;

  private View view2131231240;

  @UiThread
  public TelephoneLoginActivity_ViewBinding(TelephoneLoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelephoneLoginActivity_ViewBinding(final TelephoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given description when the ID is missing or the view has
    // a different type.
    target.mEtTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.et_telephone_number, "field 'mEtTelephoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_security_code, "field 'mBtnGetSecurityCode' and method 'onViewClicked'");
    target.mBtnGetSecurityCode = Utils.castView(view, R.id.btn_get_security_code, "field 'mBtnGetSecurityCode'", Button.class);
    view2131230775 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSecurityCode = Utils.findRequiredViewAsType(source, R.id.et_security_code, "field 'mEtSecurityCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'mTvAccountLogin' and method 'onViewClicked'");
    target.mTvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'mTvAccountLogin'", TextView.class);
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelephoneLoginActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTelephoneNumber = null;
    target.mBtnGetSecurityCode = null;
    target.mEtSecurityCode = null;
    target.mBtnLogin = null;
    target.mTvAccountLogin = null;
    target.mTvHint = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
  }
}
