/*
 * Connects SelectCheckPersonActivity to its layout. The constructor finds each view by id under
 * source, checks its type and stores it in the activity's field. It also wires the toolbar and the
 * confirm button to onViewClicked. unbind reverses this by nulling the fields and removing those
 * two listeners, and may be called only once.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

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

public class SelectCheckPersonActivity_ViewBinding implements Unbinder {
  private SelectCheckPersonActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View toolbarView;
  private View btnEnterView;

  @UiThread
  public SelectCheckPersonActivity_ViewBinding(SelectCheckPersonActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCheckPersonActivity_ViewBinding(final SelectCheckPersonActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, throws IllegalStateException, and the quoted text
    // names the field in that message.
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'onViewClicked'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    // After one click, DebouncingOnClickListener ignores further clicks until a re-enable it posts
    // to the main thread has run. A fast double tap on the confirm button therefore calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFtvIconSearch = Utils.findRequiredViewAsType(source, R.id.ftv_icon_search, "field 'mFtvIconSearch'", ImageView.class);
    target.mEtCheckPersonSearch = Utils.findRequiredViewAsType(source, R.id.et_check_person_search, "field 'mEtCheckPersonSearch'", EditText.class);
    target.mLlSearchCheckPerson = Utils.findRequiredViewAsType(source, R.id.ll_search_check_person, "field 'mLlSearchCheckPerson'", ConstraintLayout.class);
    target.mLvSelectPerson = Utils.findRequiredViewAsType(source, R.id.lv_select_person, "field 'mLvSelectPerson'", ListView.class);
    target.mSrSumEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_sum_enterprise, "field 'mSrSumEnterprise'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCheckPersonActivity target = this.target;
    // A second call finds target already null and fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mFtvIconSearch = null;
    target.mEtCheckPersonSearch = null;
    target.mLlSearchCheckPerson = null;
    target.mLvSelectPerson = null;
    target.mSrSumEnterprise = null;
    target.mBtnEnter = null;
    target.mPbIn = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    this.toolbarView.setOnClickListener(null);
    this.toolbarView = null;
    this.btnEnterView.setOnClickListener(null);
    this.btnEnterView = null;
  }
}
