/*
 * Phone-number login screen: the user enters a mobile number, asks for a verification code, then
 * logs in with the number and the code. Every click goes through onViewClicked. A code request
 * first checks the number with findMobile, which on status "1" starts the 60-second resend
 * countdown and calls getSecurityCode; the login button calls verigierSecurityCode instead. Each
 * network call runs on its own thread with a fresh AndroidHttpClient, and the cookies field
 * carries Set-Cookie values from one request to the next. The login result reaches mHandler on the
 * main thread, which either stores the session and opens HomeActivity or shows an error in
 * mTvHint, which a one-shot Timer hides again after two seconds.
 */
package com.xq.policesecurityexperts.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentefen.core.organization.Position;
import com.rentefen.core.user.Login;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.StatusBean;
import com.xq.policesecurityexperts.core.bean.Uta;
import com.xq.policesecurityexperts.ui.view.LoadingDialog;
import com.xq.policesecurityexperts.utils.LongTimeToDate;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpMessage;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 手机快捷登陆页面
 */
public class TelephoneLoginActivity extends BaseActivity {

    @BindView(R.id.et_telephone_number)
    EditText mEtTelephoneNumber;
    @BindView(R.id.btn_get_security_code)
    Button mBtnGetSecurityCode;
    @BindView(R.id.et_security_code)
    EditText mEtSecurityCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_account_login)
    TextView mTvAccountLogin;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Request code passed to startActivityForResult when HomeActivity is opened after a successful
     * login.
     */
    private static final int REQUEST_CODE = 1;

    //倒计时器
    private MyCountDownTimer mMyCountDownTimer;

    /**
     * Preferences file "loginInformation"; mEdit is its editor, created once in init and committed
     * only by mHandler on a successful login.
     */
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEdit;

    /**
     * Cookie header value built up by appendCookies and sent by setRequestCookies. It starts null,
     * which setRequestCookies treats as empty, so the first request carries no Cookie header. It
     * is read and written on the worker threads.
     */
    private String cookies;

    /**
     * Built once in init. loadDialog is shown before verification starts and dismissed on each
     * outcome of it: in the handler, on a non-200 reply, or in the catch block.
     */
    private LoadingDialog.Builder loadBuilder;
    private LoadingDialog loadDialog;

    /**
     * Second half of the login reply. verigierSecurityCode replaces it before posting to mHandler,
     * so the handler reads the value that came with the same reply. It starts as an empty Uta, so
     * it is not null before any login.
     */
    Uta uta = new Uta();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone_login);
        // Must follow setContentView so the views exist; it fills the @BindView fields and wires
        // the @OnClick handler.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs once from onCreate after binding, so mTvHint and the other bound views are already set
     * when it touches them.
     */
    private void init() {
        //初始化倒计时器
        mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
        // Drawable alpha runs from 0 to 255, so 225 leaves the hint background slightly
        // translucent.
        mTvHint.getBackground().setAlpha(225);
        loadBuilder = new LoadingDialog.Builder(this)
                .setMessage("正在登录中...")
                .setCancelable(false);
        loadDialog = loadBuilder.create();
        // MODE_PRIVATE keeps the file readable only by this app.
        mSp = getSharedPreferences("loginInformation", Context.MODE_PRIVATE);
        mEdit = mSp.edit();
    }


    /**
     * Handles all three bound views. Input is trimmed and checked for emptiness here, before any
     * thread starts, so a number made only of spaces counts as empty and sends nothing.
     */
    @OnClick({R.id.btn_get_security_code, R.id.btn_login, R.id.tv_account_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_security_code:
                String telephoneNumber = mEtTelephoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(telephoneNumber)) {
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvHint.setText("手机号不能为空");
                    // java.util.Timer runs its task on its own thread, so hiding the hint goes
                    // back to the UI thread through runOnUiThread. Cancelling inside run ends the
                    // timer thread after this single task. Every hint in this class is hidden the
                    // same way, two seconds after it appears.
                    final Timer hintTimer = new Timer();
                    hintTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            hintTimer.cancel();
                            TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 2000);
                } else {
                    // Only the number check runs here; the code itself is requested by
                    // getSecurityCode once findMobile confirms the number.
                    findMobile(telephoneNumber);
                }
                break;
            case R.id.btn_login:
                String tnumber = mEtTelephoneNumber.getText().toString().trim();
                String scode = mEtSecurityCode.getText().toString().trim();
                // Both fields must be non-empty; if either is missing, the hint is shown and no
                // request is sent.
                if (TextUtils.isEmpty(tnumber) || TextUtils.isEmpty(scode)) {
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvHint.setText("手机号或验证码不能为空");
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 2000);
                } else {
                    // Shown before the thread starts. The dialog is not cancelable, so the user
                    // waits until mHandler or a failure branch of verigierSecurityCode dismisses
                    // it.
                    loadDialog.show();
                    verigierSecurityCode(tnumber, scode);
                }
                break;
            case R.id.tv_account_login:
                // Opens the account login screen and finishes this one, so Back does not return
                // here.
                startActivity(new Intent(TelephoneLoginActivity.this, LoginActivity.class));
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 倒计时器
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Called about once a second while counting. It keeps the button grey and unclickable and
         * shows whole seconds left: 45300 ms left gives 45300 / 1000 = 45 by integer division, so
         * "45秒后可重新发送".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetSecurityCode.setTextColor(Color.parseColor("#FFDCDCDC"));
            mBtnGetSecurityCode.setClickable(false);
            mBtnGetSecurityCode.setText((millisUntilFinished / 1000) + "秒后可重新发送");
        }

        /**
         * After the 60 seconds set in init, the button becomes clickable again with black text, so
         * a new code can be requested.
         */
        @Override
        public void onFinish() {
            mBtnGetSecurityCode.setText("重新获取验证码");
            mBtnGetSecurityCode.setClickable(true);
            mBtnGetSecurityCode.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * 根据手机号发送验证码
     */
    private void findMobile(final String telephoneNumber) {
        // Network work stays off the main thread; results reach the views only through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new client for each request, closed in finally; it is created with an empty
                // user-agent string.
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                HttpPost post = new HttpPost("http://login-server.example/login/LoginFindMobile");
                List<NameValuePair> list = new ArrayList<>();
                list.add(new BasicNameValuePair("mobile", telephoneNumber));
                String responseStr = "";
                try {
                    // The form entity's text, such as "mobile=123", is read back and appended to
                    // the URL as a query string, so the parameters travel both in the URL and in
                    // the POST body. The same pattern is used in the other two requests.
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");
                    String data = EntityUtils.toString(entity);
                    post.setEntity(entity);
                    post.setURI(new URI(post.getURI().toString() + "?" + data));
                    HttpResponse response = client.execute(post);
                    // Only HTTP 200 is parsed; any other status shows the server-busy hint.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        responseStr = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        StatusBean statusBean = new Gson().fromJson(responseStr, StatusBean.class);
                        String status = statusBean.getStatus();
                        // Status "1" means the number was found: the resend countdown starts and
                        // the code request follows on a new thread. Any other status shows the
                        // not-registered hint instead.
                        if (status.equals("1")) {
                            mMyCountDownTimer.start();
                            getSecurityCode(telephoneNumber);
                        } else {
                            TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("该手机号未注册，请检查手机号是否有误！");
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }, 2000);
                                }
                            });
                        }
                    } else {
                        TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("服务器忙，请稍后重试！");
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }, 2000);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Every exception lands here, whether a network failure or a reply Gson cannot
                    // parse, and each shows the same timeout message.
                    TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvHint.setVisibility(View.VISIBLE);
                            mTvHint.setText("网络连接超时，请稍后重试！");
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvHint.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }, 2000);
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on every path: closing the client releases its connections, and abort
                    // drops the request if it is still open.
                    client.close();
                    post.abort();
                }
            }
        }).start();
    }

    /**
     * 根据手机号和验证码登陆
     */
    private void verigierSecurityCode(final String telephoneNumber, final String securityCode) {
        // On a 200 reply the result goes to mHandler; on any failure the loading dialog is
        // dismissed here instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                HttpPost post = new HttpPost("http://login-server.example/login/requestVerifyCodeService");
                // Overrides the client's empty user agent with a fixed browser string; the other
                // two requests keep the empty one.
                post.setHeader("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.3.3; ja-jp; SC-02C Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
                //设置登录请求的cookie
                setRequestCookies(post);
                // Same URL as getSecurityCode, but with api "4" plus the code to verify, where
                // getSecurityCode sends api "1" to request a code.
                List<NameValuePair> list = new ArrayList<>();
                list.add(new BasicNameValuePair("mobile", telephoneNumber));
                list.add(new BasicNameValuePair("api", "4"));
                list.add(new BasicNameValuePair("code", securityCode));
                String responseStr = "";
                try {
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");
                    String data = EntityUtils.toString(entity);
                    post.setEntity(entity);
                    post.setURI(new URI(post.getURI().toString() + "?" + data));
                    HttpResponse response = client.execute(post);
                    // Cookies are merged before the status check, so a Set-Cookie from a non-200
                    // reply is also kept for later requests.
                    appendCookies(response);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        responseStr = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        //响应格式：Login|Uta
                        String[] responseStrArr = responseStr.split("\\|");
                        // LongTimeToDate is registered for Date, so every Date field in both parts
                        // is read through that adapter.
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapter(Date.class, new LongTimeToDate())
                                .create();
                        Login login = gson.fromJson(responseStrArr[0], Login.class);
                        Log.e("telephone11", responseStrArr.length + "");
                        // Assigned before sendMessage, so mHandler sees this value when it handles
                        // the message.
                        uta = gson.fromJson(responseStrArr[1], Uta.class);

                        // what carries the login status code, which mHandler tests against 1; obj
                        // carries the Login object itself.
                        Message message = new Message();
                        message.what = login.getStatusCode();
                        message.obj = login;
                        mHandler.sendMessage(message);
                    } else {
                        TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Closes the loading dialog opened in onViewClicked before showing
                                // the hint.
                                loadDialog.dismiss();
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("服务器忙，请稍后重试！");
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }, 2000);
                            }
                        });
                    }
                } catch (Exception e) {
                    TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.dismiss();
                            mTvHint.setVisibility(View.VISIBLE);
                            mTvHint.setText("网络连接超时，请稍后重试！");
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvHint.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }, 2000);
                        }
                    });
                    e.printStackTrace();
                } finally {
                    client.close();
                    post.abort();
                }
            }
        }).start();
    }

    /**
     * 根据手机号发送验证码（服务器）
     */
    private void getSecurityCode(final String telephoneNumber) {
        // Called from findMobile's worker thread and starts a thread of its own. It sends the
        // cookies gathered so far and stores any new ones.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                HttpPost post = new HttpPost("http://login-server.example/login/requestVerifyCodeService");
                //设置请求的cookie
                setRequestCookies(post);
                List<NameValuePair> list = new ArrayList<>();
                list.add(new BasicNameValuePair("mobile", telephoneNumber));
                // api "1" asks the service for a code; verigierSecurityCode uses api "4" on the
                // same URL to check it.
                list.add(new BasicNameValuePair("api", "1"));
                try {
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");
                    String data = EntityUtils.toString(entity);
                    post.setEntity(entity);
                    post.setURI(new URI(post.getURI().toString() + "?" + data));
                    HttpResponse response = client.execute(post);
                    // The cookie kept here is what verigierSecurityCode later sends with the code
                    // check, so that request must come after this one.
                    appendCookies(response);
                    // On 200 no hint is shown; only a non-200 reply or an exception shows one.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String responseStr = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                    } else {
                        TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("服务器忙，请稍后重试！");
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }, 2000);
                            }
                        });
                    }
                } catch (Exception e) {
                    TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvHint.setVisibility(View.VISIBLE);
                            mTvHint.setText("网络连接超时，请稍后重试！");
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvHint.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }, 2000);
                        }
                    });
                    e.printStackTrace();
                } finally {
                    client.close();
                    post.abort();
                }
            }
        }).start();
    }

    /**
     * 设置cookies
     */
    private void setRequestCookies(HttpMessage request) {
        // TextUtils.isEmpty is also true for null, so no Cookie header is set until a Set-Cookie
        // has been stored.
        if (!TextUtils.isEmpty(cookies)) {
            request.setHeader("Cookie", cookies);
        }
    }

    /**
     * 加载cookies
     */
    private void appendCookies(HttpMessage response) {
        // Only the first Set-Cookie header is read, and its whole value, attributes included, is
        // appended. For example, cookies "a=1" plus a header "b=2; Path=/" gives "a=1; b=2;
        // Path=/".
        Header cookie = response.getFirstHeader("Set-Cookie");
        if (cookie != null && !TextUtils.isEmpty(cookie.getValue())) {
            String cookieValue = cookie.getValue();
            if (TextUtils.isEmpty(cookies)) {
                cookies = cookieValue;
            } else {
                cookies = cookies + "; " + cookieValue;
            }
        }
    }

    /**
     * A Handler built without a looper argument attaches to the thread that creates it. Field
     * initializers run while the activity is constructed on the main thread, so handleMessage runs
     * there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadDialog.dismiss();
            // Status code 1 is success; every other code is reported as a wrong verification code.
            if (msg.what == 1) {
                MyApplication app = ((MyApplication) getApplication());
                String telephone = mEtTelephoneNumber.getText().toString().trim();
                Login newLogin = (Login) (msg.obj);
                // Picks the position with the smallest rank. Element 0 seeds the search, so at
                // least one position is expected. With ranks [3, 1, 2] the loop ends on index 1;
                // on a tie the earlier entry stays because the test is a strict <.
                Position[] position = newLogin.getPositions();
                int rank = position[0].getRank();
                Position mposition = position[0];
                String orgId = "";
                for (int i = 1; i < position.length; i++) {
                    int temp = position[i].getRank();
                    if (temp < rank) {
                        rank = temp;
                        mposition = position[i];
                    }
                }
                // The owner of the chosen position becomes the value passed to setOid.
                orgId = mposition.getOwner();
                // Session state goes onto the application object, which outlives this activity
                // once finish runs below.
                app.setLogin(newLogin);
                app.setUta(uta);
                app.setAuth(uta.getSessiondata());
                app.setToken(uta.getToken());
                app.setUsr(newLogin.getUser().getId());
                app.setOid(orgId);
                app.setPrsn("0000100001");
                // Records that the last login used the phone path and turns auto-login off; commit
                // writes synchronously on the main thread.
                mEdit.putString("login", "telephone");
                mEdit.putBoolean("autoLogin", false);
                mEdit.commit();
                // The typed number goes to HomeActivity as the "name" extra, and this screen
                // finishes right after launching it.
                Intent intent = new Intent(TelephoneLoginActivity.this, HomeActivity.class);
                intent.putExtra("name", telephone);
                startActivityForResult(intent, REQUEST_CODE);
                TelephoneLoginActivity.this.finish();
            } else {
                // Wrong codes and any other non-1 status share this message.
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("验证码不正确！");
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        TelephoneLoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 2000);
            }
        }
    };
}
