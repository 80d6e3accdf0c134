/*
 * Connects SpotCheckResultDetailActivity to its layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the activity, and gives the back
 * button a debouncing click listener that calls onViewClicked. unbind reverses this by nulling
 * every field and removing that listener, and it may run only once.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

/**
 * Holds the target and the back-button view from binding until unbind.
 */
public class SpotCheckResultDetailActivity_ViewBinding implements Unbinder {
    private SpotCheckResultDetailActivity target;

    /**
     * Kept so unbind can detach the click listener from the exact view it was set on.
     */
    private View toolbarBackView;

    @UiThread
    public SpotCheckResultDetailActivity_ViewBinding(SpotCheckResultDetailActivity target) {
        // The activity form searches the window's decor view, so setContentView must run before
        // ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpotCheckResultDetailActivity_ViewBinding(final SpotCheckResultDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so a missing view fails at bind time
        // instead of as a later null; the description string only feeds that error message.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
        toolbarBackView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap leads to a single
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each field is found and type-checked in one call; a view of another type throws instead
        // of being mis-cast.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mTvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'mTvCheckTime'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
        target.mTextView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'mTextView15'", TextView.class);
        target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
        target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'mTvCheckResult'", TextView.class);
        target.mTvActionResult = Utils.findRequiredViewAsType(source, R.id.tv_action_result, "field 'mTvActionResult'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", ConstraintLayout.class);
        target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
        target.mLvCheckRecordDetail = Utils.findRequiredViewAsType(source, R.id.lv_check_record_detail, "field 'mLvCheckRecordDetail'", ListView.class);
        target.mSrSumEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_sum_enterprise, "field 'mSrSumEnterprise'", SwipeRefreshLayout.class);
        target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
        target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
        target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpotCheckResultDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references after unbind.
        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mIv = null;
        target.mTvCheckTime = null;
        target.mTvTime = null;
        target.mIv2 = null;
        target.mTextView15 = null;
        target.mTvPerson = null;
        target.mIv3 = null;
        target.mTvResult = null;
        target.mTvCheckResult = null;
        target.mTvActionResult = null;
        target.mRelativeLayout = null;
        target.mIv1 = null;
        target.mLvCheckRecordDetail = null;
        target.mSrSumEnterprise = null;
        target.mPbIn = null;
        target.mTvInternet = null;
        target.mBtnIn = null;
        target.mTvHint = null;

        // Removes the listener that refers to target, then drops the view itself.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
