/*
 * Assigns the three view fields of an EnterprisePersonnelAdapter.ViewHolder from a row view, and
 * clears them in unbind, which may run only once.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class EnterprisePersonnelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterprisePersonnelAdapter.ViewHolder target;

  @UiThread
  public EnterprisePersonnelAdapter$ViewHolder_ViewBinding(EnterprisePersonnelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // mTvGender is looked up as an ImageView, matching the field's declared type. A view of
    // another type under tv_gender would fail this lookup.
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", ImageView.class);
    target.mTvTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_telephone_number, "field 'mTvTelephoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterprisePersonnelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind throws instead of running again.
    this.target = null;

    target.mTvName = null;
    target.mTvGender = null;
    target.mTvTelephoneNumber = null;
  }
}
