/*
 * Wires the five TextView fields of a ChemistryBookAdapter.ViewHolder to views found by id under a
 * source view, and clears them on unbind. Every lookup is required, so a source layout missing any
 * of the five ids, or holding a non-TextView under one, fails in the constructor.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class ChemistryBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChemistryBookAdapter.ViewHolder target;

  @UiThread
  public ChemistryBookAdapter$ViewHolder_ViewBinding(ChemistryBookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvChemistryName = Utils.findRequiredViewAsType(source, R.id.tv_chemistry_name, "field 'mTvChemistryName'", TextView.class);
    target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'mTvCause'", TextView.class);
    target.mTvOperatingPersonnel = Utils.findRequiredViewAsType(source, R.id.tv_operating_personnel, "field 'mTvOperatingPersonnel'", TextView.class);
    target.mTvChemistryWeight = Utils.findRequiredViewAsType(source, R.id.tv_chemistry_weight, "field 'mTvChemistryWeight'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChemistryBookAdapter.ViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing twice. Nulling the
    // fields afterwards releases the holder's hold on the row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChemistryName = null;
    target.mTvCause = null;
    target.mTvOperatingPersonnel = null;
    target.mTvChemistryWeight = null;
    target.mTvTime = null;
  }
}
