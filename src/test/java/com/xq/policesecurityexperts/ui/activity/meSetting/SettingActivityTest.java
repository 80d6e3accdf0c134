/*
 * Covers the settings screen's profile, its update badge, the device-info and about screens, and
 * logging out. The update flag on MyApplication drives both the circle on settings and the text on
 * the about screen, and opening about clears the circle. Logging out finishes the home and
 * settings screens and clears the login. The login screen it starts must then accept credentials
 * again.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import static com.xq.policesecurityexperts.TestSupport.click;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.service.MyService;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;
import com.xq.policesecurityexperts.ui.activity.LoginActivity;
import com.xq.policesecurityexperts.ui.fragment.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, device info, about with its download, and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsShowTheProfileAndOpenDeviceInfoAndAboutWhichDownloadsTheUpdate() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // A nonzero update flag makes settings show the circle.
        app.setUpdate(1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Tabs.settingsIntent("13812345678")).setup().get();
        // The name, the masked mobile and the version are checked together in one string.
        assertEquals("张伟 138****5678 1.0", text(settings, R.id.tv_setting_name) + " "
                + text(settings, R.id.tv_setting_telephone_number) + " " + text(settings, R.id.tv_setting_about));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.update_circle).getVisibility());

        click(settings.findViewById(R.id.rl_setting_mobile));
        MobileActivity mobile = Robolectric.buildActivity(MobileActivity.class,
                started(settings, MobileActivity.class)).setup().get();
        // The middle value is the SDK level the test runs under, expected to be 35.
        assertEquals(Build.MODEL + " 35 " + Build.BRAND, text(mobile, R.id.tv_xinghao) + " "
                + text(mobile, R.id.tv_sdk) + " " + text(mobile, R.id.tv_pinpai));
        // The resolution depends on the emulated display, so only its width×height shape is
        // checked.
        assertTrue(text(mobile, R.id.tv_fenbian).matches("\\d+×\\d+"));
        click(mobile.findViewById(R.id.toolbar_back));
        assertTrue(mobile.isFinishing());

        click(settings.findViewById(R.id.rl_setting_about));
        Intent aboutIntent = started(settings, AboutActivity.class);
        // The circle is cleared by the tap itself, before the about screen has even been created.
        assertEquals(View.GONE, settings.findViewById(R.id.update_circle).getVisibility());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals("版本号：1.0 发现新版本", text(about, R.id.tv_about_version) + " " + text(about, R.id.tv_about_update));
        // With the flag back at 0, a second about screen built from the same intent shows the
        // up-to-date text and hides the update button.
        app.setUpdate(0);
        AboutActivity latest = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals("已是最新版本", text(latest, R.id.tv_about_update));
        assertEquals(View.GONE, latest.findViewById(R.id.btn_about_update).getVisibility());

        // The update button uses the static MyApplication.downloadBinder, so it is set to the
        // binder of a MyService built here.
        MyApplication.downloadBinder = (MyService.DownloadBinder) Robolectric.buildService(MyService.class).create().get()
                .onBind(new Intent()); // the binding MyApplication asks for, as the host makes it
        // The click goes to the first about screen, whose button is visible because it was built
        // while the flag was 1.
        about.findViewById(R.id.btn_about_update).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // the download itself: MyServiceTest
    }

    @Test
    public void logOutEndsTheOpenScreensAndSigningInAgainWorks() {
        HomeActivity home = Tabs.home("13812345678");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Tabs.opensForResult(home, Tabs.tab(home, 2).findViewById(R.id.ftv_icon_setting)).intent).setup().get();
        click(settings.findViewById(R.id.btn_exit_login));
        Intent loginIntent = started(settings, LoginActivity.class);
        assertTrue(home.isFinishing() && settings.isFinishing());
        // After logout the application holds no login at all, not an empty one.
        assertNull(((MyApplication) settings.getApplication()).getLogin());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.et_password)).setText("zw123456");
        click(login.findViewById(R.id.btn_login));
        started(login, HomeActivity.class);
    }
}
