/*
 * Loads a company's inspection records from a remote service and shows them in a pull-to-refresh
 * list. init reads companyId from the intent and the session values from MyApplication, attaches
 * CheckRecordAdapter to mList and starts the first queryCheckRecord. A pull calls onRefresh, and
 * the retry button set up by errIntenet starts another request. The worker thread sends a parsed
 * list through mHandler or runs mFailed on the main thread. REFRESH_IN decides whether results
 * bring a short hint from showHint or, on a first-load failure, the retry button.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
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
import com.google.gson.reflect.TypeToken;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.CheckRecordAdapter;
import com.xq.policesecurityexperts.core.bean.CheckRecordBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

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

/**
 * 一企一档------检查记录
 */
public class CheckRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.lv_check_record)
    ListView mLvCheckRecord;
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

    private CheckRecordAdapter mCheckRecordAdapter;
    /**
     * Shared by reference with the adapter and refilled in place on each successful response.
     */
    private List<CheckRecordBean> mList = new ArrayList<>();
    //企业ID
    private String mCompanyId;
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    private String mApi;
    /**
     * 0 for the first load and after a retry tap, 1 once the user has pulled to refresh. Only the
     * retry button sets it back to 0, and that button appears only while it is 0. After the first
     * pull it therefore stays 1 for the life of the screen.
     */
    private int REFRESH_IN = 0;

    /**
     * Bound to the main looper because it is created during activity construction. It receives
     * only successful 200 responses; failures go through mFailed instead.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            mList.clear();
            // The retry button is hidden on any successful response, including one with no rows.
            mBtnIn.setVisibility(View.GONE);
            if (REFRESH_IN == 1) {
                showHint("刷新成功！");
            }
            List<CheckRecordBean> result = (List<CheckRecordBean>) msg.obj;
            // A null list, which Gson returns for an empty body, and an empty array both take the
            // "no data" branch. Two records hide that text and fill mList.
            if (result != null && result.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                mList.addAll(result);
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            mCheckRecordAdapter.notifyDataSetChanged();
            // Stops the pull spinner. This is harmless on a first load, where no spinner is
            // running.
            mSrSumEnterprise.setRefreshing(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_record);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // Sets the hint's background to full opacity (255).
        mTvHint.getBackground().setAlpha(255);
        Intent intent = getIntent();
        mCompanyId = intent.getStringExtra("companyId");
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        // The api value for this request. It is kept in a field so refresh and retry repeat
        // exactly the same request.
        mApi = "21";

        mPbIn.setVisibility(View.VISIBLE);
        // Created before the request starts, so the handler always has an adapter to notify.
        mCheckRecordAdapter = new CheckRecordAdapter(mList, getBaseContext());
        mLvCheckRecord.setAdapter(mCheckRecordAdapter);
        queryCheckRecord(mCompanyId, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        mSrSumEnterprise.setOnRefreshListener(this);
    }

    /**
     * 检查记录
     */
    private void queryCheckRecord(final String companyId, final String auth, final String token, final String usr,
                                  final String oid, final String prsn, final String api) {
        // Network work runs on its own thread. Results reach views only through mHandler or
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                String url = "http://service.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(url);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                    // companyId travels as a form field in the body, while the session values go
                    // in the query string.
                    nvps.add(new BasicNameValuePair("companyId", companyId));
                    httpPost.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
                    HttpResponse response = httpClient.execute(httpPost);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // The TypeToken keeps the element type, so Gson builds CheckRecordBean
                        // objects instead of generic maps.
                        List<CheckRecordBean> list = new Gson().fromJson(result, new TypeToken<ArrayList<CheckRecordBean>>() {
                        }.getType());
                        // Takes a message from the pool. what is left at 0 because the handler
                        // does not check it.
                        Message message = Message.obtain();
                        message.obj = list;
                        mHandler.sendMessage(message);
                    } else {
                        // A non-200 status is handled the same way as a thrown exception.
                        runOnUiThread(mFailed);
                    }
                } catch (Exception e) {
                    runOnUiThread(mFailed);
                    e.printStackTrace();
                } finally {
                    // Releases the client on every path, after the success message or failure
                    // runnable has been queued.
                    httpClient.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    //加载失败：刷新时提示，首次加载时显示重试
    private final Runnable mFailed = new Runnable() {
        @Override
        public void run() {
            mPbIn.setVisibility(View.GONE);
            // A failed refresh keeps the rows already shown and only stops the spinner and shows a
            // hint. A failed first load switches to the retry screen.
            if (REFRESH_IN == 1) {
                mSrSumEnterprise.setRefreshing(false);
                showHint("刷新失败！");
            } else {
                errIntenet();
            }
        }
    };

    /**
     * Shows the text for about 2000 ms. The Timer fires on its own thread, cancels itself and
     * posts the hide back to the UI thread, because views cannot be changed from the Timer thread.
     */
    private void showHint(String text) {
        mTvHint.setVisibility(View.VISIBLE);
        mTvHint.setText(text);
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

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Set before the request starts, so both the handler and mFailed see refresh mode when the
        // result arrives.
        REFRESH_IN = 1;
        queryCheckRecord(mCompanyId, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
    }

    /**
     * Stops any spinner, shows the timeout text and the retry button. Setting the listener again
     * on each call replaces the previous one, so a tap starts only one request.
     */
    public void errIntenet() {
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load: a failure shows this button again, and a success
                // shows no hint.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryCheckRecord(mCompanyId, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }
}
