/*
 * Lists the enterprises of one division, whose id arrives as the "id" intent extra, in a
 * pull-to-refresh list that the search box filters by name. queryAllEnterprise posts a form
 * request on a background thread, using login values from MyApplication. A 200 reply is parsed by
 * Gson and handed to mHandler, which keeps the full list in mEnterpriseLists and copies the
 * matching rows into mList, the list the adapter draws. Any other status, and any exception, ends
 * in the same failure steps. REFRESH_IN, set by onRefresh and cleared by the retry button, decides
 * whether each result shows a short hint or the retry screen.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 辖区企业
 */
public class JurisdictionEnterpriseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so no
     * method below may run before binding.
     */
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
    @BindView(R.id.lv_jurisdiction)
    ListView mLvJurisdiction;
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
    @BindView(R.id.ll_jurisdiction_enterprise)
    ConstraintLayout mLlJurisdictionEnterprise;
    /**
     * API code sent in the query string; each query run sets it to "30".
     */
    private String mApi;
    /**
     * mAuth, mToken, mUsr, mOid and mPrsn are copied from MyApplication in init and sent with
     * every query.
     */
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    /**
     * Division id taken from the launching intent and sent as the divisionId form field.
     */
    private String mId;
    /**
     * Sent as the category form field; init sets it to the empty string and nothing here changes
     * it.
     */
    private String mCName;
    /**
     * Full list from the last successful reply; showMatches filters it, and the search watcher
     * does nothing while it is null or empty.
     */
    private List<NewEnterpriseList> mEnterpriseLists;
    /**
     * The adapter draws this very list object, so it is only ever changed in place with clear and
     * addAll, never replaced.
     */
    private List<NewEnterpriseList> mList = new ArrayList<>();
    private NewEnterpriseListAdapter mNewEnterpriseListAdapter;
    /**
     * 0 for the first load or a retry, 1 once a pull-to-refresh has happened; it stays 1 until the
     * retry button resets it.
     */
    private int REFRESH_IN = 0; //判断是否刷新页面
    //异步加载
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing first means a null or empty reply leaves the list blank rather than showing
            // stale rows.
            mList.clear();
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            //判断是否刷新数据
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling ends the Timer's own thread after its single run; the hide is
                        // posted back with runOnUiThread because the timer thread cannot change
                        // views.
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
            // The worker only ever puts the Gson result here; Gson yields null for an empty body,
            // which takes the no-data branch below.
            mEnterpriseLists = (List<NewEnterpriseList>) msg.obj;
            if (null != mEnterpriseLists && mEnterpriseLists.size() > 0) {
                //把网络连接超时控件隐藏掉
                mTvInternet.setVisibility(View.GONE);
                //添加到集合中，保留当前搜索条件
                showMatches();
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            //刷新适配器
            mNewEnterpriseListAdapter.notifyDataSetChanged();
            //刷新停止
            mSrAllEnterprise.setRefreshing(false);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jurisdiction_enterprise);
        ButterKnife.bind(this);
        init();

    }

    /**
     * Runs once from onCreate after binding, because every step uses bound views; it reads the
     * inputs, wires the list, the search box and the refresh gesture, and starts the first load.
     */
    private void init() {
        //沉浸式显示界面
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //设置刷新小圆圈的颜色
        mSrAllEnterprise.setColorSchemeResources(R.color.colorPrimary);

        //设置隐藏布局的透明度
        mTvHint.getBackground().setAlpha(255);

        //获取跳转界面传递过来的值
        mId = getIntent().getStringExtra("id");
        //获取一开始登陆过来的验证值
        MyApplication myApplication = (MyApplication) getApplication();
        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getLogin().getUser().getId();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();

        //加载小圆圈
        mPbIn.setVisibility(View.VISIBLE);

        //适配器
        mNewEnterpriseListAdapter = new NewEnterpriseListAdapter(getBaseContext(), mList);
        //加载到列表中
        mLvJurisdiction.setAdapter(mNewEnterpriseListAdapter);

        //设置列表点击事件
        mLvJurisdiction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转企业详情界面
                NewEnterpriseList companyMessage = mList.get(position);
                Intent intent = new Intent(getBaseContext(), BaseCompanyManagementActivity.class);
                //把对象传递过去
                intent.putExtra("companyMessage", companyMessage);
                startActivity(intent);
            }
        });

        //初始化客户类型
        mCName = "";
        // This first load runs with REFRESH_IN still 0, so a failure brings up the retry screen
        // instead of the short hint.
        queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
        //下拉刷新的监听事件
        mSrAllEnterprise.setOnRefreshListener(this);
        //对edittext设置监听事件
        mEtCommunicationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 通过对比集合中名字来判断输入的内容所在集合中的位置
                 */
                if (mEnterpriseLists != null && mEnterpriseLists.size() > 0) {
                    showMatches();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each call starts a new thread and captures the arguments as finals; results reach the views
     * only through mHandler or runOnUiThread.
     */
    private void queryAllEnterprise(final String auth, final String oid, final String prsn, final String tkn, final String usr, final String category, final String divisionId) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                mApi = "30";
                BasicHttpParams httpParameters = new BasicHttpParams();
                // 5 * 1000 ms: connecting and reading each give up after 5 seconds, and the
                // resulting exception lands in the catch block below.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5 * 1000); //超时超过5秒取消

                HttpConnectionParams.setSoTimeout(httpParameters, 5 * 1000);  //读取超过5秒后取消
                //准备http连接
                DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                // The login values travel in the query string, while category and divisionId go in
                // the form body.
                String url = "http://api.example/pse-pc/PSEMBServices?" + "usr=" + usr + "&api=" + mApi + "&tkn=" + tkn+ "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(url);
                //设置请求头
                httpPost.setHeader(
                        "Content-Type",
                        "application/x-www-form-urlencoded; charset=utf-8");

                try {
                    List<BasicNameValuePair> paramList = new ArrayList<>();
                    paramList.add(new BasicNameValuePair("category", category));

                    paramList.add(new BasicNameValuePair("divisionId", divisionId));

                    //设置合适的编码表
                    httpPost.setEntity(new UrlEncodedFormEntity(paramList, "utf-8"));

                    //获取服务端的响应
                    HttpResponse httpResponse = httpClient.execute(httpPost);

                    //若 200 为成功
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {

                        //取得响应数据并且进行 格式的装换 让获取到的数据变成 utf-8
                        String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();

                        //转换为列表
                        Gson gson = new Gson();

                        List<NewEnterpriseList> list = new ArrayList<NewEnterpriseList>();
                        // The TypeToken keeps the element type, so Gson builds NewEnterpriseList
                        // objects instead of maps; the empty list created above is simply
                        // replaced.
                        list = gson.fromJson(result, new TypeToken<ArrayList<NewEnterpriseList>>() {
                        }.getType());

                        //异步更新适配器中的数据源
                        Message message = new Message();

                        //传递数据
                        message.obj = list;

                        mHandler.sendMessage(message);
                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        // The 404, 505 and other-status branches and the catch block all run the
                        // same steps: hide the progress bar, then show the "refresh failed" hint
                        // for 2 s if REFRESH_IN is 1, otherwise the retry screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                //下刷新控件的提示
                                if (REFRESH_IN == 1) {
                                    //把下拉控件隐藏掉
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
                                    errIntenet();//客户端连接超时界面
                                }
                            }
                        });

                    } else if (httpResponse.getStatusLine().getStatusCode() == 505) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                //下刷新控件的提示
                                if (REFRESH_IN == 1) {
                                    //把下拉控件隐藏掉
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
                                    errIntenet();//客户端连接超时界面
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                //下刷新控件的提示
                                if (REFRESH_IN == 1) {
                                    //把下拉控件隐藏掉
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
                                    errIntenet();//客户端连接超时界面
                                }
                            }

                        });
                    }

                    //抛出异常信息
                } catch (Exception e) {
                    // Catches connection errors, timeouts and Gson parse failures alike, and they
                    // get the same UI handling as a bad status.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            //下刷新控件的提示
                            if (REFRESH_IN == 1) {
                                //把下拉控件隐藏掉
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
                                errIntenet();//客户端连接超时界面
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike; by then the response body has already
                    // been read into a string, so closing the client loses no data.
                    httpPost.abort();
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }).start();

    }


    /**
     * 点击事件
     */
    @OnClick({R.id.toolbar_back})
    public void onViewClicked(View view) {
        // Receives the tapped view from the binding class; only the back button is wired to this
        // method, so any other id falls to default.
        switch (view.getId()) {

            case R.id.toolbar_back:
                //关闭窗口
                finish();
                break;
            default:
                break;
        }
    }

    // 按搜索框的内容筛选列表，输入和刷新共用
    private void showMatches() {
        // Pattern.quote makes the typed text literal, so characters such as '.' or '(' match only
        // themselves; trim drops outer spaces. For example, "ab" keeps "xaby", and empty text
        // keeps every name.
        String regex = ".*" + Pattern.quote(mEtCommunicationSearch.getText().toString().trim()) + ".*";
        List<NewEnterpriseList> matched = new ArrayList<>();
        // The matches are collected into a separate list first, and mList is only touched once the
        // loop is done.
        for (NewEnterpriseList enterprise : mEnterpriseLists) {
            if (enterprise.getName().matches(regex)) {
                matched.add(enterprise);
            }
        }
        // mList is refilled in place because the adapter holds this exact object.
        mList.clear();
        mList.addAll(matched);
        mNewEnterpriseListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Marks the load as a pull-to-refresh so its result shows the short hint instead of the
        // retry screen; the swipe spinner stays up until the handler or a failure path stops it.
        REFRESH_IN = 1;
        queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
    }


    /*
     * 客户端连接超时界面
     */
    public void errIntenet() {
        // Called from the failure paths on the UI thread when REFRESH_IN is 0; it stops the
        // refresh spinner and shows the timeout text and the retry button.
        mSrAllEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        //修改默认值
        mTvInternet.setText("网络连接超时，请重试!");

        // Each failure sets the listener again, replacing the previous one, so one tap starts
        // exactly one retry.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                // A retry counts as a first load, so another failure brings this screen back
                // instead of the short hint.
                REFRESH_IN = 0;
                queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
            }
        });
    }
}
