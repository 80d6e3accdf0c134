/*
 * Shows a list of enterprises for the category and division passed in the starting Intent, fetched
 * by an HTTP POST on a worker thread and filtered by a search box. getEndangeredEnterprise parses
 * the JSON reply and posts it through mHandler, which on the main thread stores it in
 * mPageEntitiesBeans and lets showMatches copy the matching entries into mList, the list given to
 * the adapter. REFRESH_IN decides how results and failures are reported: when it is 1 (set by a
 * swipe refresh) a short hint hides itself after two seconds, and when it is 0 (the first load or
 * a retry) failures show an error panel with a retry button. Tapping an item opens
 * SumCompanyManagementActivity with that entry.
 */
package com.xq.policesecurityexperts.ui.activity.sumEnterprise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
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
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Implements OnRefreshListener so a swipe on mSrSumEnterprise calls onRefresh, which repeats the
 * same query.
 */
public class SumEndangeredEnterpriseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ftv_icon_search)
    ImageView mFtvIconSearch;
    @BindView(R.id.et_enterprise_search)
    EditText mEtEnterpriseSearch;
    @BindView(R.id.ll_search_enterprise)
    ConstraintLayout mLlSearchEnterprise;
    @BindView(R.id.lv_sum_enterprise)
    ListView mLvSumEnterprise;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    /**
     * The filtered entries on screen; it is cleared and refilled in place rather than reassigned,
     * because this object is the one handed to the adapter in init.
     */
    private List<NewEnterpriseList> mList = new ArrayList<>();
    private NewEnterpriseListAdapter mNewEnterpriseListAdapter;
    private String mId;
    private String mCName;
    /**
     * 0 for the first load and after a retry, 1 once a swipe refresh has started; only onRefresh
     * sets 1 and only the retry button sets 0 again.
     */
    private int REFRESH_IN = 0;
    private String mAuth;
    private String mToken;
    private String mUsr;
    /**
     * The last full server result; showMatches filters from it, and the search watcher does
     * nothing while it is null or empty.
     */
    private List<NewEnterpriseList> mPageEntitiesBeans;
    private String mOid;
    private String mPrsn;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // Emptied first so a null or empty result leaves nothing on screen; showMatches
            // refills it only when there is data.
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The TimerTask runs on the timer's own thread, so it cancels that timer to end
                // the thread and hides the hint through runOnUiThread; with the 2000 ms delay the
                // hint stays about two seconds.
                final java.util.Timer timer = new java.util.Timer();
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
            // May be null, for example when the trimmed body is empty and Gson returns null; the
            // check below treats null like an empty list and shows the no-data text.
            mPageEntitiesBeans = (List<NewEnterpriseList>) msg.obj;

            if (mPageEntitiesBeans != null && mPageEntitiesBeans.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                showMatches();
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // Stops the swipe spinner in both branches, whether or not a refresh was running.
            mNewEnterpriseListAdapter.notifyDataSetChanged();
            mSrSumEnterprise.setRefreshing(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sum_endangered_enterprise);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Reads the query inputs and session values, wires the list, starts the first load and then
     * hooks up refresh and search; it runs from onCreate after ButterKnife.bind because every step
     * uses the bound views.
     */
    private void init() {
        //布局延伸到状态栏下，状态栏使用浅色模式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //设置SwipeRefreshLayout内圈颜色
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        mTvHint.getBackground().setAlpha(255);//0~255透明度值
        Intent intent = getIntent();
        // The id extra is sent as divisionId and cName as category, and cName also becomes the
        // toolbar title.
        mId = intent.getStringExtra("id");
        mCName = intent.getStringExtra("cName");//企业类别
        mToolbarTitle.setText(mCName);
        // getLogin() and its getUser() must be non-null here, or init throws before any request
        // starts.
        MyApplication app = (MyApplication) getApplication();
        mAuth = app.getAuth();
        mToken = app.getToken();
        mUsr = app.getLogin().getUser().getId();
        mOid = app.getOid();
        mPrsn = app.getPrsn();
        // The progress bar stays until the first reply or failure hides it.
        mPbIn.setVisibility(View.VISIBLE);
        mNewEnterpriseListAdapter = new NewEnterpriseListAdapter(getBaseContext(), mList);
        mLvSumEnterprise.setAdapter(mNewEnterpriseListAdapter);
        mLvSumEnterprise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList, the filtered list, so a tap opens the entry shown in
                // that row even while a search is active.
                NewEnterpriseList pageEntitiesBean = mList.get(position);
                Intent intent = new Intent(getBaseContext(), SumCompanyManagementActivity.class);
                intent.putExtra("companyMessage", pageEntitiesBean);
                startActivity(intent);
            }
        });
        // Started before the refresh listener is attached and while REFRESH_IN is still 0, so a
        // failure here shows the error panel.
        getEndangeredEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
        mSrSumEnterprise.setOnRefreshListener(this);
        mEtEnterpriseSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on each change from the stored full result without a new request;
                // text typed before data arrives is applied when the reply is handled.
                if (mPageEntitiesBeans != null && mPageEntitiesBeans.size() > 0) {
                    showMatches();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs the POST on a new thread and reports back on the main thread: a 200 reply goes through
     * mHandler, anything else through runOnUiThread with the same failure handling in every
     * branch. Each call builds and shuts down its own HttpClient.
     */
    private void getEndangeredEnterprise(final String auth, final String oid, final String prsn, final String tkn, final String usr, final String cName, final String divisionId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BasicHttpParams httpParams = new BasicHttpParams();
                // Connect and read each time out after 5 * 1000 = 5000 ms, ending in one of the
                // catch blocks below.
                HttpConnectionParams.setConnectionTimeout(httpParams, 5 * 1000);  //连接超时
                HttpConnectionParams.setSoTimeout(httpParams, 5 * 1000);  //读取超时
                HttpClient client = new DefaultHttpClient(httpParams);
                // usr, tkn, auth, oid and prsn travel as query parameters with api fixed at 30,
                // while category and divisionId go in the UTF-8 form body.
                String url = "http://pse-server.example/pse-pc/PSEMBServices?usr=" + usr + "&api=30&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(url);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("category", cName));
                params.add(new BasicNameValuePair("divisionId", divisionId));
                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    HttpResponse response = client.execute(httpPost);
                    // Only status 200 counts as success; any other code, such as 500, takes the
                    // failure path even if the body holds data.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String content = EntityUtils.toString(response.getEntity(), "UTF-8");
                        // Trimmed before parsing so surrounding whitespace does not reach Gson;
                        // the TypeToken keeps the element type, so entries come back as
                        // NewEnterpriseList objects and not as maps.
                        content = content.trim();
                        Gson gson = new Gson();
                        List<NewEnterpriseList> pageEntitiesBeans = new ArrayList<>();
                        pageEntitiesBeans = gson.fromJson(content, new TypeToken<ArrayList<NewEnterpriseList>>() {
                        }.getType());
                        Message message = new Message();
                        message.obj = pageEntitiesBeans;
                        mHandler.sendMessage(message);
                    } else {
                        // For a non-200 reply during a refresh, stop the spinner and show a
                        // two-second failure hint; otherwise show the error panel with the retry
                        // button.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final java.util.Timer timer = new java.util.Timer();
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
                } catch (final SocketTimeoutException e) {
                    // Read or socket timeouts get the same UI handling as a non-200 reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final java.util.Timer timer = new java.util.Timer();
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
                } catch (final ConnectionPoolTimeoutException e) {
                    // A timeout while waiting for a pooled connection is handled the same way.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final java.util.Timer timer = new java.util.Timer();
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
                } catch (final Exception e) {
                    // Any other failure, including a body Gson cannot parse, ends in the same
                    // handling.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final java.util.Timer timer = new java.util.Timer();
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
                    // Runs on success and failure alike: aborts the request and shuts down this
                    // call's connection manager so no connection outlives the call.
                    httpPost.abort();
                    client.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        // Bound to the toolbar back icon by the binding class; closes this screen.
        finish();
    }

    // 按搜索框的内容筛选列表，输入和刷新共用
    private void showMatches() {
        // Pattern.quote makes the typed text literal, so '.' or '*' match only themselves; for
        // input "ab" the pattern is .*\Qab\E.* and matches "xaby" but not "a b". Empty input
        // matches every name that has no line break.
        String regex = ".*" + Pattern.quote(mEtEnterpriseSearch.getText().toString().trim()) + ".*";
        List<NewEnterpriseList> keywordList = new ArrayList<>();
        for (NewEnterpriseList pageEntitiesBean : mPageEntitiesBeans) {
            if (pageEntitiesBean.getName().matches(regex)) {
                keywordList.add(pageEntitiesBean);
            }
        }
        // Refilled in place so the adapter, given this list in init, shows the new contents after
        // notifyDataSetChanged.
        mList.clear();
        mList.addAll(keywordList);
        mNewEnterpriseListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Stays 1 for later loads until the retry button resets it, so later results and failures
        // are reported by the hint instead of the error panel.
        REFRESH_IN = 1;
        getEndangeredEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
    }

    public void errIntenet() {
        // Called on the main thread from the failure branches when REFRESH_IN is 0; shows the
        // timeout text and the retry button.
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // Replaces the listener on each call, so repeated failures leave a single handler on the
        // button.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to first-load mode and shows the progress bar, so a failure of this
                // attempt again shows the error panel.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                getEndangeredEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
            }
        });
    }
}
