/*
 * Connects the views of the fragment's inflated layout to fields of HomeFragment and forwards
 * clicks on fifteen of them to the fragment's single onViewClicked(View) handler. The constructor
 * looks up each id under the given root and casts it where a typed field is assigned. For each
 * clickable view it also keeps its own reference and installs a debouncing listener. unbind()
 * reverses this: it clears the nineteen fragment fields, removes every listener it installed and
 * drops its references. It may run only once per binding, because the target is cleared on the
 * first call and a second call throws.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.view.CircleProgress;

/**
 * Holds the fragment plus one View reference per click target, because listeners are also set on
 * views that have no fragment field and must still be removed in unbind().
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it becomes null in unbind(), which is how a repeated unbind is detected.
     */
    private HomeFragment target;
    private View llSpotInspectionView;
    private View llJurisdictionEnterpriseView;
    private View llMostOnceView;
    private View llEndangeredManagementView;
    private View llUnitInspectionView;
    private View llCaseEventView;
    private View llOperatingInstructionsView;
    private View circleProgressView;
    private View clYellowView;
    private View clBlueView;
    private View llEnterprisePersonnelView;
    private View clGreenView;
    private View clBlue1View;
    private View clYellow1View;
    private View clOrangeView;

    /**
     * Must run on the main thread, with source being the root that contains every id below; any
     * missing id or wrong view type stops the binding with an exception, so the layout and the
     * fragment's field types have to change together.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message raised when the id is not found
        // under source; it names both the field and the handler that depend on this view.
        view = Utils.findRequiredView(source, R.id.ll_spot_inspection, "field 'mLlSpotInspection' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout before assigning, so changing the
        // layout element's type without changing the field makes binding fail here.
        target.mLlSpotInspection = Utils.castView(view, R.id.ll_spot_inspection, "field 'mLlSpotInspection'", LinearLayout.class);
        // Kept so unbind() can clear the listener later, because the local variable view is reused
        // for the next lookup.
        this.llSpotInspectionView = view;
        // Butter Knife's debouncing listener ignores further clicks until it re-enables itself by
        // posting to the main thread, so a quick double tap reaches the handler once; every target
        // passes the clicked view to the same onViewClicked, which has to tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jurisdiction_enterprise, "field 'mLlJurisdictionEnterprise' and method 'onViewClicked'");
        target.mLlJurisdictionEnterprise = Utils.castView(view, R.id.ll_jurisdiction_enterprise, "field 'mLlJurisdictionEnterprise'", LinearLayout.class);
        this.llJurisdictionEnterpriseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_most_once, "field 'mLlMostOnce' and method 'onViewClicked'");
        target.mLlMostOnce = Utils.castView(view, R.id.ll_most_once, "field 'mLlMostOnce'", LinearLayout.class);
        this.llMostOnceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_endangered_management, "field 'mLlEndangeredManagement' and method 'onViewClicked'");
        target.mLlEndangeredManagement = Utils.castView(view, R.id.ll_endangered_management, "field 'mLlEndangeredManagement'", LinearLayout.class);
        this.llEndangeredManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_unit_inspection, "field 'mLlUnitInspection' and method 'onViewClicked'");
        target.mLlUnitInspection = Utils.castView(view, R.id.ll_unit_inspection, "field 'mLlUnitInspection'", LinearLayout.class);
        this.llUnitInspectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_case_event, "field 'mLlCaseEvent' and method 'onViewClicked'");
        target.mLlCaseEvent = Utils.castView(view, R.id.ll_case_event, "field 'mLlCaseEvent'", LinearLayout.class);
        this.llCaseEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_operating_instructions, "field 'mLlOperatingInstructions' and method 'onViewClicked'");
        target.mLlOperatingInstructions = Utils.castView(view, R.id.ll_operating_instructions, "field 'mLlOperatingInstructions'", LinearLayout.class);
        this.llOperatingInstructionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are only assigned, with lookup and type check done in one call, and
        // get no listener, so this binding keeps no reference of its own to them.
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mPbIn = Utils.findRequiredViewAsType(source, R.id.pb_in, "field 'mPbIn'", ProgressBar.class);
        target.mTvCircleMostOnce = Utils.findRequiredViewAsType(source, R.id.tv_circle_most_once, "field 'mTvCircleMostOnce'", TextView.class);
        // The custom CircleProgress is both a typed field and a click target, handled the same way
        // as the linear layouts above.
        view = Utils.findRequiredView(source, R.id.circle_progress, "field 'mCircleProgress' and method 'onViewClicked'");
        target.mCircleProgress = Utils.castView(view, R.id.circle_progress, "field 'mCircleProgress'", CircleProgress.class);
        this.circleProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only fields; each id must exist in the layout and be a TextView, or construction
        // fails.
        target.mTvDisNum = Utils.findRequiredViewAsType(source, R.id.tv_dis_num, "field 'mTvDisNum'", TextView.class);
        target.mTvDisProgress = Utils.findRequiredViewAsType(source, R.id.tv_dis_progress, "field 'mTvDisProgress'", TextView.class);
        target.mTvUnabarNum = Utils.findRequiredViewAsType(source, R.id.tv_unabar_num, "field 'mTvUnabarNum'", TextView.class);
        target.mTvUnabarProgress = Utils.findRequiredViewAsType(source, R.id.tv_unabar_progress, "field 'mTvUnabarProgress'", TextView.class);
        target.mTvGreen = Utils.findRequiredViewAsType(source, R.id.tv_green, "field 'mTvGreen'", TextView.class);
        target.mTvYellow = Utils.findRequiredViewAsType(source, R.id.tv_yellow, "field 'mTvYellow'", TextView.class);
        target.mTvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'mTvRed'", TextView.class);
        target.mTvGray = Utils.findRequiredViewAsType(source, R.id.tv_gray, "field 'mTvGray'", TextView.class);
        // From here on the views are click targets only: the fragment has no field for them, so
        // the error description names just the method and no cast is made.
        view = Utils.findRequiredView(source, R.id.cl_yellow, "method 'onViewClicked'");
        this.clYellowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_blue, "method 'onViewClicked'");
        this.clBlueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_enterprise_personnel, "method 'onViewClicked'");
        this.llEnterprisePersonnelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_green, "method 'onViewClicked'");
        this.clGreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_blue1, "method 'onViewClicked'");
        this.clBlue1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_yellow1, "method 'onViewClicked'");
        this.clYellow1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_orange, "method 'onViewClicked'");
        this.clOrangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment homeFragment = this.target;
        // A repeated call finds target already null and throws instead of clearing the same views
        // twice.
        if (homeFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks the binding as spent before the individual fields are
            // nulled.
            this.target = null;
            // The fragment fields are set to null so the fragment stops referring to views of the
            // torn-down layout; fragment code that touches these fields after unbind() will see
            // null.
            homeFragment.mLlSpotInspection = null;
            homeFragment.mLlJurisdictionEnterprise = null;
            homeFragment.mLlMostOnce = null;
            homeFragment.mLlEndangeredManagement = null;
            homeFragment.mLlUnitInspection = null;
            homeFragment.mLlCaseEvent = null;
            homeFragment.mLlOperatingInstructions = null;
            homeFragment.mTvHint = null;
            homeFragment.mPbIn = null;
            homeFragment.mTvCircleMostOnce = null;
            homeFragment.mCircleProgress = null;
            homeFragment.mTvDisNum = null;
            homeFragment.mTvDisProgress = null;
            homeFragment.mTvUnabarNum = null;
            homeFragment.mTvUnabarProgress = null;
            homeFragment.mTvGreen = null;
            homeFragment.mTvYellow = null;
            homeFragment.mTvRed = null;
            homeFragment.mTvGray = null;
            // Each listener captured the fragment through the final target parameter, so it is
            // removed from its view before the view reference is dropped; within each pair the
            // reference is still needed to reach the view.
            this.llSpotInspectionView.setOnClickListener((View.OnClickListener) null);
            this.llSpotInspectionView = null;
            this.llJurisdictionEnterpriseView.setOnClickListener((View.OnClickListener) null);
            this.llJurisdictionEnterpriseView = null;
            this.llMostOnceView.setOnClickListener((View.OnClickListener) null);
            this.llMostOnceView = null;
            this.llEndangeredManagementView.setOnClickListener((View.OnClickListener) null);
            this.llEndangeredManagementView = null;
            this.llUnitInspectionView.setOnClickListener((View.OnClickListener) null);
            this.llUnitInspectionView = null;
            this.llCaseEventView.setOnClickListener((View.OnClickListener) null);
            this.llCaseEventView = null;
            this.llOperatingInstructionsView.setOnClickListener((View.OnClickListener) null);
            this.llOperatingInstructionsView = null;
            this.circleProgressView.setOnClickListener((View.OnClickListener) null);
            this.circleProgressView = null;
            this.clYellowView.setOnClickListener((View.OnClickListener) null);
            this.clYellowView = null;
            this.clBlueView.setOnClickListener((View.OnClickListener) null);
            this.clBlueView = null;
            this.llEnterprisePersonnelView.setOnClickListener((View.OnClickListener) null);
            this.llEnterprisePersonnelView = null;
            this.clGreenView.setOnClickListener((View.OnClickListener) null);
            this.clGreenView = null;
            this.clBlue1View.setOnClickListener((View.OnClickListener) null);
            this.clBlue1View = null;
            this.clYellow1View.setOnClickListener((View.OnClickListener) null);
            this.clYellow1View = null;
            this.clOrangeView.setOnClickListener((View.OnClickListener) null);
            this.clOrangeView = null;
        }
    }
}
