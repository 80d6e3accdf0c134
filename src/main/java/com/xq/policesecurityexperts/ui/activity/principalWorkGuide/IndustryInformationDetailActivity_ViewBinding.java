/*
 * Binds the detail screen's toolbar, image and text views into the activity's fields and sends
 * back-icon clicks to the activity's no-argument onViewClicked. Only the back icon gets a
 * listener, so only that view is kept here for unbind to detach. Every other view is only looked
 * up and cast. unbind nulls all twelve view fields and the listener, and a second call throws.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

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

public class IndustryInformationDetailActivity_ViewBinding implements Unbinder {
  private IndustryInformationDetailActivity target;

  private View view2131231227;

  @UiThread
  public IndustryInformationDetailActivity_ViewBinding(IndustryInformationDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryInformationDetailActivity_ViewBinding(final IndustryInformationDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the target's handler takes no arguments; the only
        // thing that matters is that the back icon was clicked.
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each findRequiredViewAsType call throws IllegalStateException naming the field when the id
    // is absent or the view has another class. A layout change that removes one of these ids
    // therefore fails at bind time, not later.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTextView53 = Utils.findRequiredViewAsType(source, R.id.textView53, "field 'mTextView53'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTextView54 = Utils.findRequiredViewAsType(source, R.id.textView54, "field 'mTextView54'", TextView.class);
    target.mTvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'mTvOrganization'", TextView.class);
    target.mTextView55 = Utils.findRequiredViewAsType(source, R.id.textView55, "field 'mTextView55'", TextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mTextView56 = Utils.findRequiredViewAsType(source, R.id.textView56, "field 'mTextView56'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryInformationDetailActivity target = this.target;
    // Clearing target before the fields makes any repeat call fail here instead of touching the
    // already-nulled listener view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mTextView53 = null;
    target.mTvType = null;
    target.mTextView54 = null;
    target.mTvOrganization = null;
    target.mTextView55 = null;
    target.mTvPerson = null;
    target.mTextView56 = null;
    target.mTvContent = null;

    view2131231227.setOnClickListener(null);
    view2131231227 = null;
  }
}
