/*
 * Shows the people of one company whose job matches mJob in a pull-to-refresh list, and opens a
 * detail screen when a row is tapped. init reads the company id from the starting intent and the
 * session values from MyApplication. queryMessenger then posts a form request on a new thread. A
 * 200 response is parsed with Gson and passed to mHandler on the main thread, which replaces the
 * list contents and notifies the adapter. Other status codes and exceptions go to the main thread
 * and appear either as a short failure hint or as an error panel with a retry button. REFRESH_IN
 * chooses between those two displays.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.http.AndroidHttpClient;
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
import com.xq.policesecurityexperts.core.bean.EnterprisePersonnelBean;
import com.xq.policesecurityexperts.core.bean.InformationOfficerBean;
import com.xq.policesecurityexperts.core.fonts.FontManager;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.activity.enterprisePersonnel.EnterprisePersonnelDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class InformationOfficerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call,
     * so init and every result path depend on it having run.
     */
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.lv_information_officer)
    ListView mLvInformationOfficer;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    /**
     * Read from the "companyId" extra of the starting intent. It is sent as orgId with every
     * query.
     */
    private String mCompanyId;
    private EnterprisePersonnelAdapter mEnterprisePersonnelAdapter;
    private InformationOfficerBean mInformationOfficerBean;
    /**
     * Backing list shared with the adapter. Only the main thread changes it: mHandler clears and
     * refills it and then calls notifyDataSetChanged, and the item click reads it by position.
     */
    private List<EnterprisePersonnelBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * This and the four fields below are copied once from MyApplication in init and then placed in
     * every request's query string.
     */
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    /**
     * Sent as the api query parameter. It is set once in init.
     */
    private String mApi;
    /**
     * Sent as the job form field to filter the people returned, and passed to the detail screen as
     * the "job" extra.
     */
    private String mJob;

    /**
     * Created on the main thread, so handleMessage runs there. Only the 200 path sends it a
     * message, and msg.obj carries the parsed list, which may be null.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // The list is cleared before the result is checked. An empty or null result therefore
            // leaves the list empty instead of still showing the previous rows.
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            // The success hint appears only when REFRESH_IN is 1. A first load or a retry updates
            // the list without it.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The Timer runs its task on its own thread, so hiding the hint after 2000 ms goes
                // through runOnUiThread. Cancelling the timer inside the task ends that thread
                // after its single run.
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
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
                timer.schedule(timerTask, 2000);
            }
            // Unchecked cast. The only sender puts the list from getPageEntities here, and that
            // list is null when the JSON has no page entities.
            List<EnterprisePersonnelBean.PageEntitiesBean> pageEntitiesBeans = (List<EnterprisePersonnelBean.PageEntitiesBean>) msg.obj;
            // A null result and an empty result both show the no-data text instead of the list.
            if (pageEntitiesBeans != null && pageEntitiesBeans.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                mList.addAll(pageEntitiesBeans);
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            mEnterprisePersonnelAdapter.notifyDataSetChanged();
            // Also runs on a first load, where no pull spinner is showing, so the call has no
            // visible effect there.
            mSrSumEnterprise.setRefreshing(false);
        }
    };
    /**
     * 0 for the first load and for a retry, 1 once onRefresh has run. Nothing resets it when a
     * refresh finishes, so after one pull every later result is reported as a refresh until the
     * retry button sets it back to 0.
     */
    private int REFRESH_IN = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_officer);
        // Must come before init, because init uses the bound views right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Lets the layout extend under the status bar and draws status bar icons dark, for a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Renders the back ImageView with the icon font loaded from the app's assets.
        Typeface iconFont = FontManager.getTypeface(this, "fonts/fa-solid-900.ttf");
        FontManager.markAsIconContainer(mToolbarBack, iconFont);
        //设置刷新控件的主题为app的主题色
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // Alpha 255 makes the hint's background fully opaque.
        mTvHint.getBackground().setAlpha(255);

        Intent intent = getIntent();
        mCompanyId = intent.getStringExtra("companyId");

        MyApplication myApplication = (MyApplication) getApplication();
        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getUsr();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();
        mApi = "16";
        mJob = "信息员";
        // Shown before the first query. Each result path, success or failure, hides it again.
        mPbIn.setVisibility(View.VISIBLE);
        // The adapter gets the same mList instance, which is why the handler can refill that list
        // and then only call notifyDataSetChanged.
        mEnterprisePersonnelAdapter = new EnterprisePersonnelAdapter(mList, getBaseContext());
        mLvInformationOfficer.setAdapter(mEnterprisePersonnelAdapter);
        mLvInformationOfficer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly. The person's id comes from getUser().getId()
                // and is sent to the detail screen as the "id" extra.
                EnterprisePersonnelBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
                Intent intent = new Intent(getBaseContext(), EnterprisePersonnelDetailActivity.class);
                intent.putExtra("id",pageEntitiesBean.getUser().getId());
                intent.putExtra("job",mJob);
                startActivity(intent);
            }
        });
        //查询人员
        queryMessenger(mCompanyId, mJob, "1", "1000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        // Attached only after the first query has started, so a pull gesture cannot set REFRESH_IN
        // before the initial load is under way.
        mSrSumEnterprise.setOnRefreshListener(this);
    }

    /**
     * Every caller asks for page 1 with page size 1000, so one request reloads the whole list. The
     * network work runs on a new thread, and each result reaches the views only through mHandler
     * or runOnUiThread.
     */
    private void queryMessenger(final String companyId, final String job, final String pageNum, final String pageSize, final String auth, final String token, final String usr, final String oid, final String prsn, final String api) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new client is created for each call with an empty user agent. It is closed in
                // the finally block whatever the outcome.
                AndroidHttpClient androidHttpClient = AndroidHttpClient.newInstance("");
                // The session values go into the query string as they are, with no URL encoding
                // applied.
                String url = "http://service.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(url);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> nvps = new ArrayList<>();
                    nvps.add(new BasicNameValuePair("pageNum", pageNum));
                    nvps.add(new BasicNameValuePair("pageSize", pageSize));
                    nvps.add(new BasicNameValuePair("orgId", companyId));
                    nvps.add(new BasicNameValuePair("job", job));
                    // The form fields are encoded as UTF-8, matching the charset in the
                    // Content-Type header.
                    httpPost.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
                    HttpResponse response = androidHttpClient.execute(httpPost);
                    // Only 200 is parsed. 404, 505 and every other status lead to the same failure
                    // display as the catch block.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        // The body is decoded as UTF-8 and trimmed before parsing.
                        String json = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        Gson gson = new Gson();
                        // Malformed JSON makes fromJson throw. An empty body makes fromJson return
                        // null, so getPageEntities throws a NullPointerException. The catch block
                        // below handles both cases as failures.
                        EnterprisePersonnelBean enterprisePersonnelBean = gson.fromJson(json, EnterprisePersonnelBean.class);
                        List<EnterprisePersonnelBean.PageEntitiesBean> pageEntities = enterprisePersonnelBean.getPageEntities();
                        // Only obj is set. The handler ignores what, so the default 0 is enough.
                        Message message = Message.obtain();
                        message.obj = pageEntities;
                        // Handing the list to mHandler moves it onto the main thread, where mList
                        // and the adapter can be changed.
                        mHandler.sendMessage(message);
                    } else if (response.getStatusLine().getStatusCode() == 404) {
                        //网络错误页面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every failure branch hides the progress bar first, whether it
                                // was a first load or a refresh.
                                mPbIn.setVisibility(View.GONE);
                                //下拉刷新
                                if (REFRESH_IN == 1) {
                                    // During a refresh the spinner stops and a failure hint shows
                                    // for 2000 ms. The list is not cleared, so the rows from the
                                    // last successful load stay visible.
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    TimerTask timerTask = new TimerTask() {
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
                                    timer.schedule(timerTask, 2000);
                                } else { //首次加载
                                    // On a first load or a retry there are no rows to keep, so the
                                    // timeout panel with its retry button is shown instead.
                                    errIntenet();
                                }
                            }
                        });
                    } else if (response.getStatusLine().getStatusCode() == 505) {
                        // Same handling as the 404 branch: a refresh gets the short hint, and a
                        // first load gets the error panel.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                //下拉刷新
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    TimerTask timerTask = new TimerTask() {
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
                                    timer.schedule(timerTask, 2000);
                                } else { //首次加载
                                    errIntenet();
                                }

                            }
                        });
                    } else {
                        // Any status other than 200, 404 or 505 ends up with the same display as
                        // the two branches above.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                //下拉刷新
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    TimerTask timerTask = new TimerTask() {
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
                                    timer.schedule(timerTask, 2000);
                                } else { //首次加载
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception from building, sending, reading or parsing the request is
                    // reported the same way as a non-200 status.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            //下拉刷新
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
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
                                timer.schedule(timerTask, 2000);
                            } else { //首次加载
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Closing releases the per-call client's connections. It runs after success,
                    // failure or an exception.
                    androidHttpClient.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    /**
     * Bound by ButterKnife to the back icon. It closes this screen.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sets REFRESH_IN before querying, so the result paths show the refresh hint instead of the
     * error panel. The parameters match the first load, so the whole list is fetched again.
     */
    @Override
    public void onRefresh() {
        REFRESH_IN = 1;
        queryMessenger(mCompanyId, mJob, "1", "1000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
    }

    /**
     * Called on the main thread from a failure path only when REFRESH_IN is 0. It shows the
     * timeout text and the retry button. Each call replaces the button's listener, so repeated
     * failures leave only one retry handler.
     */
    public void errIntenet() {
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting REFRESH_IN to 0 here makes a further failure show this panel again
                // instead of the short refresh hint.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                // The progress bar returns while the retried query runs. The handler or a failure
                // path hides it again.
                mPbIn.setVisibility(View.VISIBLE);
                queryMessenger(mCompanyId, mJob, "1", "1000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }
}
