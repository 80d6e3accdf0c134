/*
 * Lets the user pick message recipients from a user list fetched from a server, with keyword
 * filtering, pull-to-refresh and a retry button. queryPerson posts the session values on a worker
 * thread and passes the parsed list to mHandler. The handler rebuilds mList, re-ticks earlier
 * selections and calls showMatches, which copies the matching entries into mList2, the list the
 * adapter shows. Because mList2 holds the same bean objects as mList, ticks made in a filtered
 * view are read back from mList when the confirm button returns the checked beans as the activity
 * result. REFRESH_IN decides whether a load reports through the short hint text or the full error
 * panel.
 */
package com.xq.policesecurityexperts.ui.activity.pointCommunication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.RecipientAdapter;
import com.xq.policesecurityexperts.core.bean.CommunicationBean;
import com.xq.policesecurityexperts.core.bean.RecipientBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 接收对象页
 */

public class RecipientActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.btn_enter)
    TextView mBtnEnter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ftv_icon_search)
    ImageView mFtvIconSearch;
    @BindView(R.id.et_communication_search)
    EditText mEtCommunicationSearch;
    @BindView(R.id.relativeLayout)
    ConstraintLayout mRelativeLayout;
    @BindView(R.id.lv_recipient)
    ListView mLvRecipient;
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
     * Recipients the caller passed in under "recipientList"; the handler uses them to pre-tick
     * matching rows only on the first load, while mList is still empty.
     */
    private List<RecipientBean.PageEntitiesBean> mRecipientList;//接收人集合
    /**
     * This and the next four fields are read from MyApplication in init and sent as query
     * parameters on every request.
     */
    private String mAuth;//Auth
    private String mToken;//tkn
    private String mUsr;//usr
    private String mOid;//oid
    private String mPrsn;//prsn
    /**
     * Set to "28" in init and sent as the api query parameter.
     */
    private String mApi;//api
    private RecipientAdapter mRecipientAdapter;

    /**
     * Filtered subset of mList that backs the adapter; showMatches rebuilds it, and item clicks
     * toggle its entries, which are the same objects held in mList.
     */
    private List<RecipientBean.PageEntitiesBean> mList2 = new ArrayList<>();
    /**
     * Scratch reference reused while converting each server record in the handler.
     */
    private RecipientBean.PageEntitiesBean mPageEntitiesBean;
    //搜索集合
    private List<RecipientBean.PageEntitiesBean> mList = new ArrayList<>();

    /**
     * Checked beans gathered by the confirm button and handed back to the caller.
     */
    private List<RecipientBean.PageEntitiesBean> mList1 = new ArrayList<>();//接收人集合

    /**
     * Receives what=0 messages from queryPerson's worker thread on the main thread, where views
     * may be touched; msg.obj carries the parsed List<CommunicationBean>, which may be null.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mPbIn.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                // Only a pull-to-refresh shows the success hint. A Timer hides it after 2000 ms,
                // and the hide is posted through runOnUiThread because a TimerTask runs on the
                // timer's own thread.
                if (REFRESH_IN == 1) {
                    //提示刷新成功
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

                // Selections are gathered before mList is cleared so they survive the reload. On
                // the first load mList is empty, so the caller's list is used; otherwise a new
                // list collects the checked beans. Example: if two of five rows are ticked before
                // a refresh, checkedList holds those two, and they are ticked again below if they
                // come back.
                List<RecipientBean.PageEntitiesBean> checkedList = mList.isEmpty() ? mRecipientList : new ArrayList<RecipientBean.PageEntitiesBean>();
                for (RecipientBean.PageEntitiesBean checkedBean : mList) {
                    if (checkedBean.isCheck()) {
                        checkedList.add(checkedBean);
                    }
                }
                mList2.clear();
                mList.clear();
                // Unchecked cast; the worker thread puts a Gson-parsed
                // ArrayList<CommunicationBean> here.
                List<CommunicationBean> recipientBeanList = (List<CommunicationBean>) msg.obj;
                // A null or empty result shows the no-data text, and mList and mList2 stay empty,
                // so the list goes blank after notifyDataSetChanged.
                if (null == recipientBeanList || recipientBeanList.size() <= 0) {
                    mTvInternet.setVisibility(View.VISIBLE);
                    mTvInternet.setText("暂无数据！");
                } else {
                    mTvInternet.setVisibility(View.GONE);
                    for (CommunicationBean bean : recipientBeanList
                            ) {
                        // Server fields are mapped onto the list bean: organization fills both
                        // name and organization, userName becomes fullName, position becomes
                        // nameLocal and userId becomes pk_User. Every entry starts unchecked.
                        mPageEntitiesBean = new RecipientBean.PageEntitiesBean();
                        mPageEntitiesBean.setName(bean.getOrganization());
                        mPageEntitiesBean.setFullName(bean.getUserName());
                        mPageEntitiesBean.setNameLocal(bean.getPosition());
                        mPageEntitiesBean.setPk_User(bean.getUserId());
                        mPageEntitiesBean.setOrganization(bean.getOrganization());
                        mPageEntitiesBean.setCheck(false);
                        mList.add(mPageEntitiesBean);
                    }
                    //已选的接收人重新勾选
                    if (checkedList.size() > 0) {
                        for (int i = 0; i < checkedList.size(); i++) {
                            RecipientBean.PageEntitiesBean bean = checkedList.get(i);
                            for (int j = 0; j < mList.size(); j++) {
                                // A new bean is ticked again when fullName, nameLocal and name all
                                // equal those of a saved selection; pk_User is not compared. The
                                // saved bean's three fields must be non-null because equals is
                                // called on them.
                                if (bean.getFullName().equals(mList.get(j).getFullName()) && bean.getNameLocal().equals(mList.get(j).getNameLocal()) && bean.getName().equals(mList.get(j).getName())) {
                                    mList.get(j).setCheck(true);
                                }
                            }
                        }
                    }
                    // Reapplies the current search text so a refresh keeps the user's filter.
                    showMatches();
                }
                // Runs in both branches, so the list redraws after mList2 changes and the swipe
                // spinner stops whether or not data came back.
                mRecipientAdapter.notifyDataSetChanged();
                mSrSumEnterprise.setRefreshing(false);
            }
        }
    };
    /**
     * Holds 0 for the first load and for retries, and 1 after a pull-to-refresh. Only the retry
     * button in errIntenet sets it back to 0.
     */
    private int REFRESH_IN = 0;//刷新标志位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipient);
        ButterKnife.bind(this);
        init();
    }


    /**
     * The order matters here. The caller's list and the session values must be read, and the
     * adapter attached, before queryPerson starts, because the handler reads mRecipientList and
     * notifies mRecipientAdapter when the response arrives.
     */
    private void init() {
        //设置状态栏字体深色
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //刷新控件颜色
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        //刷新提示背景透明度
        mTvHint.getBackground().setAlpha(255);
        // This progress bar covers the first load; the handler or an error path hides it.
        mPbIn.setVisibility(View.VISIBLE);
        mRecipientList = (List<RecipientBean.PageEntitiesBean>) getIntent().getSerializableExtra("recipientList");
        MyApplication myApplication = (MyApplication) getApplication();
        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getUsr();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();
        mApi = "28";
        // The adapter is bound to mList2, not mList, so only filtered entries are shown and the
        // click position indexes mList2.
        mRecipientAdapter = new RecipientAdapter(mList2, getBaseContext());
        mLvRecipient.setAdapter(mRecipientAdapter);
        mLvRecipient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the bean in mList2. It is the same object as in mList, so the confirm
                // button sees the change even while a filter is active.
                mList2.get(position).setCheck(!mList2.get(position).isCheck());
                mRecipientAdapter.notifyDataSetChanged();
            }
        });
        // The first load runs with REFRESH_IN still 0, so a failure opens the error panel rather
        // than the hint.
        queryPerson(mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        mSrSumEnterprise.setOnRefreshListener(this);

        mEtCommunicationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every edit; before the first response arrives mList is empty and
                // the list stays blank.
                showMatches();
            }
        });
    }


    // 按搜索框的内容筛选列表，输入和刷新共用
    private void showMatches() {
        // The trimmed keyword is wrapped in Pattern.quote, so characters such as '.' or '(' match
        // literally. String.matches needs the whole field to match, hence the surrounding .*
        // parts. Example: keyword "张" gives .*\Q张\E.* and keeps any bean whose name, nameLocal or
        // fullName contains 张.
        String keyword = mEtCommunicationSearch.getText().toString().trim();
        String regex = ".*" + Pattern.quote(keyword) + ".*";

        //使用无重复的容器进行添加
        Set<RecipientBean.PageEntitiesBean> set = new LinkedHashSet<>();
        //循环遍历找是否存在
        for (RecipientBean.PageEntitiesBean bean : mList
                ) {
            // All three fields are dereferenced, so the handler's mapping must leave them
            // non-null.
            if (bean.getName().matches(regex) || bean.getNameLocal().matches(regex) || bean.getFullName().matches(regex)) {
                // LinkedHashSet keeps mList order and drops beans that PageEntitiesBean's equals
                // treats as duplicates.
                set.add(bean);
            }
        }

        // Clear and refill rather than reassign, because the adapter holds this same list
        // instance.
        mList2.clear();
        mList2.addAll(set);
        mRecipientAdapter.notifyDataSetChanged();
    }

    /**
     * 获取接收人  所有用户信息
     *
     * @param auth
     * @param token
     * @param usr
     * @param oid
     * @param prsn
     * @param api
     */
    private void queryPerson(final String auth, final String token, final String usr, final String oid, final String prsn, final String api) {
        // Each call starts a new thread for the network I/O. Results reach the UI only through
        // mHandler or runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //访问网络
                AndroidHttpClient androidHttpClient = AndroidHttpClient.newInstance("");
                // The session values travel as query parameters; the form body carries only a
                // userId field holding a single space.
                String url = "http://service.example/xq-pse-pc/PSEMBServices" + "?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(url);

                try {
                    httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("userId", " "));
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    //返回响应
                    HttpResponse httpResponse = androidHttpClient.execute(httpPost);
                    //判断请求是否成功
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        // Only status 200 is parsed: the body is decoded as UTF-8 and read as a
                        // JSON array of CommunicationBean.
                        String str = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        //返回符合条件数据的集合
                        Gson gson = new Gson();
                        // This empty list is replaced by the Gson result, which the handler checks
                        // for null as well as empty.
                        List<CommunicationBean> communicationBeanList = new ArrayList<>();
                        communicationBeanList = gson.fromJson(str, new TypeToken<ArrayList<CommunicationBean>>() {
                        }.getType());
                        // what=0 is the only code the handler acts on.
                        Message message = new Message();
                        message.what = 0;
                        message.obj = communicationBeanList;
                        mHandler.sendMessage(message);

                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        //网络请求失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status 404, 505, any other non-200 status and any exception
                                // share this handling: hide the progress bar, then show either a
                                // 2000 ms failure hint for a refresh or the error panel with a
                                // retry button.
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    //提示刷新失败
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

                    } else if (httpResponse.getStatusLine().getStatusCode() == 505) {
                        //网络请求失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    //提示刷新失败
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
                        //网络请求失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    //提示刷新失败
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
                } catch (final Exception err) {
                    //网络连接超时
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception while building, executing or parsing the request,
                            // including a Gson parse error, ends up here with the same handling as
                            // a non-200 status.
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                //提示刷新失败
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
                    err.printStackTrace();
                } finally {
                    // Releases the client on every path; on success the parsed list has already
                    // been handed to mHandler.
                    androidHttpClient.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    @OnClick({R.id.toolbar_back, R.id.btn_enter})
    public void onViewClicked(View view) {
        // Both ids are routed here by the click listeners in the view binding.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_enter:
                // Reads mList rather than mList2, so checked recipients hidden by the current
                // filter are still returned.
                for (RecipientBean.PageEntitiesBean bean : mList
                        ) {
                    if (bean.isCheck()) {
                        mList1.add(bean);
                    }
                }
                // With nothing checked, the screen stays open and shows a toast.
                if (mList1.size() < 1) {
                    Toast.makeText(RecipientActivity.this, "请选择接收人！", Toast.LENGTH_SHORT).show();
                } else {
                    /**
                     * 讲信息回传给编辑界面
                     */
                    Intent intent = new Intent(RecipientActivity.this, SendMessageActivity.class);
                    // Returned under the same "recipientList" key the caller uses to pass in its
                    // earlier selection; the list is cast to Serializable for the extra.
                    intent.putExtra("recipientList", (Serializable) mList1);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Marks this load as a refresh, so its outcome is shown through the hint and the swipe
        // spinner.
        REFRESH_IN = 1;
        queryPerson(mAuth, mToken, mUsr, mOid, mPrsn, mApi);
    }

    //错误网络提示
    public void errIntenet() {
        // Reached only for failures that are not refreshes. It stops the spinner and shows the
        // error text and the retry button.
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // Each call installs a new listener, replacing the previous one.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load again: the flag is reset, and the full-screen
                // progress bar shows until the response arrives.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryPerson(mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }
}
