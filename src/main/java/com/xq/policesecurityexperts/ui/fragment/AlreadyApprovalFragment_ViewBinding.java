/*
 * Points AlreadyApprovalFragment's ListView field at the view with id lv_approval_pending when
 * constructed, failing if that view is missing or not a ListView, and clears the field on unbind.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class AlreadyApprovalFragment_ViewBinding implements Unbinder {
  private AlreadyApprovalFragment target;

  @UiThread
  public AlreadyApprovalFragment_ViewBinding(AlreadyApprovalFragment target, View source) {
    this.target = target;

    target.mLvApprovalPending = Utils.findRequiredViewAsType(source, R.id.lv_approval_pending, "field 'mLvApprovalPending'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyApprovalFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvApprovalPending = null;
  }
}
