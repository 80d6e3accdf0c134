/*
 * Connects the seven views of one enterprise row to the fields of a
 * SpotEnterpriseAdapter.ViewHolder by id, and clears them again. The constructor requires each id
 * to exist in source with the field's view type, either TextView or ImageView. unbind nulls the
 * holder reference and then each field, and it may run only once.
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

public class SpotEnterpriseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null is what rejects a second unbind.
   */
  private SpotEnterpriseAdapter.ViewHolder target;

  @UiThread
  public SpotEnterpriseAdapter$ViewHolder_ViewBinding(SpotEnterpriseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this throw, and the message names the field.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mTvExamine = Utils.findRequiredViewAsType(source, R.id.tv_examine, "field 'mTvExamine'", TextView.class);
    target.mImageBao = Utils.findRequiredViewAsType(source, R.id.image_bao, "field 'mImageBao'", ImageView.class);
    target.mImageFang = Utils.findRequiredViewAsType(source, R.id.image_fang, "field 'mImageFang'", ImageView.class);
    target.mImageJudu = Utils.findRequiredViewAsType(source, R.id.image_judu, "field 'mImageJudu'", ImageView.class);
    target.mImageDu = Utils.findRequiredViewAsType(source, R.id.image_du, "field 'mImageDu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotEnterpriseAdapter.ViewHolder target = this.target;
    // Calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyName = null;
    target.mTvCompanyAddress = null;
    target.mTvExamine = null;
    target.mImageBao = null;
    target.mImageFang = null;
    target.mImageJudu = null;
    target.mImageDu = null;
  }
}
