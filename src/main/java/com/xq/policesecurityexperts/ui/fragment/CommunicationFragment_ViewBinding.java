/*
 * ButterKnife view binding for CommunicationFragment. The constructor looks up nine views in the
 * given root by id, casts each to its widget type and stores it in the matching field of the
 * fragment. unbind() later clears those same fields and can succeed only once per binding object.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class CommunicationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); a null value marks this binding as already cleared.
   */
  private CommunicationFragment target;

  @UiThread
  public CommunicationFragment_ViewBinding(CommunicationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted field description goes into that error message.
    target.mEtCommunicationSearch = Utils.findRequiredViewAsType(source, R.id.et_communication_search, "field 'mEtCommunicationSearch'", EditText.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mSrAllEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_all_enterprise, "field 'mSrAllEnterprise'", SwipeRefreshLayout.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mLvCommunication = Utils.findRequiredViewAsType(source, R.id.lv_communication, "field 'mLvCommunication'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationFragment target = this.target;
    // A second call to unbind() fails here, so each binding object must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;

    target.mEtCommunicationSearch = null;
    target.mLinearLayout = null;
    target.mRelativeLayout = null;
    target.mSrAllEnterprise = null;
    target.mPbIn = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;
    target.mLvCommunication = null;
  }
}
