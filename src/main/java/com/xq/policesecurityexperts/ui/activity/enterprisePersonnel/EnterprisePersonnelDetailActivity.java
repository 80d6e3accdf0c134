/*
 * Loads one enterprise person's details from a remote service and shows them. init reads the
 * person id and job from the intent and the session values from MyApplication, shows the progress
 * bar and calls queryEnterprisePersonnelDetail, which posts a form request on a background thread.
 * A 200 response is parsed with Gson and handed to mHandler on the main thread, which fills in the
 * name, gender icon, addresses, nation, ID number and mobile number. Any other status, or any
 * exception, calls errIntenet on the UI thread, which shows a timeout message and a retry button
 * that reruns the same query.
 */
package com.xq.policesecurityexperts.ui.activity.enterprisePersonnel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.EnterprisePersonnelDetailBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class EnterprisePersonnelDetailActivity extends BaseActivity {

  @BindView(R.id.toolbar_back)
  ImageView mToolbarBack;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.textView27)
  TextView mTextView27;
  @BindView(R.id.textView28)
  TextView mTextView28;
  @BindView(R.id.tv_domicile_place)
  TextView mTvDomicilePlace;
  @BindView(R.id.textView8)
  TextView mTextView8;
  @BindView(R.id.tv_identity_card)
  TextView mTvIdentityCard;
  @BindView(R.id.textView7)
  TextView mTextView7;
  @BindView(R.id.tv_present_address)
  TextView mTvPresentAddress;
  @BindView(R.id.textView5)
  TextView mTextView5;
  @BindView(R.id.tv_telephone_number)
  TextView mTvTelephoneNumber;
  @BindView(R.id.iv)
  ImageView mIv;
  @BindView(R.id.tv_sex)
  ImageView mTvSex;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_nation)
  TextView mTvNation;
  @BindView(R.id.tv_internet)
  TextView mTvInternet;
  @BindView(R.id.btn_in)
  Button mBtnIn;
  @BindView(R.id.pb_in)
  ProgressBar mPbIn;
  /**
   * Request parameters cached by init so the retry button can rerun the query with identical
   * values.
   */
  private String mPersonId;
  private String mJob;
  private String mAuth;
  private String mToken;
  private String mUsr;
  private String mOid;
  private String mPrsn;
  private String mApi;
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Progress and retry are hidden whether or not data arrived.
      mPbIn.setVisibility(View.GONE);
      mBtnIn.setVisibility(View.GONE);
      EnterprisePersonnelDetailBean obj = (EnterprisePersonnelDetailBean) msg.obj;
      // A null bean means there is no data to show. For example, a body that is empty after
      // trimming makes Gson return null and lands here.
      if (obj != null) {
        mTvInternet.setVisibility(View.GONE);
        //名字
        mTvName.setText(obj.getUser().getFullName());
        //性别
        if (obj.getUser().getGender().equals("M")) {
          mTvSex.setBackgroundResource(R.mipmap.boy);
        } else if (obj.getUser().getGender().equals("W")) {
          mTvSex.setBackgroundResource(R.mipmap.girl);
        }
        //户籍地址
        mTvDomicilePlace.setText(obj.getUser().getHouseholdAddress());
        //现居住地址
        mTvPresentAddress.setText(obj.getUser().getAddress());
        //民族
        mTvNation.setText(obj.getUser().getNation());
        //身份证
        if (obj.getUser().getIdType().equals("0")) {
          mTvIdentityCard.setText(obj.getUser().getIdNumber());
        }
        //手机号码
        mTvTelephoneNumber.setText(obj.getUser().getMobile());
      } else {
        mTvInternet.setVisibility(View.VISIBLE);
        mTvInternet.setText("暂无数据！");
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_enterprise_personnel_detail);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    Intent intent = getIntent();
    mPersonId = intent.getStringExtra("id");
    mJob = intent.getStringExtra("job");
    MyApplication application = (MyApplication) getApplication();
    mAuth = application.getAuth();
    mToken = application.getToken();
    mUsr = application.getUsr();
    mOid = application.getOid();
    mPrsn = application.getPrsn();
    // Sent as the api query parameter to select the service call.
    mApi = "17";
    // The progress bar is shown before the thread starts, and every completion path hides it
    // again.
    mPbIn.setVisibility(View.VISIBLE);
    queryEnterprisePersonnelDetail(mPersonId, mJob, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
  }

  private void queryEnterprisePersonnelDetail(String personId, String job, String auth, String token, String usr, String oid, String prsn, String api) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        AndroidHttpClient client = AndroidHttpClient.newInstance("");
        // Session values go into the query string as they are, with no encoding; the person id and
        // job travel in the form body.
        String path = "http://service.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
        HttpPost post = new HttpPost(path);
        post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try {
          List<NameValuePair> pairs = new ArrayList<>();
          // The person id is sent under the form key orgId.
          pairs.add(new BasicNameValuePair("orgId", personId));
          pairs.add(new BasicNameValuePair("job", job));
          UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
          post.setEntity(formEntity);
          HttpResponse response = client.execute(post);
          int statusCode = response.getStatusLine().getStatusCode();
          // Only a 200 response is parsed; 404, 505 and every other status take the same error
          // path.
          if (statusCode == 200) {
            HttpEntity entity = response.getEntity();
            String result = EntityUtils.toString(entity, "UTF-8").trim();
            //gson解析
            Gson gson = new Gson();
            EnterprisePersonnelDetailBean enterprisePersonnelBean = gson.fromJson(result, EnterprisePersonnelDetailBean.class);
            // The message carries the bean, which may be null, to handleMessage on the main
            // thread.
            Message message = Message.obtain();
            message.obj = enterprisePersonnelBean;
            mHandler.sendMessage(message);
          } else if (statusCode == 404) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                mPbIn.setVisibility(View.GONE);
                errIntenet();
              }
            });
          } else if (statusCode == 505) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                mPbIn.setVisibility(View.GONE);
                errIntenet();
              }
            });
          } else {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                mPbIn.setVisibility(View.GONE);
                errIntenet();
              }
            });
          }
        } catch (Exception e) {
          // Network failures and parse errors both end here, and the UI is reset on the main
          // thread.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              mPbIn.setVisibility(View.GONE);
              errIntenet();
            }
          });
          e.printStackTrace();
        } finally {
          // Runs on every path, success or failure, so the client is always closed.
          client.close();
          post.abort();
        }
      }
    }).start();
  }

  @OnClick(R.id.toolbar_back)
  public void onViewClicked() {
    finish();
  }

  //网络超时提示
  public void errIntenet() {
    // Changes views, so it must run on the main thread; the callers wrap it in runOnUiThread.
    mTvInternet.setVisibility(View.VISIBLE);
    mBtnIn.setVisibility(View.VISIBLE);
    mTvInternet.setText("网络连接超时，请重试!");
    // Each call replaces the retry listener, so repeated failures do not pile up listeners.
    mBtnIn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry hides the messages, shows progress and starts a fresh request thread with the
        // cached parameters.
        mTvInternet.setVisibility(View.GONE);
        mBtnIn.setVisibility(View.GONE);
        mPbIn.setVisibility(View.VISIBLE);
        queryEnterprisePersonnelDetail(mPersonId, mJob, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
      }
    });
  }
}
