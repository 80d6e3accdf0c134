/*
 * Shows one reported item passed in the intent: company name, report time, open or closed state
 * and content. A user whose highest-ranked position has rank 2 can confirm an open item as closed.
 * init fills the views from the "pointMessage" extra and from the login data in MyApplication.
 * Tapping btn_enter calls updatePoint, which posts a form on a worker thread and, depending on the
 * reply, shows a hint and closes the screen after 2000 ms. queryMessageDetail fetches the current
 * record and passes it to mHandler, which either reports the item as already closed or calls
 * updatePoint with the record's check time.
 */
package com.xq.policesecurityexperts.ui.activity.mostOnce;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentefen.core.organization.Position;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.ReceiveSpotMessage;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class RegisterPersonMessageDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.textView20)
    TextView mTextView20;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.textView21)
    TextView mTextView21;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.textView22)
    TextView mTextView22;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    /**
     * Session values copied once in init and later passed as query or form parameters to both
     * requests.
     */
    private MyApplication mApplication;
    private String mAuth;
    private String mToken;
    private String mOid;
    private String mPrsn;
    /**
     * Overwritten by each request thread ("31" or "32") just before that thread builds its URL.
     */
    private String mApi;
    private String mUsr;
    private String mFullName;
    private String mPositionName;
    private String mEnterpriseId;
    private String mNameLocal;
    private String mPointId;
    /**
     * Must be present in the intent as "pointMessage", because init dereferences it right away.
     */
    private ReceiveSpotMessage.PageEntitiesBean mPointMessage;
    @BindView(R.id.tv_hint)
    TextView mTvHint; //提供操作结果提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_person_message_detail);
        // Binding must follow setContentView, or the bound ids would not yet exist in the view
        // hierarchy.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The fullscreen layout flag lets content draw under the status bar, and the light flag
        // switches the status bar icons to dark.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
        // An alpha of 255 makes the hint's background fully opaque.
        mTvHint.getBackground().setAlpha(255);
        Intent intent = getIntent();
        mPointMessage = (ReceiveSpotMessage.PageEntitiesBean) intent.getSerializableExtra("pointMessage");
        String name = intent.getStringExtra("name");
        mToolbarTitle.setText(name);
        mApplication = (MyApplication) getApplication();
        mUsr = mApplication.getLogin().getUser().getId();
        mAuth = mApplication.getAuth();
        mToken = mApplication.getToken();
        mOid = mApplication.getOid();
        mPrsn = mApplication.getPrsn();
        mNameLocal = mPointMessage.getNameLocal();
        mEnterpriseId = mPointMessage.getEnterpriseId();
        mTvCompanyName.setText(mNameLocal);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        long pointDate = mPointMessage.getPointDate();//获取签到时间
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is
        // autoboxed and formatted in the device's time zone.
        String pointDateString = sdf.format(pointDate);
        mTvApplyTime.setText(pointDateString);
        Position[] positions = mApplication.getLogin().getPositions();//获取登录者的岗位集合
        // Starts at index 0, so the login must hold at least one position.
        int max = 0;//定义一个保存最大岗位等级的索引
        for (int i = 0; i < positions.length; i++) {
            Position p = positions[i];
            // The strict comparison keeps the first of equal ranks; for ranks [1, 3, 3], max ends
            // as 1.
            if (p.getRank() > positions[max].getRank())//当前循环到的岗位等级大于已保存的最大等级
                max = i;//保存最大岗位的索引
        }
        Position position = positions[max];//获取登录者的默认岗位，即具有最大等级的岗位
        mPositionName = position.getName();
        final int rank = position.getRank();//获取岗位权限
        int state = mPointMessage.getState();
        // Only state 2 counts as closed; every other value is shown as open.
        if (state == 2) {
            mTvState.setText("已办结");
            mTvState.setTextColor(Color.GREEN);
            mBtnEnter.setVisibility(View.GONE);
        } else {
            mTvState.setText("未办结");
            mTvState.setTextColor(Color.RED);
            // The confirm button appears only for an open item and a highest rank of exactly 2;
            // ranks 1 and 3 both hide it.
            if (rank == 2) {
                mBtnEnter.setVisibility(View.VISIBLE);
            } else {
                mBtnEnter.setVisibility(View.GONE);
            }
        }
        mTvContent.setText(mPointMessage.getContent());
        mFullName = mApplication.getLogin().getUser().getFullName();
        // This id, not a fresh read at click time, is what updatePoint sends as pointId.
        mPointId = mPointMessage.getId();
    }

    /**
     * 更新已签到的
     */
    private void updatePoint(final String auth, final String usr, final String tkn, final String pointId, final String name, final String positionName, final String ownerId, final String orgName, final String oid, final String prsn, final String checkTime) {
        // Runs on a new thread because Android rejects network calls on the main thread, so each
        // UI change below goes through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Request code 32 is carried in the api query parameter.
                mApi = "32";
                HttpParams httpParams = new BasicHttpParams();
                //设置请求超时
                HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                //读取请求超时
                HttpConnectionParams.setSoTimeout(httpParams, 5000);
                HttpClient client = new DefaultHttpClient(httpParams);
                // Session credentials go in the query string, while the record fields go in the
                // form body.
                String path = "http://pse.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + mApi + "&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost post = new HttpPost(path);
                post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    // Seven form fields: pointId, Uid, Name, positionName, ownerId, orgName and
                    // checkTime.
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    NameValuePair pointId1 = new BasicNameValuePair("pointId", pointId);
                    NameValuePair Uid1 = new BasicNameValuePair("Uid", usr);
                    NameValuePair param = new BasicNameValuePair("Name", name);
                    NameValuePair param2 = new BasicNameValuePair("positionName", positionName);
                    NameValuePair ownerId1 = new BasicNameValuePair("ownerId", ownerId);
                    NameValuePair orgName1 = new BasicNameValuePair("orgName", orgName);
                    NameValuePair checkTime1 = new BasicNameValuePair("checkTime", checkTime);
                    params.add(pointId1);
                    params.add(Uid1);
                    params.add(param);
                    params.add(param2);
                    params.add(ownerId1);
                    params.add(orgName1);
                    params.add(checkTime1);
                    //实例化一个表单对象，参数1为封装好的参数，参数2为字符编码
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                    post.setEntity(entity);
                    HttpResponse response = client.execute(post);
                    //判断Http响应状态码为200，则请求成功
                    if (response.getStatusLine().getStatusCode() == 200) {
                        //获取返回的数据
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // "success" is tested first, so a reply containing both "success" and
                        // "checkAlready" counts as a success.
                        if (result.contains("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("成功确认办结！");
                                    mTvState.setText("已办结");
                                    mTvState.setTextColor(Color.GREEN);
                                    mBtnEnter.setVisibility(View.GONE); //签到按钮不可见
                                }
                            });
                            // Waits 2000 ms so the hint stays readable, then hides it and
                            // finishes; cancelling inside the task ends the timer's thread after
                            // its single run.
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvHint.setVisibility(View.GONE);//提示框不可见
                                            finish();
                                        }
                                    });
                                }
                            }, 2000);
                        } else if (result.contains("checkAlready")) {
                            // Another user already closed the item; the UI matches the success
                            // case apart from the hint text.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("已被他人办结！！");
                                    mTvState.setText("已办结");
                                    mTvState.setTextColor(Color.GREEN);
                                    mBtnEnter.setVisibility(View.GONE);
                                }
                            });
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvHint.setVisibility(View.GONE);//提示框不可见
                                            finish();
                                        }
                                    });
                                }
                            }, 2000);
                        } else {
                            // A 200 reply that contains neither keyword.
                            confirmFailed();
                        }
                    } else {
                        // Any status other than 200.
                        confirmFailed();
                    }
                } catch (Exception e) {
                    // Covers timeouts, I/O errors and encoding errors from building or executing
                    // the request.
                    confirmFailed();
                    e.printStackTrace();
                } finally {
                    // The finally block runs on every path, and the client is created per call, so
                    // shutting down its connection manager frees it completely.
                    post.abort();
                    client.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

    /**
     * One listener serves both ids, and the switch dispatches on the clicked view's id.
     */
    @OnClick({R.id.toolbar_back, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_enter:
                String id = mPointMessage.getId();
                long pointDate = mPointMessage.getPointDate();
                // The record's pointDate, not the current time, is sent as checkTime, using the
                // dash pattern the server form receives instead of the display pattern from init.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String pointTime = simpleDateFormat.format(pointDate);
                updatePoint(mAuth, mUsr, mToken, mPointId, mFullName, mPositionName, mEnterpriseId, mNameLocal, mOid, mPrsn, pointTime);
                break;
        }
    }

    /**
     * 确认办结失败：提示并恢复确认按钮，2 秒后关闭页面。
     */
    private void confirmFailed() {
        // Called from the worker thread, so the view changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("确认办结失败，请重新操作！");
                mTvState.setText("未办结");
                mTvState.setTextColor(Color.RED);
                // The button is shown again, but the timer below still closes the screen 2000 ms
                // later.
                mBtnEnter.setVisibility(View.VISIBLE);
            }
        });
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvHint.setVisibility(View.GONE);//提示框不可见
                        finish();
                    }
                });
            }
        }, 2000);
    }

    /**
     * 获取消息详情
     */
    private void queryMessageDetail(final String auth, final String usr, final String tkn, final String oid, final String prsn, final String pk_point) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Request code 31 is carried in the api query parameter.
                mApi = "31";
                HttpParams httpParams = new BasicHttpParams();
                //设置请求超时
                HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                //读取请求超时
                HttpConnectionParams.setSoTimeout(httpParams, 5000);
                HttpClient client = new DefaultHttpClient(httpParams);
                String path = "http://pse.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + mApi + "&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost post = new HttpPost(path);
                post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    // The body carries only the record key pk_point.
                    NameValuePair pk_point1 = new BasicNameValuePair("pk_point", pk_point);
                    params.add(pk_point1);
                    //实例化一个表单对象，参数1为封装好的参数，参数2为字符编码
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                    post.setEntity(entity);
                    HttpResponse response = client.execute(post);
                    //判断Http响应状态码为200，则请求成功
                    if (response.getStatusLine().getStatusCode() == 200) {
                        //获取返回的数据
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        Gson gson = new Gson();
                        List<ReceiveSpotMessage.PageEntitiesBean> messageList = new ArrayList<ReceiveSpotMessage.PageEntitiesBean>();
                        // Expects a JSON array of records; the TypeToken supplies the generic
                        // element type that erasure would otherwise lose.
                        messageList = gson.fromJson(result, new TypeToken<ArrayList<ReceiveSpotMessage.PageEntitiesBean>>() {
                        }.getType());//解析接收到的JSON数据（即将接受到的JSON数据解析成list集合对象），
                        // 并将其按指定类型转换  ----------手动转换
                        Message msg = new Message();
                        msg.obj = messageList;
                        mHandler.sendMessage(msg);
                    } else {
                        // A status other than 200 gets the same network-fault hint and the same
                        // 2000 ms close as the exception branch below.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("网络故障，请后退一个页面重新操作！");
                                mBtnEnter.setVisibility(View.VISIBLE);
                            }
                        });
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvHint.setVisibility(View.GONE);//提示框不可见
                                        finish();
                                    }
                                });
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvHint.setVisibility(View.VISIBLE);
                            mTvHint.setText("网络故障，请后退一个页面重新操作！");
                            mBtnEnter.setVisibility(View.VISIBLE);
                        }
                    });
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.GONE);//提示框不可见
                                    finish();
                                }
                            });
                        }
                    }, 2000);
                    e.printStackTrace();
                } finally {
                    post.abort();
                    client.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

    /**
     * 定义处理消息类Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ReceiveSpotMessage.PageEntitiesBean> messageList = (List<ReceiveSpotMessage.PageEntitiesBean>) msg.obj;
            // Only the first record of the returned list is used.
            ReceiveSpotMessage.PageEntitiesBean point = messageList.get(0);
            int state = point.getState();
            if (state == 2) {//当state == 2（已办结），给用户提示，并将已办结提示隐藏
                // This already runs on the main thread, so runOnUiThread executes the block
                // immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvHint.setVisibility(View.VISIBLE);
                        mTvHint.setText("已被他人办结！");
                        mTvState.setText("已办结");
                        mTvState.setTextColor(Color.GREEN);
                        mBtnEnter.setVisibility(View.GONE); //签到按钮不可见
                    }
                });
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);//提示框不可见
                                finish();
                            }
                        });
                    }
                }, 2000);
            } else {//未办结时，办结该任务
                // This path sends the record's checkTime, while the button path sends its
                // pointDate.
                long checkTime = point.getCheckTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String chickString = simpleDateFormat.format(checkTime);
                // Starts a second worker thread for the close request; its reply drives the hint
                // and the screen closing as with a button tap.
                updatePoint(mAuth, mUsr, mToken, mPointId, mFullName, mPositionName, mEnterpriseId, mNameLocal, mOid, mPrsn, chickString);
            }
        }
    };
}
