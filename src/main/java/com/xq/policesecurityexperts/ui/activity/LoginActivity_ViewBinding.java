/*
 * Connects LoginActivity's annotated fields to the views in its layout and sends clicks on the
 * login button and on the phone-login link to onViewClicked. The constructors must run before the
 * fields are used, and unbind reverses every assignment.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnLogin;

  private View viewTvTelephoneLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    // The view is kept so that unbind can remove its click listener later.
    viewBtnLogin = view;
    // DebouncingOnClickListener ignores further clicks until the main loop runs again, so a quick
    // double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_telephone_login, "field 'mTvTelephoneLogin' and method 'onViewClicked'");
    target.mTvTelephoneLogin = Utils.castView(view, R.id.tv_telephone_login, "field 'mTvTelephoneLogin'", TextView.class);
    viewTvTelephoneLogin = view;
    // Same debounced routing as the login button; onViewClicked tells the two apart by view id.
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
    LoginActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvTelephoneLogin = null;
    target.mTvHint = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvTelephoneLogin.setOnClickListener(null);
    viewTvTelephoneLogin = null;
  }
}
