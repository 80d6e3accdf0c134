/*
 * Shows one company's chemical inventory in a pull-to-refresh list, with quantities rescaled into
 * g, kg or T for display. init reads the company id from the launching Intent and the session
 * values from MyApplication, then starts queryChemistryInventory. That method posts a form request
 * on a background thread. On HTTP 200 it hands the parsed list to mHandler, which rebuilds the
 * shared mList on the UI thread. Every other outcome goes through runOnUiThread, and REFRESH_IN
 * decides whether that shows a brief hint or the full error view with a retry button.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.xq.policesecurityexperts.client.adapter.ChemistryInventoryAdapter;
import com.xq.policesecurityexperts.core.bean.ChemistryInventoryBean;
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
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class ChemistryInventoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.gv_inventory)
    ListView mGvInventory;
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
    //企业ID
    private String mCompanyMessageId;
    //list集合
    private List<ChemistryInventoryBean.PageEntitiesBean> mList = new ArrayList<ChemistryInventoryBean.PageEntitiesBean>();
    //全局token
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    private String mApi;

    //ChemistryInventoryBean化学品对象
    private ChemistryInventoryBean.PageEntitiesBean mChemistryInventoryBean;
    /**
     * Wraps the same mList instance that mHandler clears and refills, so those changes only reach
     * the ListView once notifyDataSetChanged is called.
     */
    private ChemistryInventoryAdapter mChemistryInventoryAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chemistry_inventory);
        ButterKnife.bind(this);

        init();
    }


    //初始化
    private void init() {
        //沉浸式
        final View decorView = getWindow().getDecorView();
        // Lets the layout draw behind the status bar and asks for dark status bar icons.
        final int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // Alpha 255 makes the hint's background drawable fully opaque.
        mTvHint.getBackground().setAlpha(255);

        Intent intent = getIntent();
        intent.getStringExtra("companyMessageName");
        // If the extra is missing this stays null and is still passed as the companyId form field.
        mCompanyMessageId = intent.getStringExtra("companyMessageId");

        MyApplication myApplication = (MyApplication) getApplication();

        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getUsr();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();
        mApi = "20";

        mPbIn.setVisibility(View.VISIBLE);

        mChemistryInventoryAdapter = new ChemistryInventoryAdapter(mList, getBaseContext());
        mGvInventory.setAdapter(mChemistryInventoryAdapter);
        // Page "1" with a page size of "1000000000" asks for the whole list in one request; the
        // empty condition applies no filter.
        queryChemistryInventory("", "1", "1000000000", mCompanyMessageId, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        // The refresh listener is registered only after the first load has already started.
        mSrSumEnterprise.setOnRefreshListener(this);
    }

    //线程
    private void queryChemistryInventory(final String condition, final String pageno, final String pagesize, final String companyId, final String auth, final
    String token, final String usr, final String oid, final String prsn, final String api) {
        // Network I/O runs on this plain thread. Views are touched only through mHandler or
        // runOnUiThread, because views must be changed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpParams httpParams = new BasicHttpParams();
                // Connect and read timeouts are both 5000 ms. A timeout throws and lands in the
                // catch block below.
                HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                HttpConnectionParams.setSoTimeout(httpParams, 5000);
                DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                // Session values travel in the query string, while paging and company id go in the
                // form body.
                String url = "http://api.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;

                HttpPost httpPost = new HttpPost(url);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> list = new ArrayList<NameValuePair>();
                    list.add(new BasicNameValuePair("condition", condition));
                    list.add(new BasicNameValuePair("pageno", pageno));
                    list.add(new BasicNameValuePair("pagesize", pagesize));
                    list.add(new BasicNameValuePair("companyId", companyId));
                    // The form is encoded as UTF-8 to match the charset declared in the
                    // Content-Type header.
                    httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
                    HttpResponse response = httpClient.execute(httpPost);
                    // Only status 200 is parsed. The 404, 505 and all-other branches, plus the
                    // catch block, run the same UI handling.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = response.getEntity();
                        String result = EntityUtils.toString(entity, "UTF-8");
                        result = result.trim();
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, so the getPageEntities call then
                        // throws and the catch path shows the failure UI.
                        ChemistryInventoryBean chemistryInventoryBean = gson.fromJson(result, ChemistryInventoryBean.class);
                        List<ChemistryInventoryBean.PageEntitiesBean> list1 = chemistryInventoryBean.getPageEntities();
                        Message message = Message.obtain();
                        message.obj = list1;
                        // A null list1 is still sent; handleMessage treats it as "no data" rather
                        // than as an error.
                        mHandler.sendMessage(message);

                    } else if (response.getStatusLine().getStatusCode() == 404) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // REFRESH_IN is 1 only after a swipe refresh. That case stops the
                                // spinner and shows a hint for 2 seconds; the initial load or a
                                // retry instead replaces the screen with errIntenet's retry view.
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    // TimerTask runs on the Timer's own thread, so cancelling it
                                    // there ends that thread after the single run. The hint is
                                    // then hidden back on the UI thread.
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
                    } else if (response.getStatusLine().getStatusCode() == 505) {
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
                    // The stack trace is printed after the UI update has been queued, so logging
                    // does not delay the error view.
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including success after the message is sent. Each call
                    // builds a fresh client, so its connection manager is shut down here.
                    httpPost.abort();
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

    //消息处理者
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is built in a field initializer while the activity is constructed on the
            // main thread, so this always runs on the UI thread.
            super.handleMessage(msg);

            mPbIn.setVisibility(View.GONE);
            // The list is cleared before rebuilding, so a refresh replaces the rows instead of
            // appending duplicates. An empty or null response leaves the list empty.
            mList.clear();
            // Hides any retry button left from an earlier failure.
            mBtnIn.setVisibility(View.GONE);
            if (REFRESH_IN == 1) {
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

            List<ChemistryInventoryBean.PageEntitiesBean> list1 = (List<ChemistryInventoryBean.PageEntitiesBean>) msg.obj;
            // Covers both a null and an empty list with the "no data" text instead of rows.
            if (list1 != null && list1.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                for (ChemistryInventoryBean.PageEntitiesBean chemistryInventoryBean1 : list1) {
                    //DecimalFormat设置保留位数
                    DecimalFormat decimalFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                    //得到Quality
                    double quality = chemistryInventoryBean1.getQuality();
                    //转为KG
                    double kg = quality / 1000;
                    //转为T
                    double t = quality / 1000000;
                    //取整
                    int intKg = (int) kg;
                    int intT = (int) t;
                    // A whole-kg part of 0 means under 1000, for example 500 gives kg 0.5 and
                    // intKg 0, so 500 is shown in g. Negative values down to -999 also take this
                    // branch.
                    if (intKg == 0) {
                        // Only name, remark and the rescaled quality are copied into the new bean;
                        // other fields of the server bean are not carried over. The field merely
                        // ends up holding the last row built.
                        mChemistryInventoryBean = new ChemistryInventoryBean.PageEntitiesBean();
                        mChemistryInventoryBean.setName(chemistryInventoryBean1.getName());
                        mChemistryInventoryBean.setQuality(quality);
                        mChemistryInventoryBean.setRemark(chemistryInventoryBean1.getRemark());
                        mChemistryInventoryBean.setUnit("g");
                        mList.add(mChemistryInventoryBean);
                    } else if (intT == 0) {
                        mChemistryInventoryBean = new ChemistryInventoryBean.PageEntitiesBean();
                        mChemistryInventoryBean.setQuality(Double.valueOf(decimalFormat.format(kg)));
                        mChemistryInventoryBean.setName(chemistryInventoryBean1.getName());
                        mChemistryInventoryBean.setRemark(chemistryInventoryBean1.getRemark());
                        mChemistryInventoryBean.setUnit("kg");
                        mList.add(mChemistryInventoryBean);
                    } else {
                        mChemistryInventoryBean = new ChemistryInventoryBean.PageEntitiesBean();
                        mChemistryInventoryBean.setQuality(Double.valueOf(decimalFormat.format(t)));
                        mChemistryInventoryBean.setName(chemistryInventoryBean1.getName());
                        mChemistryInventoryBean.setRemark(chemistryInventoryBean1.getRemark());
                        mChemistryInventoryBean.setUnit("T");
                        mList.add(mChemistryInventoryBean);
                    }
                }

            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // The adapter is notified once after the whole loop rather than per row.
            mChemistryInventoryAdapter.notifyDataSetChanged();
            // Stops the swipe spinner on success, whether the refresh was pulled or not.
            mSrSumEnterprise.setRefreshing(false);
        }
    };

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Holds 0 for the initial load and for retries, and 1 once the user has pulled to refresh. It
     * is read by both the failure handlers and mHandler to pick transient hints.
     */
    private int REFRESH_IN = 0;

    //刷新
    @Override
    public void onRefresh() {
        // Set before the query starts, so that the result callbacks see the refresh mode.
        REFRESH_IN = 1;
        queryChemistryInventory("", "1", "1000000000", mCompanyMessageId, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
    }

    /**
     * Called only on the UI thread from the failure branches when REFRESH_IN is not 1. It replaces
     * the list area with the timeout text and the retry button.
     */
    public void errIntenet() {
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // Each call installs a new listener on the same button, replacing the one set by an
        // earlier failure.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry resets the mode to 0, so if the retry also fails the full error view
                // comes back rather than a brief hint.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                // The progress bar stands in for the swipe spinner during a retry.
                mPbIn.setVisibility(View.VISIBLE);
                queryChemistryInventory("", "1", "1000000000", mCompanyMessageId, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }
}
