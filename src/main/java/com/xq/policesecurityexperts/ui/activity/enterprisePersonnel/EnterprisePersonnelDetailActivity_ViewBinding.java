/*
 * Binds the enterprise personnel detail activity's fields to the views under a layout root, and
 * later releases them. The one-argument constructor uses the activity's window decor view as the
 * root and hands off to the two-argument constructor. That constructor looks up each view by id,
 * stores it on the activity, and gives the back view a click listener that calls the activity's
 * no-argument onViewClicked. unbind reverses this: it may run only once after construction, and it
 * clears every field set here along with the kept listener reference.
 */
package com.xq.policesecurityexperts.ui.activity.enterprisePersonnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class EnterprisePersonnelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private EnterprisePersonnelDetailActivity target;

  /**
   * The back view, kept only so unbind can remove its click listener; no other view gets a
   * listener in this binding.
   */
  private View view2131231227;

  @UiThread
  public EnterprisePersonnelDetailActivity_ViewBinding(
      EnterprisePersonnelDetailActivity target) {
    // The decor view contains the content views only after the activity has called setContentView,
    // so this constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterprisePersonnelDetailActivity_ViewBinding(
      final EnterprisePersonnelDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking, so
    // a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each findRequiredViewAsType both finds and casts the view, and throws IllegalStateException
    // naming the field if the id is missing or the view has another class.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
    target.mTvDomicilePlace = Utils.findRequiredViewAsType(source, R.id.tv_domicile_place, "field 'mTvDomicilePlace'", TextView.class);
    target.mTextView28 = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'mTextView28'", TextView.class);
    target.mTvIdentityCard = Utils.findRequiredViewAsType(source, R.id.tv_identity_card, "field 'mTvIdentityCard'", TextView.class);
    target.mTextView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'mTextView27'", TextView.class);
    target.mTvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'mTvNation'", TextView.class);
    // mTvSex is looked up as an ImageView, so the layout's tv_sex view must be an ImageView or
    // binding throws.
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", ImageView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'mTextView7'", TextView.class);
    target.mTvTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_telephone_number, "field 'mTvTelephoneNumber'", TextView.class);
    target.mTextView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'mTextView8'", TextView.class);
    target.mTvPresentAddress = Utils.findRequiredViewAsType(source, R.id.tv_present_address, "field 'mTvPresentAddress'", TextView.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterprisePersonnelDetailActivity target = this.target;
    // Fails fast on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once it is torn down.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTextView5 = null;
    target.mTvDomicilePlace = null;
    target.mTextView28 = null;
    target.mTvIdentityCard = null;
    target.mTextView27 = null;
    target.mTvNation = null;
    target.mTvSex = null;
    target.mTextView7 = null;
    target.mTvTelephoneNumber = null;
    target.mTextView8 = null;
    target.mTvPresentAddress = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mPbIn = null;

    // Removing the listener drops the anonymous class that captures the activity, so the view no
    // longer refers to it.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
  }
}
