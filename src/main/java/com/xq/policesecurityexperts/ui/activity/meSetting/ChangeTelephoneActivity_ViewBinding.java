/*
 * Wires ChangeTelephoneActivity's annotated fields to views found by id under a root view, and
 * fails with a message naming the field when a view is missing or has the wrong type. The three
 * clickable views (toolbar back, finish and get-code) get debouncing listeners that all pass the
 * clicked view to onViewClicked, which switches on its id. unbind nulls every field and detaches
 * those listeners, and it may run only once.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class ChangeTelephoneActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a repeated unbind is detected.
     */
    private ChangeTelephoneActivity target;

    /**
     * The three views given click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131231227;
    private View view2131230772;
    private View view2131230774;

    @UiThread
    public ChangeTelephoneActivity_ViewBinding(ChangeTelephoneActivity target) {
        // Uses the window's decor view as the root, so it must run after setContentView has
        // installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeTelephoneActivity_ViewBinding(final ChangeTelephoneActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first because the same reference is cast for the field and
        // also kept for the listener.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
        view2131231227 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
        // handled, and forwards the view so the activity can tell the three sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without listeners are found and type-checked in one call.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
        view2131230772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mIvTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'mIvTel'", ImageView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        target.mTvOldMobile = Utils.findRequiredViewAsType(source, R.id.tv_old_mobile, "field 'mTvOldMobile'", TextView.class);
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
        target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
        view2131230774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'mEtNewMobile'", EditText.class);
        target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
        target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeTelephoneActivity target = this.target;
        // A second call throws here instead of failing later on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mBtnFinish = null;
        target.mToolbar = null;
        target.mIv = null;
        target.mIvTel = null;
        target.mTextView = null;
        target.mTvOldMobile = null;
        target.mTextView1 = null;
        target.mBtnGetCode = null;
        target.mEtNewMobile = null;
        target.mIv2 = null;
        target.mTextView3 = null;
        target.mEtCode = null;
        target.mIv3 = null;

        // Detaching the listeners stops these views from holding the anonymous classes, which
        // reference the activity.
        view2131231227.setOnClickListener(null);
        view2131231227 = null;
        view2131230772.setOnClickListener(null);
        view2131230772 = null;
        view2131230774.setOnClickListener(null);
        view2131230774 = null;
    }
}
