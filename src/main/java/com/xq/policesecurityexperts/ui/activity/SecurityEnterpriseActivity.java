/*
 * Shows the list of units for one category and division, fetched from a remote service and
 * filtered by the search box. onCreate binds the views and calls init, which reads the intent
 * extras and the application-wide credentials, wires the list, search and pull-to-refresh
 * listeners, and starts the first load. getSecurityEnterprise runs the POST on a new worker
 * thread. A 200 response is parsed and handed to mHandler on the main thread. Every other outcome
 * posts a failure UI via runOnUiThread. REFRESH_IN is the shared flag that decides whether an
 * outcome shows a short hint banner or the full-screen error panel with its retry button.
 */
package com.xq.policesecurityexperts.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.NewEnterpriseListAdapter;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.sumEnterprise.SumCompanyManagementActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * onRefresh is registered with the SwipeRefreshLayout in init, so a pull gesture re-runs the same
 * request in refresh mode.
 */
public class SecurityEnterpriseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ftv_icon_search)
    ImageView mFtvIconSearch;
    @BindView(R.id.et_communication_search)
    EditText mEtCommunicationSearch;
    @BindView(R.id.ll_search_enterprise)
    ConstraintLayout mLlSearchEnterprise;
    @BindView(R.id.lv_unabar)
    ListView mLvUnabar;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_security_enterprise)
    ConstraintLayout mLlSecurityEnterprise;
    /**
     * Set to 0 for the initial load and for retries, and to 1 by a pull-to-refresh. Once 1, it
     * stays 1 until the retry button resets it, so later outcomes keep using the hint-banner path.
     */
    private int REFRESH_IN = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // The visible list is emptied first. With no data it stays empty, and otherwise
            // showMatches refills it.
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The success hint hides itself after 2000 ms. The TimerTask runs on the timer's
                // own thread, so the view change is posted back with runOnUiThread. cancel() ends
                // that timer thread after its single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 2000);
            }
            // The worker stores Gson's result in obj. If the result is null or an empty list, the
            // else branch shows the no-data text instead of the list.
            mPageEntitiesBeans = (List<NewEnterpriseList>) msg.obj;
            if (mPageEntitiesBeans != null && mPageEntitiesBeans.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                // Re-applies the current search text to the fresh data, so a refresh keeps the
                // user's filter.
                showMatches();
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            mNewEnterpriseListAdapter.notifyDataSetChanged();
            // Stops the pull-to-refresh spinner, whichever branch was taken above.
            mSrSumEnterprise.setRefreshing(false);
        }
    };
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    private String mSecurity;
    private String mId;
    private NewEnterpriseListAdapter mNewEnterpriseListAdapter;
    /**
     * The full, unfiltered result of the last successful load; showMatches reads from it. It stays
     * null until the first 200 response arrives.
     */
    private List<NewEnterpriseList> mPageEntitiesBeans;
    /**
     * The adapter's backing list, passed to it once in init and only changed in place. Because it
     * is never reassigned, notifyDataSetChanged always reflects its current contents.
     */
    private List<NewEnterpriseList> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_enterprise);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Lets content draw behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //刷新控件颜色
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // Makes the hint banner's background fully opaque.
        mTvHint.getBackground().setAlpha(255);
        Intent intent = getIntent();
        // The same "security" extra is used for the title and later sent as the category form
        // field. The "id" extra is sent as divisionId.
        mSecurity = intent.getStringExtra("security");
        mToolbarTitle.setText(mSecurity + "-单位列表");
        mId = intent.getStringExtra("id");
        //获取全局变量
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        //Token值
        mToken = application.getToken();
        //用户名
        mUsr = application.getUsr();
        //oid的值
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        //进度条显示
        mPbIn.setVisibility(View.VISIBLE);
        mNewEnterpriseListAdapter = new NewEnterpriseListAdapter(SecurityEnterpriseActivity.this, mList);
        mLvUnabar.setAdapter(mNewEnterpriseListAdapter);
        mLvUnabar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes mList, the filtered list, so the position matches the row that is
                // actually shown even while a search is active.
                NewEnterpriseList newEnterpriseList = mList.get(position);
                Intent intent = new Intent(getBaseContext(), SumCompanyManagementActivity.class);
                intent.putExtra("companyMessage", newEnterpriseList);
                startActivity(intent);
            }
        });
        //获取单位列表
        getSecurityEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mSecurity, mId);
        mSrSumEnterprise.setOnRefreshListener(this);

        mEtCommunicationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first successful load there is nothing to filter, so typing does
                // nothing yet. The text is applied later when the handler calls showMatches.
                if (mPageEntitiesBeans != null && mPageEntitiesBeans.size() > 0) {
                    showMatches();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        // Only the toolbar back view is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    //获取单位列表
    private void getSecurityEnterprise(final String auth, final String oid, final String prsn, final String tkn, final String usr, final String category, final String divisionId) {
        // Each call starts a new thread. The result reaches the UI either through mHandler
        // (success) or through runOnUiThread (every failure path).
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BasicHttpParams basicHttpParams = new BasicHttpParams();
                // Connect and read timeouts of 5000 ms each. A timeout throws and ends up in the
                // catch block below.
                HttpConnectionParams.setConnectionTimeout(basicHttpParams, 5000);
                HttpConnectionParams.setSoTimeout(basicHttpParams, 5000);
                HttpClient httpClient = new DefaultHttpClient(basicHttpParams);
                //请求路径
                String url = "http://server.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + "30" + "&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                // The credentials travel in the query string, while category and divisionId go in
                // the url-encoded form body.
                HttpPost httpPost = new HttpPost(url);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                //设置post参数
                List<NameValuePair> pairs = new ArrayList<>();
                pairs.add(new BasicNameValuePair("category", category));
                pairs.add(new BasicNameValuePair("divisionId", divisionId));

                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));//设置编码
                    HttpResponse httpResponse = httpClient.execute(httpPost);//得到响应
                    //判断请求是否成功
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        // The body is read as UTF-8 and trimmed before parsing, while still inside
                        // try so the finally block can release the connection afterwards.
                        String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        //创建Gson对象
                        Gson gson = new Gson();
                        List<NewEnterpriseList> newEnterpriseBeen = new ArrayList<>();
                        // The TypeToken gives Gson the generic element type, so it builds
                        // NewEnterpriseList objects. Malformed JSON throws, and the catch block
                        // treats it as a failure.
                        newEnterpriseBeen = gson.fromJson(result, new TypeToken<ArrayList<NewEnterpriseList>>() {
                        }.getType());
                        Message message = new Message();
                        message.obj = newEnterpriseBeen;
                        mHandler.sendMessage(message);
                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        // 404, 505, any other non-200 status and exceptions all run this same UI.
                        // A refresh shows the failure hint for 2000 ms; otherwise the error panel
                        // with the retry button appears.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else if (httpResponse.getStatusLine().getStatusCode() == 505) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else {
                        // Any status other than 200, 404 or 505 falls through to here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Covers timeouts, I/O errors and JSON parse errors, all with the same failure
                    // UI as the bad-status branches.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }, 2000);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    //断开连接关闭请求
                    httpPost.abort();
                    // Releases the client's connections on every path. This is safe here because
                    // any response body has already been fully read inside try.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        });
        thread.start();
    }

    // 按搜索框的内容筛选列表，输入和刷新共用
    private void showMatches() {
        //创建正则表达式，输入内容按字面匹配
        String key = mEtCommunicationSearch.getText().toString().trim();
        // Pattern.quote makes the typed text literal, so the regex becomes "contains key". For
        // example, key "a.b" keeps "xa.by" but drops "xacby".
        String regex1 = ".*" + Pattern.quote(key) + ".*";
        //去重集合
        Set<NewEnterpriseList> newEnterpriseBeen = new LinkedHashSet<>();
        // The LinkedHashSet keeps the first-seen order and drops entries equal to an earlier one,
        // under NewEnterpriseList's own equals.
        for (NewEnterpriseList newEnterpriseList : mPageEntitiesBeans) {
            if (newEnterpriseList.getName().matches(regex1)) {
                newEnterpriseBeen.add(newEnterpriseList);
            }
        }
        // Refills the adapter's list in place rather than replacing it, so the adapter keeps
        // seeing the same instance.
        mList.clear();
        mList.addAll(newEnterpriseBeen);
        mNewEnterpriseListAdapter.notifyDataSetChanged();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Switches outcome reporting to the hint banner before reusing the same request
        // parameters.
        REFRESH_IN = 1;
        getSecurityEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mSecurity, mId);
    }

    //网络无法连接状态
    public void errIntenet() {
        // Only reached from runOnUiThread blocks, so it touches views on the main thread. Each
        // call installs a fresh click listener on the retry button, replacing any earlier one.
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        //点击重新请求
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry goes back to load mode: progress bar visible, and failures shown by this
                // same error panel again.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                getSecurityEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mSecurity, mId);
            }
        });
    }
}
