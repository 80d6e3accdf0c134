/*
 * Shows the staff of one company whose job matches the fixed value in mJob, fetched by a
 * form-encoded HTTP POST on a background thread. init reads the company id from the launching
 * Intent and the credentials from the application object, binds the adapter to mList, and starts
 * the first fetch. Swipe-to-refresh and the retry button start the same fetch again. A successful
 * response reaches the main thread through mHandler, which replaces the contents of mList and
 * notifies the adapter. Failures post runnables that hide the progress bar and show either a
 * short-lived hint or the retry view, and REFRESH_IN, shared by all these paths, picks which one.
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
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.activity.enterprisePersonnel.EnterprisePersonnelDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class SecurityPersonnelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.lv_security_personnel)
    ListView mLvSecurityPersonnel;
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
    //下拉刷新的适配器（安保人员）
    private List<EnterprisePersonnelBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * Wraps mList itself rather than a copy of it, so the list must only be changed on the main
     * thread and followed by notifyDataSetChanged, as handleMessage does.
     */
    private EnterprisePersonnelAdapter mEnterprisePersonnelAdapter;
    //application
    private String mAuth;
    /**
     * Copied from MyApplication once in init and sent as query parameters on every request from
     * this screen.
     */
    private String mToken;
    private String mUsr;
    private String mPrsn;
    private String mOid;
    private String mApi;
    private InformationOfficerBean mInformationOfficerBean;
    /**
     * Taken from the launching Intent's "companyId" extra and sent as the orgId form field; it is
     * null when the extra is absent.
     */
    private String mCompanyId;
    /**
     * Set once in init; it is sent as the job filter in every request and also passed on to the
     * detail screen.
     */
    private String mJob;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // The list is cleared before the result is checked, so a null or empty result leaves
            // no old rows and shows the no-data message instead.
            mList.clear();
            //重置界面
            mBtnIn.setVisibility(View.GONE);
            //刷新的是否展示
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The hint stays for 2000 ms. The Timer thread cancels itself after one run and
                // hides the hint through runOnUiThread, since views may only be touched on the
                // main thread.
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
                },2000);
            }
            // This unchecked cast holds because querySecurityPersonnel puts only getPageEntities()
            // into msg.obj.
            List<EnterprisePersonnelBean.PageEntitiesBean> obj = (List<EnterprisePersonnelBean.PageEntitiesBean>) msg.obj;
            if (obj != null && obj.size() > 0){
                mTvInternet.setVisibility(View.GONE);
                mList.addAll(obj);
            }else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // The swipe spinner is stopped only after the adapter has been told about the new
            // rows.
            mEnterprisePersonnelAdapter.notifyDataSetChanged();
            mSrSumEnterprise.setRefreshing(false);
        }
    };
    /**
     * It is 0 for the first load and for retries from the retry button, and 1 once onRefresh has
     * run. It is read on the main thread to choose between the floating hint and the full error
     * view.
     */
    private int REFRESH_IN = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_personnel);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //状态栏字体变为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //下拉刷新的布局
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        //设置背景颜色的透明度
        mTvHint.getBackground().setAlpha(255);
        //接收到公司id
        mCompanyId = getIntent().getStringExtra("companyId");
        //json请求的数据
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        // Sent as the api query parameter; every request from this screen uses this same value.
        mApi = "16";
        //请求数据，展示出来（安保）
        mJob = "保安";
        //设置显示（正在）
        mPbIn.setVisibility(View.VISIBLE);
        //在职人员适配器
        mEnterprisePersonnelAdapter = new EnterprisePersonnelAdapter(mList,getBaseContext());
        mLvSecurityPersonnel.setAdapter(mEnterprisePersonnelAdapter);
        //listView的监听（跳转页面）
        mLvSecurityPersonnel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList directly because the adapter is backed by that same
                // list.
                EnterprisePersonnelBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
                Intent intent = new Intent(getBaseContext(), EnterprisePersonnelDetailActivity.class);
                // The detail screen gets the row's user id and the job. getUser() must be non-null
                // for the clicked row, or this click throws.
                intent.putExtra("id",pageEntitiesBean.getUser().getId());
                intent.putExtra("job",mJob);
                startActivity(intent);
            }
        });
        //特定人员的集合请求
        querySecurityPersonnel(mCompanyId,mJob,"1","1000000000",mAuth,mToken,mUsr,mOid,mPrsn,mApi);
        //下拉刷新的监听
        mSrSumEnterprise.setOnRefreshListener(this);
    }

    //特定人员
    private void querySecurityPersonnel(String companyId, String job, String num, String size, String auth, String token, String usr, String oid, String prsn, String api) {
        // Each call starts its own thread. Overlapping calls, such as a refresh while a load is
        // still running, each post a result, and the later one to arrive wins because
        // handleMessage clears the list first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                // Credentials go in the query string, while the paging and filter values go in the
                // form body.
                String path = "http://server.example/xq-pse-pc/PSEMBServices?usr="+usr +"&api="+api+"&tkn="+token+"&auth="+auth+"&oid="+oid+"&prsn="+prsn;
                HttpPost httpPost = new HttpPost(path);
                httpPost.setHeader("Content-Type","application/x-www-form-urlencoded; charset=utf-8");
                try {
                    //传递的参数
                    List<BasicNameValuePair> pairs = new ArrayList<>();
                    pairs.add(new BasicNameValuePair("pageNum",num));
                    pairs.add(new BasicNameValuePair("pageSize",size));
                    pairs.add(new BasicNameValuePair("orgId",companyId));
                    pairs.add(new BasicNameValuePair("job",job));
                    // Encodes the four pairs as UTF-8 form data, matching the charset declared in
                    // the Content-Type header.
                    httpPost.setEntity(new UrlEncodedFormEntity(pairs,"utf-8"));
                    HttpResponse response = client.execute(httpPost);
                    // Only status 200 is parsed. Every other status, and any exception, leads to
                    // the same failure handling on the main thread.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String json = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // An empty body makes Gson return null here, so getPageEntities throws and
                        // the catch block reports a failure. A null page list, by contrast, is
                        // passed on and shown as no data.
                        EnterprisePersonnelBean enterprisePersonnelBean = new Gson().fromJson(json, EnterprisePersonnelBean.class);
                        List<EnterprisePersonnelBean.PageEntitiesBean> pageEntities = enterprisePersonnelBean.getPageEntities();
                        // Only obj is set, because handleMessage looks at nothing else in the
                        // message.
                        Message message = Message.obtain();
                        message.obj = pageEntities;
                        mHandler.sendMessage(message);
                    } else if (response.getStatusLine().getStatusCode() == 404) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread. A swipe refresh stops the spinner and
                                // gets a 2000 ms failure hint, while the first load or a retry
                                // gets the full error view with its retry button.
                                mPbIn.setVisibility(View.GONE);
                                //刷新失败页面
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
                                    },2000);
                                }else {
                                    errIntenet();
                                }
                            }
                        });
                    }else if (response.getStatusLine().getStatusCode() == 505){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                //刷新失败页面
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
                                    },2000);
                                }else {
                                    errIntenet();
                                }
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                //刷新失败页面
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
                                    },2000);
                                }else {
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
                            //刷新失败页面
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
                                },2000);
                            }else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs in every outcome; the client comes from newInstance for this one
                    // request only and is closed here.
                    client.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        // The generated view binding wires this to the toolbar back arrow.
        finish();
    }


    @Override
    public void onRefresh() {
        // Set before the fetch starts so that its result or failure shows as a refresh hint. It
        // stays 1 until the retry button resets it.
        REFRESH_IN = 1;
        //特定人员
        querySecurityPersonnel(mCompanyId,mJob,"1","1000000000",mAuth,mToken,mUsr,mOid,mPrsn,mApi);
    }

    //网络失败的页面
    public void errIntenet() {
        //刷新的加载的消失，展示“网络错误！”
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        //重试按钮的响应
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to 0 so this retry reports through the full-screen views, like the first
                // load, instead of the refresh hint.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                //请求数据，展示出来（安保）
                querySecurityPersonnel(mCompanyId,mJob,"1","1000000000",mAuth,mToken,mUsr,mOid,mPrsn,mApi);

            }
        });
    }
}
