/*
 * Exercises phone-number sign-in. TestSupport.signIn requests an SMS code and logs in; the first
 * test then checks the session in MyApplication, the intent for HomeActivity, its four tab titles
 * and the Me fragment. The second test walks through the error hints for an empty number, empty
 * fields, an unregistered number and a wrong code.
 */
package com.xq.policesecurityexperts.ui.activity;

import static com.xq.policesecurityexperts.TestSupport.waitForHint;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.ui.fragment.HomeFragment;
import com.xq.policesecurityexperts.ui.fragment.MeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LoginEndpoints;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class TelephoneLoginActivityTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void phoneSignInFillsSessionAndOpensHomeWithFourTabs() {
        TestSupport.signIn("13812345678");

        assertEquals("张伟", app.getLogin().getUser().getFullName());
        assertEquals("10000000000000000001", app.getUsr());
        assertEquals("0000100001", app.getOid());
        assertEquals("0000100001", app.getPrsn());
        assertEquals(app.getUta().getToken(), app.getToken());
        assertEquals(app.getUta().getSessiondata(), app.getAuth());
        // Besides being equal to the uta values, the token and auth must be non-empty.
        assertTrue(app.getToken().length() > 0 && app.getAuth().length() > 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // Phone sign-in passes the phone number as the name extra.
        assertEquals("13812345678", intent.getStringExtra("name"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        FragmentTabHost tabHost = home.findViewById(android.R.id.tabhost);
        List<String> titles = new ArrayList<>();
        collectTabTitles(tabHost, titles);
        assertEquals(Arrays.asList("首页", "通讯录", "我", "派出所"), titles);
        assertTrue(shownFragment(home) instanceof HomeFragment);
        // Index 2 is the third tab; the fragment swap goes through the looper, hence the wait
        // below.
        tabHost.setCurrentTab(2);
        waitUntil(() -> shownFragment(home) instanceof MeFragment);
        // The Me fragment receives the name extra as its argument.
        assertEquals("13812345678", shownFragment(home).getArguments().getString("name"));
        assertEquals("张伟", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyFieldsUnknownNumberAndWrongCodeShowHints() {
        StandIn.ensureStarted();
        TelephoneLoginActivity activity = Robolectric.buildActivity(TelephoneLoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_telephone_number);
        // Asking for a code with no number shows the empty-number hint; logging in with both
        // fields empty shows the combined hint.
        activity.findViewById(R.id.btn_get_security_code).performClick();
        waitForHint(activity, "手机号不能为空");
        activity.findViewById(R.id.btn_login).performClick();
        waitForHint(activity, "手机号或验证码不能为空");

        phone.setText("13000000000");
        activity.findViewById(R.id.btn_get_security_code).performClick();
        waitForHint(activity, "该手机号未注册，请检查手机号是否有误！");

        phone.setText("13923456789");
        // Only log text written after this point is searched, so an SMS logged by an earlier test
        // cannot satisfy the wait.
        int logStart = StandIn.log().length();
        activity.findViewById(R.id.btn_get_security_code).performClick();
        waitUntil(() -> StandIn.log().substring(logStart).contains("SMS to 13923456789"));
        String code = LoginEndpoints.codeFor("13923456789");
        // Keeps the first five characters and sets the sixth to '1' if it was '0', otherwise to
        // '0', so the result never matches the real code: 123450 becomes 123451. It needs a code
        // of at least six characters.
        String wrong = code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
        ((EditText) activity.findViewById(R.id.et_security_code)).setText(wrong);
        activity.findViewById(R.id.btn_login).performClick();
        waitForHint(activity, "验证码不正确！");
        assertFalse(activity.isFinishing());
        assertNull(app.getLogin());
    }

    /**
     * Depth-first walk that appends the text of each tv_tab_title view in layout order, which
     * gives the tab order.
     */
    private static void collectTabTitles(View view, List<String> titles) {
        if (view.getId() == R.id.tv_tab_title) {
            titles.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTabTitles(((ViewGroup) view).getChildAt(i), titles);
        }
    }

    private static Fragment shownFragment(HomeActivity home) {
        // The fragment currently held by the realtabcontent container, i.e. the one the selected
        // tab shows.
        return home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }
}
