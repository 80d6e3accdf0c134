/*
 * Fills the five TextView fields of a BackPayAdapter.ViewHolder by id from a source view, and
 * nulls them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class BackPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BackPayAdapter.ViewHolder target;

  @UiThread
  public BackPayAdapter$ViewHolder_ViewBinding(BackPayAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // field name appears in that error message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'mTvCause'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackPayAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so unbinding is one-shot: a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvIndustry = null;
    target.mTvAddress = null;
    target.mTvCause = null;
    target.mTvTime = null;
  }
}
