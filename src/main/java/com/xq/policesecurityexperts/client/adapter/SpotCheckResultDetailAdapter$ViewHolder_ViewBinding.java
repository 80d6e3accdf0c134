/*
 * Connects the five views of one spot-check detail row to the fields of a
 * SpotCheckResultDetailAdapter.ViewHolder by id, and clears them again. The constructor requires
 * each id to exist in source with the field's view type. unbind nulls the holder reference first
 * and then each field, and it may run only once.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class SpotCheckResultDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null is checked to reject a repeated unbind.
   */
  private SpotCheckResultDetailAdapter.ViewHolder target;

  @UiThread
  public SpotCheckResultDetailAdapter$ViewHolder_ViewBinding(
      SpotCheckResultDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this lookup throw, and the message names the field.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTextView49 = Utils.findRequiredViewAsType(source, R.id.textView49, "field 'mTextView49'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mGvDisprojectImage = Utils.findRequiredViewAsType(source, R.id.gv_disproject_image, "field 'mGvDisprojectImage'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotCheckResultDetailAdapter.ViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvResult = null;
    target.mTextView49 = null;
    target.mTvCondition = null;
    target.mGvDisprojectImage = null;
  }
}
