/*
 * Loads a typeface from the app's assets and applies it to every text view in a view tree.
 */
package com.xq.policesecurityexperts.core.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 图标字体：从assets读取字体，并设置给控件中的文字
 */
public class FontManager {

    /**
     * Builds a new Typeface on each call from the asset path given in font; a path that is not an
     * asset makes createFromAsset fail.
     */
    public static Typeface getTypeface(Context context, String font) {
        return Typeface.createFromAsset(context.getAssets(), font);
    }

    public static void markAsIconContainer(View v, Typeface typeface) {
        // Walks the tree depth-first. Buttons and edit fields are TextView subclasses, so they get
        // the typeface too, and other leaf views are left alone.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                markAsIconContainer(vg.getChildAt(i), typeface);
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTypeface(typeface);
        }
    }
}
