/*
 * Connects RegisterPersonMessageDetailActivity's view fields to the views of its layout and sends
 * clicks on the back icon and the enter button to its onViewClicked method. The constructor looks
 * up each required view by id under a root view and assigns it to the matching field of the
 * target. It also keeps the two clickable views in fields, so that unbind can later detach their
 * listeners. unbind may run only once: it clears the target's fields and listeners, and a second
 * call throws.
 */
package com.xq.policesecurityexperts.ui.activity.mostOnce;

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

public class RegisterPersonMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private RegisterPersonMessageDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back icon.
   */
  private View view2131231227;

  /**
   * Kept only so unbind can remove the click listener from the enter button.
   */
  private View view2131230769;

  @UiThread
  public RegisterPersonMessageDetailActivity_ViewBinding(RegisterPersonMessageDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPersonMessageDetailActivity_ViewBinding(final RegisterPersonMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field and method when the id is absent from
    // the layout. castView fails in the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    // Both click listeners forward the clicked view itself, so onViewClicked must tell the back
    // icon and the enter button apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTextView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'mTextView20'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTextView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'mTextView21'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTextView22 = Utils.findRequiredViewAsType(source, R.id.textView22, "field 'mTextView22'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    view2131230769 = view;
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
    RegisterPersonMessageDetailActivity target = this.target;
    // Reading target before clearing this.target turns a second unbind into an immediate exception
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mTvCompanyName = null;
    target.mTextView20 = null;
    target.mTvApplyTime = null;
    target.mTextView21 = null;
    target.mTvState = null;
    target.mTextView22 = null;
    target.mTvContent = null;
    target.mBtnEnter = null;
    target.mTvHint = null;

    // The stored views still hold their listeners after the target's fields are cleared, so the
    // listeners are detached explicitly here.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
