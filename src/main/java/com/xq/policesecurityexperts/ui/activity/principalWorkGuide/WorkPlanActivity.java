/*
 * Shows a searchable, pageable list of work plans. Typing in the name box, pulling to refresh,
 * scrolling to the bottom and pressing retry all end in findWorkPlanByName, which fetches one page
 * on a worker thread. That worker hands the parsed DangerousServiceSearchResultPage to mHandler on
 * the UI thread, which cleans each entry's name, appends it to mList for the adapter, and reopens
 * paging by setting shouldLoad back to true. pageNo, shouldLoad, REFRESH_IN and mRequestSeq are
 * shared by these paths, and callers must set pageNo (and clear mList for a fresh search) before
 * the request, since the worker reads pageNo when it builds the query. A failed request shows
 * either a short "refresh failed" hint, when a pull-to-refresh is pending, or a retry button
 * through errIntenet.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.WorkPlanAdapter;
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
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 重点工作计划
 */
public class WorkPlanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    //初始状态
    public static final int NONE = 101;
    //上滑刷新
    public static final int MOREREFRESH = 103;
    private WorkPlanAdapter workPlanAdapter;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ftv_icon_search)
    ImageView mFtvIconSearch;
    @BindView(R.id.et_wp_name)
    EditText mEtWpName;
    @BindView(R.id.ll_search_enterprise)
    ConstraintLayout mLlSearchEnterprise;
    @BindView(R.id.rv_wp_information)
    RecyclerView mRvWpInformation;
    @BindView(R.id.sr_all_enterprise)
    SwipeRefreshLayout mSrAllEnterprise;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * Search condition sent as "cond"; every path that issues a request swaps an empty string for
     * "*".
     */
    private String mName = "";
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    private String mApi;
    /**
     * Backing list shared with workPlanAdapter; it is cleared and notified before a fresh search
     * and appended to only by mHandler.
     */
    private List<DangerousServiceSearchResult> mList = new ArrayList<>();
    /**
     * Zero-based page index: a fresh search starts at 0 and the scroll listener advances it;
     * mHandler uses pageNo * pageSize as the offset of the page it receives.
     */
    private int pageNo = 0;
    private int pageSize = 20;
    /**
     * Totals from the latest response; allPagesCount bounds scroll paging and allEntitiesCount
     * caps how many entries of a page are kept.
     */
    private long allPagesCount = 0;
    private long allEntitiesCount = 0;
    //上滑
    private int mLastVisibleItemPosition;
    /**
     * Set to 1 by onRefresh while a pull-to-refresh is pending; the success or failure handling
     * shows its hint and resets it to 102.
     */
    private int REFRESH_IN = 102;
    //刷新状态
    private int mCurrentState = NONE;
    //判断是否加载数据
    private boolean shouldLoad = true;
    //当前请求序号
    private int mRequestSeq = 0;

    /**
     * The layout must be set before ButterKnife.bind, which looks the views up in it, and init
     * relies on those bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_plan);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Reads session credentials, wires the list, search box, pull-to-refresh, bottom-of-list
     * paging and item taps, then triggers the first load.
     */
    private void init() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrAllEnterprise.setColorSchemeResources(R.color.colorPrimary);
        mTvHint.getBackground().setAlpha(255);
        // Credentials are read once here and passed unchanged to every request.
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        // Value sent as the api query parameter on every request.
        mApi = "65";
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvWpInformation.setLayoutManager(layoutManager);
        workPlanAdapter = new WorkPlanAdapter(mList);
        mRvWpInformation.setAdapter(workPlanAdapter);
        //根据输入内容进行获取
        mEtWpName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new search from page 0; shouldLoad is cleared so scroll
                // paging waits until mHandler delivers this search's first page.
                mName = s.toString().trim();
                if (mName.equals("")) {
                    mName = "*";
                }
                shouldLoad = false;
                pageNo = 0;
                mList.clear();
                workPlanAdapter.notifyDataSetChanged();
                findWorkPlanByName(mName, mApi, mAuth, mOid, mPrsn, mToken, mUsr);
            }
        });
        // setText runs the TextWatcher above, so this is what issues the first load, with the
        // condition "*".
        mEtWpName.setText(mName);
        if (mName.equals("")) {
            mName = "*";
        }
        mSrAllEnterprise.setOnRefreshListener(this);
        mRvWpInformation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // when its last row is on screen.
                if (!mRvWpInformation.canScrollVertically(1)) {
                    if (shouldLoad == true) {
                        // pageNo is advanced before the check: with allPagesCount 3, pages 0, 1
                        // and 2 are fetched, and reaching the bottom on page 2 raises pageNo to 3,
                        // where 3 > 3 fails and the all-loaded toast is shown instead.
                        pageNo++;
                        if (allPagesCount > pageNo) {
                            // Closing the gate before the request keeps further scroll events from
                            // fetching while this page is in flight.
                            shouldLoad = false;
                            findWorkPlanByName(mName, mApi, mAuth, mOid, mPrsn, mToken, mUsr);
                        } else {
                            Toast.makeText(WorkPlanActivity.this, "已加载全部数据！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Tapping an entry's button opens its document in the browser by appending getWorkPlanUrl
        // to the server's base path.
        workPlanAdapter.setOnItemClickListener(new WorkPlanAdapter.OnItemClickListener() {
            @Override
            public void onButtClick(DangerousServiceSearchResult result) {
                Toast.makeText(WorkPlanActivity.this, "请在在浏览器中查看文档", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                String url = "http://pse-server.example/pse-pc/" + result.getWorkPlanUrl();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });


    }


    /**
     * Butter Knife routes taps on the toolbar back icon here, and they close the screen.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
        }
    }

    /**
     * Created on the UI thread, so handleMessage runs there and may touch views; only successful
     * responses are delivered through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops responses from superseded requests: each findWorkPlanByName call takes a new
            // sequence number, so if the user types "a" then "ab", the reply for "a" (seq 1) is
            // ignored once "ab" (seq 2) has been sent.
            if (msg.arg1 != mRequestSeq) {
                return;
            }
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            // A pending pull-to-refresh gets a success hint that a Timer hides after 2000 ms; the
            // Timer runs on its own thread, so it posts back through runOnUiThread to change the
            // view.
            if (REFRESH_IN == 1) {
                REFRESH_IN = 102;
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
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
            DangerousServiceSearchResultPage obj = (DangerousServiceSearchResultPage) msg.obj;
            DangerousServiceSearchResult[] pageEntities = obj.getPageEntities();
            allPagesCount = obj.getAllPagesCount();
            allEntitiesCount = obj.getAllEntitiesCount();
            // With no matches the list stays as it was cleared and a no-data text is shown.
            if (allEntitiesCount > 0) {
                mTvInternet.setVisibility(View.GONE);
                for (int i = 0; i < pageEntities.length; i++) {
                    // Keeps only entries whose overall position lies within allEntitiesCount: with
                    // pageNo 1, pageSize 20 and 25 entities, 20 + i + 1 <= 25 holds for i 0 to 4,
                    // so five entries are added.
                    if ((pageNo * pageSize) + i + 1 <= allEntitiesCount) {
                        DangerousServiceSearchResult dangerousServiceSearchResult = new DangerousServiceSearchResult();
                        // The first pattern keeps only the text between the body tags, the second
                        // strips every tag except br and p, so
                        // "<html><body><b>Plan</b><br></body></html>" becomes "Plan<br>".
                        dangerousServiceSearchResult.setWorkPlanName(pageEntities[i].getWorkPlanName().replaceAll("(?s).*?<body[^>]*>(.*?)<\\/body>", "$1").replaceAll("</?(?!br\\b|p\\b)[^><]*>", ""));
                        dangerousServiceSearchResult.setWorkPlanUrl(pageEntities[i].getWorkPlanUrl());
                        mList.add(dangerousServiceSearchResult);
                    }
                }
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            workPlanAdapter.notifyDataSetChanged();
            mSrAllEnterprise.setRefreshing(false);
            // Reopening the gate here is what lets the next bottom-of-list scroll fetch another
            // page.
            shouldLoad = true;
        }
    };

    /**
     * Runs one page request on a new thread; the parameters are captured as passed, but pageNo and
     * pageSize are read when the thread builds the query, so callers set pageNo first.
     */
    private void findWorkPlanByName(final String name, final String api, final String auth, final String oid, final String prsn, final String tkn, final String Usr) {
        // Claims this request's sequence number on the calling thread; mHandler compares it with
        // mRequestSeq when the reply arrives.
        final int seq = ++mRequestSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                // Session credentials travel in the URL query; the search parameters are appended
                // to it below.
                String url = "http://pse-server.example/pse-pc/PSEServices?usr=" + Usr + "&api=" + api + "&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpGet httpGet = new HttpGet(url);
                httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("uid", ""));
                    params.add(new BasicNameValuePair("cond", name));
                    params.add(new BasicNameValuePair("pageno", pageNo + ""));
                    params.add(new BasicNameValuePair("pagesize", pageSize + ""));
                    // UrlEncodedFormEntity percent-encodes the parameters as name=value pairs
                    // joined by &, and that text is appended to the URL query rather than sent as
                    // a body.
                    String query = EntityUtils.toString(new UrlEncodedFormEntity(params, "utf-8"));
                    httpGet.setURI(new URI(httpGet.getURI().toString() + "&" + query));
                    //取得HttpResponse
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        String result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8).trim();
                        Log.e("@@@@@@@@@", "run: "+result );
                        // LongTimeToDate is registered for the response's Date fields.
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapter(Date.class, new LongTimeToDate())
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create();
                        DangerousServiceSearchResultPage dangerousServiceSearchResultPage = gson.fromJson(result, DangerousServiceSearchResultPage.class);
                        Message msg = new Message();
                        msg.obj = dangerousServiceSearchResultPage;
                        // Tags the message so mHandler can discard it if a newer request has
                        // started.
                        msg.arg1 = seq;
                        mHandler.sendMessage(msg);
                    } else if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {
//                        找不到服务
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The 404, 505, other-status and exception paths all do the same:
                                // a pending pull-to-refresh gets a "refresh failed" hint hidden
                                // after 2000 ms, otherwise errIntenet shows the retry button;
                                // these paths post directly to the UI thread without the sequence
                                // check.
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    REFRESH_IN = 102;
                                    mSrAllEnterprise.setRefreshing(false);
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
                                    REFRESH_IN = 102;
                                    mSrAllEnterprise.setRefreshing(false);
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
                        //                        其它异常
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    REFRESH_IN = 102;
                                    mSrAllEnterprise.setRefreshing(false);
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                REFRESH_IN = 102;
                                mSrAllEnterprise.setRefreshing(false);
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
                    // Runs on every outcome so the client's connections are released whether the
                    // request succeeded, failed or threw.
                    httpClient.close();
                    httpGet.abort();
                }
            }
        }).start();
    }

    /**
     * Pull-to-refresh restarts the search from page 0 using the box's current text, untrimmed here
     * unlike in the TextWatcher; REFRESH_IN = 1 makes the outcome show a hint instead of the retry
     * view.
     */
    @Override
    public void onRefresh() {
        REFRESH_IN = 1;
        mName = mEtWpName.getText().toString();
        if (mName.equals("")) {
            mName = "*";
        }
        shouldLoad = false;
        mList.clear();
        workPlanAdapter.notifyDataSetChanged();
        pageNo = 0;
        findWorkPlanByName(mName, mApi, mAuth, mOid, mPrsn, mToken, mUsr);
    }

    /**
     * Shows the timeout text and a retry button; retry keeps mList and the current pageNo, so it
     * requests the same page that failed, and scroll paging stays closed until a reply succeeds.
     */
    public void errIntenet() {
        mSrAllEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                mName = mEtWpName.getText().toString();
                if (mName.equals("")) {
                    mName = "*";
                }
                findWorkPlanByName(mName, mApi, mAuth, mOid, mPrsn, mToken, mUsr);
            }
        });
    }

}
