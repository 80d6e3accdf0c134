/*
 * Edits the current user's surname and given name. The fields are prefilled from the login held by
 * the application object. The finish button validates the input and posts it on a background
 * thread, and a UI-thread handler turns the result code into a toast. Only on success are the new
 * values written into the shared User, with the full name rebuilt as surname followed by given
 * name, and the login stored back on the application. The submitted values are kept in mSurname
 * and mGivenname so the handler applies exactly what was sent.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import android.annotation.SuppressLint;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rentefen.core.user.Login;
import com.rentefen.core.user.User;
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
import org.json.JSONObject;

/**
 * 修改姓名界面：改当前用户的姓和名，全名随之改变
 */
public class ChangeNameActivity extends BaseActivity {

    private EditText mEtSurname;
    private EditText mEtGivenname;
    private MyApplication mApplication;
    private Login mLogin;
    /**
     * Set on the UI thread just before the request starts and read by the handler when the reply
     * arrives.
     */
    private String mSurname;
    private String mGivenname;

    /**
     * Created on the UI thread, so handleMessage runs there and may touch views and the shared
     * login. Codes are 1 for success, 0 when the server refuses, and -5 for a non-200 reply. The
     * -6 sent on an exception has no case of its own and lands in default.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    User user = mLogin.getUser();
                    user.setSurname(mSurname);
                    user.setGivenname(mGivenname);
                    // No separator is added: surname "A" and given name "B" become "AB".
                    user.setFullName(mSurname + mGivenname);
                    // Writes the changed login back so that other code reading it from the
                    // application sees the new name.
                    mApplication.setLogin(mLogin);
                    Toast.makeText(ChangeNameActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 0:
                    Toast.makeText(ChangeNameActivity.this, "修改失败，请重试！", Toast.LENGTH_SHORT).show();
                    break;
                case -5:
                    Toast.makeText(ChangeNameActivity.this, "网络信号不稳定，请稍后重试！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(ChangeNameActivity.this, "网络连接超时，请稍后重试！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mApplication = (MyApplication) getApplication();
        mLogin = mApplication.getLogin();
        mEtSurname = findViewById(R.id.et_surname);
        mEtGivenname = findViewById(R.id.et_givenname);
        mEtSurname.setText(mLogin.getUser().getSurname());
        mEtGivenname.setText(mLogin.getUser().getGivenname());
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSurname = mEtSurname.getText().toString().trim();
                mGivenname = mEtGivenname.getText().toString().trim();
                // The check runs after trim, so input made only of spaces counts as empty.
                if (mSurname.equals("") || mGivenname.equals("")) {
                    Toast.makeText(ChangeNameActivity.this, "姓和名不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                changeName(mLogin.getUser().getId(), mSurname, mGivenname);
            }
        });
    }

    //提交新姓名
    private void changeName(final String userId, final String surname, final String givenname) {
        // Network work must stay off the UI thread; the handler carries the result back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                HttpPost post = new HttpPost("http://server.example/login/ChangePassword");
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("userId", userId));
                params.add(new BasicNameValuePair("surname", surname));
                params.add(new BasicNameValuePair("givenname", givenname));
                // The api value selects the operation at the server; this screen sends 3.
                params.add(new BasicNameValuePair("api", "3"));
                Message msg = Message.obtain();
                try {
                    post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    HttpResponse response = client.execute(post);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // Any status other than the string "1" counts as failure (code 0). A
                        // missing status key throws, and the catch turns that into -6.
                        msg.what = "1".equals(new JSONObject(result).getString("status")) ? 1 : 0;
                    } else {
                        msg.what = -5;
                    }
                } catch (Exception e) {
                    msg.what = -6;
                    e.printStackTrace();
                } finally {
                    // Closing the client and aborting the post release the connection on every
                    // path, success or error.
                    client.close();
                    post.abort();
                }
                // Sent after the finally block, so exactly one message reaches the handler per
                // request.
                mHandler.sendMessage(msg);
            }
        }).start();
    }
}
