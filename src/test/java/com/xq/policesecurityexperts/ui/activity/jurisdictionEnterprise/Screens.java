/*
 * Helpers shared by this package's tests. open turns alternating name/value arguments into extras
 * on an Intent for the given screen and starts that screen with TestSupport.open. rows and text
 * read a ListView's adapter count and the text of one row's child view.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.xq.policesecurityexperts.TestSupport;

import java.io.Serializable;

import org.robolectric.RuntimeEnvironment;

/** Starting this area's screens with their callers' extras, and reading their list rows. */
final class Screens {
    private Screens() {
    }

    /** Extras as name, value pairs (String or Serializable values). */
    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        // Extras must come in pairs with String names. A value that is not a String is cast to
        // Serializable. For example, open(X.class, "companyId", "u0001") puts a single String
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        return TestSupport.open(screen, intent);
    }

    static int rows(Activity a, int list) {
        return ((ListView) a.findViewById(list)).getAdapter().getCount();
    }

    /**
     * Combines TestSupport.row and TestSupport.text, so a test can read one cell of a list row by
     * list id, row position and child id in one call.
     */
    static String text(Activity a, int list, int position, int id) {
        return TestSupport.text(TestSupport.row(a.findViewById(list), position), id);
    }
}
