/*
 * Fills the eight TextView fields of a CategoryEnterpriseAdapter.ViewHolder by id from a source
 * view, and nulls them all again on unbind, following ButterKnife's Unbinder contract.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class CategoryEnterpriseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryEnterpriseAdapter.ViewHolder target;

  @UiThread
  public CategoryEnterpriseAdapter$ViewHolder_ViewBinding(CategoryEnterpriseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not a TextView.
    // The quoted field name appears in the error, which makes a mismatched layout easy to trace.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTextView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'mTextView23'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTextView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'mTextView24'", TextView.class);
    target.mTvActionResult = Utils.findRequiredViewAsType(source, R.id.tv_action_result, "field 'mTvActionResult'", TextView.class);
    target.mTvNoCheck = Utils.findRequiredViewAsType(source, R.id.tv_no_check, "field 'mTvNoCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryEnterpriseAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot. A second call throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyName = null;
    target.mTextView = null;
    target.mTvTime = null;
    target.mTextView23 = null;
    target.mTvResult = null;
    target.mTextView24 = null;
    target.mTvActionResult = null;
    target.mTvNoCheck = null;
  }
}
