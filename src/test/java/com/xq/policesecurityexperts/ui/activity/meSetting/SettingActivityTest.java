package com.xq.policesecurityexperts.ui.activity.meSetting;

import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static com.xq.policesecurityexperts.ui.fragment.Tabs.opens;
import static com.xq.policesecurityexperts.ui.fragment.Tabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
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

/** Issue 4 jobs 1, 5, 6, 7: the settings screen, device info, about with its download, and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsShowTheProfileAndOpenDeviceInfoAndAboutWhichDownloadsTheUpdate() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setUpdate(1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Tabs.settingsIntent("13812345678")).setup().get();
        View root = settings.getWindow().getDecorView();
        assertEquals("张伟 138****5678 1.0", text(root, R.id.tv_setting_name) + " "
                + text(root, R.id.tv_setting_telephone_number) + " " + text(root, R.id.tv_setting_about));
        assertEquals(View.VISIBLE, root.findViewById(R.id.update_circle).getVisibility());

        MobileActivity mobile = Robolectric.buildActivity(MobileActivity.class,
                opens(settings, root.findViewById(R.id.rl_setting_mobile), MobileActivity.class)).setup().get();
        View device = mobile.getWindow().getDecorView();
        assertEquals(Build.MODEL + " 35 " + Build.BRAND, text(device, R.id.tv_xinghao) + " "
                + text(device, R.id.tv_sdk) + " " + text(device, R.id.tv_pinpai));
        assertTrue(text(device, R.id.tv_fenbian).matches("\\d+×\\d+"));
        Tabs.click(device.findViewById(R.id.toolbar_back));
        assertTrue(mobile.isFinishing());

        Intent aboutIntent = opens(settings, root.findViewById(R.id.rl_setting_about), AboutActivity.class);
        assertEquals(View.GONE, root.findViewById(R.id.update_circle).getVisibility());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals("版本号：1.0 发现新版本", text(about.getWindow().getDecorView(), R.id.tv_about_version) + " "
                + text(about.getWindow().getDecorView(), R.id.tv_about_update));
        MyService service = Robolectric.buildService(MyService.class).create().get();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName(app, MyService.class), service.onBind(new Intent()));
        }
        Tabs.click(about.findViewById(R.id.btn_about_update));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Intent[] installer = new Intent[1];
        waitUntil(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());

        app.setUpdate(0);
        about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals("已是最新版本", text(about.getWindow().getDecorView(), R.id.tv_about_update));
        assertEquals(View.GONE, about.findViewById(R.id.btn_about_update).getVisibility());
    }

    @Test
    public void logOutEndsTheOpenScreensAndSigningInAgainWorks() {
        HomeActivity home = Tabs.home("13812345678");
        Tabs.click(Tabs.tab(home, 2).findViewById(R.id.ftv_icon_setting));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        Intent loginIntent = opens(settings, settings.findViewById(R.id.btn_exit_login), LoginActivity.class);
        assertTrue(home.isFinishing() && settings.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.et_password)).setText("zw123456");
        Tabs.click(login.findViewById(R.id.btn_login));
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
