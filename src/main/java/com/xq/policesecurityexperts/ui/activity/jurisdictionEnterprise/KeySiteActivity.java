/*
 * Shows the key sites of one company in a pull-to-refresh list, loaded from a web service, and
 * opens a detail screen when a row is tapped. At start the company id comes from the launching
 * intent and the session values come from the application object. Each query runs on its own
 * background thread and sends one HTTP GET that carries all of these values in the query string. A
 * 200 reply is parsed with Gson and passed to the main-thread handler, which replaces the list
 * contents; any other status code or any exception posts failure handling to the UI thread. The
 * REFRESH_IN flag is set by pull-to-refresh and cleared by the retry button, and it decides
 * whether a failure shows a short hint or the timeout view with its retry button.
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
import com.xq.policesecurityexperts.client.adapter.KeySiteAdapter;
import com.xq.policesecurityexperts.core.bean.KeySiteBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 一企一档------重点部位
 */
public class KeySiteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.toolbar_back)
  ImageView mToolbarBack;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.iv)
  ImageView mIv;
  @BindView(R.id.lv_key_site)
  ListView mLvKeySite;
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
   * The adapter is built over mList itself, so changes to mList followed by notifyDataSetChanged
   * are what update the rows on screen.
   */
  private KeySiteAdapter mKeySiteAdapter;

  private String mCompanyMessageId;
  private String mAuth;
  // 令牌
  private String mToken;
  // 用户id
  private String mUsr;
  private String mOid;
  private String mPrsn;
  private String mApi;

  private KeySiteBean mKeySiteBean;
  /**
   * Backing list shared with the adapter and the item click listener. It is changed only inside
   * the handler, so on the main thread it always matches what the list view shows.
   */
  private List<KeySiteBean.PageEntitiesBean> mList = new ArrayList<>();
  private static final int REQUESTCODE = 1170;

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      mPbIn.setVisibility(View.GONE);
      // The list is cleared before new rows are added, so a refresh replaces the old rows instead
      // of appending to them. A null or empty result therefore leaves the list empty.
      mList.clear();
      mBtnIn.setVisibility(View.GONE);
      // 刷新提示
      if (REFRESH_IN == 1) {
        mTvHint.setVisibility(View.VISIBLE);
        mTvHint.setText("刷新成功！");
        // Hides the success hint again after 2000 ms.
        mTvHint.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                mTvHint.setVisibility(View.GONE);
              }
            },
            2000);
      }

      // Unchecked cast of what queryKeySite put in obj. Gson leaves this null when the reply has
      // no pageEntities field, and that case takes the "暂无数据！" branch.
      List<KeySiteBean.PageEntitiesBean> result = (List<KeySiteBean.PageEntitiesBean>) msg.obj;
      if (result != null && result.size() > 0) {
        mTvInternet.setVisibility(View.GONE);
        mList.addAll(result);
      } else {
        mTvInternet.setVisibility(View.VISIBLE);
        mTvInternet.setText("暂无数据！");
      }
      // Must follow the list change so the adapter redraws. The spinner is then stopped in both
      // the data case and the empty case.
      mKeySiteAdapter.notifyDataSetChanged();
      mSrSumEnterprise.setRefreshing(false);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_key_site);
    ButterKnife.bind(this);
    // init uses the bound views, so it must run after ButterKnife.bind.
    init();
  }

  /**
   * 初始化数据
   */
  private void init() {
    // Lets the layout draw under the status bar and asks for dark status bar icons.
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
    mTvHint.getBackground().setAlpha(255);
    // 获取企业id
    Intent intent = getIntent();
    // May be null when the launcher passed no "companyId". It is sent as ownerId and also
    // forwarded to the detail screen.
    mCompanyMessageId = intent.getStringExtra("companyId");
    MyApplication application = (MyApplication) getApplication();
    // 获取auth
    mAuth = application.getAuth();
    // 获取token
    mToken = application.getToken();
    // 获取usr
    mUsr = application.getUsr();
    // 获取oid：
    mOid = application.getOid();
    //  获取prsn
    mPrsn = application.getPrsn();
    // 接口
    mApi = "0";

    // Stays visible until the handler or one of the failure paths hides it.
    mPbIn.setVisibility(View.VISIBLE);

    mKeySiteAdapter = new KeySiteAdapter(mList, getBaseContext());
    mLvKeySite.setAdapter(mKeySiteAdapter);

    // item监听
    mLvKeySite.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(KeySiteActivity.this.getBaseContext(), KeySiteDetailActivity.class);
            // The position indexes mList directly, which is valid because mList is the adapter's
            // own data.
            KeySiteBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
            // The extra named "coordinate" carries the value of getHasEuipment, not a coordinate
            // field.
            intent.putExtra("coordinate", pageEntitiesBean.getHasEuipment());
            intent.putExtra("keysite", pageEntitiesBean.getTitle());
            intent.putExtra("location", pageEntitiesBean.getAddress());
            intent.putExtra("person", pageEntitiesBean.getPersonLiable());
            intent.putExtra("type", pageEntitiesBean.getType());
            intent.putExtra("protecteQuipment", pageEntitiesBean.getProtecteQuipment());
            intent.putExtra("pk_CriticalPort", pageEntitiesBean.getPk_CriticalPort());
            intent.putExtra("companyId", mCompanyMessageId);
            startActivity(intent);
          }
        });

    // First load asks for page 1 with an empty cond and a page size of 10000000. Refresh and retry
    // use the same arguments.
    queryKeySite(mCompanyMessageId, "", "1", "10000000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);

    mSrSumEnterprise.setOnRefreshListener(this);
  }

  /**
   * 重点部位
   */
  private void queryKeySite(final String ownerId, final String cond, final String pageno, final String pagesize,
      final String auth, final String token, final String usr, final String oid, final String prsn, final String api) {

    // Every call starts a new thread. If two queries overlap, each posts its own result, and the
    // one that finishes last decides the list, because the handler clears it each time.
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            // A new client is made for each request and closed in the finally block.
            AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
            // The session values are joined into the URL without encoding, so any reserved
            // characters in them reach the server as they are.
            String pathParams = "http://service.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn="
                + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
            HttpGet httpGet = new HttpGet(pathParams);
            httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try {
              List<NameValuePair> nvps = new ArrayList<NameValuePair>();
              nvps.add(new BasicNameValuePair("cond", cond));
              nvps.add(new BasicNameValuePair("pageno", pageno));
              nvps.add(new BasicNameValuePair("pagesize", pagesize));
              nvps.add(new BasicNameValuePair("ownerId", ownerId));
              // The form parameters are encoded to a string and then appended to the URL, so this
              // GET carries them as query parameters. With pageno "1" the string has the form
              // "cond=&pageno=1&pagesize=10000000&ownerId=…".
              String paramsString = EntityUtils.toString(new UrlEncodedFormEntity(nvps, "utf-8"));
              //新的请求路径
              String uriAPI = httpGet.getURI().toString() + "&" + paramsString;
              //设置带了参数的请求路径
              httpGet.setURI(new URI(uriAPI));

              // Blocks this worker thread until the reply arrives or an IO exception moves control
              // to the catch block.
              HttpResponse httpResponse = httpClient.execute(httpGet);
              if (httpResponse.getStatusLine().getStatusCode() == 200) {
                HttpEntity httpEntity = httpResponse.getEntity();
                String result = EntityUtils.toString(httpEntity, "UTF-8").trim();
                // JSON that is not valid throws here and is handled as a failure in the catch
                // block. If the reply has no pageEntities, the list is null and is still sent on.
                List<KeySiteBean.PageEntitiesBean> pageEntitiesBeanList = new Gson().fromJson(result, KeySiteBean.class).getPageEntities();
                // Takes a Message from the shared pool. No what code is set, because the handler
                // treats every message as a result.
                Message message = Message.obtain();
                message.obj = pageEntitiesBeanList;
                mHandler.sendMessage(message);
              } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                runOnUiThread(
                    new Runnable() {
                      public void run() {
                        mPbIn.setVisibility(View.GONE);
                        // During a pull-to-refresh a failure shows a short hint and keeps the
                        // current rows. On the first load or a retry it shows the timeout view
                        // instead.
                        if (REFRESH_IN == 1) {
                          mSrSumEnterprise.setRefreshing(false);
                          mTvHint.setVisibility(View.VISIBLE);
                          mTvHint.setText("刷新失败！");
                          // Timer tasks run on the timer's own thread, so hiding the hint is
                          // posted back through runOnUiThread. Cancelling the timer after its
                          // single run ends that thread.
                          final Timer timer = new Timer();
                          timer.schedule(
                              new TimerTask() {
                                @Override
                                public void run() {
                                  timer.cancel();
                                  runOnUiThread(
                                      new Runnable() {
                                        @Override
                                        public void run() {
                                          mTvHint.setVisibility(View.GONE);
                                        }
                                      });
                                }
                              },
                              2000);
                        } else {
                          errIntenet();
                        }
                      }
                    });
              } else if (httpResponse.getStatusLine().getStatusCode() == 505) {
                runOnUiThread(
                    new Runnable() {
                      public void run() {
                        mPbIn.setVisibility(View.GONE);
                        if (REFRESH_IN == 1) {
                          mSrSumEnterprise.setRefreshing(false);
                          mTvHint.setVisibility(View.VISIBLE);
                          mTvHint.setText("刷新失败！");
                          final Timer timer = new Timer();
                          timer.schedule(
                              new TimerTask() {
                                @Override
                                public void run() {
                                  timer.cancel();
                                  runOnUiThread(
                                      new Runnable() {
                                        @Override
                                        public void run() {
                                          mTvHint.setVisibility(View.GONE);
                                        }
                                      });
                                }
                              },
                              2000);
                        } else {
                          errIntenet();
                        }
                      }
                    });
              } else {
                runOnUiThread(
                    new Runnable() {
                      public void run() {
                        mPbIn.setVisibility(View.GONE);
                        if (REFRESH_IN == 1) {
                          mSrSumEnterprise.setRefreshing(false);
                          mTvHint.setVisibility(View.VISIBLE);
                          mTvHint.setText("刷新失败！");
                          final Timer timer = new Timer();
                          timer.schedule(
                              new TimerTask() {
                                @Override
                                public void run() {
                                  timer.cancel();
                                  runOnUiThread(
                                      new Runnable() {
                                        @Override
                                        public void run() {
                                          mTvHint.setVisibility(View.GONE);
                                        }
                                      });
                                }
                              },
                              2000);
                        } else {
                          errIntenet();
                        }
                      }
                    });
              }
            } catch (Exception e) {
              // Catches URI, IO and JSON errors and shows the same UI as a failed status code.
              runOnUiThread(
                  new Runnable() {
                    public void run() {
                      mPbIn.setVisibility(View.GONE);
                      if (REFRESH_IN == 1) {
                        mSrSumEnterprise.setRefreshing(false);
                        mTvHint.setVisibility(View.VISIBLE);
                        mTvHint.setText("刷新失败！");
                        final Timer timer = new Timer();
                        timer.schedule(
                            new TimerTask() {
                              @Override
                              public void run() {
                                timer.cancel();
                                runOnUiThread(
                                    new Runnable() {
                                      @Override
                                      public void run() {
                                        mTvHint.setVisibility(View.GONE);
                                      }
                                    });
                              }
                            },
                            2000);
                      } else {
                        errIntenet();
                      }
                    }
                  });

              e.printStackTrace();
            } finally {
              // Runs on every path, so the client is closed once the request ends, whether it
              // succeeded or failed.
              httpClient.close();
              httpGet.abort();
            }
          }
        })
        .start();
  }

  @OnClick(R.id.toolbar_back)
  public void onViewClicked() {
    finish();
  }

  @Override
  public void onRefresh() {
    // Set before the query so that its success or failure handling uses the refresh style. It
    // stays 1 until the retry button resets it.
    REFRESH_IN = 1;
    queryKeySite(mCompanyMessageId, "", "1", "10000000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  /**
   * Read and written only on the main thread: in onRefresh, the retry click, the handler and the
   * runOnUiThread blocks.
   */
  private int REFRESH_IN = 0;

  /**
   * Shows the timeout message and the retry button, then stops the refresh spinner. Each call sets
   * a new click listener, which replaces the previous one.
   */
  public void errIntenet() {
    mSrSumEnterprise.setRefreshing(false);
    mTvInternet.setVisibility(View.VISIBLE);
    mBtnIn.setVisibility(View.VISIBLE);
    mTvInternet.setText("网络连接超时，请重试!");
    mBtnIn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A retry resets REFRESH_IN to 0, so the reload behaves like the first load: if it
            // fails, this view is shown again rather than the short hint.
            REFRESH_IN = 0;
            mTvInternet.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            mPbIn.setVisibility(View.VISIBLE);
            queryKeySite(mCompanyMessageId, "", "1", "10000000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
          }
        });
  }
}
