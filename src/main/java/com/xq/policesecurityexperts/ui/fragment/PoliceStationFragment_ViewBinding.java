/*
 * Connects PoliceStationFragment's view fields to views in an inflated layout, and sends clicks on
 * eleven of those views to the fragment's single onViewClicked method. The constructor looks up
 * each view by resource id, casts it to the field's declared type and stores it on the target. For
 * each clickable view it also keeps the raw view in a private field and installs a
 * DebouncingOnClickListener. unbind is called once, after the views are no longer needed: it nulls
 * every bound field on the fragment, detaches each click listener through the saved views and
 * clears the target, so a second call throws.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.view.CircleProgress;

public class PoliceStationFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; unbind sets it to null, which also marks that the
     * bindings have already been cleared.
     */
    private PoliceStationFragment target;

    /**
     * Raw views that received click listeners, kept apart from the fragment's fields so unbind can
     * still detach the listeners after those fields are nulled; the constructor sets each one
     * exactly once.
     */
    private View mCircleProgressView;
    private View mClYellowView;
    private View mClBlueView;
    private View mClGreenView;
    private View mClBlue1View;
    private View mClYellow1View;
    private View mClOrangeView;
    private View mLlJurisdictionEnterpriseView;
    private View mLlEnterprisePersonnelView;
    private View mLlEndangeredManagementView;
    private View mLlUnitInspectionView;

    /**
     * Runs on the UI thread with source as a root view that contains every id listed below; a
     * missing id or a view of another type makes the lookup or cast throw at bind time, naming the
     * field from its description string, so the layout and the fragment's field types must stay in
     * step.
     */
    @UiThread
    public PoliceStationFragment_ViewBinding(final PoliceStationFragment target, View source) {
        this.target = target;

        // Reused holder for each clickable view, so the same object can be cast into the fragment
        // field and also saved in the matching private field for unbind.
        View view;
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        // The description names both the field and the method, so a failed lookup reports both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.circle_progress, "field 'mCircleProgress' and method 'onViewClicked'");
        target.mCircleProgress = Utils.castView(view, R.id.circle_progress, "field 'mCircleProgress'", CircleProgress.class);
        mCircleProgressView = view;
        // The debouncing listener ignores further clicks, on this or any other debouncing
        // listener, until the current one has been handled, so rapid taps do not reach
        // onViewClicked twice; the clicked view is passed on so the one shared handler can tell
        // its eleven sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvYellow = Utils.findRequiredViewAsType(source, R.id.iv_yellow, "field 'mIvYellow'", ImageView.class);
        target.mTvDisNum = Utils.findRequiredViewAsType(source, R.id.tv_dis_num, "field 'mTvDisNum'", TextView.class);
        target.mTvDisProgress = Utils.findRequiredViewAsType(source, R.id.tv_dis_progress, "field 'mTvDisProgress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_yellow, "field 'mClYellow' and method 'onViewClicked'");
        target.mClYellow = Utils.castView(view, R.id.cl_yellow, "field 'mClYellow'", ConstraintLayout.class);
        mClYellowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvBlue = Utils.findRequiredViewAsType(source, R.id.iv_blue, "field 'mIvBlue'", ImageView.class);
        target.mTvUnabarNum = Utils.findRequiredViewAsType(source, R.id.tv_unabar_num, "field 'mTvUnabarNum'", TextView.class);
        target.mTvUnabarProgress = Utils.findRequiredViewAsType(source, R.id.tv_unabar_progress, "field 'mTvUnabarProgress'", TextView.class);
        target.mTextView26 = Utils.findRequiredViewAsType(source, R.id.textView26, "field 'mTextView26'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_blue, "field 'mClBlue' and method 'onViewClicked'");
        target.mClBlue = Utils.castView(view, R.id.cl_blue, "field 'mClBlue'", ConstraintLayout.class);
        mClBlueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
        target.mTextView33 = Utils.findRequiredViewAsType(source, R.id.textView33, "field 'mTextView33'", TextView.class);
        target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
        target.mTvGreen = Utils.findRequiredViewAsType(source, R.id.tv_green, "field 'mTvGreen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_green, "field 'mClGreen' and method 'onViewClicked'");
        target.mClGreen = Utils.castView(view, R.id.cl_green, "field 'mClGreen'", ConstraintLayout.class);
        mClGreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mView2 and mView3 are bound as plain View, so no cast or type check is done for these
        // ids.
        target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
        target.mImageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'mImageView5'", ImageView.class);
        target.mTvYellow = Utils.findRequiredViewAsType(source, R.id.tv_yellow, "field 'mTvYellow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_blue1, "field 'mClBlue1' and method 'onViewClicked'");
        target.mClBlue1 = Utils.castView(view, R.id.cl_blue1, "field 'mClBlue1'", ConstraintLayout.class);
        mClBlue1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same handler receives clicks from cl_blue1 as from cl_blue and the other panels, so
        // it needs a separate case for each id.
        target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
        target.mImageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'mImageView6'", ImageView.class);
        target.mTvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'mTvRed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_yellow1, "field 'mClYellow1' and method 'onViewClicked'");
        target.mClYellow1 = Utils.castView(view, R.id.cl_yellow1, "field 'mClYellow1'", ConstraintLayout.class);
        mClYellow1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'mImageView4'", ImageView.class);
        target.mTvGray = Utils.findRequiredViewAsType(source, R.id.tv_gray, "field 'mTvGray'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_orange, "field 'mClOrange' and method 'onViewClicked'");
        target.mClOrange = Utils.castView(view, R.id.cl_orange, "field 'mClOrange'", ConstraintLayout.class);
        mClOrangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The relativeLayout2 id is bound as a ConstraintLayout; the cast throws during binding if
        // the layout declares another class for that id.
        target.mRelativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'mRelativeLayout2'", ConstraintLayout.class);
        target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
        // The ftv_* ids are cast to ImageView, so the layout's views for them must be ImageView or
        // a subclass of it.
        target.mFtvIconJurisdictionEnterprise = Utils.findRequiredViewAsType(source, R.id.ftv_icon_jurisdiction_enterprise, "field 'mFtvIconJurisdictionEnterprise'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_jurisdiction_enterprise, "field 'mLlJurisdictionEnterprise' and method 'onViewClicked'");
        target.mLlJurisdictionEnterprise = Utils.castView(view, R.id.ll_jurisdiction_enterprise, "field 'mLlJurisdictionEnterprise'", LinearLayout.class);
        mLlJurisdictionEnterpriseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFtvIconEnterprisePersonnel = Utils.findRequiredViewAsType(source, R.id.ftv_icon_enterprise_personnel, "field 'mFtvIconEnterprisePersonnel'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_enterprise_personnel, "field 'mLlEnterprisePersonnel' and method 'onViewClicked'");
        target.mLlEnterprisePersonnel = Utils.castView(view, R.id.ll_enterprise_personnel, "field 'mLlEnterprisePersonnel'", LinearLayout.class);
        mLlEnterprisePersonnelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFtvIconEndangeredManagement = Utils.findRequiredViewAsType(source, R.id.ftv_icon_endangered_management, "field 'mFtvIconEndangeredManagement'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_endangered_management, "field 'mLlEndangeredManagement' and method 'onViewClicked'");
        target.mLlEndangeredManagement = Utils.castView(view, R.id.ll_endangered_management, "field 'mLlEndangeredManagement'", LinearLayout.class);
        mLlEndangeredManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFtvIconUnitInspection = Utils.findRequiredViewAsType(source, R.id.ftv_icon_unit_inspection, "field 'mFtvIconUnitInspection'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_unit_inspection, "field 'mLlUnitInspection' and method 'onViewClicked'");
        target.mLlUnitInspection = Utils.castView(view, R.id.ll_unit_inspection, "field 'mLlUnitInspection'", LinearLayout.class);
        mLlUnitInspectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener, like the other non-panel views, so it only gives the fragment
        // a reference.
        target.mLinearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'mLinearLayout3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoliceStationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
        // fragment instance itself stays alive.
        target.mTvLogin = null;
        target.mIv = null;
        target.mCircleProgress = null;
        target.mIvYellow = null;
        target.mTvDisNum = null;
        target.mTvDisProgress = null;
        target.mClYellow = null;
        target.mIvBlue = null;
        target.mTvUnabarNum = null;
        target.mTvUnabarProgress = null;
        target.mTextView26 = null;
        target.mClBlue = null;
        target.mConstraintLayout = null;
        target.mIv1 = null;
        target.mTextView33 = null;
        target.mImageView3 = null;
        target.mTvGreen = null;
        target.mClGreen = null;
        target.mView2 = null;
        target.mImageView5 = null;
        target.mTvYellow = null;
        target.mClBlue1 = null;
        target.mView3 = null;
        target.mImageView6 = null;
        target.mTvRed = null;
        target.mClYellow1 = null;
        target.mImageView4 = null;
        target.mTvGray = null;
        target.mClOrange = null;
        target.mRelativeLayout2 = null;
        target.mIv2 = null;
        target.mFtvIconJurisdictionEnterprise = null;
        target.mLlJurisdictionEnterprise = null;
        target.mFtvIconEnterprisePersonnel = null;
        target.mLlEnterprisePersonnel = null;
        target.mFtvIconEndangeredManagement = null;
        target.mLlEndangeredManagement = null;
        target.mFtvIconUnitInspection = null;
        target.mLlUnitInspection = null;
        target.mLinearLayout3 = null;

        // Listeners are removed through the saved raw views, since each anonymous listener holds
        // target and would otherwise keep the fragment reachable from its view.
        mCircleProgressView.setOnClickListener(null);
        mCircleProgressView = null;
        mClYellowView.setOnClickListener(null);
        mClYellowView = null;
        mClBlueView.setOnClickListener(null);
        mClBlueView = null;
        mClGreenView.setOnClickListener(null);
        mClGreenView = null;
        mClBlue1View.setOnClickListener(null);
        mClBlue1View = null;
        mClYellow1View.setOnClickListener(null);
        mClYellow1View = null;
        mClOrangeView.setOnClickListener(null);
        mClOrangeView = null;
        mLlJurisdictionEnterpriseView.setOnClickListener(null);
        mLlJurisdictionEnterpriseView = null;
        mLlEnterprisePersonnelView.setOnClickListener(null);
        mLlEnterprisePersonnelView = null;
        mLlEndangeredManagementView.setOnClickListener(null);
        mLlEndangeredManagementView = null;
        mLlUnitInspectionView.setOnClickListener(null);
        mLlUnitInspectionView = null;
    }
}
