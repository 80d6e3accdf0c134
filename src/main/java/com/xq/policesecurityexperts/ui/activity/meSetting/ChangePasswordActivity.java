/*
 * Changes the account password. The account name and a Login object arrive through the launching
 * intent. The confirm button checks the three fields locally, then a background thread posts the
 * name, user id and both passwords, and a UI-thread handler maps the server's status to a toast.
 * The status is parsed as an integer and used directly as the message code, so server values share
 * one switch with the local network codes -5 and -6.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import android.annotation.SuppressLint;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rentefen.core.user.Login;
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
import org.json.JSONObject;

/**
 * 修改密码界面：输入原密码和新密码
 */
public class ChangePasswordActivity extends BaseActivity {

    private EditText mEtOldPassword;
    private EditText mEtNewPassword;
    private EditText mEtConfirmPassword;
    /**
     * Account name from the "name" extra; it is shown on screen and also sent as the "name" form
     * field.
     */
    private String mName;
    /**
     * Login passed as a serializable extra under "usersBean"; its user id identifies the account
     * in the request.
     */
    private Login mUsersBean;

    /**
     * Runs on the UI thread. Status 1 closes the screen and -1 means the old password was wrong.
     * Any other server status, such as 0, shows the generic failure text.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(ChangePasswordActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -1:
                    Toast.makeText(ChangePasswordActivity.this, "原密码错误！", Toast.LENGTH_SHORT).show();
                    break;
                case -5:
                    Toast.makeText(ChangePasswordActivity.this, "网络信号不稳定，请稍后重试！", Toast.LENGTH_SHORT).show();
                    break;
                case -6:
                    Toast.makeText(ChangePasswordActivity.this, "网络连接超时，请稍后重试！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(ChangePasswordActivity.this, "修改失败，请重试！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mName = getIntent().getStringExtra("name");
        mUsersBean = (Login) getIntent().getSerializableExtra("usersBean");
        ((TextView) findViewById(R.id.tv_account)).setText("账号：" + mName);
        mEtOldPassword = findViewById(R.id.et_old_password);
        mEtNewPassword = findViewById(R.id.et_new_password);
        mEtConfirmPassword = findViewById(R.id.et_confirm_password);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passwords are not trimmed, so leading or trailing spaces stay part of the
                // password.
                String oldPassword = mEtOldPassword.getText().toString();
                String newPassword = mEtNewPassword.getText().toString();
                if (oldPassword.equals("") || newPassword.equals("")) {
                    Toast.makeText(ChangePasswordActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compares new and confirm exactly, so "abc" against "abc " is rejected.
                if (!newPassword.equals(mEtConfirmPassword.getText().toString())) {
                    Toast.makeText(ChangePasswordActivity.this, "两次输入的新密码不一致！", Toast.LENGTH_SHORT).show();
                    return;
                }
                changePassword(mUsersBean.getUser().getId(), oldPassword, newPassword);
            }
        });
    }

    //提交新密码
    private void changePassword(final String userId, final String oldPassword, final String newPassword) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                HttpPost post = new HttpPost("http://server.example/login/ChangePassword");
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("name", mName));
                params.add(new BasicNameValuePair("userId", userId));
                params.add(new BasicNameValuePair("oldPassword", oldPassword));
                params.add(new BasicNameValuePair("newPassword", newPassword));
                // api 2 selects the password change at the server.
                params.add(new BasicNameValuePair("api", "2"));
                Message msg = Message.obtain();
                try {
                    post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    HttpResponse response = client.execute(post);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // A non-numeric status throws NumberFormatException, which the catch turns
                        // into -6.
                        msg.what = Integer.parseInt(new JSONObject(result).getString("status"));
                    } else {
                        // Reached when the server answers with any HTTP status other than 200.
                        msg.what = -5;
                    }
                } catch (Exception e) {
                    msg.what = -6;
                    e.printStackTrace();
                } finally {
                    client.close();
                    post.abort();
                }
                // One message per request, sent after the connection is released.
                mHandler.sendMessage(msg);
            }
        }).start();
    }
}
