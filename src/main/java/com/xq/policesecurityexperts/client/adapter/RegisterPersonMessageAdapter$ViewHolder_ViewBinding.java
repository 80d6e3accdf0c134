/*
 * Binds the three text fields of RegisterPersonMessageAdapter.ViewHolder to the views with
 * matching ids in one item view, and nulls them on unbind. unbind throws IllegalStateException if
 * it is called a second time.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class RegisterPersonMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; null after unbind.
     */
    private RegisterPersonMessageAdapter.ViewHolder target;

    @UiThread
    public RegisterPersonMessageAdapter$ViewHolder_ViewBinding(RegisterPersonMessageAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing or the view is not a TextView.
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the stored target first makes a repeated unbind fail before any field is
        // touched.
        RegisterPersonMessageAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCompanyName = null;
        target.mTvApplyTime = null;
        target.mTvState = null;
    }
}
