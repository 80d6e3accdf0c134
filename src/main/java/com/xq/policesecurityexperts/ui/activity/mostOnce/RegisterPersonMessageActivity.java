/*
 * Shows one category of messages, picked by the "name" extra, from a JSON file cached for each
 * user under the app's files directory. A Timer task reads that file about every minute, keeps
 * only the entries whose type matches the category (3 to 7), and swaps them into the list behind
 * the adapter on the UI thread. A swipe refresh, a return to the screen or the retry button calls
 * queryMessage, which posts to the server on a new thread. When the reply has entities,
 * queryMessage overwrites the file and reschedules the reading task so the list picks up the new
 * data at once. mList, mTimer, mTimerTask and REFRESH_IN are shared between the UI thread, the
 * timer thread and the request thread.
 */
package com.xq.policesecurityexperts.ui.activity.mostOnce;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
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
import com.xq.policesecurityexperts.client.adapter.RegisterPersonMessageAdapter;
import com.xq.policesecurityexperts.core.bean.ReceiveSpotMessage;
import com.xq.policesecurityexperts.service.MyService;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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
import org.apache.http.util.EntityUtils;

/**
 * Registered as the SwipeRefreshLayout listener in init, so a pull-down gesture calls onRefresh.
 */
public class RegisterPersonMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Rows come from mList through mRegisterPersonMessageAdapter, and a tap opens the detail
     * screen for the row at that position.
     */
    @BindView(R.id.lv_all_enterprise)
    ListView mLvAllEnterprise;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    /**
     * The progress bar, mTvInternet and mBtnIn together show the loading, empty-list and
     * failed-request states.
     */
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    /**
     * Set inside each request thread just before the URL is built, and sent as the api query
     * parameter.
     */
    private String mApi;
    /**
     * Is 1 when the request came from a swipe refresh or onRestart, and 0 when it came from the
     * retry button. Only a value of 1 shows the success hint and stops the swipe indicator after a
     * good reply.
     */
    private int REFRESH_IN = 0;
    private MyApplication mApplication;
    private String mUsr;
    private String mToken;
    private String mAuth;
    private String mOid;
    private String mPrsn;
    /**
     * One Timer for the whole activity runs the file-reading task and the hint-hiding task, and
     * onDestroy cancels it.
     */
    private Timer mTimer;
    /**
     * Holds the current file-reading task so it can be cancelled before a replacement is
     * scheduled, leaving one repeating reader on the timer.
     */
    private TimerTask mTimerTask;
    private RegisterPersonMessageAdapter mRegisterPersonMessageAdapter;
    /**
     * Backs the adapter and is only changed on the UI thread, by clearing it and refilling it from
     * a list built on the timer thread.
     */
    private List<ReceiveSpotMessage.PageEntitiesBean> mList = new ArrayList<>();
    private String mName;
    /**
     * Quoted ids of the shown entries in list-string form. The reading task rebuilds it on each
     * pass.
     */
    private String mHasReadIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_person_message);
        // Views must be bound before init, because init reads and configures them at once.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Lets the layout draw behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        /**
         * 根据不同的消息名称标记已读消息，显示数据
         */
        mName = getIntent().getStringExtra("name");
        // Requires a "name" extra. init and both reading tasks compare it with five fixed category
        // names to choose the application flag, the notification manager and the entry type.
        mToolbarTitle.setText(mName);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // 255 makes the hint's background fully opaque.
        mTvHint.getBackground().setAlpha(255);
        // User id, auth, token, oid and prsn are read once here and reused by every request and by
        // the per-user file path.
        mApplication = (MyApplication) getApplication();
        mUsr = mApplication.getLogin().getUser().getId();
        mAuth = mApplication.getAuth();
        mToken = mApplication.getToken();
        mOid = mApplication.getOid();
        mPrsn = mApplication.getPrsn();
        // Opening a category sets that category's value on the application object to 0. A name
        // that matches none of the five leaves every value unchanged.
        if (mName.equals("流动人口信息登记")) mApplication.setRegisterPersonMessage(0);
        else if (mName.equals("居住证申领")) mApplication.setApplyResidence(0);
        else if (mName.equals("危险化学品管理培训")) mApplication.setChemicalManagementTrain(0);
        else if (mName.equals("内部安全知识培训")) mApplication.setSafeKnowledgeTrain(0);
        else if (mName.equals("居民身份证集中约办")) mApplication.setAllIDcardTransaction(0);
        //获取正在运行的activity栈
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        //获取最近运行的一个任务
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        //取第一个任务，即当前前台任务
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
        //获取到顶部的activity名
        String shortClassName = runningTaskInfo.topActivity.getShortClassName();
        // Notifications are cleared only when this activity is at the top of the foreground task
        // returned by getRunningTasks(1).
        if (shortClassName.equals(".ui.activity.mostOnce.RegisterPersonMessageActivity")) {
            if (mName.equals("流动人口信息登记")) {
                // A nonzero static notification id in MyService is the condition for calling
                // cancelAll on that category's manager, which removes all of that manager's
                // notifications.
                if (MyService.messageNotificationID3 != 0) {
                    MyService.messageNotificationManager3.cancelAll();
                }
            }
            if (mName.equals("居住证申领")) {
                if (MyService.messageNotificationID4 != 0) {
                    MyService.messageNotificationManager4.cancelAll();
                }
            }
            if (mName.equals("危险化学品管理培训")) {
                if (MyService.messageNotificationID5 != 0) {
                    MyService.messageNotificationManager5.cancelAll();
                }
            }
            if (mName.equals("内部安全知识培训")) {
                if (MyService.messageNotificationID6 != 0) {
                    MyService.messageNotificationManager6.cancelAll();
                }
            }
            if (mName.equals("居民身份证集中约办")) {
                if (MyService.messageNotificationID7 != 0) {
                    MyService.messageNotificationManager7.cancelAll();
                }
            }
        }
        // The spinner stays visible until the first file read, about 1 ms after scheduling, hides
        // it.
        mPbIn.setVisibility(View.VISIBLE);
        // The adapter keeps a reference to mList, so later updates change the contents of that
        // list instead of replacing it.
        mRegisterPersonMessageAdapter = new RegisterPersonMessageAdapter(RegisterPersonMessageActivity.this, mList);
        mLvAllEnterprise.setAdapter(mRegisterPersonMessageAdapter);
        mLvAllEnterprise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList directly, which matches the adapter's rows because
                // both use the same list.
                ReceiveSpotMessage.PageEntitiesBean pageEntitiesBean = mList.get(position);
                Intent intent = new Intent(getBaseContext(), RegisterPersonMessageDetailActivity.class);
                intent.putExtra("pointMessage", pageEntitiesBean);
                intent.putExtra("name", mName);
                startActivity(intent);
            }
        });
        // The pull gesture only starts a network request. The list itself changes when the reading
        // task next runs.
        mSrSumEnterprise.setOnRefreshListener(this);
        mTimer = new Timer();
        if (mTimer != null) {
            // mTimerTask is null the first time through, so nothing is cancelled here. The check
            // matters for the rescheduling in queryMessage.
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The cache lives at files/<user id>/chatRecord, shared with queryMessage,
                    // which writes to the same path.
                    String path = getBaseContext().getFilesDir().toString();
                    File usr = new File(path + "/" + mUsr);
                    if (!usr.exists()) {
                        usr.mkdirs();
                    }
                    // A missing file is created empty, so the read below returns nothing and the
                    // screen shows the empty-list text.
                    File chatRecord = new File(path + "/" + mUsr + "/chatRecord");
                    if (!chatRecord.exists()) {
                        try {
                            chatRecord.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // Reads the whole file line by line, adding a newline after each line.
                        BufferedReader bufferedReader = new BufferedReader(new FileReader(chatRecord));
                        String str = bufferedReader.readLine();
                        StringBuilder stringBuilder = new StringBuilder();
                        while (str != null) {
                            stringBuilder.append(str).append("\n");
                            str = bufferedReader.readLine();
                        }
                        bufferedReader.close();
                        Gson gson = new Gson();
                        // Gson returns null for empty input, so an empty file yields a null
                        // pointMessage and an empty list.
                        ReceiveSpotMessage pointMessage = gson.fromJson(stringBuilder.toString(), ReceiveSpotMessage.class);
                        List<String> hasReadIds = new ArrayList<>();
                        // This local list shadows the field. It is filled on the timer thread and
                        // copied into the field only inside runOnUiThread.
                        final List<ReceiveSpotMessage.PageEntitiesBean> mList = new ArrayList<>();
                        if (pointMessage != null) {
                            if (pointMessage.getPageEntities() != null && pointMessage.getPageEntities().size() > 0) {
                                for (ReceiveSpotMessage.PageEntitiesBean pageEntitiesBean : pointMessage.getPageEntities()) {
                                    // Each category name maps to one type code, for example the
                                    // second name keeps only entries with type 4, and entries of
                                    // other types are skipped.
                                    if (mName.equals("流动人口信息登记")) {
                                        if (pageEntitiesBean.getType() == 3) {
                                            hasReadIds.add("\"" + pageEntitiesBean.getId() + "\"");
                                            mList.add(pageEntitiesBean);
                                        }
                                    } else if (mName.equals("居住证申领")) {
                                        if (pageEntitiesBean.getType() == 4) {
                                            hasReadIds.add("\"" + pageEntitiesBean.getId() + "\"");
                                            mList.add(pageEntitiesBean);
                                        }
                                    } else if (mName.equals("危险化学品管理培训")) {
                                        if (pageEntitiesBean.getType() == 5) {
                                            hasReadIds.add("\"" + pageEntitiesBean.getId() + "\"");
                                            mList.add(pageEntitiesBean);
                                        }
                                    } else if (mName.equals("内部安全知识培训")) {
                                        if (pageEntitiesBean.getType() == 6) {
                                            hasReadIds.add("\"" + pageEntitiesBean.getId() + "\"");
                                            mList.add(pageEntitiesBean);
                                        }
                                    } else if (mName.equals("居民身份证集中约办")) {
                                        if (pageEntitiesBean.getType() == 7) {
                                            hasReadIds.add("\"" + pageEntitiesBean.getId() + "\"");
                                            mList.add(pageEntitiesBean);
                                        }
                                    }
                                }
                                // For kept ids 11 and 12 the list holds "\"11\"" and "\"12\"", so
                                // toString gives ["11", "12"].
                                mHasReadIds = hasReadIds.toString();
                            } else {
                                // A parsed message with no entities clears the id string. A null
                                // parse leaves the previous value unchanged.
                                mHasReadIds = "";
                            }
                        }
                        // View and adapter changes must run on the UI thread, while this task runs
                        // on the Timer's thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                mBtnIn.setVisibility(View.GONE);
                                // Decides between hiding the status text and showing the
                                // empty-list text, based on how many entries matched this
                                // category.
                                if (mList != null && mList.size() > 0) {
                                    mTvInternet.setVisibility(View.GONE);
                                } else {
                                    mTvInternet.setVisibility(View.VISIBLE);
                                    mTvInternet.setText("暂无数据！");
                                }
                                // Clear then addAll keeps the adapter's list reference, and
                                // notifyDataSetChanged redraws the rows.
                                RegisterPersonMessageActivity.this.mList.clear();
                                RegisterPersonMessageActivity.this.mList.addAll(mList);
                                mRegisterPersonMessageAdapter.notifyDataSetChanged();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first run is after 1 ms, then every 60000 ms (one minute), until the task or the
            // timer is cancelled.
            mTimer.schedule(mTimerTask, 1, 60000);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating reader and any pending hint-hiding task, so none of them touch views
        // after the activity is destroyed.
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the detail screen, fetches again in refresh
        // mode.
        onRefresh();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Marks the request as a swipe refresh, so a successful reply shows the success hint and
        // stops the spinning indicator.
        REFRESH_IN = 1;
        queryMessage(mAuth, mUsr, mToken, mOid, mPrsn);
    }

    public void errIntenet() {
        // Called on the UI thread after a non-200 status or any exception. It stops the swipe
        // indicator and shows the error text with a retry button.
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry is not a swipe refresh, so the success hint is skipped and the centre
                // progress bar shows the loading state instead.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryMessage(mAuth, mUsr, mToken, mOid, mPrsn);
            }
        });
    }

    /**
     * 获取最新数据,并写入文件
     */
    private void queryMessage(final String auth, final String pusr, final String token, final String oid, final String prsn) {
        // Network work runs on a new thread for each call. Every UI change from here goes through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mApi = "8";
                String resultContent;
                //请求超时
                BasicHttpParams httpParams = new BasicHttpParams();
                // Both the connect and read timeouts are 5000 ms. Hitting either throws, and the
                // catch below shows the error state.
                HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                HttpConnectionParams.setSoTimeout(httpParams, 5000);
                DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                //创建http请求
                String url = "http://services.example/xq-pse-pc/PSEMBServices?usr=" + pusr + "&api=" + mApi + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                // Credentials travel in the URL query, and usr is also sent again as a form field
                // in the body.
                HttpPost httpPost = new HttpPost(url);
                try {
                    httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    //传参数
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("usr", pusr));
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                    httpPost.setEntity(entity);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    // Only status 200 counts as success. Any other status shows the error state
                    // without touching the cache.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                mBtnIn.setVisibility(View.GONE);
                            }
                        });
                        HttpEntity httpEntity = httpResponse.getEntity();
                        // The body is trimmed before the empty check, so a reply of only
                        // whitespace counts as empty.
                        resultContent = EntityUtils.toString(httpEntity, "UTF-8").trim();
                        // With an empty body nothing below runs: the file stays as it was, and the
                        // swipe indicator is not stopped here.
                        if (resultContent != null && !"".equals(resultContent)) {
                            String path = getBaseContext().getFilesDir().toString();
                            File usr = new File(path + "/" + pusr);
                            if (!usr.exists()) {
                                usr.mkdirs();
                            }
                            // Same per-user path as the reading task, created if missing, so the
                            // read below always has a file to open.
                            File chatRecord = new File(path + "/" + pusr + "/chatRecord");
                            if (!chatRecord.exists()) {
                                chatRecord.createNewFile();
                            }
                            BufferedReader bufferedReader = new BufferedReader(new FileReader(chatRecord));
                            String str = bufferedReader.readLine();
                            StringBuilder stringBuilder = new StringBuilder();
                            while (str != null) {
                                stringBuilder.append(str).append("\n");
                                str = bufferedReader.readLine();
                            }
                            bufferedReader.close();
                            Gson gson = new Gson();
                            ReceiveSpotMessage receiveSpotMessage = gson.fromJson(stringBuilder.toString(), ReceiveSpotMessage.class);
                            // The server reply is parsed with the same ReceiveSpotMessage shape
                            // used for the cached file.
                            ReceiveSpotMessage pointMessage = gson.fromJson(resultContent, ReceiveSpotMessage.class);
                            if (pointMessage != null) {
                                List<ReceiveSpotMessage.PageEntitiesBean> pageEntities = pointMessage.getPageEntities();
                                // The file is overwritten only when the reply has at least one
                                // entity, so an empty reply keeps the last cached messages on
                                // screen.
                                if (pageEntities != null && pageEntities.size() > 0) {
                                    // Passing false to FileWriter truncates the file, so it holds
                                    // exactly the latest reply.
                                    BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(chatRecord, false));
                                    bufferedWriter.write(resultContent);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                }
                                // Cancels the old reader and schedules a fresh one that runs after
                                // 1 ms, so the new file contents show at once instead of up to a
                                // minute later.
                                if (mTimer != null) {
                                    if (mTimerTask != null) {
                                        mTimerTask.cancel();
                                    }
                                    // Same reading and filtering steps as the task built in init,
                                    // working on the same file and fields.
                                    mTimerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            String path = getBaseContext().getFilesDir().toString();
                                            File usr = new File(path + "/" + mUsr);
                                            if (!usr.exists()) {
                                                usr.mkdirs();
                                            }
                                            File chatRecord = new File(path + "/" + mUsr + "/chatRecord");
                                            if (!chatRecord.exists()) {
                                                try {
                                                    chatRecord.createNewFile();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            try {
                                                BufferedReader bufferedReader = new BufferedReader(new FileReader(chatRecord));
                                                String str = bufferedReader.readLine();
                                                StringBuilder stringBuilder = new StringBuilder();
                                                while (str != null) {
                                                    stringBuilder.append(str).append("\n");
                                                    str = bufferedReader.readLine();
                                                }
                                                bufferedReader.close();
                                                Gson gson = new Gson();
                                                ReceiveSpotMessage pointMessage = gson.fromJson(stringBuilder.toString(), ReceiveSpotMessage.class);
                                                List<String> hasReadIds = new ArrayList<>();
                                                final List<ReceiveSpotMessage.PageEntitiesBean> mList = new ArrayList<>();
                                                // A null parse, such as from an empty file, leaves
                                                // the local list empty, and the screen then shows
                                                // the empty-list text.
                                                if (pointMessage != null) {
                                                    if (pointMessage.getPageEntities() != null && pointMessage.getPageEntities().size() > 0) {
                                                        for (ReceiveSpotMessage.PageEntitiesBean pageEntitiesBean : pointMessage.getPageEntities()) {
                                                            if (mName.equals("流动人口信息登记")) {
                                                                if (pageEntitiesBean.getType() == 3) {
                                                                    hasReadIds.add("\"" + pageEntitiesBean.getId() + "\"");
                                                                    mList.add(pageEntitiesBean);
                                                                }
                                                            } else if (mName.equals("居住证申领")) {
                                                                if (pageEntitiesBean.getType() == 4) {
                                                                    hasReadIds.add("\"" + pageEntitiesBean.getId() + "\"");
                                                                    mList.add(pageEntitiesBean);
                                                                }
                                                            } else if (mName.equals("危险化学品管理培训")) {
                                                                if (pageEntitiesBean.getType() == 5) {
                                                                    hasReadIds.add("\"" + pageEntitiesBean.getId() + "\"");
                                                                    mList.add(pageEntitiesBean);
                                                                }
                                                            } else if (mName.equals("内部安全知识培训")) {
                                                                if (pageEntitiesBean.getType() == 6) {
                                                                    hasReadIds.add("\"" + pageEntitiesBean.getId() + "\"");
                                                                    mList.add(pageEntitiesBean);
                                                                }
                                                            } else if (mName.equals("居民身份证集中约办")) {
                                                                if (pageEntitiesBean.getType() == 7) {
                                                                    hasReadIds.add("\"" + pageEntitiesBean.getId() + "\"");
                                                                    mList.add(pageEntitiesBean);
                                                                }
                                                            }
                                                        }
                                                        mHasReadIds = hasReadIds.toString();
                                                    } else {
                                                        mHasReadIds = "";
                                                    }
                                                }
                                                // Hides the loading views and swaps the filtered
                                                // entries into the adapter's list on the UI thread.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mPbIn.setVisibility(View.GONE);
                                                        mBtnIn.setVisibility(View.GONE);
                                                        if (mList != null && mList.size() > 0) {
                                                            mTvInternet.setVisibility(View.GONE);
                                                        } else {
                                                            mTvInternet.setVisibility(View.VISIBLE);
                                                            mTvInternet.setText("暂无数据！");
                                                        }
                                                        RegisterPersonMessageActivity.this.mList.clear();
                                                        RegisterPersonMessageActivity.this.mList.addAll(mList);
                                                        mRegisterPersonMessageAdapter.notifyDataSetChanged();
                                                    }
                                                });
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    // Uses the shared timer, so onDestroy stops this replacement
                                    // task as well.
                                    mTimer.schedule(mTimerTask, 1, 60000);
                                }
                                // Only swipe refreshes and onRestart reach this branch with 1.
                                // Retries from the error button skip it.
                                if (REFRESH_IN == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvHint.setVisibility(View.VISIBLE);
                                            mTvHint.setText("刷新成功！");
                                            mSrSumEnterprise.setRefreshing(false);
                                        }
                                    });
                                    // A one-shot task on the shared timer hides the success hint
                                    // 2000 ms after it appears.
                                    TimerTask timerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    };
                                    mTimer.schedule(timerTask, 2000);
                                }
                            }
                        }
                    } else {
                        // A non-200 status takes the same error path as an exception.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errIntenet();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure, including timeouts, IO errors and JSON parse errors, ends here
                    // and shows the retry state.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            errIntenet();
                        }
                    });
                } finally {
                    // A new client is built for each call, so the request is aborted and its
                    // connection manager shut down whether the call succeeded or failed.
                    httpPost.abort();//终止访问网络的动作
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

}
