/*
 * Reads what each list row shows. For each position it asks the adapter for a fresh view, walks
 * that view depth first and collects the text of each visible TextView in layout order. Tests
 * compare these joined strings, so reordering a row layout or hiding a field changes the expected
 * values.
 */
package com.xq.policesecurityexperts.ui.activity.endangeredManagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper for list screens: what each row shows. */
public final class Rows {
    private Rows() {
    }

    /** Each row's visible texts, joined by "|". */
    public static List<String> of(ListView lv) {
        List<String> rows = new ArrayList<>();
        // Fresh views from getView(i, null, lv) make the result independent of which rows are on
        // screen; a null adapter yields an empty list.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            StringBuilder sb = new StringBuilder();
            texts(lv.getAdapter().getView(i, null, lv), sb);
            // Each text is appended after a '|', so substring(1) drops the leading one; a row with
            // no visible text gives an empty string.
            rows.add(sb.length() > 0 ? sb.substring(1) : "");
        }
        return rows;
    }

    private static void texts(View v, StringBuilder sb) {
        // A view that is not visible skips its whole subtree, so hidden labels never reach the
        // row's text.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append('|').append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
