/*
 * Links CaseDetailActivity's annotated fields to the views in its case-detail layout: the toolbar,
 * an image and a series of TextViews. It also routes back-button clicks to onViewClicked. The
 * constructor fills the fields, and unbind nulls each of them, removes the listener and clears
 * target. All lookups are required, so removing any listed id from the layout, or changing a view
 * to another type, makes binding throw before the activity goes on.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class CaseDetailActivity_ViewBinding implements Unbinder {
  private CaseDetailActivity target;

  /**
   * Stored so unbind can remove the listener from the same view it was set on.
   */
  private View mToolbarBackView;

  @UiThread
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root. It only
    // finds the views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseDetailActivity_ViewBinding(final CaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view is needed both as the ImageView field
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    mToolbarBackView = view;
    // Drops taps that repeat before the next frame, so onViewClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each line below looks up one id and casts it to the field's declared type. A view of another
    // type throws with the field name in the message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    // The TextView fields below come in label-and-value pairs as they stand in the layout; all of
    // them are assigned the same way.
    target.mTvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'mTvCaseTitle'", TextView.class);
    target.mTextView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'mTextView9'", TextView.class);
    target.mTvCaseTime = Utils.findRequiredViewAsType(source, R.id.tv_case_time, "field 'mTvCaseTime'", TextView.class);
    target.mTextView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'mTextView10'", TextView.class);
    target.mTvCaseHappenedPlace = Utils.findRequiredViewAsType(source, R.id.tv_case_happenedPlace, "field 'mTvCaseHappenedPlace'", TextView.class);
    target.mTextView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'mTextView11'", TextView.class);
    target.mTvCaseClassify = Utils.findRequiredViewAsType(source, R.id.tv_case_classify, "field 'mTvCaseClassify'", TextView.class);
    target.mTextView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'mTextView12'", TextView.class);
    target.mTvCaseType = Utils.findRequiredViewAsType(source, R.id.tv_case_type, "field 'mTvCaseType'", TextView.class);
    target.mTextView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'mTextView13'", TextView.class);
    target.mTvCaseParticipants = Utils.findRequiredViewAsType(source, R.id.tv_case_participants, "field 'mTvCaseParticipants'", TextView.class);
    target.mTextView39 = Utils.findRequiredViewAsType(source, R.id.textView39, "field 'mTextView39'", TextView.class);
    target.mTvCaseEventContent = Utils.findRequiredViewAsType(source, R.id.tv_case_eventContent, "field 'mTvCaseEventContent'", TextView.class);
    target.mTextView41 = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'mTextView41'", TextView.class);
    target.mTvCaseRelatedDisposal = Utils.findRequiredViewAsType(source, R.id.tv_case_relatedDisposal, "field 'mTvCaseRelatedDisposal'", TextView.class);
    target.mTextView45 = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'mTextView45'", TextView.class);
    target.mTvCaseEventNow = Utils.findRequiredViewAsType(source, R.id.tv_case_eventNow, "field 'mTvCaseEventNow'", TextView.class);
    target.mTextView47 = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'mTextView47'", TextView.class);
    target.mTvCaseResponseDescription = Utils.findRequiredViewAsType(source, R.id.tv_case_responseDescription, "field 'mTvCaseResponseDescription'", TextView.class);
    target.mTextView48 = Utils.findRequiredViewAsType(source, R.id.textView48, "field 'mTextView48'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailActivity target = this.target;
    // The first unbind clears target, so a second one throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null, so the activity no longer holds
    // its views once unbound.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mTvCaseTitle = null;
    target.mTextView9 = null;
    target.mTvCaseTime = null;
    target.mTextView10 = null;
    target.mTvCaseHappenedPlace = null;
    target.mTextView11 = null;
    target.mTvCaseClassify = null;
    target.mTextView12 = null;
    target.mTvCaseType = null;
    target.mTextView13 = null;
    target.mTvCaseParticipants = null;
    target.mTextView39 = null;
    target.mTvCaseEventContent = null;
    target.mTextView41 = null;
    target.mTvCaseRelatedDisposal = null;
    target.mTextView45 = null;
    target.mTvCaseEventNow = null;
    target.mTextView47 = null;
    target.mTvCaseResponseDescription = null;
    target.mTextView48 = null;

    // Removes the listener so the view no longer refers to this binding or its target.
    mToolbarBackView.setOnClickListener(null);
    mToolbarBackView = null;
  }
}
