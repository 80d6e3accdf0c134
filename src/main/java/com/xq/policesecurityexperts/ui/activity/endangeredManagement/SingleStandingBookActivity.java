/*
 * Shows a list of records for one company chosen on the previous screen. Each record has a name,
 * an operating quantity, an in-stock quantity, an operating type, people, a time and a remark.
 * init reads the company and the user credentials, attaches the adapter to mList and calls
 * querySingleStandingBook, which posts a form from a worker thread. A successful reply is parsed
 * with Gson and passed to mHandler, which rebuilds mList on the UI thread and rescales each
 * operating quantity to grams, kilograms or tonnes. Failures return to the UI thread through
 * runOnUiThread, where REFRESH_IN chooses between a brief hint and the retry panel from
 * errIntenet.
 */
package com.xq.policesecurityexperts.ui.activity.endangeredManagement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.ChemistryBookAdapter;
import com.xq.policesecurityexperts.core.bean.ChemistryBookBean;
import com.xq.policesecurityexperts.core.bean.EndangeredBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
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
 * Also serves as the pull-to-refresh listener; onRefresh repeats the first query with the same
 * arguments.
 */
public class SingleStandingBookActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.lv_company_book)
    ListView mLvCompanyBook;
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
    private String mTitle;
    /**
     * Handed to the adapter in init and then refilled in place by mHandler, followed by
     * notifyDataSetChanged, so the list field itself is never reassigned.
     */
    private List<ChemistryBookBean.PageEntitiesBean> mList = new ArrayList<>();
    private ChemistryBookAdapter mChemistryBookAdapter;
    /**
     * A scratch reference; mHandler points it at a newly built row on each loop pass before adding
     * that row to mList.
     */
    private ChemistryBookBean.PageEntitiesBean mChemistryBookBean;
    /**
     * 0 for the first load and for retries from the error button, 1 after a pull-to-refresh;
     * onRefresh is the only place that sets it to 1. Both the success path and the failure paths
     * read it to pick their feedback.
     */
    private int REFRESH_IN = 0;
    /**
     * Credentials copied from MyApplication in init, plus the api code, which all go into the
     * request query string.
     */
    private String mAuth, mToken, mUsr, mOid, mPrsn, mApi;
    private String mCompanyId;
    private String mName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_standing_book);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Lets content draw behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrAllEnterprise.setColorSchemeResources(R.color.colorPrimary);
        mTvHint.getBackground().setAlpha(255);

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("toobarTitle");
        // The company id and name used as request filters come from this extra, so a caller must
        // supply it; init dereferences it without a null check.
        EndangeredBean.PageEntitiesBean endangeredBean = (EndangeredBean.PageEntitiesBean) intent.getSerializableExtra("endangeredBean");

        mToolbarTitle.setText(mTitle);
        //从 Application 中读取全局保存的用户信息
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        mApi = "13";
        mCompanyId = endangeredBean.getCompanyId();
        mName = endangeredBean.getName();
        // The spinner stays visible until mHandler or a failure path hides it.
        mPbIn.setVisibility(View.VISIBLE);
        mChemistryBookAdapter = new ChemistryBookAdapter(getBaseContext(), mList);
        mLvCompanyBook.setAdapter(mChemistryBookAdapter);
        // First request: empty condition, page 1, page size 50. The refresh listener is attached
        // only after this call has started.
        querySingleStandingBook("", "1", "50", mCompanyId, mName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        mSrAllEnterprise.setOnRefreshListener(this);
    }

    /**
     * Built during activity construction on the main thread, so handleMessage runs on the UI
     * thread and can touch views. msg.obj carries the parsed list, which may be null.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            // The success hint appears only after a pull-to-refresh, not on the first load or a
            // retry.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The Timer thread waits 2 seconds, cancels itself so its thread ends, and posts
                // the hide back to the UI thread because views must not be changed from the timer
                // thread.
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
            // Clearing first means an empty or null response also empties the visible list before
            // the no-data text is shown.
            mList.clear();
            List<ChemistryBookBean.PageEntitiesBean> list = (List<ChemistryBookBean.PageEntitiesBean>) msg.obj;
            if (list != null && list.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                for (ChemistryBookBean.PageEntitiesBean chemistryBookBean : list) {
                    // US symbols force '.' as the decimal separator, so Double.valueOf can parse
                    // the formatted text whatever the device locale is.
                    DecimalFormat df = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
                    double operatingQuality = chemistryBookBean.getOperatingQuality();
                    double inStockQuality = chemistryBookBean.getInStockQuality();
                    // The operating quantity is treated as grams: dividing by 1000 gives kilograms
                    // and by 1000000 gives tonnes. The in-stock quantity is copied unchanged in
                    // every branch.
                    double kg = operatingQuality / 1000;
                    double tonnes = operatingQuality / 1000000;
                    // The smallest unit whose whole part is nonzero is chosen. 500 gives kg 0.5,
                    // truncated to 0, so it stays 500 in grams. 2500 gives kg 2.5 but tonnes
                    // 0.0025, so it becomes 2.5 kilograms. 3200000 gives tonnes 3.2, so it becomes
                    // 3.2 tonnes.
                    if ((int) kg == 0) {
                        mChemistryBookBean = new ChemistryBookBean.PageEntitiesBean();
                        mChemistryBookBean.setOperatingQuality(operatingQuality);
                        mChemistryBookBean.setName(chemistryBookBean.getName());
                        mChemistryBookBean.setInStockQuality(inStockQuality);
                        mChemistryBookBean.setOperatingType(chemistryBookBean.getOperatingType());
                        mChemistryBookBean.setOperatingPersonName(chemistryBookBean.getOperatingPersonName());
                        mChemistryBookBean.setWarehouseManager1Name(chemistryBookBean.getWarehouseManager1Name());
                        mChemistryBookBean.setWarehouseManager2Name(chemistryBookBean.getWarehouseManager2Name());
                        mChemistryBookBean.setTime(chemistryBookBean.getTime());
                        mChemistryBookBean.setRemark(chemistryBookBean.getRemark());
                        mChemistryBookBean.setUnit("克");
                        mList.add(mChemistryBookBean);
                    } else if ((int) tonnes == 0) {
                        mChemistryBookBean = new ChemistryBookBean.PageEntitiesBean();
                        mChemistryBookBean.setOperatingQuality(Double.valueOf(df.format(kg)));
                        mChemistryBookBean.setName(chemistryBookBean.getName());
                        mChemistryBookBean.setInStockQuality(inStockQuality);
                        mChemistryBookBean.setOperatingType(chemistryBookBean.getOperatingType());
                        mChemistryBookBean.setOperatingPersonName(chemistryBookBean.getOperatingPersonName());
                        mChemistryBookBean.setWarehouseManager1Name(chemistryBookBean.getWarehouseManager1Name());
                        mChemistryBookBean.setWarehouseManager2Name(chemistryBookBean.getWarehouseManager2Name());
                        mChemistryBookBean.setTime(chemistryBookBean.getTime());
                        mChemistryBookBean.setRemark(chemistryBookBean.getRemark());
                        mChemistryBookBean.setUnit("千克");
                        mList.add(mChemistryBookBean);
                    } else {
                        mChemistryBookBean = new ChemistryBookBean.PageEntitiesBean();
                        mChemistryBookBean.setOperatingQuality(Double.valueOf(df.format(tonnes)));
                        mChemistryBookBean.setName(chemistryBookBean.getName());
                        mChemistryBookBean.setInStockQuality(inStockQuality);
                        mChemistryBookBean.setOperatingType(chemistryBookBean.getOperatingType());
                        mChemistryBookBean.setOperatingPersonName(chemistryBookBean.getOperatingPersonName());
                        mChemistryBookBean.setWarehouseManager1Name(chemistryBookBean.getWarehouseManager1Name());
                        mChemistryBookBean.setWarehouseManager2Name(chemistryBookBean.getWarehouseManager2Name());
                        mChemistryBookBean.setTime(chemistryBookBean.getTime());
                        mChemistryBookBean.setRemark(chemistryBookBean.getRemark());
                        mChemistryBookBean.setUnit("吨");
                        mList.add(mChemistryBookBean);
                    }
                }
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // Runs in both the data and the no-data case, so the list redraws and the refresh
            // spinner stops either way.
            mChemistryBookAdapter.notifyDataSetChanged();
            mSrAllEnterprise.setRefreshing(false);
        }
    };

    /**
     * All arguments are final so the worker thread's Runnable can capture them. The method returns
     * at once; results arrive later through mHandler or runOnUiThread.
     */
    private void querySingleStandingBook(final String condition, final String pageno, final String pagesize,
                                         final String companyId, final String name, final String auth,
                                         final String token, final String usr, final String oid,
                                         final String prsn, final String api) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient androidHttpClient = AndroidHttpClient.newInstance("");
                // Identity and the api code travel in the query string. The paging and filter
                // fields go in the form-encoded body built below.
                String url = "http://server.example/xq-pse-pc/PSEMBServices" + "?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                List<NameValuePair> params;
                HttpPost post;
                HttpResponse response;
                HttpEntity entity;
                String str;
                List<ChemistryBookBean.PageEntitiesBean> list;
                post = new HttpPost(url);
                post.setHeader("Content-Type",
                        "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("condition", condition));
                    params.add(new BasicNameValuePair("pageno", pageno));
                    params.add(new BasicNameValuePair("pagesize", pagesize));
                    params.add(new BasicNameValuePair("companyId", companyId));
                    params.add(new BasicNameValuePair("name", name));
                    post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    response = androidHttpClient.execute(post);
                    // Only status 200 is parsed. Any other status takes the same UI failure path
                    // as an exception.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        entity = response.getEntity();
                        str = EntityUtils.toString(entity, "UTF-8").trim();// trim()去掉Json字符串首尾的空白
                        // An empty or mismatched body can make Gson fail or return null; the
                        // exception that follows lands in the catch block, so it still gets
                        // failure feedback.
                        ChemistryBookBean chemistryBookBean = new Gson().fromJson(str, ChemistryBookBean.class);
                        list = chemistryBookBean.getPageEntities();
                        // Message.obtain reuses a pooled message. The list reaches mHandler as
                        // msg.obj, with no "what" code set.
                        Message msg = Message.obtain();
                        msg.obj = list;
                        mHandler.sendMessage(msg);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // After a pull-to-refresh the existing list stays in place and
                                // only a 2-second failure hint appears. Otherwise errIntenet shows
                                // the timeout text and the retry button.
                                if (REFRESH_IN == 1) {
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
                    // Same feedback as the non-200 branch. It covers network errors, encoding
                    // errors and parse failures raised inside the try.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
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
                    // Runs on every path, so each request's client is closed whether it succeeded
                    // or failed.
                    androidHttpClient.close();
                    post.abort();
                }
            }
        }).start();
    }


    /**
     * The toolbar back icon closes this screen.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Marks the request as a refresh, so success shows the brief hint and failure keeps the
        // current list instead of showing the retry panel.
        REFRESH_IN = 1;
        querySingleStandingBook("", "1", "50", mCompanyId, mName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
    }

    /**
     * Runs only on the UI thread, called from the runOnUiThread blocks. It assigns a new click
     * listener each time, replacing the old one.
     */
    public void errIntenet() {
        mSrAllEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to 0 means a retry that fails again brings back this same panel rather
                // than the refresh hint.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                querySingleStandingBook("", "1", "50", mCompanyId, mName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }
}
