/*
 * Lets the signed-in user replace their account phone number in two steps. The first step requests
 * a verification code for the typed new number, and the second confirms that number together with
 * the typed code and the user id. The current number arrives as the "mobile" intent extra and is
 * shown masked, and a 60-second countdown locks the code button after each accepted request. Both
 * steps post a form to the same endpoint on a new background thread, read a JSON "status", and hop
 * back to the UI thread for toasts or a retry dialog. The number confirmed is the one captured by
 * the last code request, so the code step must come first.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentefen.core.user.Login;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTelephoneActivity extends BaseActivity {


    private static final int RESULT_CODE = 1;

    /**
     * Cached application object; on a successful change the updated login is handed back to it
     * through setLogin.
     */
    private MyApplication mApplication;
    /**
     * Login taken from the application in init; its user supplies the id sent on confirmation and
     * receives the new mobile on success.
     */
    private Login login;


    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.iv_tel)
    ImageView mIvTel;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tv_old_mobile)
    TextView mTvOldMobile;
    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.et_new_mobile)
    EditText mEtNewMobile;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.textView3)
    TextView mTextView3;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv3)
    ImageView mIv3;

    /**
     * Written only by getVerifyCode after its checks pass, and read by both request threads;
     * changeMobile posts whatever this holds, so it stays empty until a code has been requested.
     */
    private String newMobile = "";

    /**
     * Unmasked current number from the intent, kept for the same-number check in getVerifyCode.
     */
    private String oldMobile = "";

    /**
     * Created once in init and started by each code request that passes the input checks.
     */
    private MyCountDownTimer mMyCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_telephone);
        // Binding must follow setContentView so the views exist, and must precede init, which
        // writes to mTvOldMobile.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Lets the layout draw behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mApplication = (MyApplication) getApplication();
        login = mApplication.getLogin();

        Intent intent = getIntent();
        // The masking below requires this extra to be present with at least 7 characters, or
        // substring throws; for example 12345678901 becomes 123****8901 (first three characters,
        // four stars, then everything from index 7).
        oldMobile = intent.getStringExtra("mobile");
        // Mask the middle digits of the current number
        String hide = oldMobile.substring(0, 3) + "****" + oldMobile.substring(7);

        mTvOldMobile.setText(hide);

        // 60 000 ms in total with a tick every 1 000 ms, so the button label counts down for about
        // a minute before onFinish re-enables it.
        mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
    }


    /**
     * One handler for the three ids that the generated binding makes clickable. Back leaves with
     * result code 8 and an empty intent, while the other two start the network steps.
     */
    @OnClick({R.id.toolbar_back, R.id.btn_finish, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back: {
                setResult(8, new Intent());
                finish();
            }
            break;

            case R.id.btn_get_code: {
                getVerifyCode();
            }
            break;
            case R.id.btn_finish: {
                changeMobile();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes the screen the same way as the toolbar back button, with
        // result code 8, instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(8, new Intent());
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Validates the typed number, starts the countdown, then requests a code on a worker thread.
     * Results come back through runOnUiThread because the worker cannot touch views.
     */
    private void getVerifyCode() {

        newMobile = mEtNewMobile.getText().toString();

        // Only the empty string is rejected; no length or format check happens before sending.
        if (newMobile.equals("")) {
            Toast.makeText(ChangeTelephoneActivity.this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Compared with the unmasked number from the intent, so only an exact match is caught.
        if (newMobile.equals(oldMobile)) {
            Toast.makeText(ChangeTelephoneActivity.this, "新手机号与原手机号相同！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Started before the request is sent, so the button stays locked for the whole minute even
        // if the request or the SMS fails.
        mMyCountDownTimer.start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new client for each request; the finally block closes it whatever the outcome.
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                HttpPost post = new HttpPost("http://server.example/login/ChangePassword");
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("mobile", newMobile));
                // Same endpoint and mobile field as changeMobile; in the posted form, the api
                // value 4 here versus 5 there is what tells the two calls apart.
                params.add(new BasicNameValuePair("api", "4"));
                try {
                    post.setEntity(new UrlEncodedFormEntity(params));
                    HttpResponse response = client.execute(post);
                    // Only HTTP 200 is parsed. Any other status shows the retry dialog, while an
                    // exception from the request is only logged.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String returnString = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        try {
                            JSONObject jsonObject = new JSONObject(returnString);
                            // getString throws JSONException when "status" is absent; that is
                            // caught below and only logged, so the user sees nothing.
                            String status = jsonObject.getString("status");
                            switch (status) {
                                case "-1": {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ChangeTelephoneActivity.this, "手机号已存在！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                break;

                                case "0": {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ChangeTelephoneActivity.this, "短信发送失败！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                break;

                                case "1": {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ChangeTelephoneActivity.this, "短信发送成功！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                break;

                                // Any status other than -1, 0 or 1 is ignored without feedback.
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog dialog1 = new AlertDialog.Builder(ChangeTelephoneActivity.this)
                                        .setMessage("网络信号不稳定，请稍后重试！")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .setCancelable(true)
                                        .create();
                                dialog1.show();
                                // The window type and button colour are changed after show(),
                                // since the positive button only exists once the dialog has been
                                // shown.
                                dialog1.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                                dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including after a thrown exception, so the client is
                    // always released.
                    client.close();
                    post.abort();
                }
            }
        }).start();
    }


    /**
     * Drives the code button's lockout label; its callbacks run on the thread that started it,
     * here the UI thread, and only touch mBtnGetCode.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetCode.setTextColor(Color.parseColor("#FFDCDCDC"));
            mBtnGetCode.setClickable(false);
            mBtnGetCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            mBtnGetCode.setText("重新获取验证码");
            mBtnGetCode.setClickable(true);
            mBtnGetCode.setTextColor(Color.parseColor("#000000"));
        }
    }


    /**
     * Sends the typed code with the stored newMobile and the logged-in user's id. Unlike
     * getVerifyCode, it does no local check on the number and starts no countdown.
     */
    private void changeMobile() {
        final String verifyCode = mEtCode.getText().toString();

        // Only an empty code is rejected locally; whether the code is valid or expired is judged
        // by the server's status.
        if (verifyCode.equals("")) {
            Toast.makeText(ChangeTelephoneActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                HttpPost post = new HttpPost("http://server.example/login/ChangePassword");
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("mobile", newMobile));
                params.add(new BasicNameValuePair("code", verifyCode));
                // Identifies the account to update; it is read from the cached login on the worker
                // thread.
                params.add(new BasicNameValuePair("userId", login.getUser().getId()));
                params.add(new BasicNameValuePair("api", "5"));
                try {
                    post.setEntity(new UrlEncodedFormEntity(params));
                    HttpResponse response = client.execute(post);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String returnString = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        try {
                            JSONObject jsonObject = new JSONObject(returnString);
                            // Declared final so the UI-thread runnable can switch on it; all
                            // status handling for this step happens on the UI thread.
                            final String status = jsonObject.getString("status");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (status) {

                                        // Statuses -4 to -2 report problems with the code, -1 and
                                        // 0 share one failure message, and only 1 changes local
                                        // state.
                                        case "-4": {
                                            Toast.makeText(ChangeTelephoneActivity.this, "验证码不存在，请重试！", Toast.LENGTH_SHORT).show();
                                        }
                                        break;

                                        case "-3": {
                                            Toast.makeText(ChangeTelephoneActivity.this, "验证码已过期！", Toast.LENGTH_SHORT).show();
                                        }
                                        break;

                                        case "-2": {
                                            Toast.makeText(ChangeTelephoneActivity.this, "验证码错误，请重新获取！", Toast.LENGTH_SHORT).show();
                                        }
                                        break;

                                        case "-1": {
                                            Toast.makeText(ChangeTelephoneActivity.this, "更新失败，请重试！", Toast.LENGTH_SHORT).show();
                                        }
                                        break;


                                        case "0": {
                                            Toast.makeText(ChangeTelephoneActivity.this, "更新失败，请重试！", Toast.LENGTH_SHORT).show();
                                        }
                                        break;

                                        // On success the new number is written into the cached
                                        // user and stored back on the application before the
                                        // screen closes; unlike the back paths, no result is set
                                        // here.
                                        case "1": {
                                            Toast.makeText(ChangeTelephoneActivity.this, "更新成功！", Toast.LENGTH_SHORT).show();
                                            login.getUser().setMobile(newMobile);
                                            mApplication.setLogin(login);
                                            finish();
                                        }
                                        break;

                                        default:
                                            break;
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-200 responses get the same retry dialog as the code request.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog dialog1 = new AlertDialog.Builder(ChangeTelephoneActivity.this)
                                        .setMessage("网络信号不稳定，请稍后重试！")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .setCancelable(true)
                                        .create();
                                dialog1.show();
                                dialog1.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                                dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    client.close();
                    post.abort();
                }
            }
        }).start();
    }
}
