/*
 * Binds the five text fields of RecordAdapter.ViewHolder to the views with matching ids in one
 * item view, and nulls them again on unbind. A second unbind finds the target already cleared and
 * throws IllegalStateException.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is set to null by unbind, which marks the bindings as cleared.
     */
    private RecordAdapter.ViewHolder target;

    @UiThread
    public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // A required lookup fails if the id is absent or the view is not a TextView, and the
        // quoted field name is used to describe that failure.
        target.mTvRecordProject = Utils.findRequiredViewAsType(source, R.id.tv_record_project, "field 'mTvRecordProject'", TextView.class);
        target.mTvRecordPerson = Utils.findRequiredViewAsType(source, R.id.tv_record_person, "field 'mTvRecordPerson'", TextView.class);
        target.mTvRecordResult = Utils.findRequiredViewAsType(source, R.id.tv_record_result, "field 'mTvRecordResult'", TextView.class);
        target.mTvRecordSite = Utils.findRequiredViewAsType(source, R.id.tv_record_site, "field 'mTvRecordSite'", TextView.class);
        target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and nulled first, so the check above catches a repeated call before
        // any clearing happens.
        RecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRecordProject = null;
        target.mTvRecordPerson = null;
        target.mTvRecordResult = null;
        target.mTvRecordSite = null;
        target.mTvRecordTime = null;
    }
}
