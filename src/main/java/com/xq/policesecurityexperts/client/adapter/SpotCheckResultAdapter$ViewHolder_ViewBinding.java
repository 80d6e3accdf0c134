/*
 * Connects the seven views of one spot-check result row to the fields of a
 * SpotCheckResultAdapter.ViewHolder, and later lets go of them. The constructor looks up each view
 * by id in the row's root view and casts it to the field's type. unbind drops every reference. The
 * two calls are meant to run in that order, once each.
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

public class SpotCheckResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields the constructor fills. unbind sets this to null, and that null is how a
   * second unbind is detected.
   */
  private SpotCheckResultAdapter.ViewHolder target;

  @UiThread
  public SpotCheckResultAdapter$ViewHolder_ViewBinding(SpotCheckResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view is not the
    // expected type, and its message names the field. A layout change therefore fails at binding
    // time rather than later.
    target.mTvCheckCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_check_company_name, "field 'mTvCheckCompanyName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mTvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'mTvCheckResult'", TextView.class);
    target.mTvTextActionResult = Utils.findRequiredViewAsType(source, R.id.tv_text_action_result, "field 'mTvTextActionResult'", TextView.class);
    target.mTvActionResult = Utils.findRequiredViewAsType(source, R.id.tv_action_result, "field 'mTvActionResult'", TextView.class);
    target.mGvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'mGvImage'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotCheckResultAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCheckCompanyName = null;
    target.mTvTime = null;
    target.mTvPerson = null;
    target.mTvCheckResult = null;
    target.mTvTextActionResult = null;
    target.mTvActionResult = null;
    target.mGvImage = null;
  }
}
