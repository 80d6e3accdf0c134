package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starting this area's screens with their callers' extras, and reading their list rows. */
final class Screens {
    private Screens() {
    }

    /** Extras as name, value pairs (String or Serializable values). */
    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        return open(screen, intent);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static int rows(Activity a, int list) {
        return ((ListView) a.findViewById(list)).getAdapter().getCount();
    }

    static View row(Activity a, int list, int position) {
        ListView lv = a.findViewById(list);
        return lv.getAdapter().getView(position, null, lv);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int list, int position, int id) {
        return text(row(a, list, position), id);
    }

    static void tapRow(Activity a, int list, int position) {
        ListView lv = a.findViewById(list);
        lv.performItemClick(row(a, list, position), position, position);
    }

    /**
     * Clicks a view, then runs the main looper: ButterKnife's click listener turns all clicks off until a
     * posted task turns them on again, and that task must run before the next click (in this test or the next).
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, checked against the expected class. */
    static Intent started(Activity a, Class<?> expected) {
        Intent next = shadowOf(a).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
