/*
 * Connects a HistoryCaseAdapter.ViewHolder's title, nature and time TextViews to a row view, and
 * disconnects them in unbind, which throws on a second call.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class HistoryCaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryCaseAdapter.ViewHolder target;

  @UiThread
  public HistoryCaseAdapter$ViewHolder_ViewBinding(HistoryCaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is by id inside source, with a cast to TextView. The quoted field description
    // appears in the exception if the view is absent.
    target.mTvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'mTvCaseTitle'", TextView.class);
    target.mTvCaseNature = Utils.findRequiredViewAsType(source, R.id.tv_case_nature, "field 'mTvCaseNature'", TextView.class);
    target.mTvCaseTime = Utils.findRequiredViewAsType(source, R.id.tv_case_time, "field 'mTvCaseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCaseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above catch a repeated unbind.
    this.target = null;

    target.mTvCaseTitle = null;
    target.mTvCaseNature = null;
    target.mTvCaseTime = null;
  }
}
