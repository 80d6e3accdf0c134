/*
 * Fills the four TextView fields of a KeySiteAdapter.ViewHolder from a row view by id and clears
 * them on unbind. The constructor stores the holder as the target and performs each lookup. unbind
 * releases the target first and then nulls each field.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class KeySiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeySiteAdapter.ViewHolder target;

  @UiThread
  public KeySiteAdapter$ViewHolder_ViewBinding(KeySiteAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a non-TextView view makes the lookup throw, and the message names the field
    // it was filling.
    target.mTvKeysite = Utils.findRequiredViewAsType(source, R.id.tv_keysite, "field 'mTvKeysite'", TextView.class);
    target.mTvKeysiteLocation = Utils.findRequiredViewAsType(source, R.id.tv_keysite_location, "field 'mTvKeysiteLocation'", TextView.class);
    target.mTvKeysiteCoordinate = Utils.findRequiredViewAsType(source, R.id.tv_keysite_coordinate, "field 'mTvKeysiteCoordinate'", TextView.class);
    target.mTvKeysitePerson = Utils.findRequiredViewAsType(source, R.id.tv_keysite_person, "field 'mTvKeysitePerson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeySiteAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds. Later calls throw because the target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKeysite = null;
    target.mTvKeysiteLocation = null;
    target.mTvKeysiteCoordinate = null;
    target.mTvKeysitePerson = null;
  }
}
