/*
 * Loads the enterprise list from a remote service on a background thread, then hands the parsed
 * list to a main-thread Handler. The ListView shows only the entries whose name contains the
 * search box text. mEnterpriseLists holds the full last result and mList holds the filtered rows
 * the adapter draws, and both filtering and row clicks read from them. REFRESH_IN picks how each
 * outcome is shown: 0 (initial load or retry) uses the full-page message with a retry button, and
 * 1 (pull-down or returning to the screen) uses a hint that disappears after two seconds.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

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
import com.xq.policesecurityexperts.client.adapter.SpotEnterpriseAdapter;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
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

public class SearchEnterpriseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
    @BindView(R.id.lv_all_enterprise)
    ListView mLvAllEnterprise;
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
    @BindView(R.id.ll_all_enterprise)
    ConstraintLayout mLlAllEnterprise;

    private SpotEnterpriseAdapter mNewEnterpriseListAdapter;
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mApi;
    private String mOid;
    private String mPrsn;
    private String mCName;
    private String mId;


    /**
     * Full, unfiltered result of the last successful request; null until one arrives, and it can
     * be null or empty afterwards, so each reader checks it first.
     */
    private List<NewEnterpriseList> mEnterpriseLists;
    /**
     * Set to 1 by onRefresh and back to 0 only by the retry button; both the success handler and
     * the failure paths read it to choose their feedback.
     */
    private int REFRESH_IN = 0;
    /**
     * The adapter holds this exact list instance, so it is only changed in place (clear/addAll)
     * and never reassigned, otherwise the ListView would keep drawing the old list.
     */
    private List<NewEnterpriseList> mList = new ArrayList<>();


    /**
     * Created on the main thread during field initialisation, so handleMessage runs on the main
     * thread and can touch views; the worker thread delivers the parsed list through msg.obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // Cleared before filtering so rows from the previous result never survive; on an empty
            // or null result the list stays empty and only the "no data" text shows.
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The Timer fires once on its own thread after 2000 ms, cancels itself, and posts
                // the hide back to the UI thread, because views may only be changed there.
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

            // Unchecked cast of whatever the worker put in msg.obj; Gson can yield null, which the
            // next check handles.
            mEnterpriseLists = (List<NewEnterpriseList>) msg.obj;

            if (mEnterpriseLists != null && mEnterpriseLists.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                // Filters with the current search text, so text typed before the response arrived
                // is applied straight away.
                showMatches();
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            mNewEnterpriseListAdapter.notifyDataSetChanged();
            //显示数据后影藏下载控件
            mSrSumEnterprise.setRefreshing(false);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_enterprise);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, because every view field used here is null before binding.
     */
    private void init() {
        //设置下拉刷新圆圈的颜色
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        //设置提示框背景不透明
        mTvHint.getBackground().setAlpha(255);
        // Session values read once here and reused by every query, including refresh and retry.
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();

        mPbIn.setVisibility(View.VISIBLE);
        mNewEnterpriseListAdapter = new SpotEnterpriseAdapter(getBaseContext(), mList);
        mLvAllEnterprise.setAdapter(mNewEnterpriseListAdapter);

        mLvAllEnterprise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered mList, which is what the adapter shows, so the
                // tapped row and the entry sent always match even while a search is active.
                NewEnterpriseList enterprise = mList.get(position);
                Intent intent = new Intent(getBaseContext(), BaseEnterpriseManagementActivity.class);
                // This putExtra overload compiles only if NewEnterpriseList is Serializable or
                // Parcelable; the receiving activity reads it under the "companyMessage" key.
                intent.putExtra("companyMessage", enterprise);
                startActivity(intent);
            }
        });

        // Empty category and divisionId are sent as the form fields on every request, since no
        // code here changes them.
        mCName = "";
        mId = "";
        queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);

        mSrSumEnterprise.setOnRefreshListener(this);

        //文本改变监听
        mEtEnterpriseSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Re-filters on every keystroke from the full list; before the first data arrives,
                // typing has no effect until the response calls showMatches.
                if (mEnterpriseLists != null && mEnterpriseLists.size() > 0) {
                    showMatches();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the detail activity, reloads the list in
        // refresh mode, so the user sees the two-second hint instead of the full-page progress.
        onRefresh();
    }

    // 按搜索框的内容筛选列表，输入和刷新共用
    private void showMatches() {
        //.*代表任意数量的任意字符，匹配包含搜索内容的所有企业
        String regStr2 = ".*" + Pattern.quote(mEtEnterpriseSearch.getText().toString().trim()) + ".*";
        // Example: search text "a(b" becomes ".*\Qa(b\E.*", so the parenthesis is matched
        // literally and "Xa(bY" matches. Empty text gives ".*\Q\E.*", which keeps every name. The
        // LinkedHashSet keeps server order and drops any entry equal, by its equals, to one
        // already added.
        Set<NewEnterpriseList> setMat = new LinkedHashSet<NewEnterpriseList>();

        //遍历所有企业
        for (NewEnterpriseList enterprise : mEnterpriseLists) {
            if (enterprise.getName().matches(regStr2)) {
                setMat.add(enterprise);//设置适配参数，有多少匹配的企业显示多少
            }
        }
        //清空所有企业，将模糊查询到的添加至列表mList
        mList.clear();
        mList.addAll(setMat);
        mNewEnterpriseListAdapter.notifyDataSetChanged();
    }

    //刷新企业列表数据
    @Override
    public void onRefresh() {
        // Marks the request as a refresh so that success or failure shows the transient hint
        // rather than the error page.
        REFRESH_IN = 1;
        queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
    }

    /**
     * Each call starts a new thread with its own HttpClient; results come back either through
     * mHandler (success) or runOnUiThread (failure), never directly on the caller's thread.
     */
    private void queryAllEnterprise(final String auth, final String oid, final String prsn, final String tkn, final String usr, final String c_Name, final String divisionId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mApi = "30";
                BasicHttpParams httpParameters = new BasicHttpParams();
                // 设置连接超时和 Socket 超时
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5 * 1000);
                HttpConnectionParams.setSoTimeout(httpParameters, 5 * 1000);
                final HttpClient httpClient = new DefaultHttpClient(httpParameters);

                // Session values go in the query string, while category and divisionId go in the
                // url-encoded UTF-8 form body built below.
                String url = "http://server.example/xq-pse-pc/PSEMBServices" +
                        "?usr=" + usr + "&api=" + mApi + "&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                final HttpPost httpPost = new HttpPost(url);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("category", c_Name));
                    params.add(new BasicNameValuePair("divisionId", divisionId));
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    HttpResponse response = httpClient.execute(httpPost);
                    // Only status 200 is parsed; any other status takes the same failure path as
                    // an exception, minus the stack trace.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity httpEntity = response.getEntity();
                        String result = EntityUtils.toString(httpEntity, "UTF-8");
                        result = result.trim();
                        Gson gson = new Gson();
                        List<NewEnterpriseList> enterpriseLists = new ArrayList<>();
                        // Expects a JSON array of enterprise objects; malformed JSON throws and is
                        // handled by the catch below.
                        enterpriseLists = gson.fromJson(result, new TypeToken<ArrayList<NewEnterpriseList>>() {
                        }.getType());
                        Message message = new Message();
                        message.obj = enterpriseLists;
                        // sendMessage queues the list to the main thread, where handleMessage
                        // replaces mEnterpriseLists and redraws.
                        mHandler.sendMessage(message);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // A failed refresh stops the spinner and shows the hint for 2000
                                // ms; a failed initial load or retry shows the error page with its
                                // retry button instead.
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
                    // Covers timeouts, I/O errors and parse failures with the same UI handling as
                    // a non-200 status.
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
                    // Runs on every path, so the request and its connections are released whether
                    // the call succeeded or failed.
                    httpPost.abort();
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }).start();
    }


    /**
     * Bound through the generated ViewBinding, which routes the back icon's click here; that click
     * closes the screen.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
        }
    }

    /**
     * Must run on the main thread; both callers reach it through runOnUiThread. Setting the
     * listener again on each call replaces the earlier one, so a click triggers only one request.
     */
    public void errIntenet() {
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");

        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                // Resets to initial-load mode, so if this retry fails too, the error page and
                // button appear again rather than the hint.
                REFRESH_IN = 0;
                queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
            }
        });
    }

}
