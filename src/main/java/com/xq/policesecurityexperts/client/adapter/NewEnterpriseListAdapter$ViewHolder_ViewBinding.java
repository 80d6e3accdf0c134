/*
 * Binds the three company TextViews of a NewEnterpriseListAdapter.ViewHolder by id and releases
 * them on unbind. The holder becomes the target in the constructor. unbind nulls the target, then
 * each field, and rejects any later call.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class NewEnterpriseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewEnterpriseListAdapter.ViewHolder target;

  @UiThread
  public NewEnterpriseListAdapter$ViewHolder_ViewBinding(NewEnterpriseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws with the field name if the row view lacks the id or holds a different view
    // type there.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mTvCompanySign = Utils.findRequiredViewAsType(source, R.id.tv_company_sign, "field 'mTvCompanySign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEnterpriseListAdapter.ViewHolder target = this.target;
    // The null target left by an earlier unbind turns a second call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyName = null;
    target.mTvCompanyAddress = null;
    target.mTvCompanySign = null;
  }
}
