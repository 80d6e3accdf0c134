/*
 * Binds MobileActivity's toolbar and a set of label and value text views with their row layouts
 * from a root view, and fails with a message naming the field when a view is absent or has the
 * wrong type. Only the toolbar back view is clickable here. Its debouncing listener calls the
 * no-argument onViewClicked, so that handler gets no view to inspect. unbind nulls every field,
 * removes that one listener, and throws if called again.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shamanland.fonticon.FontIconTextView;
import com.xq.policesecurityexperts.R;

public class MobileActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private MobileActivity target;

    /**
     * The only view given a click listener, kept so unbind can detach it.
     */
    private View view2131231227;

    @UiThread
    public MobileActivity_ViewBinding(MobileActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity's layout is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileActivity_ViewBinding(final MobileActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
        // toolbar_back is cast to FontIconTextView, so the layout must use that type for this id
        // or the cast check fails.
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", FontIconTextView.class);
        view2131231227 = view;
        // Debouncing drops quick repeat taps on the back view before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no arguments because this is its only source.
                target.onViewClicked();
            }
        });
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The remaining fields need no listener, so each is found and type-checked in a single
        // call.
        target.mTextView43 = Utils.findRequiredViewAsType(source, R.id.textView43, "field 'mTextView43'", TextView.class);
        target.mTvXinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'mTvXinghao'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mTextView44 = Utils.findRequiredViewAsType(source, R.id.textView44, "field 'mTextView44'", TextView.class);
        target.mTvSdk = Utils.findRequiredViewAsType(source, R.id.tv_sdk, "field 'mTvSdk'", TextView.class);
        target.mRelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'mRelativeLayout1'", RelativeLayout.class);
        target.mTextView45 = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'mTextView45'", TextView.class);
        target.mTvXitong = Utils.findRequiredViewAsType(source, R.id.tv_xitong, "field 'mTvXitong'", TextView.class);
        target.mRelativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'mRelativeLayout2'", RelativeLayout.class);
        target.mTextView46 = Utils.findRequiredViewAsType(source, R.id.textView46, "field 'mTextView46'", TextView.class);
        target.mTvPinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'mTvPinpai'", TextView.class);
        target.mRelativeLayout3 = Utils.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'mRelativeLayout3'", RelativeLayout.class);
        target.mTextView47 = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'mTextView47'", TextView.class);
        target.mTvShebei = Utils.findRequiredViewAsType(source, R.id.tv_shebei, "field 'mTvShebei'", TextView.class);
        target.mRelativeLayout4 = Utils.findRequiredViewAsType(source, R.id.relativeLayout4, "field 'mRelativeLayout4'", RelativeLayout.class);
        target.mTextView48 = Utils.findRequiredViewAsType(source, R.id.textView48, "field 'mTextView48'", TextView.class);
        target.mTvFenbian = Utils.findRequiredViewAsType(source, R.id.tv_fenbian, "field 'mTvFenbian'", TextView.class);
        target.mRelativeLayout5 = Utils.findRequiredViewAsType(source, R.id.relativeLayout5, "field 'mRelativeLayout5'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileActivity target = this.target;
        // A repeated unbind throws here rather than touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer references its views once unbound.
        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mTextView43 = null;
        target.mTvXinghao = null;
        target.mRelativeLayout = null;
        target.mTextView44 = null;
        target.mTvSdk = null;
        target.mRelativeLayout1 = null;
        target.mTextView45 = null;
        target.mTvXitong = null;
        target.mRelativeLayout2 = null;
        target.mTextView46 = null;
        target.mTvPinpai = null;
        target.mRelativeLayout3 = null;
        target.mTextView47 = null;
        target.mTvShebei = null;
        target.mRelativeLayout4 = null;
        target.mTextView48 = null;
        target.mTvFenbian = null;
        target.mRelativeLayout5 = null;

        // Detaches the back listener so the view no longer holds the anonymous class that calls
        // into the activity.
        view2131231227.setOnClickListener(null);
        view2131231227 = null;
    }
}
