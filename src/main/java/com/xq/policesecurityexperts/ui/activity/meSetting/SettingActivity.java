/*
 * Shows the signed-in user's settings screen. On creation it binds the views, then reads the login
 * held by the application to fill in the full name, a masked mobile number, the app's version name
 * and an update dot. One click handler sends each row or button to its screen, passing the mobile
 * number, name or login along as extras. The logout button clears the auto-login flag before
 * opening the login screen. The telephone row is started for a result, and onActivityResult
 * reloads the application's login into the fields that onRestart and later clicks read.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentefen.core.user.Login;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.activity.CommonAction;
import com.xq.policesecurityexperts.ui.activity.LoginActivity;

/**
 * 设置界面
 * */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_setting_name)
    TextView mTvSettingName;
    @BindView(R.id.ftv_icon_selected2)
    ImageView mFtvIconSelected2;
    @BindView(R.id.rl_setting_name)
    ConstraintLayout mRlSettingName;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.textView51)
    TextView mTextView51;
    @BindView(R.id.tv_setting_telephone_number)
    TextView mTvSettingTelephoneNumber;
    @BindView(R.id.ftv_icon_selected5)
    ImageView mFtvIconSelected5;
    @BindView(R.id.rl_setting_telephone_number)
    ConstraintLayout mRlSettingTelephoneNumber;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.tv_setting_about)
    TextView mTvSettingAbout;
    @BindView(R.id.ftv_icon_selected6)
    ImageView mFtvIconSelected6;
    @BindView(R.id.rl_setting_about)
    ConstraintLayout mRlSettingAbout;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.tv_setting_mobile)
    TextView mTvSettingMobile;
    @BindView(R.id.ftv_icon_selected7)
    ImageView mFtvIconSelected7;
    @BindView(R.id.rl_setting_mobile)
    ConstraintLayout mRlSettingMobile;
    @BindView(R.id.iv4)
    ImageView mIv4;
    @BindView(R.id.btn_change_pwd)
    Button mBtnChangePwd;
    @BindView(R.id.iv5)
    ImageView mIv5;
    @BindView(R.id.btn_exit_login)
    Button mBtnExitLogin;
    @BindView(R.id.iv6)
    ImageView mIv6;
    @BindView(R.id.update_circle)
    TextView mUpdateCircle;

    /**
     * Full name shown in the name row; set from getFullName in init and rebuilt from surname plus
     * given name in onRestart.
     */
    private String mFullName;
    /**
     * Login read from the application in init; init dereferences it at once, so a null login from
     * the application fails onCreate.
     */
    private Login mUsersBean;
    /**
     * Unmasked mobile number; the row shows it masked, while the telephone screen receives it in
     * full.
     */
    private String mMobile;
    private Login mUsersBean1;
    /**
     * Value of the "name" extra from the starting intent, null if the caller did not set it; it is
     * only forwarded to ChangePasswordActivity.
     */
    private String mName;

    private static final int REQUEST_CODE_1 = 3;
    /**
     * Request code for the telephone screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_2 = 4;
    private static final int RESULT_CODE = 2;
    private MyApplication mMyApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Views must be bound after setContentView and before init, which writes into the bound
        // text views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏字体颜色为黑色
        mMyApplication = (MyApplication) getApplication();
        mUsersBean = mMyApplication.getLogin();
        mName = getIntent().getStringExtra("name");
        mFullName = mUsersBean.getUser().getFullName();
        mTvSettingName.setText(mFullName);
        mMobile = mUsersBean.getUser().getMobile();
        // Keeps the first three characters and everything from the eighth on, e.g. "13812345678"
        // becomes "138****5678"; a number shorter than seven characters makes substring throw.
        mTvSettingTelephoneNumber.setText(mMobile.substring(0, 3) + "****" + mMobile.substring(7));

        //获取版本号
        PackageManager pm = getPackageManager();
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            mTvSettingAbout.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //判断是否是版本更新
        int update = mMyApplication.getUpdate();
        // Values 1 and 2 show the dot; any other value from the application hides it.
        if (update == 1 || update == 2) {
            mUpdateCircle.setVisibility(View.VISIBLE);
        } else {
            mUpdateCircle.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.toolbar_back, R.id.rl_setting_name, R.id.rl_setting_telephone_number,
            R.id.btn_change_pwd, R.id.btn_exit_login, R.id.rl_setting_about, R.id.rl_setting_mobile})
    public void onViewClicked(View view) {
        // Each case matches one of the view ids listed in the annotation above.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_setting_name:
                startActivity(new Intent(SettingActivity.this, ChangeNameActivity.class));
                break;
            case R.id.rl_setting_telephone_number:
                Intent intent1 = new Intent(SettingActivity.this, ChangeTelephoneActivity.class);
                intent1.putExtra("mobile", mMobile);
                // Started for a result so that the name and masked number can refresh when that
                // screen returns.
                startActivityForResult(intent1, REQUEST_CODE_2);
                break;
            case R.id.rl_setting_about:
                // Only this screen's dot is hidden; the application's update value is untouched,
                // so init shows the dot again the next time the screen is created.
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                //关于-小圆点消失
                mUpdateCircle.setVisibility(View.GONE);
                break;
            case R.id.rl_setting_mobile:
                startActivity(new Intent(SettingActivity.this, MobileActivity.class));
                break;
            case R.id.btn_change_pwd:
                Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                intent.putExtra("name", mName);
                // Login is passed as an extra, so its class has to be a type that Intent extras
                // accept.
                intent.putExtra("usersBean", mUsersBean);
                startActivity(intent);
                break;
            case R.id.btn_exit_login:
                //跳转到登录界面，并且登录按钮不能自动登录
                SharedPreferences autoLogin = getSharedPreferences("loginInformation", MODE_PRIVATE);
                SharedPreferences.Editor edit = autoLogin.edit();
                edit.putBoolean("autoLogin", false);
                // commit writes synchronously, so the flag is stored before the login screen
                // starts and reads it.
                edit.commit();
                // OutSign runs only after the flag is stored; this activity itself is not finished
                // here.
                CommonAction.getInstance().OutSign();
                Intent intent2 = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 (ChangeTelephoneActivity) with result code 0 refreshes from the application's login.
        if (requestCode == REQUEST_CODE_2 && resultCode == 0) {
            mUsersBean1 = mMyApplication.getLogin();
            mTvSettingName.setText(mUsersBean1.getUser().getFullName());
            // Same masking as init, applied to the refreshed number.
            mTvSettingTelephoneNumber.setText(mUsersBean1.getUser().getMobile().substring(0, 3) + "****" + mUsersBean1.getUser().getMobile().substring(7));
            mMobile = mUsersBean1.getUser().getMobile();
            // Later reads, such as onRestart, the change-password and the change-mobile extras, use
            // the refreshed login.
            mUsersBean = mUsersBean1;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity returns from a stopped state, such as after the name screen
        // closes. It joins surname and given name with no separator, e.g. "A" and "B" give "AB",
        // instead of using getFullName as init does.
        mFullName = mUsersBean.getUser().getSurname() + mUsersBean.getUser().getGivenname();
        mTvSettingName.setText(mFullName);
    }
}
