/*
 * Binds the seven view fields of ProjectContentAdapter1.ViewHolder to the views with matching ids
 * inside one item view, and clears them again on unbind. The constructor fills the holder. unbind
 * may succeed only once, because its first call nulls the stored target and any later call throws
 * IllegalStateException.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xq.policesecurityexperts.R;

public class ProjectContentAdapter1$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ProjectContentAdapter1.ViewHolder target;

    @UiThread
    public ProjectContentAdapter1$ViewHolder_ViewBinding(ProjectContentAdapter1.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. Utils.findRequiredViewAsType fails if the id is missing from
        // source or the view is not of the given class, and the quoted field name is used to
        // describe that failure.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mRbNoPass = Utils.findRequiredViewAsType(source, R.id.rb_no_pass, "field 'mRbNoPass'", RadioButton.class);
        target.mRbPass = Utils.findRequiredViewAsType(source, R.id.rb_pass, "field 'mRbPass'", RadioButton.class);
        target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
        target.mEtCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'mEtCondition'", EditText.class);
        target.mBtnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'mBtnPhoto'", Button.class);
        target.mGvDisprojectImage = Utils.findRequiredViewAsType(source, R.id.gv_disproject_image, "field 'mGvDisprojectImage'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled first while the holder's views are still cleared
        // below.
        ProjectContentAdapter1.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mRbNoPass = null;
        target.mRbPass = null;
        target.mRlItem = null;
        target.mEtCondition = null;
        target.mBtnPhoto = null;
        target.mGvDisprojectImage = null;
    }
}
