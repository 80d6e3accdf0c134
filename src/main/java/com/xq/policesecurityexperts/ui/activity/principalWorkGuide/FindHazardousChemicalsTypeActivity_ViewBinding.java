/*
 * Links each annotated view field of FindHazardousChemicalsTypeActivity to the view with the
 * matching id, failing at once when a view is missing or has the wrong type. Clicks on the back
 * icon pass through a debouncing listener to onViewClicked. The single-argument constructor
 * searches the activity's decor view. unbind nulls every field and detaches the listener, and it
 * can run only once.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class FindHazardousChemicalsTypeActivity_ViewBinding implements Unbinder {
    private FindHazardousChemicalsTypeActivity target;

    /**
     * Kept so unbind can remove the click listener it sets.
     */
    private View toolbarBackView;

    @UiThread
    public FindHazardousChemicalsTypeActivity_ViewBinding(FindHazardousChemicalsTypeActivity target) {
        // Uses the window's decor view as the root, so any view in the activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindHazardousChemicalsTypeActivity_ViewBinding(final FindHazardousChemicalsTypeActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so an error for a missing id
        // reports both.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
        toolbarBackView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Each lookup throws if the id is absent or the view is not of the stated class, so a
        // layout mismatch shows up on bind, not later.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mFtvIconSearch = Utils.findRequiredViewAsType(source, R.id.ftv_icon_search, "field 'mFtvIconSearch'", ImageView.class);
        target.mEtHcName = Utils.findRequiredViewAsType(source, R.id.et_hc_name, "field 'mEtHcName'", EditText.class);
        target.mLlSearchEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_search_enterprise, "field 'mLlSearchEnterprise'", ConstraintLayout.class);
        target.mRvHcmInformation = Utils.findRequiredViewAsType(source, R.id.rv_hcm_information, "field 'mRvHcmInformation'", RecyclerView.class);
        target.mSrAllEnterprise = Utils.findRequiredViewAsType(source, R.id.sr_all_enterprise, "field 'mSrAllEnterprise'", SwipeRefreshLayout.class);
        target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
        target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'mTvInternet'", TextView.class);
        target.mBtnIn = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'mBtnIn'", Button.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindHazardousChemicalsTypeActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mFtvIconSearch = null;
        target.mEtHcName = null;
        target.mLlSearchEnterprise = null;
        target.mRvHcmInformation = null;
        target.mSrAllEnterprise = null;
        target.mPbIn = null;
        target.mTvInternet = null;
        target.mBtnIn = null;
        target.mTvHint = null;

        // Detaching the listener stops the back icon from holding a reference to the activity
        // after unbind.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
