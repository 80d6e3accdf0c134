/*
 * Shows one company's chemical ledger entries in a pull-to-refresh list. init reads the company
 * name and id from the launching intent and the session credentials from the application object,
 * then querySingleStandingBook posts a form request on a new thread. A reply with status 200 is
 * parsed with Gson and passed to mHandler on the main thread, which rebuilds mList with each
 * quantity rescaled and given a unit label, then tells the adapter to redraw. Failures are shown
 * on the UI thread, and the REFRESH_IN flag picks the form: a two-second hint after a
 * pull-to-refresh, otherwise an error panel with a retry button.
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
import com.xq.policesecurityexperts.client.adapter.ChemistryBookAdapter;
import com.xq.policesecurityexperts.core.bean.ChemistryBookBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

/**
 * Registered in init as the SwipeRefreshLayout listener, so a pull on the list calls onRefresh.
 */
public class ChemistryBookActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.lv_chemistry_book)
    ListView mLvChemistryBook;
    @BindView(R.id.btn_look)
    Button mBtnLook;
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
     * Built in init over mList before the first request starts, so it already exists when mHandler
     * calls notifyDataSetChanged.
     */
    private ChemistryBookAdapter mChemistryBookAdapter;
    private String mCompanyMessageName;
    /**
     * Sent as the companyId form field and forwarded unchanged to the inventory screen.
     */
    private String mCompanyMessageId;
    /**
     * These five session values come from the application object in init and go into the request
     * URL's query string, not the form body.
     */
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    /**
     * Fixed to "13" in init and sent as the api query parameter.
     */
    private String mApi;
    private String mName;
    /**
     * The rows the list shows. It is the list handed to the adapter in init, and it is changed
     * only inside mHandler, on the main thread.
     */
    private List<ChemistryBookBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * Scratch reference to the row being built. Each record gets a new object, so rows already in
     * mList are never overwritten.
     */
    private ChemistryBookBean.PageEntitiesBean mChemistryBookBean;

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // Cleared before rebuilding so that a reload replaces rows instead of adding to them.
            // An empty or null reply therefore leaves the list empty.
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            // Only a pull-to-refresh load shows the success hint, which a Timer hides again after
            // 2000 ms.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The Timer runs its task on its own thread. Cancelling it inside the task lets
                // that thread end after one run, and the hide is posted back with runOnUiThread
                // because views must be changed on the UI thread.
                final java.util.Timer timer = new java.util.Timer();
                timer.schedule(new java.util.TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 2000);
            }
            // The list from the parsed reply. It is null when the JSON has no page entities, which
            // falls to the no-data branch.
            List<ChemistryBookBean.PageEntitiesBean> pageEntities = (List<ChemistryBookBean.PageEntitiesBean>) msg.obj;
            if (pageEntities != null && pageEntities.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                for (ChemistryBookBean.PageEntitiesBean bean : pageEntities) {

                    // Locale.US fixes the decimal separator to a point, so the formatted text can
                    // be read back by Double.valueOf. With a comma separator, "2,500" would not
                    // parse.
                    DecimalFormat df = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
                    double operatingQuality = bean.getOperatingQuality();
                    double inStockQuality = bean.getInStockQuality();
                    // Picks the scale by truncating toward zero. With 500, kg is 0.5, which
                    // truncates to 0, so the raw value stays. With 2500, kg is 2.5 and tonnes is
                    // 0.0025, which truncates to 0, so the row shows 2.5. With 3200000, tonnes is
                    // 3.2. Values between -1000 and 0 also truncate to 0 and stay unscaled.
                    double kg = operatingQuality / 1000;
                    if ((int) kg == 0) {
                        mChemistryBookBean = new ChemistryBookBean.PageEntitiesBean();
                        mChemistryBookBean.setOperatingQuality(operatingQuality);
                        mChemistryBookBean.setName(bean.getName());
                        // Only operatingQuality is rescaled. inStockQuality is copied through
                        // unchanged in all three branches.
                        mChemistryBookBean.setInStockQuality(inStockQuality);
                        mChemistryBookBean.setOperatingType(bean.getOperatingType());
                        mChemistryBookBean.setOperatingPersonName(bean.getOperatingPersonName());
                        mChemistryBookBean.setWarehouseManager1Name(bean.getWarehouseManager1Name());
                        mChemistryBookBean.setWarehouseManager2Name(bean.getWarehouseManager2Name());
                        mChemistryBookBean.setTime(bean.getTime());
                        mChemistryBookBean.setRemark(bean.getRemark());
                        // Unit label for values left unscaled.
                        mChemistryBookBean.setUnit("克");
                        mList.add(mChemistryBookBean);
                    } else {
                        double tonnes = operatingQuality / 1000000;
                        if ((int) tonnes == 0) {
                            mChemistryBookBean = new ChemistryBookBean.PageEntitiesBean();
                            // The value is rounded to three decimals through the formatter. For
                            // example, 1234567 divided by 1000 gives "1234.567", but 1500 gives
                            // "1.500", and Double.valueOf turns that into 1.5.
                            mChemistryBookBean.setOperatingQuality(Double.valueOf(df.format(kg)));
                            mChemistryBookBean.setName(bean.getName());
                            mChemistryBookBean.setInStockQuality(inStockQuality);
                            mChemistryBookBean.setOperatingType(bean.getOperatingType());
                            mChemistryBookBean.setOperatingPersonName(bean.getOperatingPersonName());
                            mChemistryBookBean.setWarehouseManager1Name(bean.getWarehouseManager1Name());
                            mChemistryBookBean.setWarehouseManager2Name(bean.getWarehouseManager2Name());
                            mChemistryBookBean.setTime(bean.getTime());
                            mChemistryBookBean.setRemark(bean.getRemark());
                            // Unit label for values divided by 1000.
                            mChemistryBookBean.setUnit("千克");
                            mList.add(mChemistryBookBean);
                        } else {
                            mChemistryBookBean = new ChemistryBookBean.PageEntitiesBean();
                            // Reached once operatingQuality is at least 1000000 in size. It is
                            // divided by 1000000 and rounded to three decimals the same way.
                            mChemistryBookBean.setOperatingQuality(Double.valueOf(df.format(tonnes)));
                            mChemistryBookBean.setName(bean.getName());
                            mChemistryBookBean.setInStockQuality(inStockQuality);
                            mChemistryBookBean.setOperatingType(bean.getOperatingType());
                            mChemistryBookBean.setOperatingPersonName(bean.getOperatingPersonName());
                            mChemistryBookBean.setWarehouseManager1Name(bean.getWarehouseManager1Name());
                            mChemistryBookBean.setWarehouseManager2Name(bean.getWarehouseManager2Name());
                            mChemistryBookBean.setTime(bean.getTime());
                            mChemistryBookBean.setRemark(bean.getRemark());
                            mChemistryBookBean.setUnit("吨");
                            mList.add(mChemistryBookBean);
                        }

                    }
                }
            } else {
                // Runs for a null or empty list. The no-data text reuses the same TextView as the
                // network error panel.
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // Runs on both branches, so the list redraws even when it was emptied. The refresh
            // spinner is stopped only after that.
            mChemistryBookAdapter.notifyDataSetChanged();
            mSrSumEnterprise.setRefreshing(false);
        }
    };
    /**
     * 0 for the first load and for retries from the error panel, 1 once the user has pulled to
     * refresh. It chooses how both success and failure are reported.
     */
    private int REFRESH_IN = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chemistry_book);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        View decorView = getWindow().getDecorView();
        // Lays content out behind the status bar and asks for dark status bar icons.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // Makes the hint's background fully opaque. An alpha of 255 is the maximum.
        mTvHint.getBackground().setAlpha(255);
        Intent intent = getIntent();
        mCompanyMessageName = intent.getStringExtra("companyMessageName");
        mCompanyMessageId = intent.getStringExtra("companyMessageId");
        mToolbarTitle.setText(mCompanyMessageName);
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        // mName stays empty, so the name filter in the request is always blank.
        mApi = "13";
        mName = "";
        mPbIn.setVisibility(View.VISIBLE);
        mChemistryBookAdapter = new ChemistryBookAdapter(getBaseContext(), mList);
        mLvChemistryBook.setAdapter(mChemistryBookAdapter);
        // The first load asks for page 1 with a page size of 1000000000 and an empty condition.
        // REFRESH_IN is still 0, so a failure here shows the error panel.
        querySingleStandingBook("", "1", "1000000000", mCompanyMessageId, mName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        // The refresh listener is set only after the first request has started.
        mSrSumEnterprise.setOnRefreshListener(this);

    }

    /**
     * Runs the request on a new thread so the main thread is not blocked. Results come back
     * through mHandler on success, or through runOnUiThread otherwise. Each call builds its own
     * HttpClient and closes it in finally.
     */
    private void querySingleStandingBook(final String condition, final String pageno, final String pagesize, final String companyId, final String name, final String auth, final String token, final String usr, final String oid, final String prsn, final String api) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpParams httpParams = new BasicHttpParams();
                // 设置连接超时和 Socket 超时都为5000毫秒
                HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                HttpConnectionParams.setSoTimeout(httpParams, 5000);
                //得到HttpClient对象
                HttpClient httpClient = new DefaultHttpClient(httpParams);
                // Credentials and the api code go in the URL's query string. They are concatenated
                // as they are, without URL encoding.
                String path = "http://api.example/xq-pse-pc/PSEMBServices" + "?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn + "";
                //通过请求地址得到HttpPost实例
                HttpPost httpPost = new HttpPost(path);

                // Matches the UrlEncodedFormEntity body built below.
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> list = new ArrayList<NameValuePair>();
                    // The search fields travel as a UTF-8 form body: condition, pageno, pagesize,
                    // companyId and name.
                    list.add(new BasicNameValuePair("condition", condition));
                    list.add(new BasicNameValuePair("pageno", pageno));
                    list.add(new BasicNameValuePair("pagesize", pagesize));
                    list.add(new BasicNameValuePair("companyId", companyId));
                    list.add(new BasicNameValuePair("name", name));
                    httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
                    //通过httpClient执行httpPost请求得到response
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    // Only status 200 is parsed. Every other status code leads to the same failure
                    // handling.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        //获得返回字符串
                        String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        // Gson returns null for an empty body, so the next line then throws. The
                        // catch below handles that as a failure.
                        ChemistryBookBean chemistryBookBean = new Gson().fromJson(result, ChemistryBookBean.class);
                        List<ChemistryBookBean.PageEntitiesBean> pageEntities = chemistryBookBean.getPageEntities();
                        Message message = Message.obtain();
                        message.obj = pageEntities;
                        // sendMessage queues the list for mHandler on the main thread. The worker
                        // thread never touches views itself.
                        mHandler.sendMessage(message);
                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // The refresh spinner has to be stopped here because mHandler
                                // never runs on this path.
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final java.util.Timer timer = new java.util.Timer();
                                    timer.schedule(new java.util.TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            // UI thread
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }, 2000);
                                } else {
                                    // On the first load or after a retry, the error panel with its
                                    // retry button is shown instead.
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
                                    final java.util.Timer timer = new java.util.Timer();
                                    timer.schedule(new java.util.TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            // UI thread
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
                                    final java.util.Timer timer = new java.util.Timer();
                                    timer.schedule(new java.util.TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            // UI thread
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
                    // Covers network timeouts, I/O errors and parse failures, such as the null
                    // result above. The UI response is the same as for a status other than 200.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final java.util.Timer timer = new java.util.Timer();
                                timer.schedule(new java.util.TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        // UI thread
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
                    // Runs after both success and failure. The parsed list has already been queued
                    // by this point, so shutting down the connection manager does not affect the
                    // handler.
                    httpPost.abort();
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }).start();

    }


    @OnClick({R.id.toolbar_back, R.id.btn_look})
    public void onViewClicked(View view) {
        // The back arrow finishes the screen. btn_look opens the inventory screen for the same
        // company, passing the same two extras this screen received.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_look:
                Intent intent = new Intent(this, ChemistryInventoryActivity.class);
                intent.putExtra("companyMessageName", mCompanyMessageName);
                intent.putExtra("companyMessageId", mCompanyMessageId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Stays 1 for every later load until the retry button sets it back to 0. From then on,
        // success shows the hint and failure shows the hint rather than the error panel.
        REFRESH_IN = 1;
        //请求下列表信息
        querySingleStandingBook("", "1", "1000000000", mCompanyMessageId, mName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
    }

    /**
     * 断网执行操作
     */
    public void errIntenet() {
        // Stops the spinner and shows a timeout message with a retry button. The click listener is
        // replaced on each call, so repeated failures do not stack listeners.
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a plain load, not a pull-to-refresh. Another failure then
                // opens this panel again instead of showing a hint.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                // Repeats the first-load request with the same arguments.
                querySingleStandingBook("", "1", "1000000000", mCompanyMessageId, mName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }
}
