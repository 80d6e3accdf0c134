/*
 * Binds the six view fields of InspectionRecordsFragment to views in the inflated layout and
 * clears them again on unbind. The constructor looks up each id under the given root, and unbind
 * may be called only once.
 */
package com.xq.policesecurityexperts.ui.fragment.unitInspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class InspectionRecordsFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private InspectionRecordsFragment target;

    @UiThread
    public InspectionRecordsFragment_ViewBinding(InspectionRecordsFragment target, View source) {
        this.target = target;

        // Throws with the quoted field name in the message if the id is missing under source or
        // the view is not of the requested class.
        target.mLvInspection = Utils.findRequiredViewAsType(source, R.id.lv_inspection, "field 'mLvInspection'", ListView.class);
        target.mSrSumEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_sum_enterprise, "field 'mSrSumEnterprise'", SwipeRefreshLayout.class);
        target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
        target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectionRecordsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a second unbind call throw instead of
        // running again.
        this.target = null;

        target.mLvInspection = null;
        target.mSrSumEnterprise = null;
        target.mTvInternet = null;
        target.mBtnIn = null;
        target.mTvHint = null;
        target.mPbIn = null;
    }
}
