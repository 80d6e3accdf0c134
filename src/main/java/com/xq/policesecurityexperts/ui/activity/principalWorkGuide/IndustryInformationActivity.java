/*
 * Shows a pull-to-refresh list of industry information records fetched from a remote service, and
 * opens a detail screen when a row is tapped. init reads session values from MyApplication, hands
 * the shared result list to the adapter and starts queryIndustryInformation. That method runs the
 * HTTP GET on a background thread and passes the parsed page to mHandler on the main thread.
 * mHandler rebuilds the list and refreshes the adapter; every failure path instead shows either a
 * short-lived hint or the retry message from errIntenet. The REFRESH_IN flag is set by onRefresh
 * and cleared by the retry button, and it decides which of those two kinds of feedback appears.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.IndustryInformationAdapter;
import com.xq.policesecurityexperts.core.bean.DangerousServiceSearchResult;
import com.xq.policesecurityexperts.core.bean.DangerousServiceSearchResultPage;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.utils.LongTimeToDate;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.apache.http.util.TextUtils;

/**
 * Acts as its own swipe-refresh listener and as the adapter's row-click listener, so onRefresh and
 * itemClick are called back by the swipe layout and the adapter.
 */
public class IndustryInformationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IndustryInformationAdapter.OnSyItemClickListener {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_industry_information)
    RecyclerView mRvIndustryInformation;
    @BindView(R.id.sr_all_enterprise)
    SwipeRefreshLayout mSrAllEnterprise;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * Session values copied from MyApplication in init and reused unchanged by every query; mUid
     * is only ever set to an empty string, and mApi is fixed in init.
     */
    private String mAuth, mToken, mOid, mUid, mApi, mUsr,mPrsn;
    private long allPagesCount = 0;
    private long allEntitiesCount = 0;
    private int pageNo = 0;
    private int pageSize = 10;
    private IndustryInformationAdapter industryInformationAdapter;
    /**
     * Backing list handed to the adapter in init; mHandler clears and refills this same object,
     * and itemClick indexes into it by adapter position.
     */
    private List<DangerousServiceSearchResult> dangerousServiceSearchResultList = new ArrayList<>();
    /**
     * 0 for the first load and for retries, 1 once a pull-to-refresh has started; it chooses the
     * short success/failure hint over the full-screen timeout message.
     */
    private int REFRESH_IN = 0;


    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and handleMessage may touch views; the network thread posts the parsed page here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The hint is hidden 2000 ms later; the TimerTask runs on the timer's own thread,
                // so it cancels that timer and switches back to the UI thread before changing
                // visibility.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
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
                };
                timer.schedule(task, 2000);
            }
            // Cleared before refilling, so each response replaces the rows from the previous load
            // rather than adding to them.
            dangerousServiceSearchResultList.clear();
            // msg.obj holds the page parsed by Gson in queryIndustryInformation, which is the only
            // place that sends messages to this handler.
            DangerousServiceSearchResultPage dangerousServiceSearchResultPage = (DangerousServiceSearchResultPage) msg.obj;
            DangerousServiceSearchResult[] pageEntities = dangerousServiceSearchResultPage.getPageEntities();
            allPagesCount = dangerousServiceSearchResultPage.getAllPagesCount();
            allEntitiesCount = dangerousServiceSearchResultPage.getAllEntitiesCount();
            // A total of zero shows the empty-data text instead of rows; the list stays cleared,
            // so the adapter shows nothing.
            if (allEntitiesCount > 0) {
                mTvInternet.setVisibility(View.GONE);
                for (int i = 0; i < pageEntities.length; i++) {
                    // Keeps a row only while its overall position pageNo*pageSize+i+1 does not
                    // exceed the total; with pageNo 0 this reduces to i+1 <= allEntitiesCount. For
                    // example, a total of 25 with 30 entities returned keeps indices 0 to 24.
                    if (pageNo * pageSize + i + 1 <= allEntitiesCount) {
                        // A fresh object is built and only name, recording time, content, owner,
                        // user, type and status are copied into it, so any other field of the
                        // response stays unset.
                        DangerousServiceSearchResult dangerousServiceSearchResult = new DangerousServiceSearchResult();
                        String industryName = pageEntities[i].getIndustryName();
                        // The name is left unset when it is null, empty, or the literal text
                        // "null".
                        if (!TextUtils.isEmpty(industryName)&&!industryName.equals("null")&&!industryName.equals("")){
                            // The first replace keeps only what lies between <body> and </body>
                            // when those tags are present, and the second strips every tag except
                            // br and p. For example, "<html><body><b>Fire</b><br></body></html>"
                            // becomes "<b>Fire</b><br></html>" and then "Fire<br>".
                            dangerousServiceSearchResult.setIndustryName(industryName.replaceAll("(?s).*?<body[^>]*>(.*?)<\\/body>", "$1").replaceAll("</?(?!br\\b|p\\b)[^><]*>", ""));
                        }
                        dangerousServiceSearchResult.setRecordingTime(pageEntities[i].getRecordingTime());
                        dangerousServiceSearchResult.setIndustryContent(pageEntities[i].getIndustryContent());
                        dangerousServiceSearchResult.setIndustryOwner(pageEntities[i].getIndustryOwner());
                        dangerousServiceSearchResult.setIndustryUser(pageEntities[i].getIndustryUser());
                        dangerousServiceSearchResult.setIndustryType(pageEntities[i].getIndustryType());
                        dangerousServiceSearchResult.setIndustryStatus(pageEntities[i].getIndustryStatus());
                        dangerousServiceSearchResultList.add(dangerousServiceSearchResult);
                    }
                }
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // Runs after the list is rebuilt so the adapter redraws; the swipe spinner is stopped
            // whether or not any data arrived.
            industryInformationAdapter.notifyDataSetChanged();
            mSrAllEnterprise.setRefreshing(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views inside it.
        setContentView(R.layout.activity_industry_information);
        ButterKnife.bind(this);
        init();
    }

    private String mCond = "";

    /**
     * Runs once from onCreate after binding; the adapter is set up before the first query starts,
     * and the refresh listener is attached only after that query has been launched.
     */
    private void init() {
        //全屏布局并使用浅色状态栏
        View decorView = getWindow().getDecorView();
        // The layout extends behind the status bar, and the light-status-bar flag asks for dark
        // status icons.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        mSrAllEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // 255 makes the hint's background fully opaque.
        mTvHint.getBackground().setAlpha(255);
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        mUid = "";
        mApi = "43";
        // The centred progress bar covers the initial load; mHandler and every failure path hide
        // it again.
        mPbIn.setVisibility(View.VISIBLE);
        // mCond starts as an empty string, so the first request sends "*" as the search condition.
        if (TextUtils.isEmpty(mCond)){
            mCond = "*";
        }
        industryInformationAdapter = new IndustryInformationAdapter(dangerousServiceSearchResultList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvIndustryInformation.setLayoutManager(linearLayoutManager);
        mRvIndustryInformation.setAdapter(industryInformationAdapter);
        industryInformationAdapter.setOnSyItemClickListener(this);
        // The server is asked for page 0 with size 1000 in one call, while mHandler bounds the
        // rows using the pageNo and pageSize fields.
        queryIndustryInformation(mAuth, mToken, mUsr, mOid, mPrsn, mApi, 0, 1000, mCond, mUid);
        mSrAllEnterprise.setOnRefreshListener(this);
    }

    /**
     * Starts a new thread on each call; results go to mHandler, and each failure is reported
     * through runOnUiThread, because views may only be changed on the main thread.
     */
    private void queryIndustryInformation(final String auth, final String token, final String usr, final String oid, final String prsn, final String api, final int pageNo, final int pageSize, final String cond, final String uid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                // The base URL already carries the session values without encoding; the same
                // values, plus uid, cond and paging, are appended again below in URL-encoded form.
                String strURL = "http://pse.example/xq-pse-pc/PSEServices?" + "usr=" + usr + "&api="
                        + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpGet getMethod = new HttpGet(strURL);
                getMethod.setHeader("Content-Type",
                        "application/x-www-form-urlencoded; charset=utf-8");

                try {
                    List<BasicNameValuePair> bnvps = new ArrayList<>();
                    bnvps.add(new BasicNameValuePair("usr", usr));
                    bnvps.add(new BasicNameValuePair("tkn", token));
                    bnvps.add(new BasicNameValuePair("auth", auth));
                    bnvps.add(new BasicNameValuePair("prsn", prsn));
                    bnvps.add(new BasicNameValuePair("oid", oid));
                    bnvps.add(new BasicNameValuePair("api", api));
                    bnvps.add(new BasicNameValuePair("uid", uid));
                    bnvps.add(new BasicNameValuePair("cond", cond));
                    bnvps.add(new BasicNameValuePair("pageno", pageNo + ""));
                    bnvps.add(new BasicNameValuePair("pagesize", pageSize + ""));
                    // UrlEncodedFormEntity joins the pairs into a UTF-8 "name=value&..." string,
                    // which is read back as text and appended after "&" to the existing query; for
                    // example, page 0 with size 1000 ends as pageno=0&pagesize=1000.
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(bnvps, "utf-8");
                    String param = EntityUtils.toString(entity);
                    // new URI throws on characters that are not legal in a URI, and that exception
                    // lands in the catch block, which shows the failure feedback.
                    getMethod.setURI(new URI(getMethod.getURI().toString() + "&" + param));
                    HttpResponse httpResponse = httpClient.execute(getMethod);
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                        String string = EntityUtils.toString(
                                httpResponse.getEntity(), HTTP.UTF_8).trim();
                        GsonBuilder gsonb = new GsonBuilder();

                        // Date fields in the response are converted by LongTimeToDate, and the
                        // pattern is also set as the builder's date format.
                        gsonb.registerTypeAdapter(Date.class,
                                new LongTimeToDate()).setDateFormat(
                                "yyyy-MM-dd HH:mm:ss");
                        Gson gson = gsonb.create();
                        DangerousServiceSearchResultPage dangerousServiceSearchResultPage = gson.fromJson(string, DangerousServiceSearchResultPage.class);
                        // The parsed page travels to the main thread in msg.obj, and handleMessage
                        // casts it back.
                        Message msg = new Message();
                        msg.obj = dangerousServiceSearchResultPage;
                        mHandler.sendMessage(msg);
                    } else if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // During a pull-to-refresh the list keeps its old rows, and only
                                // the failure hint appears.
                                if (REFRESH_IN == 1) {
                                    mSrAllEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    TimerTask task = new TimerTask() {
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
                                    };
                                    timer.schedule(task, 2000);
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
                                    mSrAllEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    TimerTask task = new TimerTask() {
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
                                    };
                                    timer.schedule(task, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrAllEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    TimerTask task = new TimerTask() {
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
                                    };
                                    timer.schedule(task, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network, URI and JSON parsing errors all end up here and are shown the same
                    // way as a non-200 status.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrAllEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final Timer timer = new Timer();
                                TimerTask task = new TimerTask() {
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
                                };
                                timer.schedule(task, 2000);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // The client is closed on every path, success or exception, after the response
                    // has been read.
                    httpClient.close();
                    getMethod.abort();
                }
            }
        }).start();
    }


    /**
     * Invoked through the view binding's debouncing click listener; only the toolbar back icon is
     * wired to it.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        //点击返回键
        if (view.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Marks this load as a refresh, so success and failure show the short hint instead of the
        // full-screen timeout message.
        REFRESH_IN = 1;
        if (TextUtils.isEmpty(mCond)){
            mCond = "*";
        }
        // Resetting pageNo to 0 keeps mHandler's row bound at i+1 <= total for the new result.
        pageNo = 0;
        queryIndustryInformation(mAuth, mToken, mUsr, mOid, mPrsn, mApi, 0, 1000, mCond, mUid);
    }

    /**
     * 网络超时显示的方法
     */
    public void errIntenet() {
        // Stops the swipe spinner and shows the timeout text and retry button; setOnClickListener
        // replaces any earlier listener, so repeated failures leave only one retry action on the
        // button.
        mSrAllEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load, so REFRESH_IN returns to 0 and the centred
                // progress bar reappears instead of the swipe spinner.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mCond)){
                    mCond = "*";
                }
                queryIndustryInformation(mAuth, mToken, mUsr, mOid, mPrsn, mApi, 0, 1000, mCond, mUid);
            }
        });
    }

    @Override
    public void itemClick(int position) {
        // position comes from the adapter and is used as an index into
        // dangerousServiceSearchResultList, the list the adapter was given in init.
        DangerousServiceSearchResult dangerousServiceSearchResult = dangerousServiceSearchResultList.get(position);
        Intent intent = new Intent(IndustryInformationActivity.this,IndustryInformationDetailActivity.class);
        // The row is passed under the key "detail", which IndustryInformationDetailActivity reads
        // back with getSerializableExtra, so both sides must use the same key.
        intent.putExtra("detail",dangerousServiceSearchResult);
        startActivity(intent);
    }
}
