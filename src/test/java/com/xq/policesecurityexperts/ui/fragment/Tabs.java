package com.xq.policesecurityexperts.ui.fragment;

import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.core.bean.MainTab;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Home-area test support: the signed-in home screen, its tabs, clicks and the screens they start. */
public final class Tabs {

    public static HomeActivity home(String mobile) {
        TestSupport.signIn(mobile);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("name", mobile)).setup().get();
    }

    public static View tab(HomeActivity home, int i) {
        FragmentTabHost host = home.findViewById(android.R.id.tabhost);
        if (host.getCurrentTab() != i) {
            host.setCurrentTab(i); // as a tab indicator does (Robolectric's TabHost has none to click)
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(MainTab.values()[i].title).getView();
    }

    public static Intent settingsIntent(String mobile) {
        HomeActivity home = home(mobile);
        return opensForResult(home, tab(home, 2).findViewById(R.id.ftv_icon_setting)).intent;
    }

    public static ShadowActivity.IntentForResult opensForResult(Activity from, View v) {
        click(v);
        shadowOf(from).getNextStartedActivity(); // the same start, listed there too
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Clicks, then lets the main looper run (ButterKnife ignores further clicks until then). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent opens(Activity from, View v, String screen) {
        click(v);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, next.getComponent().getClassName().replaceAll(".*\\.", ""));
        return next;
    }

    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types the text, clicks the button, and returns the toast that follows. */
    public static String toast(Activity a, int field, String text, int button) {
        ShadowToast.reset();
        ((EditText) a.findViewById(field)).setText(text);
        click(a.findViewById(button));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
