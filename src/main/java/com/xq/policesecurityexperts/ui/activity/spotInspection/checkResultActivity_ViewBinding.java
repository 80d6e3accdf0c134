/*
 * Connects the views of a checkResultActivity's layout to its fields and click handler, and later
 * releases them. The one-argument constructor passes the window's decor view as the search root to
 * the two-argument constructor. That constructor looks up each id, checks its type and stores it
 * on the target. For four clickable views it also keeps a reference and installs a listener that
 * forwards clicks to target.onViewClicked. unbind nulls every bound field and detaches those four
 * listeners.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class checkResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private checkResultActivity target;

  /**
   * This field and the three that follow keep the four clickable views, so unbind can remove their
   * listeners after the target's fields are nulled.
   */
  private View view2131231227;

  private View view2131231074;

  private View view2131231073;

  private View view2131230768;

  @UiThread
  public checkResultActivity_ViewBinding(checkResultActivity target) {
    // Searching the decor view covers the whole window, so this must run after the activity has
    // set its content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public checkResultActivity_ViewBinding(final checkResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    // castView throws unless the found view is an ImageView or subclass, so the layout element's
    // type must match the field.
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    // The debouncing listener ignores further clicks until the first one's posted reset runs, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mEtCheckResult = Utils.findRequiredViewAsType(source, R.id.et_check_result, "field 'mEtCheckResult'", EditText.class);
    target.mTvDisposalConcept = Utils.findRequiredViewAsType(source, R.id.tv_disposal_concept, "field 'mTvDisposalConcept'", TextView.class);
    // Bound as ImageView, so the element with this id must be an image view even though the field
    // is named like a text view.
    target.mTvSelectConcept = Utils.findRequiredViewAsType(source, R.id.tv_select_concept, "field 'mTvSelectConcept'", ImageView.class);
    // All four clickable views share one handler, so onViewClicked must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.rl_disposal_concept, "field 'mRlDisposalConcept' and method 'onViewClicked'");
    target.mRlDisposalConcept = Utils.castView(view, R.id.rl_disposal_concept, "field 'mRlDisposalConcept'", ConstraintLayout.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mTvAbarbeitungDeadline = Utils.findRequiredViewAsType(source, R.id.tv_abarbeitung_deadline, "field 'mTvAbarbeitungDeadline'", TextView.class);
    target.mTvSelectDeadline = Utils.findRequiredViewAsType(source, R.id.tv_select_deadline, "field 'mTvSelectDeadline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_abarbeitung_deadline, "field 'mRlAbarbeitungDeadline' and method 'onViewClicked'");
    target.mRlAbarbeitungDeadline = Utils.castView(view, R.id.rl_abarbeitung_deadline, "field 'mRlAbarbeitungDeadline'", ConstraintLayout.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGvPhotoImage = Utils.findRequiredViewAsType(source, R.id.gv_photo_image, "field 'mGvPhotoImage'", GridView.class);
    // The end-check button follows the same pattern: the field is stored, the view is kept for
    // unbinding, and clicks are forwarded.
    view = Utils.findRequiredView(source, R.id.btn_end_check, "field 'mBtnEndCheck' and method 'onViewClicked'");
    target.mBtnEndCheck = Utils.castView(view, R.id.btn_end_check, "field 'mBtnEndCheck'", Button.class);
    view2131230768 = view;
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
    checkResultActivity target = this.target;
    // A second call fails here, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later call, even though the local copy is still
    // used below.
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mTextView = null;
    target.mEtCheckResult = null;
    target.mTvDisposalConcept = null;
    target.mTvSelectConcept = null;
    target.mRlDisposalConcept = null;
    target.mIv1 = null;
    target.mTvAbarbeitungDeadline = null;
    target.mTvSelectDeadline = null;
    target.mRlAbarbeitungDeadline = null;
    target.mGvPhotoImage = null;
    target.mBtnEndCheck = null;
    target.mTvHint = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
