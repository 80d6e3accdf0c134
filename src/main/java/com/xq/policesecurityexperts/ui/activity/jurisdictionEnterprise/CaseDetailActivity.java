/*
 * Loads one case record from a backend by its id and shows its fields. onCreate sets the layout
 * and binds the views, then init reads the "historyCaseId" extra and starts
 * queryHistoryCaseDetail, which posts the id as a form field from a background thread. A 200
 * response is parsed with Gson into a CaseDetailBean and sent as a Message to mHandler, which
 * fills the text views on the main thread. Any other status, or an exception, leads to a toast
 * posted through runOnUiThread instead. On both paths, views are touched only from the main
 * thread.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.CaseDetailBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CaseDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_case_title)
    TextView mTvCaseTitle;
    @BindView(R.id.textView9)
    TextView mTextView9;
    @BindView(R.id.tv_case_time)
    TextView mTvCaseTime;
    @BindView(R.id.textView10)
    TextView mTextView10;
    @BindView(R.id.tv_case_happenedPlace)
    TextView mTvCaseHappenedPlace;
    @BindView(R.id.textView11)
    TextView mTextView11;
    @BindView(R.id.tv_case_classify)
    TextView mTvCaseClassify;
    @BindView(R.id.textView12)
    TextView mTextView12;
    @BindView(R.id.tv_case_type)
    TextView mTvCaseType;
    @BindView(R.id.textView13)
    TextView mTextView13;
    @BindView(R.id.tv_case_participants)
    TextView mTvCaseParticipants;
    @BindView(R.id.textView39)
    TextView mTextView39;
    @BindView(R.id.tv_case_eventContent)
    TextView mTvCaseEventContent;
    @BindView(R.id.textView41)
    TextView mTextView41;
    @BindView(R.id.tv_case_relatedDisposal)
    TextView mTvCaseRelatedDisposal;
    @BindView(R.id.textView45)
    TextView mTextView45;
    @BindView(R.id.tv_case_eventNow)
    TextView mTvCaseEventNow;
    @BindView(R.id.textView47)
    TextView mTextView47;
    @BindView(R.id.tv_case_responseDescription)
    TextView mTvCaseResponseDescription;
    @BindView(R.id.textView48)
    TextView mTextView48;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must provide every id used by the @BindView fields, or bind throws.
        setContentView(R.layout.history_case_listview_item);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; the value is passed on to the
        // request unchanged.
        String historyCaseId = intent.getStringExtra("historyCaseId");
        queryHistoryCaseDetail(historyCaseId);
    }

    private void queryHistoryCaseDetail(final String historyCaseId) {
        // The request runs on a new thread because Android forbids network calls on the main
        // thread; results come back through mHandler or runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new client is made for each request with an empty user agent; the finally
                // block closes it on every path.
                AndroidHttpClient androidHttpClient = AndroidHttpClient.newInstance("");
                HttpPost httpPost = new HttpPost("https://backend.example/api/service24/api6");
                // The body is url-encoded form data with a single id field, encoded as UTF-8 to
                // match the charset in this header.
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> list = new ArrayList<NameValuePair>();
                    list.add(new BasicNameValuePair("id", historyCaseId));
                    httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
                    HttpResponse httpResponse = androidHttpClient.execute(httpPost);
                    // Only a 200 status is parsed; 404 and 505 each get their own toast, and every
                    // other status gets the generic one.
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        HttpEntity httpEntity = httpResponse.getEntity();
                        String json = EntityUtils.toString(httpEntity, "UTF-8");
                        // Trimming removes surrounding whitespace before Gson parses the body; a
                        // body that is not valid JSON throws and falls through to the catch block.
                        json = json.trim();
                        Gson gson = new Gson();
                        CaseDetailBean caseDetailBean = gson.fromJson(json, CaseDetailBean.class);
                        // Only obj is set, and handleMessage ignores what, so any message that
                        // reaches mHandler is treated as a case detail.
                        Message message = new Message();
                        message.obj = caseDetailBean;
                        mHandler.sendMessage(message);
                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        // Toasts must be shown from the main thread, so each error branch posts
                        // its toast there.
                        CaseDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CaseDetailActivity.this, "服务器忙，请稍后重试！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (httpResponse.getStatusLine().getStatusCode() == 505) {
                        CaseDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CaseDetailActivity.this, "网络信号不稳定，请稍后重试！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        CaseDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CaseDetailActivity.this, "开小差了，请稍后重试！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Every failure here, whether network or parse, is logged, and the user
                    // sees the generic toast.
                    e.printStackTrace();
                    CaseDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CaseDetailActivity.this, "开小差了，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    // Closing the client and aborting the post happen after success, an error
                    // status, or an exception alike.
                    androidHttpClient.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast assumes msg.obj is a CaseDetailBean, which holds because
            // queryHistoryCaseDetail is the only sender to this handler.
            CaseDetailBean casedetailBean = (CaseDetailBean) msg.obj;
            mTvCaseTitle.setText(casedetailBean.getEventName());
            mTvCaseClassify.setText(casedetailBean.getClassify());
            mTvCaseHappenedPlace.setText(casedetailBean.getHappenedPlace());
            mTvCaseParticipants.setText(casedetailBean.getParticipants());
            mTvCaseEventContent.setText(casedetailBean.getEventContent());
            mTvCaseRelatedDisposal.setText(casedetailBean.getRelatedDisposal());
            mTvCaseEventNow.setText(casedetailBean.getEventNow());
            mTvCaseResponseDescription.setText(casedetailBean.getResponseDescription());
            // The case time is shown as a date only, with no time of day, using the device's
            // default time zone: for example, 0 ms shows as 1970年01月01日 in UTC.
            String pattern = "yyyy年MM月dd日";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            long happenedTime = casedetailBean.getHappenedTime();
            // format accepts the boxed long as a Number and reads it as milliseconds since the
            // epoch.
            String time = simpleDateFormat.format(happenedTime);
            mTvCaseTime.setText(time);
            mTvCaseType.setText(casedetailBean.getType());
        }
    };

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
