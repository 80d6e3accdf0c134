/*
 * Wires the cause and time TextViews of a CompanyBackPayAdapter.ViewHolder to views found by id
 * under a source view, and clears them on unbind. Both lookups are required, so both ids must
 * exist in the one source view. A second unbind throws because the target has already been
 * cleared.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class CompanyBackPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyBackPayAdapter.ViewHolder target;

  @UiThread
  public CompanyBackPayAdapter$ViewHolder_ViewBinding(CompanyBackPayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'mTvCause'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyBackPayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCause = null;
    target.mTvTime = null;
  }
}
