/*
 * Connects VisitingServiceActivity's fields to the views of its layout and sends clicks on the
 * back icon and the five service buttons to its onViewClicked method. The constructor looks up
 * each required id under a root view and assigns the view to the target. It keeps the six
 * clickable views in fields so that unbind can detach their listeners. The five badge text views
 * are bound as fields only, with no listener. unbind clears everything the constructor set and may
 * run only once.
 */
package com.xq.policesecurityexperts.ui.activity.mostOnce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class VisitingServiceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The null check there turns a second unbind into an exception.
   */
  private VisitingServiceActivity target;

  /**
   * The six stored views hold the listeners set in the constructor: one for the back icon and one
   * for each service button.
   */
  private View view2131231227;

  private View view2131230787;

  private View view2131230761;

  private View view2131230764;

  private View view2131230788;

  private View view2131230759;

  @UiThread
  public VisitingServiceActivity_ViewBinding(VisitingServiceActivity target) {
    // Searches the activity window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitingServiceActivity_ViewBinding(final VisitingServiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method when the id is missing from the layout.
    // castView throws when the view is not of the given class.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231227 = view;
    // Every listener passes the clicked view to the same onViewClicked, which branches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_person_message, "field 'mBtnRegisterPersonMessage' and method 'onViewClicked'");
    target.mBtnRegisterPersonMessage = Utils.castView(view, R.id.btn_register_person_message, "field 'mBtnRegisterPersonMessage'", Button.class);
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Badges are bound without listeners. The activity's polling task changes their visibility and
    // text.
    target.mTvCircleRegisterPersonMessage = Utils.findRequiredViewAsType(source, R.id.tv_circle_register_person_message, "field 'mTvCircleRegisterPersonMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply_residence, "field 'mBtnApplyResidence' and method 'onViewClicked'");
    target.mBtnApplyResidence = Utils.castView(view, R.id.btn_apply_residence, "field 'mBtnApplyResidence'", Button.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCircleApplyResidence = Utils.findRequiredViewAsType(source, R.id.tv_circle_apply_residence, "field 'mTvCircleApplyResidence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chemical_management_train, "field 'mBtnChemicalManagementTrain' and method 'onViewClicked'");
    target.mBtnChemicalManagementTrain = Utils.castView(view, R.id.btn_chemical_management_train, "field 'mBtnChemicalManagementTrain'", Button.class);
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCircleChemicalManagementTrain = Utils.findRequiredViewAsType(source, R.id.tv_circle_chemical_management_train, "field 'mTvCircleChemicalManagementTrain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_safe_knowledge_train, "field 'mBtnSafeKnowledgeTrain' and method 'onViewClicked'");
    target.mBtnSafeKnowledgeTrain = Utils.castView(view, R.id.btn_safe_knowledge_train, "field 'mBtnSafeKnowledgeTrain'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCircleSafeKnowledgeTrain = Utils.findRequiredViewAsType(source, R.id.tv_circle_safe_knowledge_train, "field 'mTvCircleSafeKnowledgeTrain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_IDcard_transaction, "field 'mBtnAllIDcardTransaction' and method 'onViewClicked'");
    target.mBtnAllIDcardTransaction = Utils.castView(view, R.id.btn_all_IDcard_transaction, "field 'mBtnAllIDcardTransaction'", Button.class);
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCircleAllIDcardTransaction = Utils.findRequiredViewAsType(source, R.id.tv_circle_all_IDcard_transaction, "field 'mTvCircleAllIDcardTransaction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitingServiceActivity target = this.target;
    // Reading target and clearing this.target before touching any field makes a later unbind fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views. The fields are
    // null again until a new binding runs.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIv = null;
    target.mBtnRegisterPersonMessage = null;
    target.mTvCircleRegisterPersonMessage = null;
    target.mBtnApplyResidence = null;
    target.mTvCircleApplyResidence = null;
    target.mBtnChemicalManagementTrain = null;
    target.mTvCircleChemicalManagementTrain = null;
    target.mBtnSafeKnowledgeTrain = null;
    target.mTvCircleSafeKnowledgeTrain = null;
    target.mBtnAllIDcardTransaction = null;
    target.mTvCircleAllIDcardTransaction = null;

    // Removes each listener set in the constructor, so these views no longer call into the
    // activity.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
  }
}
