/*
 * Connects the activity's view fields to the views found by id under a root view, and routes
 * clicks on the back button to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. unbind undoes all of this: it nulls every bound field and
 * removes the click listener, and it may only be called once.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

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

import com.leon.loopviewpagerlib.FunBanner;
import com.xq.policesecurityexperts.R;

public class KeySiteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private KeySiteDetailActivity target;

  /**
   * Kept so that unbind can remove the listener it set on the back button.
   */
  private View view2131231227;

  @UiThread
  public KeySiteDetailActivity_ViewBinding(KeySiteDetailActivity target) {
    // The decor view holds the whole content layout, so every id below can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeySiteDetailActivity_ViewBinding(final KeySiteDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mFunBanner = Utils.findRequiredViewAsType(source, R.id.fun_banner, "field 'mFunBanner'", FunBanner.class);
    target.mTvKeysite = Utils.findRequiredViewAsType(source, R.id.tv_keysite, "field 'mTvKeysite'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mTvKeysiteLocation = Utils.findRequiredViewAsType(source, R.id.tv_keysite_location, "field 'mTvKeysiteLocation'", TextView.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
    target.mTvKeysiteCoordinate = Utils.findRequiredViewAsType(source, R.id.tv_keysite_coordinate, "field 'mTvKeysiteCoordinate'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mTvKeysitePerson = Utils.findRequiredViewAsType(source, R.id.tv_keysite_person, "field 'mTvKeysitePerson'", TextView.class);
    target.mTextView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'mTextView27'", TextView.class);
    target.mTvProtecte = Utils.findRequiredViewAsType(source, R.id.tv_protecte, "field 'mTvProtecte'", TextView.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeySiteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call fails the check above.
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mFunBanner = null;
    target.mTvKeysite = null;
    target.mTextView3 = null;
    target.mTvKeysiteLocation = null;
    target.mTextView5 = null;
    target.mTvKeysiteCoordinate = null;
    target.mTextView = null;
    target.mTvKeysitePerson = null;
    target.mTextView27 = null;
    target.mTvProtecte = null;
    target.mTvInternet = null;
    target.mBtnIn = null;

    // Removing the listener drops its reference to the activity along with the view reference.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
  }
}
