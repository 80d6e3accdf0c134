/*
 * Binds and clears the three view fields of a choiceCheckPersonAdapter.ViewHolder through Butter
 * Knife. The constructor looks up each field's view by id in the source view, and unbind sets the
 * fields back to null. Each binding can be unbound once, and a second call throws.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class choiceCheckPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private choiceCheckPersonAdapter.ViewHolder target;

  @UiThread
  public choiceCheckPersonAdapter$ViewHolder_ViewBinding(choiceCheckPersonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent from
    // source or the view is not of the requested type.
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    target.mTvTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_telephone_number, "field 'mTvTelephoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    choiceCheckPersonAdapter.ViewHolder target = this.target;
    // Clearing the target before the fields is what makes a repeated unbind fail instead of
    // passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbCheck = null;
    target.mTvPersonName = null;
    target.mTvTelephoneNumber = null;
  }
}
