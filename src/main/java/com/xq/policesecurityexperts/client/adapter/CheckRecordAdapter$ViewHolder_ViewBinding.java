/*
 * Wires the seven TextView fields of a CheckRecordAdapter.ViewHolder to the views with matching
 * ids under a source view, and later clears them. The constructor does every lookup at once, so
 * the source layout must contain all seven ids. unbind releases the holder and may run only once.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class CheckRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckRecordAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field when its id is absent or the view found is
   * not a TextView. A layout lacking any of these ids therefore cannot be bound at all.
   */
  @UiThread
  public CheckRecordAdapter$ViewHolder_ViewBinding(CheckRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mTvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'mTvCheckResult'", TextView.class);
    target.mTvTextActionResult = Utils.findRequiredViewAsType(source, R.id.tv_text_action_result, "field 'mTvTextActionResult'", TextView.class);
    target.mTvActionResult = Utils.findRequiredViewAsType(source, R.id.tv_action_result, "field 'mTvActionResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckRecordAdapter.ViewHolder target = this.target;
    // A second call throws here because the first call already nulled target. The holder's fields
    // are then nulled so it drops its references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvProject = null;
    target.mTvPerson = null;
    target.mTvCheckResult = null;
    target.mTvTextActionResult = null;
    target.mTvActionResult = null;
  }
}
