package com.xq.policesecurityexperts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xq.policesecurityexperts.ui.activity.TelephoneLoginActivity;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/** Shared test support: sign-in, waiting for background requests, and starting, reading and clicking screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in and signs in through TelephoneLoginActivity as a user would; MyApplication is then filled. */
    public static void signIn(String mobile) {
        StandIn.ensureStarted();
        TelephoneLoginActivity activity = Robolectric.buildActivity(TelephoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_telephone_number)).setText(mobile);
        String code = requestCode(activity, mobile);
        ((EditText) activity.findViewById(R.id.et_security_code)).setText(code);
        activity.findViewById(R.id.btn_login).performClick();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        waitUntil(() -> activity.isFinishing() && app.getLogin() != null);
    }

    /** Clicks "get code" on a phone login screen whose number is filled in, and returns the code the SMS carried. */
    private static String requestCode(TelephoneLoginActivity activity, String mobile) {
        int logStart = StandIn.log().length();
        activity.findViewById(R.id.btn_get_security_code).performClick();
        Pattern sms = Pattern.compile("SMS to " + Pattern.quote(mobile) + ": (\\d+)");
        String[] code = new String[1];
        waitUntil(() -> {
            Matcher m = sms.matcher(StandIn.log().substring(logStart));
            return m.find() && (code[0] = m.group(1)) != null;
        });
        return code[0];
    }

    /** Runs the main looper and waits (at most 10 s) for background threads until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits until the screen's hint (tv_hint) shows the text. */
    public static void waitForHint(Activity a, String text) {
        TextView hint = a.findViewById(R.id.tv_hint);
        waitUntil(() -> hint.getVisibility() == View.VISIBLE && text.equals(hint.getText().toString()));
    }

    /** Clicks between two runs of the main looper: ButterKnife's click listeners take one click per looper turn. */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started (waiting for it), checked to be the expected one. */
    public static Intent started(Activity from, Class<?> expected) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /** The list, once its adapter holds rows. */
    public static ListView loaded(ListView list) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** How many requests for the route key (e.g. "PSEMBServices?api=17") the stand-in logged in that part of its log. */
    public static int requests(String log, String key) {
        Matcher m = Pattern.compile("-> \\d+ " + Pattern.quote(key) + "(?!\\d)").matcher(log);
        int n = 0;
        while (m.find()) {
            n++;
        }
        return n;
    }
}
