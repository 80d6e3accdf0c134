/*
 * Exercises the three profile edits reached from the settings screen: the mobile number, the name
 * and the password. Each test builds SettingActivity for one user and taps the row that launches
 * the edit screen. It rebuilds that screen from the captured intent and walks it through the
 * validation toasts to success. After each success it checks the user that MyApplication's login
 * holds in memory, the matching record in Data, and then that settings shows the new value once it
 * regains focus or receives a result.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import static com.xq.policesecurityexperts.TestSupport.click;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.ui.fragment.Tabs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.rentefen.core.user.User;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;
import com.xq.policesecurityexperts.ui.activity.LoginActivity;
import com.xq.policesecurityexperts.ui.fragment.Tabs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.Data;
import standin.StandIn;

/** Change the mobile (api 4, 5), the name and the password from Settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileChangeTest {

    /**
     * Reads the signed-in user through the application's login object, so the tests can compare
     * the value kept in memory with the stored record.
     */
    private static User user() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getLogin().getUser();
    }

    @Test
    public void newMobileIsCheckedThenTheCodeAndSettingsShowsIt() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Tabs.settingsIntent("13645678901")).setup().get();
        ShadowActivity.IntentForResult started = Tabs.opensForResult(settings,
                settings.findViewById(R.id.rl_setting_telephone_number));
        ChangeTelephoneActivity change = Robolectric.buildActivity(ChangeTelephoneActivity.class, started.intent)
                .setup().get();
        // The old mobile is masked to its first three and last four digits, with four asterisks in
        // between: 11 digits in, 11 characters out.
        assertEquals("136****8901", text(change, R.id.tv_old_mobile));
        // Each toast call types into the field, taps the button and returns the latest toast. The
        // cases run in order: empty, same as the current number, used by another account, then
        // free.
        assertEquals("手机号不能为空！", toast(change, R.id.et_new_mobile, "", R.id.btn_get_code));
        assertEquals("新手机号与原手机号相同！", toast(change, R.id.et_new_mobile, "13645678901", R.id.btn_get_code));
        assertEquals("手机号已存在！", toast(change, R.id.et_new_mobile, "13812345678", R.id.btn_get_code));
        // Searching the log only after this offset keeps an SMS code logged by an earlier test
        // from matching.
        int logStart = StandIn.log().length();
        assertEquals("短信发送成功！", toast(change, R.id.et_new_mobile, "13600000001", R.id.btn_get_code));
        Matcher sms = Pattern.compile("SMS to 13600000001: (\\d+)").matcher(StandIn.log().substring(logStart));
        assertTrue(sms.find());

        // Appending a digit gives a code that cannot equal the one sent, which hits the mismatch
        // branch before the right code is entered.
        assertEquals("验证码错误，请重新获取！", toast(change, R.id.et_code, sms.group(1) + "0", R.id.btn_finish));
        assertEquals("更新成功！", toast(change, R.id.et_code, sms.group(1), R.id.btn_finish));
        assertTrue(change.isFinishing());
        // Joining both values into one string checks the in-memory user and the stored record in a
        // single assertion.
        assertEquals("13600000001 13600000001", user().getMobile() + " "
                + Data.str(Data.find("users", "id", user().getId()), "mobile"));
        // Settings redraws the number when its request returns, here with RESULT_CANCELED and no
        // data.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("136****0001", text(settings, R.id.tv_setting_telephone_number));
        // A second change in the same visit starts from the number the first one set.
        change = Robolectric.buildActivity(ChangeTelephoneActivity.class, Tabs.opensForResult(settings,
                settings.findViewById(R.id.rl_setting_telephone_number)).intent).setup().get();
        assertEquals("新手机号与原手机号相同！", toast(change, R.id.et_new_mobile, "13600000001", R.id.btn_get_code));
    }

    @Test
    public void newNameIsPostedKeptAndShownBySettings() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                Tabs.settingsIntent("13923456789")).setup();
        // The name row uses a plain start rather than a for-result one, so started() reads its
        // intent.
        click(settings.get().findViewById(R.id.rl_setting_name));
        ChangeNameActivity change = Robolectric.buildActivity(ChangeNameActivity.class,
                started(settings.get(), ChangeNameActivity.class)).setup().get();
        EditText surname = change.findViewById(R.id.et_surname);
        // The current full name is split across the surname and given-name fields.
        assertEquals("李 娜", surname.getText() + " " + ((EditText) change.findViewById(R.id.et_givenname)).getText());
        // A single space is rejected as empty, so the check looks at trimmed input.
        assertEquals("姓和名不能为空！", toast(change, R.id.et_surname, " ", R.id.btn_finish));
        surname.setText("司马");
        assertEquals("修改成功！", toast(change, R.id.et_givenname, "光", R.id.btn_finish));
        assertTrue(change.isFinishing());
        assertEquals("司马光 司马光", user().getFullName() + " "
                + Data.str(Data.find("users", "id", user().getId()), "fullName"));
        // Cycling the controller through pause, stop, restart, start and resume makes settings
        // read the name again, as it would on returning from the edit screen.
        settings.pause().stop().restart().start().resume();
        assertEquals("司马光", text(settings.get(), R.id.tv_setting_name));
    }

    @Test
    public void oldPasswordIsCheckedAndTheNewOneSignsIn() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Tabs.settingsIntent("13534567890")).setup().get();
        click(settings.findViewById(R.id.btn_change_pwd));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                started(settings, ChangePasswordActivity.class)).setup().get();
        assertEquals("账号：13534567890", text(change, R.id.tv_account));
        ((EditText) change.findViewById(R.id.et_old_password)).setText("wrong");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("wq654321");
        // The old password is wrong here too, yet the mismatch message comes first, so the confirm
        // check runs before the server check.
        assertEquals("两次输入的新密码不一致！", toast(change, R.id.et_confirm_password, "wq65432", R.id.btn_confirm));
        assertEquals("原密码错误！", toast(change, R.id.et_confirm_password, "wq654321", R.id.btn_confirm));
        // The confirm field already matches, so correcting the old password is the only change
        // between failure and success.
        assertEquals("密码修改成功！", toast(change, R.id.et_old_password, "wq123456", R.id.btn_confirm));
        assertTrue(change.isFinishing());

        // Logging in by account name with the new password is expected to start HomeActivity,
        // which shows that the stored password changed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("wangqiang");
        ((EditText) login.findViewById(R.id.et_password)).setText("wq654321");
        click(login.findViewById(R.id.btn_login));
        started(login, HomeActivity.class);
    }
}
