/*
 * Fills a CompanyInventoryAdapter.ViewHolder's three TextView fields from a row view and later
 * clears them. The constructor must run first. unbind then releases the holder and may be called
 * only once.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class CompanyInventoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyInventoryAdapter.ViewHolder target;

  @UiThread
  public CompanyInventoryAdapter$ViewHolder_ViewBinding(CompanyInventoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to TextView. The quoted field name is
    // the description used if the view is missing or is of another type.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'mTvInventory'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInventoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyName = null;
    target.mTvInventory = null;
    target.mTvUnit = null;
  }
}
