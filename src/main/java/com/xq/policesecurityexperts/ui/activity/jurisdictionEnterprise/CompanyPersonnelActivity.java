/*
 * Shows the staff list of one company. The company id arrives in the launching intent and the
 * session values come from the application object. A background thread posts a form request, and
 * the parsed entries reach the UI thread through mHandler. mList is the one list shared with the
 * adapter, and it is only changed inside handleMessage, on the main thread. The same request runs
 * on first load, on swipe-to-refresh and from the retry button; REFRESH_IN records which kind it
 * was, so a failure either flashes a short hint over the list or shows the timeout message with a
 * retry button.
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
import android.widget.AdapterView;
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
import com.xq.policesecurityexperts.client.adapter.EnterprisePersonnelAdapter;
import com.xq.policesecurityexperts.core.bean.CompanyPersonnelBean;
import com.xq.policesecurityexperts.core.bean.EnterprisePersonnelBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.activity.enterprisePersonnel.EnterprisePersonnelDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 企业人员
 **/
public class CompanyPersonnelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.lv_company_personnel)
    ListView mLvCompanyPersonnel;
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
    private CompanyPersonnelBean mCompanyPersonnelBean;
    private String mCompanyId;
    private EnterprisePersonnelAdapter mEnterprisePersonnelAdapter;
    /**
     * Backing list handed to the adapter; the adapter and the item-click handler both read this
     * same instance, so it must be refilled in place (clear then addAll) rather than replaced.
     */
    private List<EnterprisePersonnelBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * Session values copied from MyApplication in init; together with mApi they form the query
     * string of every request.
     */
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mPrsn;
    private String mOid;
    /**
     * Fixed api parameter sent in the query string of each request.
     */
    private String mApi;
    /**
     * Fixed job filter, sent as the job form field and also forwarded to the detail screen on item
     * click.
     */
    private String mJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_personnel);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, since it touches bound views. It sets up the list and its
     * click handling, starts the first load with the progress bar showing, then enables swipe
     * refresh.
     */
    private void init() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // Alpha 255 keeps the hint's background fully opaque.
        mTvHint.getBackground().setAlpha(255);
        // Id of the company whose staff are listed; sent as the orgId form field.
        mCompanyId = getIntent().getStringExtra("companyId");
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        mApi = "16";
        mJob = "一般员工";
        mPbIn.setVisibility(View.VISIBLE);
        mEnterprisePersonnelAdapter = new EnterprisePersonnelAdapter(mList, getBaseContext());
        mLvCompanyPersonnel.setAdapter(mEnterprisePersonnelAdapter);
        mLvCompanyPersonnel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter wraps mList itself, so the clicked position indexes the same entry
                // shown in that row.
                EnterprisePersonnelBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
                Intent intent = new Intent(getBaseContext(), EnterprisePersonnelDetailActivity.class);
                intent.putExtra("id", pageEntitiesBean.getUser().getId());
                intent.putExtra("job", mJob);
                startActivity(intent);
            }
        });
        // Initial load: REFRESH_IN is still 0 here, so a failure shows the timeout message and
        // retry button instead of the refresh hint. Page 1 with size 10000000 asks for up to that
        // many rows in one response.
        queryMessenger(mCompanyId, mJob, "1", "10000000", mAuth,
                mToken, mUsr, mOid, mPrsn, mApi);
        mSrSumEnterprise.setOnRefreshListener(this);
    }

    /**
     * Runs the request on a new thread so the network call stays off the main thread. On status
     * 200 the body is parsed with Gson and the entries go to mHandler. Every other status and any
     * exception, including a parse failure, switch to the UI thread and take the failure path
     * chosen by REFRESH_IN. Each call builds and shuts down its own client, so calls share no
     * connection state.
     */
    private void queryMessenger(String companyId, String job, String pageNum, String pageSize, String auth, String token, String usr, String oid, String prsn, String api) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BasicHttpParams basicHttpParams = new BasicHttpParams();
                // Both connect and read give up after 5000 ms; a timeout surfaces as an exception
                // and takes the catch branch.
                HttpConnectionParams.setConnectionTimeout(basicHttpParams, 5000);
                HttpConnectionParams.setSoTimeout(basicHttpParams, 5000);
                DefaultHttpClient defaultHttpClient = new DefaultHttpClient(basicHttpParams);
                String httpUrl = "http://server.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(httpUrl);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("pageNum", pageNum));
                    nameValuePairs.add(new BasicNameValuePair("pageSize", pageSize));
                    nameValuePairs.add(new BasicNameValuePair("orgId", companyId));
                    nameValuePairs.add(new BasicNameValuePair("job", job));
                    // Paging, company and job values travel as a UTF-8 form body, while the
                    // session values ride in the URL.
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                    HttpResponse httpResponse = defaultHttpClient.execute(httpPost);

                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String companyPersonnelGson = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        Gson gson = new Gson();
                        // An empty body makes fromJson return null, so the next line throws and
                        // the catch branch reports the failure.
                        EnterprisePersonnelBean enterprisePersonnelBean = gson.fromJson(companyPersonnelGson, EnterprisePersonnelBean.class);
                        List<EnterprisePersonnelBean.PageEntitiesBean> pageEntities = enterprisePersonnelBean.getPageEntities();
                        // The entries are handed over as msg.obj; only the handler touches the
                        // views and mList.
                        Message message = Message.obtain();
                        message.obj = pageEntities;
                        mHandler.sendMessage(message);
                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // After a swipe refresh the current list stays and a failure hint
                                // is flashed; otherwise the whole-screen error with retry is
                                // shown.
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    // The timer cancels itself inside its task, so its thread ends
                                    // after one run. Hiding the hint is posted back to the UI
                                    // thread because a TimerTask runs on the timer's own thread.
                                    final Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            t.cancel();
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
                        // Same failure handling as for status 404.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            t.cancel();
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
                        // Any other status gets the same failure handling as 404.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            t.cancel();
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
                    // Connection errors, timeouts and parse errors land here and get the same
                    // failure handling as non-200 statuses.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final Timer t = new Timer();
                                t.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        t.cancel();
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
                    // Runs on success and failure alike: aborting the post and shutting down the
                    // connection manager releases this request's connection.
                    httpPost.abort();
                    defaultHttpClient.getConnectionManager().shutdown();
                }
            }
        }).start();

    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Created on the main thread while the activity is built, so handleMessage runs there and may
     * touch views. It replaces mList's contents with the message's entries; a null or empty list
     * leaves the list blank and shows the no-data text instead.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // Clearing first means a refresh replaces the rows instead of appending to them.
            mList.clear();
            // Hides a retry button left over from an earlier failure.
            mBtnIn.setVisibility(View.GONE);
            // Success is announced only for swipe refreshes, and the hint disappears after 2000
            // ms.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                final Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        t.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 2000);
            }
            List<EnterprisePersonnelBean.PageEntitiesBean> pageEntities = (List<EnterprisePersonnelBean.PageEntitiesBean>) msg.obj;
            if (pageEntities != null && pageEntities.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                mList.addAll(pageEntities);
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // Tells the list view that mList changed so it redraws; needed in both the filled and
            // the emptied case.
            mEnterprisePersonnelAdapter.notifyDataSetChanged();
            mSrSumEnterprise.setRefreshing(false);
        }
    };

    /**
     * 0 for the first load and for retries, 1 once the user has swiped to refresh. It is set only
     * by onRefresh and the retry button, and it is read on the UI thread to choose how results and
     * failures are shown.
     */
    private int REFRESH_IN = 0;

    @Override
    public void onRefresh() {
        // Marks the request as a refresh so the outcome is shown with the short hint; the value
        // stays 1 until the retry button resets it.
        REFRESH_IN = 1;
        queryMessenger(mCompanyId, mJob, "1", "10000000", mAuth,
                mToken, mUsr, mOid, mPrsn, mApi);
    }

    //网络超时
    public void errIntenet() {
        // Called on the UI thread from the failure paths when the request was not a refresh. It
        // stops any refresh spinner and shows the timeout text and the retry button over the list.
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // The listener is installed again on each failure. Retrying resets REFRESH_IN to 0, so a
        // second failure shows this screen again, and the progress bar shows until the new result
        // arrives.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryMessenger(mCompanyId, mJob, "1", "10000000",
                        mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }
}
