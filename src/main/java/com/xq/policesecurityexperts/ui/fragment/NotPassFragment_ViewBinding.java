/*
 * Binds the single ListView of NotPassFragment from an inflated layout. The binding fails if the
 * id is missing. unbind clears the field, and it throws when called after the target has already
 * been released.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class NotPassFragment_ViewBinding implements Unbinder {
  private NotPassFragment target;

  @UiThread
  public NotPassFragment_ViewBinding(NotPassFragment target, View source) {
    this.target = target;

    // The lookup throws if source has no view with this id or if that view is not a ListView.
    target.mLvApprovalPending = Utils.findRequiredViewAsType(source, R.id.lv_approval_pending, "field 'mLvApprovalPending'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotPassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvApprovalPending = null;
  }
}
