/*
 * Wires a CommunicationAddressAdapter.ViewHolder's three TextViews and its RelativeLayout to the
 * views with matching ids under a source view, and clears them on unbind. Each lookup is required
 * and type-checked, so the relativeLayout id must name a RelativeLayout and each other id a
 * TextView.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class CommunicationAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunicationAddressAdapter.ViewHolder target;

  @UiThread
  public CommunicationAddressAdapter$ViewHolder_ViewBinding(
      CommunicationAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvCommunicationName = Utils.findRequiredViewAsType(source, R.id.tv_communication_name, "field 'mTvCommunicationName'", TextView.class);
    target.mTvCommunicationTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_communication_telephoneNumber, "field 'mTvCommunicationTelephoneNumber'", TextView.class);
    target.mTvCommunicationOrganization = Utils.findRequiredViewAsType(source, R.id.tv_communication_organization, "field 'mTvCommunicationOrganization'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationAddressAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, since the first call set target to null. The four fields are
    // then nulled so the holder no longer references the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommunicationName = null;
    target.mTvCommunicationTelephoneNumber = null;
    target.mTvCommunicationOrganization = null;
    target.mRelativeLayout = null;
  }
}
