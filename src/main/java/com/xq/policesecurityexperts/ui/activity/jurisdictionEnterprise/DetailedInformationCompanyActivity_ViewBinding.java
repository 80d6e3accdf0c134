/*
 * Binds the views of DetailedInformationCompanyActivity to its fields and sets up their click
 * handling, following the ButterKnife Unbinder contract. The constructor looks up each required
 * view under a source view, casts it to the field's type and stores it on the activity. Ten
 * clickable views, the back icon and nine ConstraintLayout rows, each get a
 * DebouncingOnClickListener that forwards to the activity's single onViewClicked(View). Each of
 * those ten views is also kept in one of this class's own fields so that unbind can remove its
 * listener. unbind may run once: it clears the activity's fields, detaches the ten listeners and
 * drops every reference it holds.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class DetailedInformationCompanyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private DetailedInformationCompanyActivity target;

  /**
   * This field and the nine like it below each hold one clickable view. They stay non-null from
   * the end of construction until unbind, which needs them to remove the listeners.
   */
  private View view2131231227;

  private View view2131230978;

  private View view2131230979;

  private View view2131230980;

  private View view2131230986;

  private View view2131230981;

  private View view2131230984;

  private View view2131230995;

  private View view2131230977;

  private View view2131230997;

  /**
   * Binds from inside the activity, using the window's decor view as the search root. The content
   * view must already be set, or every required lookup fails.
   */
  @UiThread
  public DetailedInformationCompanyActivity_ViewBinding(DetailedInformationCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source. Any id missing from that tree makes the ButterKnife Utils
   * call throw an IllegalStateException, and its message includes the description string passed
   * in.
   */
  @UiThread
  public DetailedInformationCompanyActivity_ViewBinding(final DetailedInformationCompanyActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. Each is found once, cast into the activity's field, stored
    // here for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView. The id and the description go into
    // that error.
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been passed on, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners call this same method. The clicked view is the only thing that tells
        // the back icon and the rows apart.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and cast in
    // one step. No extra reference is kept for them, because unbind has no listener to remove.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mIvChemistryBook = Utils.findRequiredViewAsType(source, R.id.iv_chemistry_book, "field 'mIvChemistryBook'", ImageView.class);
    // Each row follows the same pattern as the back icon: its ImageView on the line above is bound
    // without a listener, and only the ConstraintLayout row itself is clickable.
    view = Utils.findRequiredView(source, R.id.ll_chemistry_book, "field 'mLlChemistryBook' and method 'onViewClicked'");
    target.mLlChemistryBook = Utils.castView(view, R.id.ll_chemistry_book, "field 'mLlChemistryBook'", ConstraintLayout.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvChemistryInventory = Utils.findRequiredViewAsType(source, R.id.iv_chemistry_inventory, "field 'mIvChemistryInventory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_chemistry_inventory, "field 'mLlChemistryInventory' and method 'onViewClicked'");
    target.mLlChemistryInventory = Utils.castView(view, R.id.ll_chemistry_inventory, "field 'mLlChemistryInventory'", ConstraintLayout.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvCompanyPersonnel = Utils.findRequiredViewAsType(source, R.id.iv_company_personnel, "field 'mIvCompanyPersonnel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_personnel, "field 'mLlCompanyPersonnel' and method 'onViewClicked'");
    target.mLlCompanyPersonnel = Utils.castView(view, R.id.ll_company_personnel, "field 'mLlCompanyPersonnel'", ConstraintLayout.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvKeySite = Utils.findRequiredViewAsType(source, R.id.iv_key_site, "field 'mIvKeySite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_key_site, "field 'mLlKeySite' and method 'onViewClicked'");
    target.mLlKeySite = Utils.castView(view, R.id.ll_key_site, "field 'mLlKeySite'", ConstraintLayout.class);
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvElectronicPatrolling = Utils.findRequiredViewAsType(source, R.id.iv_electronic_patrolling, "field 'mIvElectronicPatrolling'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_electronic_patrolling, "field 'mLlElectronicPatrolling' and method 'onViewClicked'");
    target.mLlElectronicPatrolling = Utils.castView(view, R.id.ll_electronic_patrolling, "field 'mLlElectronicPatrolling'", ConstraintLayout.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvInformationOfficerManagement = Utils.findRequiredViewAsType(source, R.id.iv_information_officer_management, "field 'mIvInformationOfficerManagement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_information_officer_management, "field 'mLlInformationOfficerManagement' and method 'onViewClicked'");
    target.mLlInformationOfficerManagement = Utils.castView(view, R.id.ll_information_officer_management, "field 'mLlInformationOfficerManagement'", ConstraintLayout.class);
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvSecurityPersonnelManagement = Utils.findRequiredViewAsType(source, R.id.iv_security_personnel_management, "field 'mIvSecurityPersonnelManagement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_security_personnel_management, "field 'mLlSecurityPersonnelManagement' and method 'onViewClicked'");
    target.mLlSecurityPersonnelManagement = Utils.castView(view, R.id.ll_security_personnel_management, "field 'mLlSecurityPersonnelManagement'", ConstraintLayout.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvCheckRecord = Utils.findRequiredViewAsType(source, R.id.iv_check_record, "field 'mIvCheckRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_record, "field 'mLlCheckRecord' and method 'onViewClicked'");
    target.mLlCheckRecord = Utils.castView(view, R.id.ll_check_record, "field 'mLlCheckRecord'", ConstraintLayout.class);
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvSpotInspection = Utils.findRequiredViewAsType(source, R.id.iv_spot_inspection, "field 'mIvSpotInspection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_spot_inspection, "field 'mLlSpotInspection' and method 'onViewClicked'");
    target.mLlSpotInspection = Utils.castView(view, R.id.ll_spot_inspection, "field 'mLlSpotInspection'", ConstraintLayout.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Undoes the constructor. Calling it after the activity's views are gone lets them be freed,
   * because neither the activity nor the listeners still point at each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailedInformationCompanyActivity target = this.target;
    // A second call finds target null and fails at once, before touching any field that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the rest runs means the check above also rejects any later call.
    this.target = null;

    // Nulling the activity's fields keeps the activity from holding views after unbinding. Any
    // later use of them then fails with a NullPointerException instead of acting on views that are
    // no longer bound.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mIvChemistryBook = null;
    target.mLlChemistryBook = null;
    target.mIvChemistryInventory = null;
    target.mLlChemistryInventory = null;
    target.mIvCompanyPersonnel = null;
    target.mLlCompanyPersonnel = null;
    target.mIvKeySite = null;
    target.mLlKeySite = null;
    target.mIvElectronicPatrolling = null;
    target.mLlElectronicPatrolling = null;
    target.mIvInformationOfficerManagement = null;
    target.mLlInformationOfficerManagement = null;
    target.mIvSecurityPersonnelManagement = null;
    target.mLlSecurityPersonnelManagement = null;
    target.mIvCheckRecord = null;
    target.mLlCheckRecord = null;
    target.mIvSpotInspection = null;
    target.mLlSpotInspection = null;

    // Each anonymous listener holds the activity through target. Removing the listener breaks the
    // view's link back to the activity, and nulling the field then drops this binding's own
    // reference.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
  }
}
