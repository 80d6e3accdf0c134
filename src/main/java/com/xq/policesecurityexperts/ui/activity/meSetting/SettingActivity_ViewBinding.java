/*
 * Connects SettingActivity's annotated fields to views found under a source view and routes seven
 * clickable views to its onViewClicked handler. The constructor looks up each required view,
 * checks its type and assigns it to the activity. Each clickable view is also kept in a field
 * here, so that unbind can later detach its listener. unbind clears the activity's view fields and
 * those listeners, and it may run only once, because the first call drops the target reference.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

/**
 * Acts as the Unbinder for the activity, holding the target and the clickable views between
 * binding and unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Toolbar back view, kept only so that unbind can remove its click listener.
   */
  private View view2131231227;

  /**
   * Name row, kept for the same reason.
   */
  private View view2131231094;

  /**
   * Telephone row, kept for the same reason.
   */
  private View view2131231095;

  /**
   * About row, kept for the same reason.
   */
  private View view2131231092;

  /**
   * Mobile row, kept for the same reason.
   */
  private View view2131231093;

  /**
   * Change-password button, kept for the same reason.
   */
  private View view2131230763;

  /**
   * Logout button, kept for the same reason.
   */
  private View view2131230770;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // filled the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing,
    // naming both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, and fails with the
    // description otherwise.
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    // Kept so that unbind can later clear this view's listener.
    view2131231227 = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable step it posts to
    // the main thread runs, so a quick double tap starts a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on; the activity switches on its id to pick the action.
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use the combined find-and-cast lookup and are not kept here,
    // since unbind only nulls their activity fields.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvSettingName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'mTvSettingName'", TextView.class);
    target.mFtvIconSelected2 = Utils.findRequiredViewAsType(source, R.id.ftv_icon_selected2, "field 'mFtvIconSelected2'", ImageView.class);
    // Name row, wired with the same pattern as the back view: stored here and given a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_setting_name, "field 'mRlSettingName' and method 'onViewClicked'");
    target.mRlSettingName = Utils.castView(view, R.id.rl_setting_name, "field 'mRlSettingName'", ConstraintLayout.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mTextView51 = Utils.findRequiredViewAsType(source, R.id.textView51, "field 'mTextView51'", TextView.class);
    target.mTvSettingTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_setting_telephone_number, "field 'mTvSettingTelephoneNumber'", TextView.class);
    target.mFtvIconSelected5 = Utils.findRequiredViewAsType(source, R.id.ftv_icon_selected5, "field 'mFtvIconSelected5'", ImageView.class);
    // Telephone row, whose click opens the screen that is started for a result.
    view = Utils.findRequiredView(source, R.id.rl_setting_telephone_number, "field 'mRlSettingTelephoneNumber' and method 'onViewClicked'");
    target.mRlSettingTelephoneNumber = Utils.castView(view, R.id.rl_setting_telephone_number, "field 'mRlSettingTelephoneNumber'", ConstraintLayout.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mTvSettingAbout = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'mTvSettingAbout'", TextView.class);
    // Each lookup is independent; if a view is missing, the first missing one in this order is the
    // one reported.
    target.mUpdateCircle = Utils.findRequiredViewAsType(source, R.id.update_circle, "field 'mUpdateCircle'", TextView.class);
    target.mFtvIconSelected6 = Utils.findRequiredViewAsType(source, R.id.ftv_icon_selected6, "field 'mFtvIconSelected6'", ImageView.class);
    // About row, whose click also hides the update dot.
    view = Utils.findRequiredView(source, R.id.rl_setting_about, "field 'mRlSettingAbout' and method 'onViewClicked'");
    target.mRlSettingAbout = Utils.castView(view, R.id.rl_setting_about, "field 'mRlSettingAbout'", ConstraintLayout.class);
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mTvSettingMobile = Utils.findRequiredViewAsType(source, R.id.tv_setting_mobile, "field 'mTvSettingMobile'", TextView.class);
    target.mFtvIconSelected7 = Utils.findRequiredViewAsType(source, R.id.ftv_icon_selected7, "field 'mFtvIconSelected7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_mobile, "field 'mRlSettingMobile' and method 'onViewClicked'");
    target.mRlSettingMobile = Utils.castView(view, R.id.rl_setting_mobile, "field 'mRlSettingMobile'", ConstraintLayout.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'mIv4'", ImageView.class);
    // Change-password button, checked as a Button rather than an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "field 'mBtnChangePwd' and method 'onViewClicked'");
    target.mBtnChangePwd = Utils.castView(view, R.id.btn_change_pwd, "field 'mBtnChangePwd'", Button.class);
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'mIv5'", ImageView.class);
    // Logout button; its click leads the activity to clear auto-login.
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'mBtnExitLogin' and method 'onViewClicked'");
    target.mBtnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'mBtnExitLogin'", Button.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; once it returns, every annotated field of the activity is non-null.
    target.mIv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'mIv6'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding no longer refers to the activity.
    this.target = null;

    // After these are nulled, activity code that runs after unbind finds the view fields null.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mTvSettingName = null;
    target.mFtvIconSelected2 = null;
    target.mRlSettingName = null;
    target.mIv1 = null;
    target.mTextView51 = null;
    target.mTvSettingTelephoneNumber = null;
    target.mFtvIconSelected5 = null;
    target.mRlSettingTelephoneNumber = null;
    target.mIv2 = null;
    target.mTvSettingAbout = null;
    target.mUpdateCircle = null;
    target.mFtvIconSelected6 = null;
    target.mRlSettingAbout = null;
    target.mIv3 = null;
    target.mTvSettingMobile = null;
    target.mFtvIconSelected7 = null;
    target.mRlSettingMobile = null;
    target.mIv4 = null;
    target.mBtnChangePwd = null;
    target.mIv5 = null;
    target.mBtnExitLogin = null;
    target.mIv6 = null;

    // Removing the listeners stops a detached view from calling onViewClicked on an activity whose
    // fields are now null.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
  }
}
