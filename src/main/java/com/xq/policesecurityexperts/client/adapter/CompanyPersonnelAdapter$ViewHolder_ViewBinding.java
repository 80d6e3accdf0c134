/*
 * Fills the seven view fields of a CompanyPersonnelAdapter.ViewHolder (one ImageView and six
 * TextViews) from a row view, and clears them again in unbind. The holder is kept in target
 * between the two calls. After unbind, target is null and a second unbind throws
 * IllegalStateException.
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

public class CompanyPersonnelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyPersonnelAdapter.ViewHolder target;

  @UiThread
  public CompanyPersonnelAdapter$ViewHolder_ViewBinding(CompanyPersonnelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call looks up the id inside source and casts the view to the given class. The quoted
    // text names the field in the exception thrown when the view is missing.
    target.mIvImagePersonnel = Utils.findRequiredViewAsType(source, R.id.iv_image_personnel, "field 'mIvImagePersonnel'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'mTvHouse'", TextView.class);
    target.mTvIdentityCard = Utils.findRequiredViewAsType(source, R.id.tv_identity_card, "field 'mTvIdentityCard'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_telephone_number, "field 'mTvTelephoneNumber'", TextView.class);
    target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mTvDetailAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyPersonnelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.mIvImagePersonnel = null;
    target.mTvName = null;
    target.mTvHouse = null;
    target.mTvIdentityCard = null;
    target.mTvAddress = null;
    target.mTvTelephoneNumber = null;
    target.mTvDetailAddress = null;
  }
}
