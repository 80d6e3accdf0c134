/*
 * Assigns the fragment's annotated view fields from the inflated root by resource id, and sets
 * them back to null on unbind. ButterKnife.bind builds an instance with the fragment and its root
 * view. Each findRequiredViewAsType call throws if the id is missing or the view has another type,
 * and unbind works only once.
 */
package com.xq.policesecurityexperts.ui.fragment.caseEvent;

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

public class WarningInformationFragment_ViewBinding implements Unbinder {
    private WarningInformationFragment target;

    @UiThread
    public WarningInformationFragment_ViewBinding(WarningInformationFragment target, View source) {
        this.target = target;

        target.mLvWarningInformation = Utils.findRequiredViewAsType(source, R.id.lv_warning_information, "field 'mLvWarningInformation'", ListView.class);
        target.mSrSumEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_sum_enterprise, "field 'mSrSumEnterprise'", SwipeRefreshLayout.class);
        target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
        target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarningInformationFragment target = this.target;
        // Clearing target first makes a second unbind call fail right away instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvWarningInformation = null;
        target.mSrSumEnterprise = null;
        target.mTvInternet = null;
        target.mBtnIn = null;
        target.mTvHint = null;
        target.mPbIn = null;
    }
}
