package com.xq.policesecurityexperts.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.core.bean.MainTab;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Home-area test support: the home screen as the phone sign-in opens it, its tabs, clicks and started screens. */
public final class Tabs {

    private Tabs() {
    }

    /** Signs in with the mobile and opens HomeActivity with the extra the phone sign-in puts. */
    public static HomeActivity home(String mobile) {
        TestSupport.signIn(mobile);
        return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("name", mobile)).setup().get();
    }

    /** Clicks tab i (MainTab order) and returns its fragment's view. */
    public static View tab(HomeActivity home, int i) {
        FragmentTabHost host = home.findViewById(android.R.id.tabhost);
        click(host.getTabWidget().getChildTabViewAt(i));
        return home.getSupportFragmentManager().findFragmentByTag(MainTab.values()[i].title).getView();
    }

    /** The settings screen's intent, as the Me tab's settings icon starts it (request code 2). */
    public static Intent settingsIntent(String mobile) {
        HomeActivity home = home(mobile);
        click(tab(home, 2).findViewById(R.id.ftv_icon_setting));
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        return started.requestCode == 2 ? started.intent : null;
    }

    /** Clicks and lets the main looper run (ButterKnife ignores a second click until then). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the screen that click started (asserting its class). */
    public static Intent opens(Activity from, View v, Class<?> screen) {
        click(v);
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
