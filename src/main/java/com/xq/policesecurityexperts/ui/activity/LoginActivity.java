/*
 * Account login screen. A click validates the fields, shows a non-cancelable loading dialog and
 * starts a worker thread that posts the name and password, splits the reply into its Login and Uta
 * parts and parses both with Gson. The worker stores the Uta in a field, then sends the Login to
 * mHandler with the status code as what. On the main thread the handler dismisses the dialog and,
 * on success, chooses a position, fills the session in MyApplication, records the login mode in
 * preferences and opens HomeActivity. Failures on the worker show a hint through runOnUiThread.
 */
package com.xq.policesecurityexperts.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rentefen.core.organization.Position;
import com.rentefen.core.user.Login;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.Uta;
import com.xq.policesecurityexperts.ui.view.LoadingDialog;
import com.xq.policesecurityexperts.utils.LongTimeToDate;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 账号登录页面（启动页）
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_telephone_login)
    TextView mTvTelephoneLogin;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    private SharedPreferences mSp;
    private SharedPreferences.Editor mEdit;

    private LoadingDialog.Builder loadBuilder;
    private LoadingDialog loadDialog;

    /**
     * Written by the worker before it sends its message and read by the handler afterwards, so the
     * message handoff orders the two. Until a reply is parsed it is an empty Uta.
     */
    Uta uta = new Uta();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Alpha runs 0 to 255, so 225 leaves the hint background about 88% opaque.
        mTvHint.getBackground().setAlpha(225);
        loadBuilder = new LoadingDialog.Builder(this)
                .setMessage("正在登录中...")
                .setCancelable(false);
        loadDialog = loadBuilder.create();
        mSp = getSharedPreferences("loginInformation", Context.MODE_PRIVATE);
        mEdit = mSp.edit();
    }

    @OnClick({R.id.btn_login, R.id.tv_telephone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String name = mEtAccount.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                // Values are trimmed first, so input that is only spaces counts as empty and sends
                // no request.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                    showHint("账号或密码不能为空");
                } else {
                    loadDialog.show();
                    login(name, password);
                }
                break;
            case R.id.tv_telephone_login:
                startActivity(new Intent(LoginActivity.this, TelephoneLoginActivity.class));
                // Finishing here keeps this page from staying under the phone login screen.
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示提示，2秒后隐藏
     */
    private void showHint(String hint) {
        mTvHint.setVisibility(View.VISIBLE);
        mTvHint.setText(hint);
        // Each call starts its own Timer thread, and cancel inside run ends it. A second hint
        // shown within two seconds is hidden when the earlier timer fires.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // Timer tasks run off the main thread, so hiding the view has to go back through
                // runOnUiThread.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvHint.setVisibility(View.GONE);
                    }
                });
            }
        }, 2000);
    }

    /**
     * 根据账号和密码登陆
     */
    private void login(final String name, final String password) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                HttpPost post = new HttpPost("http://login-server.example/login/LoginService");
                List<NameValuePair> list = new ArrayList<>();
                list.add(new BasicNameValuePair("name", name));
                list.add(new BasicNameValuePair("password", password));
                String responseStr = "";
                try {
                    // UTF-8 form encoding; for example name "a b" and password "x" give
                    // "name=a+b&password=x".
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");
                    String data = EntityUtils.toString(entity);
                    post.setEntity(entity);
                    // The same encoded pairs are sent as the query string as well as the body.
                    post.setURI(new URI(post.getURI().toString() + "?" + data));
                    HttpResponse response = client.execute(post);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        responseStr = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        //响应格式：Login|Uta
                        String[] responseStrArr = responseStr.split("\\|");
                        // The adapter is registered for Date, so Date fields in Login are
                        // converted by LongTimeToDate.
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapter(Date.class, new LongTimeToDate())
                                .create();
                        Login login = gson.fromJson(responseStrArr[0], Login.class);
                        uta = gson.fromJson(responseStrArr[1], Uta.class);

                        Message message = new Message();
                        // The handler treats what == 1 as success and any other code as bad
                        // credentials.
                        message.what = login.getStatusCode();
                        message.obj = login;
                        mHandler.sendMessage(message);
                    } else {
                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDialog.dismiss();
                                showHint("服务器忙，请稍后重试！");
                            }
                        });
                    }
                } catch (Exception e) {
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.dismiss();
                            showHint("网络连接超时，请稍后重试！");
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on every path, after a reply, an error or a non-200 status.
                    client.close();
                    post.abort();
                }
            }
        }).start();
    }

    /**
     * Created while the activity is built on the main thread, so it is bound to the main looper
     * and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadDialog.dismiss();
            if (msg.what == 1) {
                MyApplication app = ((MyApplication) getApplication());
                // Read from the field again when the reply arrives, not taken from the request.
                String name = mEtAccount.getText().toString().trim();
                Login newLogin = (Login) (msg.obj);
                //取级别最小的职位所在机构
                Position[] position = newLogin.getPositions();
                // Keeps the position with the smallest rank; strict < means ties keep the earlier
                // one. For ranks [3, 1, 2] it picks index 1. This requires at least one position.
                int rank = position[0].getRank();
                Position mposition = position[0];
                for (int i = 1; i < position.length; i++) {
                    if (position[i].getRank() < rank) {
                        rank = position[i].getRank();
                        mposition = position[i];
                    }
                }
                // Fills the application-wide session that other screens read; oid is the owner of
                // the chosen position.
                app.setLogin(newLogin);
                app.setUta(uta);
                app.setAuth(uta.getSessiondata());
                app.setToken(uta.getToken());
                app.setUsr(newLogin.getUser().getId());
                app.setOid(mposition.getOwner());
                app.setPrsn("0000100001");
                // Records that the last login used an account and turns auto login off; commit
                // writes synchronously.
                mEdit.putString("login", "account");
                mEdit.putBoolean("autoLogin", false);
                mEdit.commit();
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                // HomeActivity hands this name to the Me tab.
                intent.putExtra("name", name);
                startActivity(intent);
                LoginActivity.this.finish();
            } else {
                showHint("账号或密码不正确！");
            }
        }
    };
}
