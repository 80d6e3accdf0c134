/*
 * Loads the list of enterprises for the division id passed in the launching intent, filters it
 * live by the text in the search box, and opens the personnel screen for the tapped entry. init
 * reads the login credentials from the application object, wires up the list and starts the first
 * query. queryAllEnterprise POSTs on a worker thread; on success it hands the parsed list to
 * mHandler, and on failure it posts error UI via runOnUiThread. The handler stores the full result
 * in mNewEnterpriseLists, and showMatches copies the matching subset into mList, which backs the
 * adapter. REFRESH_IN decides whether an outcome shows as a brief hint or as the full error screen
 * with a retry button.
 */
package com.xq.policesecurityexperts.ui.activity.enterprisePersonnel;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.xq.policesecurityexperts.client.adapter.NewEnterpriseListAdapter;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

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

/*
*          遍地企业。。
*/
public class EnterpriseListPersonActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_enterprise_search)
    EditText mEtEnterpriseSearch;
    @BindView(R.id.ftv_icon_search)
    ImageView mFtvIconSearch;
    @BindView(R.id.ll_search_enterprise)
    ConstraintLayout mLlSearchEnterprise;
    @BindView(R.id.lv_all_enterprise)
    ListView mLvAllEnterprise;
    @BindView(R.id.sr_all_enterprise)
    SwipeRefreshLayout mSrAllEnterprise;
    @BindView(R.id.ll_all_enterprise)
    ConstraintLayout mLlAllEnterprise;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * Service api code. The worker thread assigns "30" to it before each request.
     */
    private String mApi;
    /**
     * mToken, mAuth, mOid, mUsr and mPrsn are copied from MyApplication in init and appended to
     * every request URL.
     */
    private String mToken;
    private String mAuth;
    private String mOid;
    private String mUsr;
    private String mPrsn;
    /**
     * Full result of the latest successful query. It is null until the first response is handled,
     * and the search filter always reads from it.
     */
    private List<NewEnterpriseList> mNewEnterpriseLists;
    private NewEnterpriseListAdapter mNewEnterpriseListAdapter;
    /**
     * Backing list of the adapter. It holds only the entries of mNewEnterpriseLists whose name
     * matches the search text, and it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    private List<NewEnterpriseList> mList = new ArrayList<>();
    /**
     * Set to 1 by pull-to-refresh and to 0 by the retry button; it starts at 0. Nothing resets it
     * after a refresh succeeds, so once a refresh has happened, later failures show the brief hint
     * instead of the retry screen.
     */
    private int REFRESH_IN = 0;
    /**
     * Sent as the category form field on every query. init sets it once.
     */
    private String mCName;
    /**
     * Division id taken from the launching intent's "id" extra, sent as the divisionId form field.
     */
    private String mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_enterprise_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Lets content draw under the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrAllEnterprise.setColorSchemeResources(R.color.colorPrimary);
        mTvHint.getBackground().setAlpha(255);// 设置透明度，0-255，0是透明，255是不透明。

        mId = getIntent().getStringExtra("id"); // 区域id
        //获取token、用户名等登录信息
        MyApplication myApplication = (MyApplication) getApplication();
        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getUsr();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();
        // The progress bar stays visible until mHandler or one of the failure paths hides it.
        mPbIn.setVisibility(View.VISIBLE);
        //初始化listview
        mNewEnterpriseListAdapter = new NewEnterpriseListAdapter(getBaseContext(), mList);
        mLvAllEnterprise.setAdapter(mNewEnterpriseListAdapter);
        // 遍地企业条目的监听
        mLvAllEnterprise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mList, the filtered list, so the tapped row's own name and id
                // are sent even while a search narrows the list.
                String company = mList.get(i).getName();//拿到点击的企业名称
                String id = mList.get(i).getId();
                Intent intent = new Intent(getBaseContext(), EnterprisePersonnelActivity.class);
                intent.putExtra("companyName", company); //企业名称
                intent.putExtra("companyId", id); //企业iD
                startActivity(intent);
            }
        });
        mCName = ""; // 查询参数 category
        // First load. REFRESH_IN is still 0 here, so a failure shows the timeout screen with a
        // retry button.
        queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
        mSrAllEnterprise.setOnRefreshListener(this); // 刷新监听
        //搜素框监听
        mEtEnterpriseSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Re-filters on every text change, but only once a non-empty result has loaded. Text
            // typed before that takes effect when the handler calls showMatches.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //模糊查询企业数据
                if (mNewEnterpriseLists != null && mNewEnterpriseLists.size() > 0) {
                    showMatches();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this method, so a tap simply closes the screen.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * 遍地企业的所有信息
     */
    private void queryAllEnterprise(final String auth, final String oid, final String prsn, final String token, final String usr, final String cName, final String id) {
        // The request runs on a new thread because blocking network I/O is not allowed on the main
        // thread. Results come back through mHandler or runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                mApi = "30";
                // Connecting and reading each time out after 5000 ms. A timeout throws and ends up
                // in the catch block below.
                int connectionTimeoutInMs = 5000;
                int socketTimeoutInMs = 5000;
                HttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, connectionTimeoutInMs);
                HttpConnectionParams.setSoTimeout(httpParameters, socketTimeoutInMs);
                HttpClient client = new DefaultHttpClient(httpParameters);
                // Credentials and the api code travel as URL query parameters, while category and
                // divisionId go in the form-encoded body.
                String baseUrl = "http://pse.example" + "/xq-pse-pc/" + "PSEMBServices?" + "usr=" + usr + "&api=" + mApi + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(baseUrl);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    /*
                    * 添加数据   category div
                    * */
                    List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                    nvps.add(new BasicNameValuePair("category", cName));
                    nvps.add(new BasicNameValuePair("divisionId", id));
                    httpPost.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
                    HttpResponse httpResponse = client.execute(httpPost);
                    // Only status 200 is parsed. 404, 505 and every other status get the same
                    // failure handling.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        Gson gson = new Gson();
                        List<NewEnterpriseList> enterprises = new ArrayList<>(); //多条记录用list
                        // Gson returns null for an empty body, which the handler shows as no data.
                        // Malformed JSON throws and is caught below.
                        enterprises = gson.fromJson(result, new TypeToken<ArrayList<NewEnterpriseList>>() {
                        }.getType());
                        // The message carries the list to mHandler, whose handleMessage runs on
                        // the main thread, where views may be touched.
                        Message message = new Message();
                        message.obj = enterprises;
                        mHandler.sendMessage(message);
                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        // After a pull-to-refresh this stops the spinner and shows "刷新失败！" for 2
                        // seconds. Otherwise it shows the timeout screen with retry.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrAllEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    // A one-shot Timer fires after 1000 * 2 = 2000 ms on its own
                                    // thread, cancels itself, and goes back to the UI thread to
                                    // hide the hint.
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
                                    }, 1000 * 2);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else if (httpResponse.getStatusLine().getStatusCode() == 505) {
                        // Same handling as the 404 branch above.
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
                                    }, 1000 * 2);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else {
                        // Any other non-200 status is also handled like the 404 branch.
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
                                    }, 1000 * 2);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Covers timeouts, I/O errors and JSON parse failures with the same failure UI
                    // that a bad status gets.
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
                                }, 1000 * 2);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome: it releases the request and shuts down this query's
                    // client. Each query builds a fresh client.
                    httpPost.abort();
                    client.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            // Cleared before the null check so that a reply with no entries also empties the
            // visible list.
            mList.clear();
            // After a pull-to-refresh, every reply that reaches the handler counts as success,
            // even an empty one, and the hint shows for 2 seconds.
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
                }, 1000 * 2);
            }
            // Replaces the full data set. Filtering then runs over the new list, so text already
            // typed in the search box carries across refreshes.
            mNewEnterpriseLists = (List<NewEnterpriseList>) msg.obj;
            if (mNewEnterpriseLists != null && mNewEnterpriseLists.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                showMatches();
            } else {
                // A null or empty reply leaves mList empty and shows "暂无数据！".
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            mNewEnterpriseListAdapter.notifyDataSetChanged();
            mSrAllEnterprise.setRefreshing(false);
        }
    };

    // 按搜索框的内容筛选列表，输入和刷新共用
    private void showMatches() {
        // Pattern.quote makes the search text literal, and the surrounding .* turns
        // String.matches, which needs a whole-string match, into a contains test. For example,
        // text "ab" matches the name "xaby" but not "a-b".
        String regex = ".*" + Pattern.quote(mEtEnterpriseSearch.getText().toString().trim()) + ".*";
        List<NewEnterpriseList> list1 = new ArrayList<>();
        // Scans the full list rather than mList, so both narrowing and widening the search work.
        for (NewEnterpriseList t : mNewEnterpriseLists) {
            if (t.getName().matches(regex)) {
                list1.add(t);
            }
        }
        // mList is refilled in place because the adapter holds this same list object.
        mList.clear();
        mList.addAll(list1);
        mNewEnterpriseListAdapter.notifyDataSetChanged();
    }

    //刷新
    @Override
    public void onRefresh() {
        // Marks the coming outcome as a refresh result. The parameters are the same ones used for
        // the first load.
        REFRESH_IN = 1;
        queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
    }

    //网络超时处理方法
    public void errIntenet() {
        // Called on the UI thread from the failure paths whenever REFRESH_IN is not 1. It shows
        // the timeout text and the retry button.
        mSrAllEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // Each call installs a new listener that replaces the previous one. Retry resets
        // REFRESH_IN to 0, so its own failure shows this screen again, and it shows the progress
        // bar until the reply is handled.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
            }
        });
    }
}
