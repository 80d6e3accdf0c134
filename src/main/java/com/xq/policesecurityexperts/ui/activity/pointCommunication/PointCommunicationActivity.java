/*
 * Lists received chat messages. Each load runs a POST on a new thread and parses the JSON with
 * Gson into ReceiveSpotMessage. It saves the raw reply to a per-user file, keeps only entries of
 * type 0 and hands them to a UI-thread handler that rebuilds the rows. Loads start when the screen
 * is created, on pull-to-refresh, when the activity restarts and from the retry button. Opening
 * the screen also zeroes the unread count on the application object and clears message
 * notifications.
 */
package com.xq.policesecurityexperts.ui.activity.pointCommunication;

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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.ReceiveSpotMessage;
import com.xq.policesecurityexperts.service.MyService;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 点对点消息：列出收到的聊天消息（api=8 中 type 为 0 的消息），可进入发送消息页
 */
public class PointCommunicationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_send_message)
    Button mBtnSendMessage;
    @BindView(R.id.lv_point_message)
    ListView mLvPointMessage;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    /**
     * Request values are copied once in init, so later changes on the application object are not
     * seen by this screen.
     */
    private String mUsr;
    private String mAuth;
    private String mToken;
    private String mOid;
    private String mPrsn;
    /**
     * Backs the SimpleAdapter; only the handler changes it, on the UI thread, and then calls
     * notifyDataSetChanged.
     */
    private List<Map<String, String>> mList = new ArrayList<>();
    private SimpleAdapter mAdapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            mSrSumEnterprise.setRefreshing(false);
            if (msg.what == 0) {
                mBtnIn.setVisibility(View.GONE);
                // The list is replaced, not appended to, so repeated loads do not duplicate rows.
                mList.clear();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                // The cast is unchecked; the worker puts a List of PageEntitiesBean in obj
                // whenever what is 0.
                for (ReceiveSpotMessage.PageEntitiesBean bean : (List<ReceiveSpotMessage.PageEntitiesBean>) msg.obj) {
                    Map<String, String> map = new HashMap<>();
                    map.put("time", sdf.format(bean.getPointDate()));
                    map.put("content", bean.getContent());
                    mList.add(map);
                }
                // An empty result still counts as success and shows the no-data text instead of
                // the error text and retry button.
                if (mList.size() > 0) {
                    mTvInternet.setVisibility(View.GONE);
                } else {
                    mTvInternet.setVisibility(View.VISIBLE);
                    mTvInternet.setText("暂无数据！");
                }
                mAdapter.notifyDataSetChanged();
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mBtnIn.setVisibility(View.VISIBLE);
                mTvInternet.setText("网络连接超时，请重试!");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_communication);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        MyApplication application = (MyApplication) getApplication();
        mUsr = application.getLogin().getUser().getId();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        //已查看聊天消息，清除角标与通知
        application.setSpotNum(0);
        // Cancels only when the service has recorded a notification id. cancelAll removes every
        // notification shown through that manager, not just chat ones.
        if (MyService.messageNotificationID != 0) {
            MyService.messageNotificationManager.cancelAll();
        }
        // The "time" and "content" keys of each row map go to the two text views in that order.
        mAdapter = new SimpleAdapter(this, mList, R.layout.point_communication_item,
                new String[]{"time", "content"}, new int[]{R.id.tv_point_time, R.id.tv_point_content});
        mLvPointMessage.setAdapter(mAdapter);
        mSrSumEnterprise.setOnRefreshListener(this);
        // Only the first load shows the center progress bar; pull-to-refresh uses the swipe
        // spinner instead.
        mPbIn.setVisibility(View.VISIBLE);
        queryMessage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back from another screen, such as the send-message page
        // opened below.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        queryMessage();
    }

    @OnClick({R.id.toolbar_back, R.id.btn_send_message, R.id.btn_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_send_message:
                startActivity(new Intent(this, SendMessageActivity.class));
                break;
            case R.id.btn_in:
                // Retry hides the error views and shows the progress bar before loading again.
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryMessage();
                break;
        }
    }

    /**
     * 获取个人消息（api=8），写入消息记录文件，取出聊天消息
     */
    private void queryMessage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BasicHttpParams httpParams = new BasicHttpParams();
                // Allows 5000 ms to connect and 5000 ms per read; a timeout throws and the load
                // fails.
                HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                HttpConnectionParams.setSoTimeout(httpParams, 5000);
                DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                // Identity and session values go in the query string, and usr is sent again as a
                // form field below.
                String url = "http://services.example/xq-pse-pc/PSEMBServices?usr=" + mUsr + "&api=8&tkn=" + mToken + "&auth=" + mAuth + "&oid=" + mOid + "&prsn=" + mPrsn;
                HttpPost httpPost = new HttpPost(url);
                Message msg = new Message();
                // Starts as failure and becomes 0 only after a 200 reply is read and parsed, so
                // non-200 codes and exceptions both show the timeout message.
                msg.what = 1;
                try {
                    httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("usr", mUsr));
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String resultContent = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        ReceiveSpotMessage pointMessage = new Gson().fromJson(resultContent, ReceiveSpotMessage.class);
                        List<ReceiveSpotMessage.PageEntitiesBean> chatList = new ArrayList<>();
                        // The checks cover an empty body, for which Gson returns null, and a reply
                        // without page entities; either one gives an empty chat list.
                        if (pointMessage != null && pointMessage.getPageEntities() != null && pointMessage.getPageEntities().size() > 0) {
                            File userDir = new File(getFilesDir(), mUsr);
                            userDir.mkdirs();
                            // false means overwrite: filesDir/<user id>/chatRecord holds only the
                            // latest full reply, including non-chat entries.
                            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(new File(userDir, "chatRecord"), false));
                            bufferedWriter.write(resultContent);
                            bufferedWriter.close();
                            for (ReceiveSpotMessage.PageEntitiesBean bean : pointMessage.getPageEntities()) {
                                // Type 0 entries are the chat messages; entries of other types are
                                // skipped.
                                if (bean.getType() == 0) {
                                    chatList.add(bean);
                                }
                            }
                        }
                        msg.what = 0;
                        msg.obj = chatList;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Abort, then shutdown, release the connection and the client's connection
                    // manager on every path.
                    httpPost.abort();
                    httpClient.getConnectionManager().shutdown();
                }
                // Exactly one message per load reaches the handler, whatever the outcome.
                mHandler.sendMessage(msg);
            }
        }).start();
    }
}
