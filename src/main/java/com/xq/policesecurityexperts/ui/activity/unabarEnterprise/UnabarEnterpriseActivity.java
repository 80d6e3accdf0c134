/*
 * Shows a searchable, pull-to-refresh list of units for one category and division passed in the
 * launching intent. init reads the intent extras and the session values held by the application
 * object, wires the adapter and listeners, and starts the first fetch. getUnabarEnterprise posts a
 * form request on a new background thread and hands the parsed list to mHandler, or reports
 * failure on the UI thread. The handler stores the full result in mPageEntitiesBeans, and
 * showMatches copies the entries whose name contains the search text into mList, the list the
 * adapter displays. REFRESH_IN decides whether an outcome appears as a short hint, after a swipe
 * refresh, or as the full-screen retry message.
 */
package com.xq.policesecurityexperts.ui.activity.unabarEnterprise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.xq.policesecurityexperts.client.adapter.CategoryEnterpriseAdapter;
import com.xq.policesecurityexperts.core.bean.CategoryEnterpriseBean;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.activity.spotInspection.BaseEnterpriseManagementActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class UnabarEnterpriseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ftv_icon_search)
    ImageView mFtvIconSearch;
    @BindView(R.id.et_communication_search)
    EditText mEtCommunicationSearch;
    @BindView(R.id.ll_search_enterprise)
    ConstraintLayout mLlSearchEnterprise;
    @BindView(R.id.lv_unabar)
    ListView mLvUnabar;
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
    @BindView(R.id.ll_unabar_enterprise)
    ConstraintLayout mLlUnabarEnterprise;

    private String mCName;
    /**
     * Session values read once in init from the application object and passed unchanged to every
     * fetch.
     */
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;

    private String mPrsn;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // The displayed list is emptied before the result is examined, so an empty result
            // leaves the list blank under the "no data" text.
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // Hides the success hint after 2000 ms; the timer fires on its own thread, so the
                // hide is posted back with runOnUiThread, and cancel ends that timer thread.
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
            // A null result is treated like an empty one by the check below.
            mPageEntitiesBeans = (List<CategoryEnterpriseBean>) msg.obj;
            if (mPageEntitiesBeans != null && mPageEntitiesBeans.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                // Filters against the current search text, so a refresh keeps whatever the user
                // has typed applied.
                showMatches();
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // Needed on the empty branch, where mList was cleared but showMatches did not run.
            mCategoryEnterpriseAdapter.notifyDataSetChanged();
            mSrSumEnterprise.setRefreshing(false);
        }
    };
    /**
     * Full, unfiltered result of the latest successful fetch; null until the first one arrives.
     */
    private List<CategoryEnterpriseBean> mPageEntitiesBeans;
    private String mId;
    /**
     * The adapter holds this list by reference; it is only cleared and refilled, never reassigned,
     * so notifyDataSetChanged shows the new contents.
     */
    private List<CategoryEnterpriseBean> mList = new ArrayList<>();
    private CategoryEnterpriseAdapter mCategoryEnterpriseAdapter;
    /**
     * 0 for the first load and for retry-button loads, 1 once a swipe refresh has started; only
     * onRefresh sets it to 1 and only the retry button resets it.
     */
    private int REFRESH_IN = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unabar_enterprise);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        //布局延伸到状态栏下，状态栏使用浅色模式
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        mTvHint.getBackground().setAlpha(255);
        Intent intent = getIntent();
        // The "id" extra is sent as the divisionId form field, and "cName" as the category field.
        mId = intent.getStringExtra("id");
        mCName = intent.getStringExtra("cName");
        mToolbarTitle.setText(mCName + "-单位列表");
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        // Progress bar for the first load; the handler and both failure paths hide it.
        mPbIn.setVisibility(View.VISIBLE);
        mCategoryEnterpriseAdapter = new CategoryEnterpriseAdapter(this, mList);
        mLvUnabar.setAdapter(mCategoryEnterpriseAdapter);
        mLvUnabar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList, the filtered list, so the click maps to the row actually
                // shown.
                CategoryEnterpriseBean bean = mList.get(position);
                // Copies the listed fields into the type the management screen reads from the
                // "companyMessage" extra; fields not copied keep their defaults.
                NewEnterpriseList companyMessage = new NewEnterpriseList();
                companyMessage.setAddress(bean.getAddress());
                companyMessage.setBusinessContent(bean.getBusinessContent());
                companyMessage.setCategoryName(bean.getCategoryName());
                companyMessage.setCheckSign(bean.getCheckSign());
                companyMessage.setId(bean.getId());
                companyMessage.setName(bean.getName());
                companyMessage.setRealChargement(bean.getRealChargement());
                companyMessage.setRealChargementMobile(bean.getRealChargementMobile());
                companyMessage.setUnitProperties(bean.getUnitProperties());
                Intent intent = new Intent(getBaseContext(), BaseEnterpriseManagementActivity.class);
                intent.putExtra("companyMessage", companyMessage);
                UnabarEnterpriseActivity.this.startActivity(intent);
            }
        });
        // First fetch runs with REFRESH_IN at 0, so a failure here shows the full-screen retry
        // message.
        getUnabarEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
        mSrSumEnterprise.setOnRefreshListener(this);

        mEtCommunicationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before data has arrived there is nothing to filter; text typed meanwhile is
                // applied when the handler calls showMatches.
                if (mPageEntitiesBeans != null && mPageEntitiesBeans.size() > 0) {
                    showMatches();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reached through the binding class, which wraps this in a debouncing click listener.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * Arguments are final so the background thread can read them; session values go in the query
     * string and the category and division go in a UTF-8 form body.
     */
    private void getUnabarEnterprise(final String auth, final String oid, final String prsn, final String tkn,
                                     final String usr, final String cName, final String divisionId) {

        // The blocking HTTP call runs off the main thread; each call starts a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                HttpPost request = null;
                StringBuilder stringBuilder = null;
                String url = null;
                stringBuilder = new StringBuilder();
                stringBuilder.append("http://pse.example/xq-pse-pc/PSEMBServices?usr=");
                stringBuilder.append(usr);
                stringBuilder.append("&api=30");
                stringBuilder.append("&tkn=");
                stringBuilder.append(tkn);
                stringBuilder.append("&auth=");
                stringBuilder.append(auth);
                stringBuilder.append("&oid=");
                stringBuilder.append(oid);
                stringBuilder.append("&prsn=");
                stringBuilder.append(prsn);
                url = stringBuilder.toString();
                request = new HttpPost(url);
                request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                List<NameValuePair> list = new ArrayList<NameValuePair>();// 存放请求参数
                list.add(new BasicNameValuePair("category", cName));
                list.add(new BasicNameValuePair("divisionId", divisionId));
                try {
                    request.setEntity(new UrlEncodedFormEntity(list, "utf-8"));// Post方式请求时传参
                    HttpResponse httpResponse = client.execute(request);
                    int status = httpResponse.getStatusLine().getStatusCode();

                    // Only status 200 is parsed; any other status takes the failure branch.
                    if (status == HttpStatus.SC_OK) {
                        String response = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        Gson gson = new Gson();
                        List<CategoryEnterpriseBean> categoryEnterpriseBeans = new ArrayList<>();
                        // TypeToken keeps the element type that erasure would lose, so Gson builds
                        // CategoryEnterpriseBean objects rather than generic maps.
                        Type listType = new TypeToken<ArrayList<CategoryEnterpriseBean>>() {
                        }.getType();
                        List<CategoryEnterpriseBean> list1 = gson.fromJson(response, listType);
                        // Delivered through mHandler so the result is applied on the UI thread.
                        Message message = new Message();
                        message.obj = list1;
                        mHandler.sendMessage(message);
                    } else {
                        // During a swipe refresh a failure shows a two-second hint and keeps the
                        // current list; otherwise the full-screen retry message replaces it.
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
                } catch (Exception ex) {
                    // Any exception, including network and JSON parse errors, shows the
                    // full-screen retry message whatever REFRESH_IN holds.
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            errIntenet();
                        }
                    });
                } finally {
                    // Runs on success and failure alike, releasing the per-call client.
                    client.close();
                    request.abort();
                }
            }
        }).start();
    }

    // 按搜索框的内容筛选列表，输入和刷新共用
    private void showMatches() {
        // Pattern.quote makes the typed text match literally and the surrounding ".*" turns
        // matches() into a contains test: input "a.b" becomes ".*\Qa.b\E.*", which matches "xa.by"
        // but not "xaZby". Empty input matches every name.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(".*");
        stringBuilder.append(Pattern.quote(mEtCommunicationSearch.getText().toString().trim()));
        stringBuilder.append(".*");
        String regex = stringBuilder.toString();
        // LinkedHashSet keeps the server's order and drops entries the bean's equals treats as
        // duplicates.
        Set<CategoryEnterpriseBean> set = new LinkedHashSet<>();
        for (CategoryEnterpriseBean bean : mPageEntitiesBeans) {
            if (bean.getName().matches(regex)) {
                set.add(bean);
            }
        }
        mList.clear();
        mList.addAll(set);
        mCategoryEnterpriseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Marks this load as a refresh so its outcome appears as the short hint instead of the
        // full-screen message.
        REFRESH_IN = 1;
        getUnabarEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
    }

    /**
     * Shows the timeout text and the retry button; the button reloads with REFRESH_IN back at 0
     * and the progress bar shown, so the next outcome uses the full-screen path again.
     */
    public void errIntenet() {
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                getUnabarEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
            }
        });
    }
}
