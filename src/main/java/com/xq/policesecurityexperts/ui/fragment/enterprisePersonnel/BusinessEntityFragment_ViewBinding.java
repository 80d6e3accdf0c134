/*
 * ButterKnife binding that fills BusinessEntityFragment's six view fields from the inflated layout
 * and sets them back to null on unbind. The fragment is held only until unbind, and a second
 * unbind call throws.
 */
package com.xq.policesecurityexperts.ui.fragment.enterprisePersonnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class BusinessEntityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BusinessEntityFragment target;

  @UiThread
  public BusinessEntityFragment_ViewBinding(BusinessEntityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so the
    // fragment's layout must contain all six views.
    target.mLvEnterprisePersonnel = Utils.findRequiredViewAsType(source, R.id.lv_enterprise_personnel, "field 'mLvEnterprisePersonnel'", ListView.class);
    target.mSrMessenger = Utils.findRequiredViewAsType(source, R.id.sr_messenger, "field 'mSrMessenger'", SwipeRefreshLayout.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessEntityFragment target = this.target;
    // Guards against a second unbind, since the fields have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvEnterprisePersonnel = null;
    target.mSrMessenger = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;
    target.mPbIn = null;
  }
}
