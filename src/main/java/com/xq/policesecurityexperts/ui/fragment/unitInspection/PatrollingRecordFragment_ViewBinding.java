/*
 * Assigns the fragment's six view fields from views found by id under a given root view, and sets
 * them back to null on unbind. One binding object serves one fragment, and unbind may run only
 * once.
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

public class PatrollingRecordFragment_ViewBinding implements Unbinder {
  private PatrollingRecordFragment target;

  /**
   * Each lookup throws if the id is absent or the view has another type, and the error message
   * names the field. The source view must therefore contain all six ids.
   */
  @UiThread
  public PatrollingRecordFragment_ViewBinding(PatrollingRecordFragment target, View source) {
    this.target = target;

    target.mLvPatrolling = Utils.findRequiredViewAsType(source, R.id.lv_patrolling, "field 'mLvPatrolling'", ListView.class);
    target.mSrSumEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_sum_enterprise, "field 'mSrSumEnterprise'", SwipeRefreshLayout.class);
    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
    target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrollingRecordFragment target = this.target;
    // A second unbind fails here, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call stops at the check above before it
    // writes to the fragment again.
    this.target = null;

    target.mLvPatrolling = null;
    target.mSrSumEnterprise = null;
    target.mTvInternet = null;
    target.mBtnIn = null;
    target.mTvHint = null;
    target.mPbIn = null;
  }
}
