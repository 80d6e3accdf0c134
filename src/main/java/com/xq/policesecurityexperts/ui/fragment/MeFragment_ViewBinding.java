/*
 * Looks up MeFragment's views in an inflated layout and stores them in the fragment's fields. It
 * routes clicks on six of those views to the fragment's single onViewClicked method. The
 * constructor does all binding in one pass, and unbind undoes it. The class keeps its own untyped
 * references to the six clickable views so unbind can detach their listeners. The target field
 * marks whether binding is still live, so unbind may run only once per constructor call.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound until unbind clears it. A null value here is what makes a
   * second unbind call throw.
   */
  private MeFragment target;

  /**
   * These six fields exist only so unbind can call setOnClickListener(null) on the clicked views.
   * The fragment's typed fields point at the same objects but are nulled separately.
   */
  private View ftvIconSettingView;

  private View llSpotInspectionView;

  private View llReviewRemindView;

  private View llReviewResultsView;

  private View llPenaltyView;

  private View llSpotView;

  /**
   * Each required lookup throws if the id is absent from source, and the quoted description is
   * what identifies the field in that error. So the layout must contain all 21 ids or binding
   * fails at the first missing one.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // This variable is reused as scratch for every clickable view: it is looked up once, cast into
    // the typed field, saved, then given a listener.
    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'mTvCircle'", TextView.class);
    target.mTvCircleRemind = Utils.findRequiredViewAsType(source, R.id.tv_circle_remind, "field 'mTvCircleRemind'", TextView.class);
    target.mUpdateCircle = Utils.findRequiredViewAsType(source, R.id.update_circle, "field 'mUpdateCircle'", TextView.class);
    target.mFtvIconSpotInspection = Utils.findRequiredViewAsType(source, R.id.ftv_icon_spot_inspection, "field 'mFtvIconSpotInspection'", ImageView.class);
    target.mFtvIconReviewRemind = Utils.findRequiredViewAsType(source, R.id.ftv_icon_review_remind, "field 'mFtvIconReviewRemind'", ImageView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    target.mFtvIconReviewResults = Utils.findRequiredViewAsType(source, R.id.ftv_icon_review_results, "field 'mFtvIconReviewResults'", ImageView.class);
    target.mFtvIconPenalty = Utils.findRequiredViewAsType(source, R.id.ftv_icon_penalty, "field 'mFtvIconPenalty'", ImageView.class);
    target.mFtvIconSpot = Utils.findRequiredViewAsType(source, R.id.ftv_icon_spot, "field 'mFtvIconSpot'", ImageView.class);
    target.mTvSpot = Utils.findRequiredViewAsType(source, R.id.tv_spot, "field 'mTvSpot'", TextView.class);
    // Finding the view and casting it are separate steps so the same uncast View can be kept in
    // ftvIconSettingView. The description names both the field and the click method because a
    // missing view breaks both.
    view = Utils.findRequiredView(source, R.id.ftv_icon_setting, "field 'mFtvIconSetting' and method 'onViewClicked'");
    target.mFtvIconSetting = Utils.castView(view, R.id.ftv_icon_setting, "field 'mFtvIconSetting'", ImageView.class);
    ftvIconSettingView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so onViewClicked does not fire twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spot_inspection, "field 'mLlSpotInspection' and method 'onViewClicked'");
    target.mLlSpotInspection = Utils.castView(view, R.id.ll_spot_inspection, "field 'mLlSpotInspection'", ConstraintLayout.class);
    llSpotInspectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_review_remind, "field 'mLlReviewRemind' and method 'onViewClicked'");
    target.mLlReviewRemind = Utils.castView(view, R.id.ll_review_remind, "field 'mLlReviewRemind'", ConstraintLayout.class);
    llReviewRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_review_results, "field 'mLlReviewResults' and method 'onViewClicked'");
    target.mLlReviewResults = Utils.castView(view, R.id.ll_review_results, "field 'mLlReviewResults'", ConstraintLayout.class);
    llReviewResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mIv and the two layouts below get no listener, so they need no saved reference for unbind.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_penalty, "field 'mLlPenalty' and method 'onViewClicked'");
    target.mLlPenalty = Utils.castView(view, R.id.ll_penalty, "field 'mLlPenalty'", ConstraintLayout.class);
    llPenaltyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spot, "field 'mLlSpot' and method 'onViewClicked'");
    target.mLlSpot = Utils.castView(view, R.id.ll_spot, "field 'mLlSpot'", ConstraintLayout.class);
    llSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", ConstraintLayout.class);
    target.mRelativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'mRelativeLayout2'", ConstraintLayout.class);
  }

  /**
   * The target is copied to a local and the field is nulled before any other work. A repeated call
   * then throws at once instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPosition = null;
    target.mTvCircle = null;
    target.mTvCircleRemind = null;
    target.mUpdateCircle = null;
    target.mFtvIconSpotInspection = null;
    target.mFtvIconReviewRemind = null;
    target.mTvRemind = null;
    target.mFtvIconReviewResults = null;
    target.mFtvIconPenalty = null;
    target.mFtvIconSpot = null;
    target.mTvSpot = null;
    target.mFtvIconSetting = null;
    target.mLlSpotInspection = null;
    target.mLlReviewRemind = null;
    target.mLlReviewResults = null;
    target.mIv = null;
    target.mLlPenalty = null;
    target.mLlSpot = null;
    target.mCl = null;
    target.mRelativeLayout2 = null;

    // Clearing each listener drops the anonymous listener's hold on the fragment. Without this, a
    // view that outlives the fragment would keep it reachable.
    ftvIconSettingView.setOnClickListener(null);
    ftvIconSettingView = null;
    llSpotInspectionView.setOnClickListener(null);
    llSpotInspectionView = null;
    llReviewRemindView.setOnClickListener(null);
    llReviewRemindView = null;
    llReviewResultsView.setOnClickListener(null);
    llReviewResultsView = null;
    llPenaltyView.setOnClickListener(null);
    llPenaltyView = null;
    llSpotView.setOnClickListener(null);
    llSpotView = null;
  }
}
