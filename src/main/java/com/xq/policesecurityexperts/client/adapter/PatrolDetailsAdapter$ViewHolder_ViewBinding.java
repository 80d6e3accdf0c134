/*
 * Connects the views of one patrol-details list row to the matching fields of
 * PatrolDetailsAdapter.ViewHolder through Butter Knife. The constructor looks up five views in the
 * given source view and stores each one in a holder field. unbind() then sets those fields back to
 * null. Call unbind at most once after each construction.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class PatrolDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It is non-null from construction until unbind() clears it, and
   * unbind() uses that null value to detect a repeated call.
   */
  private PatrolDetailsAdapter.ViewHolder target;

  @UiThread
  public PatrolDetailsAdapter$ViewHolder_ViewBinding(PatrolDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is not in the source view or if the
    // view found is not of the requested class. The quoted field name is used only in that error
    // message.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSituationFlag = Utils.findRequiredViewAsType(source, R.id.tv_situation_flag, "field 'mTvSituationFlag'", TextView.class);
    target.mBtnImage = Utils.findRequiredViewAsType(source, R.id.btn_image, "field 'mBtnImage'", Button.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mRlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'mRlRemark'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolDetailsAdapter.ViewHolder target = this.target;
    // A second unbind() call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvSituationFlag = null;
    target.mBtnImage = null;
    target.mTvRemark = null;
    target.mRlRemark = null;
  }
}
