/*
 * Builds a modal waiting dialog whose content, a spinner above a centred message, is laid out in
 * code. Callers set up a Builder; create returns a new dialog on each call and does not show it.
 */
package com.xq.policesecurityexperts.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待加载框：转圈和一行提示文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private String message;
        /**
         * The default is false, so neither the back key nor a touch outside dismisses the dialog
         * unless setCancelable(true) is called.
         */
        private boolean isCancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public LoadingDialog create() {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 20dp of padding in pixels, for example 40 at density 2.
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context));
            TextView tvMessage = new TextView(context);
            // If setMessage was never called, the message is null and the text view stays empty.
            tvMessage.setText(message);
            tvMessage.setGravity(Gravity.CENTER);
            layout.addView(tvMessage);
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setContentView(layout);
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);
            return dialog;
        }
    }
}
