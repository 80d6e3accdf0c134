package com.xq.policesecurityexperts;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.xq.policesecurityexperts.ui.activity.TelephoneLoginActivity;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/** Shared test support: sign-in through the app's phone login, and waiting for the app's background requests. */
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
}
