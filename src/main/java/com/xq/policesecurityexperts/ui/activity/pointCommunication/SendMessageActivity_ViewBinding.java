/*
 * Connects SendMessageActivity's annotated fields and its click handler to the views inside a
 * given root view. The constructor looks up each id, casts the view to the field's type, and for
 * the back, add-recipient and enter views installs a listener that forwards clicks to
 * onViewClicked, keeping those three views in fields. unbind nulls the activity's fields, removes
 * those listeners, and throws if it is called a second time.
 */
package com.xq.policesecurityexperts.ui.activity.pointCommunication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

/**
 * Holds the target and the clickable views so unbind can undo exactly what the constructor set up.
 */
public class SendMessageActivity_ViewBinding implements Unbinder {
  private SendMessageActivity target;

  private View view7f0b00c8;

  private View view7f0b00c2;

  private View view7f0b002f;

  @UiThread
  public SendMessageActivity_ViewBinding(SendMessageActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView or the
    // lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMessageActivity_ViewBinding(final SendMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view7f0b00c8 = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked with the
    // clicked view, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTextView46 = Utils.findRequiredViewAsType(source, R.id.textView46, "field 'mTextView46'", TextView.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'mTableLayout'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_recipient, "field 'mBtnAddRecipient' and method 'onViewClicked'");
    target.mBtnAddRecipient = Utils.castView(view, R.id.btn_add_recipient, "field 'mBtnAddRecipient'", Button.class);
    view7f0b00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    view7f0b002f = view;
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
    SendMessageActivity target = this.target;
    // A null target means bindings were already cleared, so a second call fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mTextView46 = null;
    target.mTableLayout = null;
    target.mBtnAddRecipient = null;
    target.mEtMessage = null;
    target.mBtnEnter = null;
    target.mTvHint = null;

    // Listeners are detached so the views no longer hold references back to the activity once it
    // is unbound.
    view7f0b00c8.setOnClickListener(null);
    view7f0b00c8 = null;
    view7f0b00c2.setOnClickListener(null);
    view7f0b00c2 = null;
    view7f0b002f.setOnClickListener(null);
    view7f0b002f = null;
  }
}
