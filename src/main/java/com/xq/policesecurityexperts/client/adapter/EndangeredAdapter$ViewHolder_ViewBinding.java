/*
 * Binds the three TextView fields of an EndangeredAdapter.ViewHolder to a row view and unbinds
 * them. unbind must follow the constructor and works only once.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class EndangeredAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EndangeredAdapter.ViewHolder target;

  @UiThread
  public EndangeredAdapter$ViewHolder_ViewBinding(EndangeredAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each field comes from a required lookup by id within source, cast to TextView. A missing
    // view raises an exception whose message uses the quoted field description.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'mTvInventory'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndangeredAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first guards against a second unbind.
    this.target = null;

    target.mTvName = null;
    target.mTvInventory = null;
    target.mTvUnit = null;
  }
}
