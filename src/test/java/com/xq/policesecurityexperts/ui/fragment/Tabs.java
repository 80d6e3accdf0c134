/*
 * Test helpers for the home area. They sign in and build the home screen, switch to a tab and
 * return its fragment's view, and fetch the intent a button starts for a result. They also read
 * the toast a form button raises. Each helper idles the main looper or waits, so the view or value
 * it returns is already in place.
 */
package com.xq.policesecurityexperts.ui.fragment;

import static com.xq.policesecurityexperts.TestSupport.click;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.core.bean.MainTab;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Home-area test support: the signed-in home screen, its tabs, screens started for a result, and toasts. */
public final class Tabs {

    /**
     * Signs in, then pops every start already queued on the application, so later started() checks
     * see only what the home screen starts. The home intent carries the mobile as its name extra.
     */
    public static HomeActivity home(String mobile) {
        TestSupport.signIn(mobile);
        // The empty body is intentional: each loop test pops one queued start until none is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("name", mobile)).setup().get();
    }

    public static View tab(HomeActivity home, int i) {
        FragmentTabHost host = home.findViewById(android.R.id.tabhost);
        // The tab is set only when it differs from the current one.
        if (host.getCurrentTab() != i) {
            host.setCurrentTab(i); // as a tab indicator does (Robolectric's TabHost has none to click)
        }
        // Idling the main looper lets the pending fragment transaction run, so the tab's fragment
        // and view exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the tag equal to MainTab's title at index i. An index outside
        // MainTab.values() throws.
        return home.getSupportFragmentManager().findFragmentByTag(MainTab.values()[i].title).getView();
    }

    /**
     * Gets the settings intent by going through the Me tab, index 2.
     */
    public static Intent settingsIntent(String mobile) {
        HomeActivity home = home(mobile);
        return opensForResult(home, tab(home, 2).findViewById(R.id.ftv_icon_setting)).intent;
    }

    public static ShadowActivity.IntentForResult opensForResult(Activity from, View v) {
        click(v);
        shadowOf(from).getNextStartedActivity(); // the same start, listed there too
        // Returns the start's for-result entry, which holds both the intent and the request code.
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Types the text, clicks the button, and returns the toast that follows. */
    public static String toast(Activity a, int field, String text, int button) {
        // Clears earlier toasts, so the wait below can only see the toast this click raises.
        ShadowToast.reset();
        ((EditText) a.findViewById(field)).setText(text);
        click(a.findViewById(button));
        // The toast may come after an asynchronous reply, so the test polls until one exists.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
