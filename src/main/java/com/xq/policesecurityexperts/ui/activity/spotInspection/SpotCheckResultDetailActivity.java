/*
 * Shows the details of one spot-check result passed in through the starting intent, and loads its
 * record list from the server. onCreate binds the views and calls init, which fills the header
 * from the passed bean, attaches the list adapter over mList and starts
 * queryInspectionRecordDetail. That query runs on a background thread. A 200 response is parsed
 * and handed to mHandler, which replaces mList on the UI thread; every other outcome posts failure
 * UI through runOnUiThread. Swipe-to-refresh and the retry button reissue the same query, and the
 * REFRESH_IN flag decides whether a failure shows a brief hint or the full error panel.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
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
import com.xq.policesecurityexperts.client.adapter.SpotCheckResultDetailAdapter;
import com.xq.policesecurityexperts.core.bean.SpotCheckResultBean;
import com.xq.policesecurityexperts.core.bean.SpotCheckResultDetailBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Implements the refresh listener itself, so the swipe gesture calls onRefresh below.
 */
public class SpotCheckResultDetailActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_check_time)
    TextView mTvCheckTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.textView15)
    TextView mTextView15;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_check_result)
    TextView mTvCheckResult;
    @BindView(R.id.tv_action_result)
    TextView mTvActionResult;
    @BindView(R.id.relativeLayout)
    ConstraintLayout mRelativeLayout;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.lv_check_record_detail)
    ListView mLvCheckRecordDetail;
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
    /**
     * Created in init over mList, so changing mList and then calling notifyDataSetChanged is how
     * the visible list updates.
     */
    private SpotCheckResultDetailAdapter mSpotCheckResultDetailAdapter;
    /**
     * Check time as a string of epoch milliseconds from the bean; init parses it for the header,
     * and the query sends it unparsed as form field time1.
     */
    private String mTime;
    private String mCompanyId;
    /**
     * Inspection id from the bean, sent as form field inspeId.
     */
    private String mId;
    /**
     * Session values copied from MyApplication once in init and passed into every query; init sets
     * mApi to a fixed value that goes out as the api query parameter.
     */
    private String mAuth, mToken, mUsr, mOid, mPrsn, mApi;
    private SpotCheckResultBean.PageEntitiesBean mPageEntitiesBean;

    /**
     * Created on the main thread during field initialisation, so handleMessage runs on the UI
     * thread. Only the 200 branch of the query posts to it, with msg.obj holding the parsed list,
     * which may be null.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // Clearing first means each successful response replaces the list instead of appending
            // to it.
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            // The success hint appears only after a swipe refresh (REFRESH_IN is 1); the first
            // load and retries show nothing here.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                //启动计时器
                Timer timer = new Timer();
                // The task runs on the Timer's own thread. It cancels its timer so that thread
                // ends after this single run, and hops back to the UI thread to hide the hint 2000
                // ms after it was shown.
                timer.schedule(new TimerTask() {
                    public void run() {
                        timer.cancel();
                        SpotCheckResultDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 2000);
            }
            List<SpotCheckResultDetailBean> spotCheckResultDetailBeans = (List<SpotCheckResultDetailBean>) msg.obj;
            // A null list (Gson returns null for an empty body) and an empty array both show the
            // no-data text instead of rows.
            if (spotCheckResultDetailBeans == null || spotCheckResultDetailBeans.size() <= 0) {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            } else {
                mTvInternet.setVisibility(View.GONE);
                mList.addAll(spotCheckResultDetailBeans);
            }
            mSpotCheckResultDetailAdapter.notifyDataSetChanged();
            // Stops the swipe spinner whether or not this load came from a swipe.
            mSrSumEnterprise.setRefreshing(false);
        }
    };
    /**
     * Backing list shared with the adapter; only the handler changes it, on the UI thread.
     */
    private List<SpotCheckResultDetailBean> mList = new ArrayList();
    /**
     * 0 for the first load and for retries, 1 once onRefresh has run; only the retry button sets
     * it back to 0. The handler and every failure path read it to choose between the short hint
     * and errIntenet.
     */
    private int REFRESH_IN = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_check_result_detail);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views. The starting intent must
     * carry a serializable SpotCheckResultBean.PageEntitiesBean under "result"; without it the
     * first getter call throws. The bean's check result and action result must also be non-null,
     * because equals is called on them.
     */
    private void init() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        mTvHint.getBackground().setAlpha(255);//0~255透明度值
        mPageEntitiesBean = (SpotCheckResultBean.PageEntitiesBean) getIntent().getSerializableExtra("result");
        mTime = mPageEntitiesBean.getCheckTime();
        mCompanyId = mPageEntitiesBean.getCompanyId();
        mId = mPageEntitiesBean.getInspeId();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // Long.valueOf throws NumberFormatException unless mTime is numeric. DateFormat.format
        // accepts the boxed Long as a millisecond timestamp and renders it in the device's default
        // time zone.
        mTvTime.setText(sdf.format(Long.valueOf(mTime)));
        mTvPerson.setText(mPageEntitiesBean.getCheckPerson());
        // Check results "0" and "1" share one action-result mapping: "1", "2" and "3" give green,
        // gray and red texts. Both make the action line visible and differ only in the check label
        // and its colour. Any other action result leaves the action text as the layout defines it,
        // but still visible.
        if (mPageEntitiesBean.getCheckResult().equals("0")) {
            mTvCheckResult.setTextColor(Color.parseColor("#FFFF8B47"));
            mTvCheckResult.setText("限期整改");
            if (mPageEntitiesBean.getActionResult().equals("1")) {
                mTvActionResult.setText("已整改");
                mTvActionResult.setTextColor(Color.parseColor("#FF40FF00"));
            } else if (mPageEntitiesBean.getActionResult().equals("2")) {
                mTvActionResult.setText("未整改");
                mTvActionResult.setTextColor(Color.GRAY);
            } else if (mPageEntitiesBean.getActionResult().equals("3")) {
                mTvActionResult.setText("复查不合格");
                mTvActionResult.setTextColor(Color.RED);
            }
            mTvActionResult.setVisibility(View.VISIBLE);
        }
        // Check result "2" is handled only for action result "0" (action line hidden) and "1"
        // (action line shown in green). For any other action result neither view is changed here.
        if (mPageEntitiesBean.getCheckResult().equals("2")) {
            if (mPageEntitiesBean.getActionResult().equals("0")) {
                mTvCheckResult.setTextColor(Color.parseColor("#FF40FF00"));
                mTvCheckResult.setText("通过");
                mTvActionResult.setVisibility(View.GONE);
            } else if (mPageEntitiesBean.getActionResult().equals("1")) {
                mTvCheckResult.setTextColor(Color.parseColor("#FF40FF00"));
                mTvCheckResult.setText("通过");
                mTvActionResult.setVisibility(View.VISIBLE);
                mTvActionResult.setText("已整改");
                mTvActionResult.setTextColor(Color.parseColor("#FF40FF00"));
            }
        }
        // Same action-result mapping as the "0" branch, with a red check label.
        if (mPageEntitiesBean.getCheckResult().equals("1")) {
            mTvCheckResult.setTextColor(Color.parseColor("#FFFF0000"));
            mTvCheckResult.setText("不合格");
            if (mPageEntitiesBean.getActionResult().equals("1")) {
                mTvActionResult.setText("已整改");
                mTvActionResult.setTextColor(Color.parseColor("#FF40FF00"));
            } else if (mPageEntitiesBean.getActionResult().equals("2")) {
                mTvActionResult.setText("未整改");
                mTvActionResult.setTextColor(Color.GRAY);
            } else if (mPageEntitiesBean.getActionResult().equals("3")) {
                mTvActionResult.setText("复查不合格");
                mTvActionResult.setTextColor(Color.RED);
            }
            mTvActionResult.setVisibility(View.VISIBLE);
        }
        // Session values are read once here; later refreshes and retries reuse these copies.
        MyApplication myApplication = (MyApplication) getApplication();
        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getUsr();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();
        mApi = "29";
        // Shown before the first query; the handler or any failure branch hides it again.
        mPbIn.setVisibility(View.VISIBLE);
        // Attached before the query starts, so the handler's notifyDataSetChanged always has an
        // adapter to update.
        mSpotCheckResultDetailAdapter = new SpotCheckResultDetailAdapter(mList, getBaseContext());
        mLvCheckRecordDetail.setAdapter(mSpotCheckResultDetailAdapter);
        queryInspectionRecordDetail(mCompanyId, mTime, mAuth, mToken, mUsr, mOid, mPrsn, mApi, mId);
        mSrSumEnterprise.setOnRefreshListener(this);
        // Tells the adapter whether the list is moving: true while it is touched or flinging,
        // false once it is idle.
        mLvCheckRecordDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        mSpotCheckResultDetailAdapter.setScrollState(false);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        mSpotCheckResultDetailAdapter.setScrollState(true);
                        break;
                    case SCROLL_STATE_FLING:
                        mSpotCheckResultDetailAdapter.setScrollState(true);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Runs one POST on a new thread for each call, using the values passed at call time. Session
     * values go in the query string; time, company id and inspection id go in the UTF-8 form body.
     * UI changes happen only through mHandler or runOnUiThread. Overlapping calls, such as a swipe
     * during the first load, run independently, and each one that succeeds replaces the list.
     */
    private void queryInspectionRecordDetail(String companyId, String time, String auth,
                                             String token, String usr, String oid, String prsn, String api, String insid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                String uri = "http://pse.example/xq-pse-pc/PSEMBServices?usr=" + usr +
                        "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;

                HttpPost httpPost = new HttpPost(uri);
                try {
                    httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    //设置参数键值对
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("time1", time));
                    params.add(new BasicNameValuePair("ownid", companyId));
                    params.add(new BasicNameValuePair("inspeId", insid));

                    //设置参数实体,此处参数转码UTF-8
                    HttpEntity requestEntity = new UrlEncodedFormEntity(params, "utf-8");
                    httpPost.setEntity(requestEntity);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    // Only status 200 counts as success; 404, 505 and every other status lead to
                    // identical failure handling below.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        //得到返回的字符串
                        String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        Gson gson = new Gson();
                        List<SpotCheckResultDetailBean> spotCheckResultDetailBeans = new ArrayList<>();
                        // Parses a JSON array into the list, replacing the empty list created just
                        // above. Malformed JSON throws and lands in the catch block.
                        spotCheckResultDetailBeans = gson.fromJson(result, new TypeToken<ArrayList<SpotCheckResultDetailBean>>() {
                        }.getType());
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = spotCheckResultDetailBeans;
                        // The handler ignores what; obj carries the list, or null.
                        mHandler.sendMessage(msg);
                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        // On failure: hide the progress bar. After a swipe refresh, stop the
                        // spinner and show the failure hint for 2000 ms; otherwise show the error
                        // panel and retry button through errIntenet.
                        SpotCheckResultDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    //启动计时器
                                    Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        public void run() {
                                            timer.cancel();
                                            SpotCheckResultDetailActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }, 2000);
                                } else
                                    errIntenet();
                            }
                        });
                    } else if (httpResponse.getStatusLine().getStatusCode() == 505) {
                        // Same failure handling as the 404 branch.
                        SpotCheckResultDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    //启动计时器
                                    Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        public void run() {
                                            timer.cancel();
                                            SpotCheckResultDetailActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }, 2000);
                                } else
                                    errIntenet();
                            }
                        });
                    } else {
                        // Any other status gets the same failure handling as well.
                        SpotCheckResultDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    //启动计时器
                                    Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        public void run() {
                                            timer.cancel();
                                            SpotCheckResultDetailActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }, 2000);
                                } else
                                    errIntenet();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Connection errors and parse failures end here with the same failure UI as
                    // the non-200 statuses, then print the stack trace.
                    SpotCheckResultDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                //启动计时器
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    public void run() {
                                        timer.cancel();
                                        SpotCheckResultDetailActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }, 2000);
                            } else
                                errIntenet();
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on every path and releases the client created for this call, so no
                    // client is shared between queries.
                    httpClient.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    /**
     * Reached through the binding's debouncing listener; closes the screen.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Marks later results and failures as coming from a swipe, then reloads with the stored
     * parameters. The handler or the failure path stops the spinner.
     */
    @Override
    public void onRefresh() {
        REFRESH_IN = 1;
        queryInspectionRecordDetail(mCompanyId, mTime, mAuth, mToken, mUsr, mOid, mPrsn, mApi, mId);
    }

    /**
     * Called only from the non-refresh failure path, on the UI thread. Shows the timeout message
     * and the retry button, and sets a fresh click listener on each call.
     */
    public void errIntenet() {
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a plain load, so its outcome uses the full error panel instead
                // of the hint, and the progress bar takes the spinner's place.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryInspectionRecordDetail(mCompanyId, mTime, mAuth, mToken, mUsr, mOid, mPrsn, mApi, mId);
            }
        });
    }
}
