/*
 * Shows the current user's spot-check results as a list that can be pulled to refresh, and opens a
 * detail screen when an item is tapped. init reads the session values from the application object,
 * connects the RecyclerView to an adapter that shares mList, and starts the first query. onRefresh
 * and the retry button start the same query again. queryInspectionRecord posts a form request on a
 * new background thread and parses a 200 response with Gson, handing the page entries to mHandler
 * on the main thread; any other status, and any exception, is reported from a UI-thread runnable
 * instead. REFRESH_IN decides how an outcome is shown: as a two-second hint after a
 * pull-to-refresh, or as the full error text with a retry button otherwise.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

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
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.SpotCheckResultAdapter;
import com.xq.policesecurityexperts.core.bean.SpotCheckResultBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Because this activity implements OnRefreshListener, the SwipeRefreshLayout calls onRefresh
 * directly once init registers the activity with setOnRefreshListener.
 */
public class ReexamResuleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.lv_check_record)
    RecyclerView mLvCheckRecord;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    /**
     * Holds the same mList instance that this activity fills, so every change to the list must be
     * followed by notifyDataSetChanged.
     */
    private SpotCheckResultAdapter mSpotCheckResultAdapter;
    /**
     * Session values are read once in init and passed unchanged to every call of
     * queryInspectionRecord.
     */
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    /**
     * Fixed in init and sent as the api query parameter.
     */
    private String mApi;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message ends the loading state: the progress bar and the retry button are hidden
            // and the list is emptied before the message type is checked.
            mPbIn.setVisibility(View.GONE);
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            // After a pull-to-refresh, a success hint is shown for 2000 ms; the Timer fires on its
            // own thread, cancels itself, and posts the hide back to the UI thread because views
            // may only be changed there.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        ReexamResuleActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });

                    }
                }, 2000);
            }
            // queryInspectionRecord only ever sends what = 0. The cast is unchecked and the list
            // comes from Gson, so a JSON body without entries arrives as null and is handled the
            // same way as an empty list.
            if (msg.what == 0) {
                mList.clear();
                List<SpotCheckResultBean.PageEntitiesBean> datas = (List<SpotCheckResultBean.PageEntitiesBean>) msg.obj;
                // With three entries, the list holds three rows and the message text is hidden;
                // with null or zero entries, the list stays empty and the no-data text is shown.
                if (datas != null && datas.size() > 0) {
                    mTvInternet.setVisibility(View.GONE);
                    mList.addAll(datas);
                } else {
                    mTvInternet.setVisibility(View.VISIBLE);
                    mTvInternet.setText("暂无数据！");
                }
                // Redraws from the refilled mList and stops the pull-to-refresh spinner in both
                // branches.
                mSpotCheckResultAdapter.notifyDataSetChanged();
                mSrSumEnterprise.setRefreshing(false);
            }
        }
    };
    /**
     * Never reassigned, because the adapter keeps a reference to this exact list; only its
     * contents are cleared and refilled.
     */
    private List<SpotCheckResultBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * Starts at 0 for the first load, is set to 1 by onRefresh, and is set back to 0 only by the
     * retry button inside errIntenet.
     */
    private int REFRESH_IN = 0;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before init, because init uses the
        // bound views immediately.
        setContentView(R.layout.activity_reexam_resule);
        ButterKnife.bind(this);
        init();
    }
    private void init() {
        // Lets the layout draw under the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // 255 is the maximum alpha, so the hint background is drawn fully opaque.
        mTvHint.getBackground().setAlpha(255);
        // Stays visible until the first query reports an outcome, through either mHandler or one
        // of the failure runnables.
        mPbIn.setVisibility(View.VISIBLE);
        //初始化数据
        MyApplication myApplication = (MyApplication) getApplication();
        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getUsr();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();
        mApi = "24";
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLvCheckRecord.setLayoutManager(layout);
        // Passes mList itself, which ties the adapter to the list that mHandler refills.
        mSpotCheckResultAdapter = new SpotCheckResultAdapter(mList, getBaseContext());
        mLvCheckRecord.setAdapter(mSpotCheckResultAdapter);
        mSpotCheckResultAdapter.setOnItemClickListener(new SpotCheckResultAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The bean at the tapped position is sent as the "result" extra. putExtra only
                // accepts it because the bean type is Serializable or Parcelable.
                SpotCheckResultBean.PageEntitiesBean resultBean = mList.get(position);
                resultBean.getCheckTime();
                resultBean.getCompanyId();
                resultBean.getInspeId();
                Intent intent = new Intent(getBaseContext(), SpotCheckResultDetailActivity.class);
                intent.putExtra("result", resultBean);
                startActivity(intent);
            }
        });
        //查询最近检查记录
        queryInspectionRecord(mAuth, mToken, mUsr, mOid, mPrsn, mApi);

        //刷新数据
        mSrSumEnterprise.setOnRefreshListener(this);
        mLvCheckRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reports to the adapter whether the list is moving: IDLE gives false, and
                // dragging or settling gives true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mSpotCheckResultAdapter.setScrollState(false);
                } else {
                    mSpotCheckResultAdapter.setScrollState(true);
                }
            }
        });
    }

    /**
     * Each call starts its own thread and its own HTTP client. The session values travel in the
     * URL query string, and usr is also sent in the form body as checkPerson.
     */
    private void queryInspectionRecord(String auth, String token, String usr, String oid, String prsn, String api) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                String url = "http://server.example/services/PSEMBServices" + "?usr=" + usr +
                        "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                // Created outside the try block so that the finally block can abort it whatever
                // happens.
                HttpPost httpPost = new HttpPost(url);
                try {
                    httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
                    nameValuePairs.add(new BasicNameValuePair("checkPerson", usr));
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    // Only a 200 response is parsed, and its body is trimmed first. Malformed JSON
                    // makes Gson throw, and a null result from Gson makes the next line throw;
                    // both end in the catch block's failure path.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        SpotCheckResultBean spotCheckResultBean = new Gson().fromJson(result, SpotCheckResultBean.class);
                        List<SpotCheckResultBean.PageEntitiesBean> pageEntities = spotCheckResultBean.getPageEntities();
                        // sendMessage queues the message for mHandler, which then handles it on
                        // the main thread.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = pageEntities;
                        mHandler.sendMessage(msg);
                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // A refresh already shows its own spinner, so only that spinner is
                                // stopped and a short hint is shown; the full error view is kept
                                // for the first load and for retries.
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            ReexamResuleActivity.this.runOnUiThread(new Runnable() {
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
                                            ReexamResuleActivity.this.runOnUiThread(new Runnable() {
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
                                            ReexamResuleActivity.this.runOnUiThread(new Runnable() {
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
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        ReexamResuleActivity.this.runOnUiThread(new Runnable() {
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
                    httpClient.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    /**
     * Bound to the toolbar back arrow through the debounced click listener set up during binding.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Must be set before the query starts, so that the success and failure handlers take the
        // refresh branch.
        REFRESH_IN = 1;
        queryInspectionRecord(mAuth, mToken, mUsr, mOid, mPrsn, mApi);
    }

    /**
     * Called on the UI thread from the failure paths when REFRESH_IN is 0. It stops the spinner
     * and shows the timeout text and a retry button. Each call installs a new click listener,
     * which replaces the one before it.
     */
    public void errIntenet() {
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry counts as a first load again, so REFRESH_IN returns to 0, the error
                // views give way to the progress bar, and the same query is sent.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryInspectionRecord(mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }
}
