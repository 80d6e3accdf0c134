/*
 * Fills the six view fields of an InformationOfficerAdapter.ViewHolder by id from a row view and
 * clears them again. The constructor does the lookups and stores the holder as its target. unbind
 * nulls the target first, then every field, so the binding can be released only once.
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

public class InformationOfficerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InformationOfficerAdapter.ViewHolder target;

  @UiThread
  public InformationOfficerAdapter$ViewHolder_ViewBinding(InformationOfficerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the view tree or the view is not of the requested class.
    target.mIvImageHead = Utils.findRequiredViewAsType(source, R.id.iv_image_head, "field 'mIvImageHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvDomicilePlace = Utils.findRequiredViewAsType(source, R.id.tv_domicile_place, "field 'mTvDomicilePlace'", TextView.class);
    target.mTvTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_telephone_number, "field 'mTvTelephoneNumber'", TextView.class);
    target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mTvDetailAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationOfficerAdapter.ViewHolder target = this.target;
    // A second call to unbind finds the target already null and throws, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImageHead = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mTvDomicilePlace = null;
    target.mTvTelephoneNumber = null;
    target.mTvDetailAddress = null;
  }
}
