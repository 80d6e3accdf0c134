/*
 * Fetches the user's messages from a remote service and lists only the entries of type 2. onCreate
 * binds the views and attaches ReeaxClockAdapter to the shared mList. It then shows the progress
 * bar and calls queryRemind with the session values held by MyApplication. queryRemind sends the
 * request on a background thread and passes the parsed page entities to mHandler, which runs on
 * the main thread, filters them into mList and refreshes the adapter. The adapter holds the same
 * list object as the activity, so mList must be changed in place, not replaced, for the ListView
 * to see new rows.
 */
package com.xq.policesecurityexperts.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.xq.policesecurityexperts.core.bean.ReceiveSpotMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 复查提醒：列出个人消息（api=8）中类型为 2 的复查提醒
 */
public class ReeaxClockActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.lv_reeax_clock)
    ListView mLvReeaxClock;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    /**
     * Shared by reference with mAdapter. It is cleared and refilled only inside handleMessage, so
     * it is only touched on the main thread.
     */
    private List<ReceiveSpotMessage.PageEntitiesBean> mList = new ArrayList<>();
    private ReeaxClockAdapter mAdapter;

    /**
     * Built with the no-argument constructor while the activity is being constructed on the main
     * thread, so it is bound to the main looper and handleMessage may touch views. A what of 1
     * means a 200 response was parsed. Any other value, including the default 0 left by a non-200
     * status, selects the timeout text.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // Clearing first means the list shows only the result of the latest message and never
            // mixes it with older rows.
            mList.clear();
            if (msg.what == 1) {
                List<ReceiveSpotMessage.PageEntitiesBean> pageEntities = (List<ReceiveSpotMessage.PageEntitiesBean>) msg.obj;
                if (pageEntities != null) {
                    for (ReceiveSpotMessage.PageEntitiesBean bean : pageEntities) {
                        if (bean.getType() == 2) {
                            mList.add(bean);
                        }
                    }
                }
                // Set on success but seen only when nothing passed the type filter. For example, 5
                // entries with none of type 2 leave mList empty, so this text is shown.
                mTvInternet.setText("暂无复查提醒！");
            } else {
                mTvInternet.setText("网络连接超时，请重试!");
            }
            // An empty list shows the message view with whichever of the two texts was chosen
            // above. Any rows hide it.
            mTvInternet.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reeax_clock);
        ButterKnife.bind(this);
        mToolbarTitle.setText("复查提醒");
        // The adapter exists before the request starts, so the handler never calls
        // notifyDataSetChanged on a null adapter.
        mAdapter = new ReeaxClockAdapter(this, mList);
        mLvReeaxClock.setAdapter(mAdapter);
        mPbIn.setVisibility(View.VISIBLE);
        MyApplication application = (MyApplication) getApplication();
        queryRemind(application.getAuth(), application.getUsr(), application.getToken(), application.getOid(), application.getPrsn());
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取个人消息
     */
    private void queryRemind(final String auth, final String usr, final String token, final String oid, final String prsn) {
        // The request runs off the main thread because Android refuses network calls on it.
        // Results come back only through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                String url = "http://api.example/xq-pse-pc/PSEMBServices?usr=" + usr
                        + "&api=8&tkn=" + token + "&auth=" + auth + "&oid=" + oid
                        + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(url);
                // what stays 0 unless a 200 response is parsed. A non-200 status and an exception
                // therefore both reach the handler as a failure.
                Message msg = new Message();
                try {
                    httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("usr", usr));
                    // usr is sent twice: in the query string and as a form field in the body.
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    HttpResponse httpResponse = client.execute(httpPost);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        ReceiveSpotMessage receiveSpotMessage = new Gson().fromJson(result, ReceiveSpotMessage.class);
                        msg.what = 1;
                        // A null parse result, such as from an empty body, passes null on. The
                        // handler treats that as a success with no rows.
                        msg.obj = receiveSpotMessage == null ? null : receiveSpotMessage.getPageEntities();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 0;
                } finally {
                    // Closing here releases the client on both the success and the failure path
                    // before the message is sent.
                    client.close();
                    httpPost.abort();
                }
                // Sent after the finally block, so each request delivers exactly one message to
                // the handler.
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Static, so it holds no implicit reference to the activity. It reads rows straight from the
     * list it was given and keeps no copy.
     */
    static class ReeaxClockAdapter extends BaseAdapter {
        private Context mContext;
        private List<ReceiveSpotMessage.PageEntitiesBean> mList;

        ReeaxClockAdapter(Context context, List<ReceiveSpotMessage.PageEntitiesBean> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one and inflates only when
            // convertView is null. All three text fields are set on every call, so no text from an
            // earlier row is left behind.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.reeax_clock_item, parent, false);
            }
            ReceiveSpotMessage.PageEntitiesBean bean = mList.get(position);
            ((TextView) view.findViewById(R.id.tv_company_name)).setText(bean.getNameLocal());
            ((TextView) view.findViewById(R.id.tv_time)).setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(bean.getPointDate()));
            ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getContent());
            return view;
        }
    }
}
