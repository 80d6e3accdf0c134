/*
 * Exercises account sign-in through LoginActivity against StandIn's data. The tests cover the
 * launch intent and hints, a sign-in that fills MyApplication's session fields and opens
 * HomeActivity, and the hints for empty or wrong input. They also check that oid comes from the
 * lowest-ranked position whatever the order of the list. signInByAccount fills both fields and
 * clicks login; each test then waits for the background request.
 */
package com.xq.policesecurityexperts.ui.activity;

import static com.xq.policesecurityexperts.TestSupport.waitForHint;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Data;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void appStartsOnAccountLoginWithLinkToPhoneLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent must name LoginActivity, so the entry screen is checked
        // the way the system would start it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals("请输入账号", ((EditText) activity.findViewById(R.id.et_account)).getHint().toString());
        assertEquals("请输入密码", ((EditText) activity.findViewById(R.id.et_password)).getHint().toString());
        assertEquals("登录", ((TextView) activity.findViewById(R.id.btn_login)).getText().toString());
        TextView link = activity.findViewById(R.id.tv_telephone_login);
        assertEquals(View.VISIBLE, link.getVisibility());

        // Tapping the link starts phone login and finishes this screen, so going back does not
        // return to it.
        link.performClick();
        assertEquals(TelephoneLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountSignInFillsSessionAndOpensHome() {
        LoginActivity activity = signInByAccount("zhangwei", "zw123456");
        // Finishing marks success: the screen closes once sign-in has completed and HomeActivity
        // has been started.
        waitUntil(activity::isFinishing);

        assertEquals("张伟", app.getLogin().getUser().getFullName());
        assertEquals("10000000000000000001", app.getUsr());
        assertEquals("0000100001", app.getOid());
        assertEquals("0000100001", app.getPrsn());
        // The token and auth fields must equal the uta object's token and session data.
        assertEquals(app.getUta().getToken(), app.getToken());
        assertEquals(app.getUta().getSessiondata(), app.getAuth());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // HomeActivity receives the account name as typed, not the user's full name.
        assertEquals("zhangwei", intent.getStringExtra("name"));
    }

    @Test
    public void emptyFieldAndWrongPasswordShowHints() {
        // An empty password gives the empty-field hint; after a wrong password is typed, the same
        // screen shows the wrong-credentials hint and no login is stored.
        LoginActivity activity = signInByAccount("zhangwei", "");
        waitForHint(activity, "账号或密码不能为空");
        ((EditText) activity.findViewById(R.id.et_password)).setText("zw654321");
        activity.findViewById(R.id.btn_login).performClick();
        waitForHint(activity, "账号或密码不正确！");
        assertNull(app.getLogin());
    }

    /** Both sign-ins take the owner of the lowest-ranked position as oid, wherever it stands in the list. */
    @Test
    public void lowestRankPositionGivesOid() {
        StandIn.ensureStarted();
        // The user's positions array is edited in place, so the try/finally puts it back even if
        // an assertion fails.
        JsonArray positions = Data.find("users", "mobile", "13812345678").getAsJsonArray("positions");
        synchronized (Data.class) {
            positions.add(positions.remove(0));   // rank 2 moves behind rank 3
        }
        try {
            TestSupport.signIn("13812345678");
            assertEquals("0000100001", app.getOid());
            // Clearing login and oid ensures the next check reads values written by the account
            // sign-in, not ones left by the phone sign-in.
            app.setLogin(null);
            app.setOid(null);
            LoginActivity activity = signInByAccount("zhangwei", "zw123456");
            waitUntil(() -> app.getLogin() != null && activity.isFinishing());
            assertEquals("0000100001", app.getOid());
        } finally {
            synchronized (Data.class) {
                positions.add(positions.remove(0));   // two positions: back to the data file's order
            }
        }
    }

    /**
     * Starts StandIn, opens a fresh LoginActivity, types both fields and clicks login without
     * waiting, so callers choose what to wait for.
     */
    private static LoginActivity signInByAccount(String name, String password) {
        StandIn.ensureStarted();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(name);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }
}
