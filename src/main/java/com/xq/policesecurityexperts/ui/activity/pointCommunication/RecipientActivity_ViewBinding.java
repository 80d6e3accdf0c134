/*
 * Connects RecipientActivity's annotated fields and click handler to the views of its layout, and
 * later undoes that link. The constructor looks up each id under the given root view and casts it
 * to the field's declared type. The back and confirm views also get debounced click listeners, and
 * both call onViewClicked. unbind clears every field and listener, and may run only once.
 */
package com.xq.policesecurityexperts.ui.activity.pointCommunication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

// Generated code from Butter Knife. Do not modify!
public class RecipientActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private RecipientActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these two views.
   */
  private View toolbarBackView;
  private View btnEnterView;

  @UiThread
  public RecipientActivity_ViewBinding(RecipientActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipientActivity_ViewBinding(final RecipientActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent from
    // the layout, so every id used here must exist.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession. Both listeners
    // forward to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only bound, not wired to listeners; each cast is checked against the
    // declared type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", TextView.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFtvIconSearch = Utils.findRequiredViewAsType(source, R.id.ftv_icon_search, "field 'mFtvIconSearch'", ImageView.class);
    target.mEtCommunicationSearch = Utils.findRequiredViewAsType(source, R.id.et_communication_search, "field 'mEtCommunicationSearch'", EditText.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", ConstraintLayout.class);
    target.mLvRecipient = Utils.findRequiredViewAsType(source, R.id.lv_recipient, "field 'mLvRecipient'", ListView.class);
    target.mSrSumEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_sum_enterprise, "field 'mSrSumEnterprise'", SwipeRefreshLayout.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipientActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mBtnEnter = null;
    target.mToolbar = null;
    target.mFtvIconSearch = null;
    target.mEtCommunicationSearch = null;
    target.mRelativeLayout = null;
    target.mLvRecipient = null;
    target.mSrSumEnterprise = null;
    target.mPbIn = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;

    // The listeners are removed so these views no longer reach the activity through onViewClicked.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
