/*
 * Connects the three text views of a patrol-record row to PatrolRecordAdapter.ViewHolder through
 * Butter Knife. The constructor looks up each view by id in the source view. unbind() clears the
 * fields again and may run only once.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class PatrolRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind(). That null is what makes a second unbind()
   * throw IllegalStateException.
   */
  private PatrolRecordAdapter.ViewHolder target;

  @UiThread
  public PatrolRecordAdapter$ViewHolder_ViewBinding(PatrolRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_person_name is missing from the source view or is not a TextView.
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolRecordAdapter.ViewHolder target = this.target;
    // Reaching here means unbind() already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPersonName = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
  }
}
