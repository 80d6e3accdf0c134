/*
 * Shows a pull-to-refresh list of enterprises for the division id passed in the launching Intent,
 * and opens UnitInspectionActivity with a companyId when a row is tapped. init() reads session
 * values from MyApplication and starts the first load. queryAllEnterprise() posts a form request
 * on a worker thread; on HTTP 200 it parses the JSON array and hands it to mHandler, which refills
 * mList on the UI thread. Every other outcome goes through runOnUiThread to a failure path whose
 * form depends on REFRESH_IN: a brief hint after a swipe refresh, or the error panel with a retry
 * button through errIntenet().
 */
package com.xq.policesecurityexperts.ui.activity.unitInspection;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class UnitListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.toolbar_back)
  ImageView mToolbarBack;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.ftv_icon_search)
  ImageView mFtvIconSearch;
  @BindView(R.id.et_enterprise_search)
  EditText mEtEnterpriseSearch;
  @BindView(R.id.ll_search_enterprise)
  ConstraintLayout mLlSearchEnterprise;
  @BindView(R.id.lv_unit_list)
  ListView mLvUnitList;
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
  @BindView(R.id.ll_all_enterprise)
  ConstraintLayout mLlAllEnterprise;
  private NewEnterpriseListAdapter mNewEnterpriseListAdapter;
  /**
   * Rows for the adapter, cleared and refilled in place by mHandler and indexed by row position on
   * item click.
   */
  private List<NewEnterpriseList> mList = new ArrayList<>();
  /**
   * 0 for the first load or a retry, 1 after a swipe refresh; it chooses between the two-second
   * hint and the error panel, is set to 1 by onRefresh() and back to 0 only by the retry button.
   */
  private int REFRESH_IN = 0;
  /**
   * Last list parsed from a 200 response; may be null.
   */
  private List<NewEnterpriseList> mNewEnterpriseLists;
  /**
   * Division id from the launching Intent, sent as divisionId with every request.
   */
  private String mId;
  /**
   * Session values read once in init() and reused for the first load, every refresh and every
   * retry.
   */
  private String mAuth;
  private String mApi;
  private String mToken;
  private String mUsr;
  private String mOid;
  private String mPrsn;
  private String mCName;

  /**
   * Built as a field while the activity is constructed on the main thread, so handleMessage runs
   * on the UI thread and may touch views; only the 200 branch of queryAllEnterprise sends to it.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      mPbIn.setVisibility(View.GONE);
      mBtnIn.setVisibility(View.GONE);
      // Clearing before the null check means a null or empty result leaves no stale rows behind.
      mList.clear();
      if (REFRESH_IN == 1) {
        mTvHint.setVisibility(View.VISIBLE);
        mTvHint.setText("刷新成功！");
        // Timer runs its task on its own thread, so hiding the hint is posted back with
        // runOnUiThread; cancel() inside the task ends the timer after its single run.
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
      // msg.obj carries the list Gson parsed; Gson returns null for an empty body, and that case
      // falls to the no-data branch.
      mNewEnterpriseLists = (List<NewEnterpriseList>) msg.obj;
      if (mNewEnterpriseLists != null && mNewEnterpriseLists.size() > 0) {
        mTvInternet.setVisibility(View.GONE);
        mList.addAll(mNewEnterpriseLists);
      } else {
        mTvInternet.setVisibility(View.VISIBLE);
        mTvInternet.setText("暂无数据！");
      }
      // The adapter was given mList in init(), and mList has just been refilled, so it is told to
      // redraw.
      mNewEnterpriseListAdapter.notifyDataSetChanged();
      // Stops the swipe spinner in both branches, covering a pull that started this load.
      mSrAllEnterprise.setRefreshing(false);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_unit_list);
    // Must follow setContentView, because each bound view is looked up in the inflated layout and
    // a missing one makes binding fail.
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    View decorView = getWindow().getDecorView();
    // Lays content out behind the status bar and asks for dark status bar icons.
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    mSrAllEnterprise.setColorSchemeResources(R.color.colorPrimary);
    // Alpha 255 makes the hint's background drawable fully opaque.
    mTvHint.getBackground().setAlpha(255);
    Intent intent = getIntent();
    mId = intent.getStringExtra("id");
    MyApplication application = (MyApplication) getApplication();
    mAuth = application.getAuth();
    mToken = application.getToken();
    mUsr = application.getLogin().getUser().getId();
    mOid = application.getOid();
    mPrsn = application.getPrsn();
    // Stays visible until mHandler or a failure path hides it.
    mPbIn.setVisibility(View.VISIBLE);
    mNewEnterpriseListAdapter = new NewEnterpriseListAdapter(getBaseContext(), mList);
    mLvUnitList.setAdapter(mNewEnterpriseListAdapter);
    mLvUnitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the tapped row by its position in mList and passes that row's id on as
        // companyId.
        NewEnterpriseList enterpriseList = mList.get(position);
        Intent intent = new Intent(getBaseContext(), UnitInspectionActivity.class);
        intent.putExtra("companyId", enterpriseList.getId());
        startActivity(intent);
      }
    });
    // The category sent with the first load and with every later refresh and retry; it is assigned
    // only here.
    mCName = "";
    queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
    // A pull gesture from now on calls onRefresh().
    mSrAllEnterprise.setOnRefreshListener(this);
    mEtEnterpriseSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * 单位列表接口 api为30
   */
  private void queryAllEnterprise(final String auth, final String oid, final String prsn,
      final String tkn, final String usr, final String cName, final String divisionId) {

    // Each call starts its own thread and HttpClient; results reach the views only through
    // mHandler or runOnUiThread, because this thread must not touch them.
    new Thread(new Runnable() {
      @Override
      public void run() {
        mApi = "30";
        BasicHttpParams httpParameters = new BasicHttpParams();
        //请求设置，最多等5秒
        HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
        //取数据时，最多等5秒
        HttpConnectionParams.setSoTimeout(httpParameters, 5000);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        // User, api code, token, auth, oid and prsn travel in the query string, while category and
        // divisionId go in the form body below.
        String url = "http://service.example/xq-pse-pc/PSEMBServices" +
            "?usr=" + usr + "&api=" + mApi + "&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid +
            "&prsn=" + prsn;
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("Content-Type",
            "application/x-www-form-urlencoded; charset=utf-8");
        try {
          List<NameValuePair> params = new ArrayList<NameValuePair>();
          params.add(new BasicNameValuePair("category", cName));
          params.add(new BasicNameValuePair("divisionId", divisionId));
          // Form body is encoded as UTF-8 to match the Content-Type header.
          httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
          HttpResponse httpResponse = httpClient.execute(httpPost);
          // Only status 200 is parsed; 404, 505 and every other status get the same UI failure
          // handling as an exception.
          if (httpResponse.getStatusLine().getStatusCode() == 200) {
            HttpEntity entity = httpResponse.getEntity();
            // trim() strips surrounding whitespace before Gson reads the body.
            String result = EntityUtils.toString(entity, "UTF-8").trim();
            Gson gson = new Gson();
            List<NewEnterpriseList> data = new ArrayList<NewEnterpriseList>();
            // Replaces the empty list with Gson's result; a body of "[]" gives an empty list and
            // shows the no-data text, and a body that is not a JSON array throws and lands in the
            // catch block.
            data = gson.fromJson(result, new TypeToken<ArrayList<NewEnterpriseList>>() {
            }.getType());
            // Passing the list as message.obj moves the UI update onto the main thread.
            Message message = new Message();
            message.obj = data;
            mHandler.sendMessage(message);
          } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
            // Hides the spinner, then after a swipe refresh stops it and flashes a failure hint
            // for 2000 ms, otherwise shows the error panel with retry.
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
                  }, 2000);
                } else {
                  errIntenet();
                }
              }
            });
          } else if (httpResponse.getStatusLine().getStatusCode() == 505) {
            // Same failure handling as the 404 branch.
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
                  }, 2000);
                } else {
                  errIntenet();
                }
              }
            });
          } else {
            // Same failure handling for any other status code.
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
                  }, 2000);
                } else {
                  errIntenet();
                }
              }
            });
          }
        } catch (final Exception e) {
          // Timeouts after 5000 ms, I/O errors and JSON parse errors all end here and get the same
          // UI failure handling as a bad status.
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
                }, 2000);
              } else {
                errIntenet();
              }
            }
          });
          e.printStackTrace();
        } finally {
          // Runs after success and failure alike, releasing the request and shutting down this
          // call's connection manager; the client is not reused.
          httpPost.abort();
          httpClient.getConnectionManager().shutdown();
        }
      }
    }).start();
  }

  @OnClick(R.id.toolbar_back)
  public void onViewClicked(View view) {
    // Only the back icon is routed here by the @OnClick binding, so the switch has a single case.
    switch (view.getId()) {
      case R.id.toolbar_back:
        finish();
        break;
    }
  }

  @Override
  public void onRefresh() {
    // Marks later results as a refresh, so success and failure show the brief hint rather than the
    // panel.
    REFRESH_IN = 1;
    queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
  }

  /**
   * Runs on the UI thread, called only from a failure path while REFRESH_IN is not 1.
   */
  public void errIntenet() {
    mSrAllEnterprise.setRefreshing(false);
    mTvInternet.setVisibility(View.VISIBLE);
    mBtnIn.setVisibility(View.VISIBLE);
    mTvInternet.setText("网络连接超时，请重试!");
    // setOnClickListener replaces any earlier listener, so repeated failures do not stack retries.
    mBtnIn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Back to initial-load mode, so a further failure shows this panel again instead of the
        // hint.
        REFRESH_IN = 0;
        mTvInternet.setVisibility(View.GONE);
        mBtnIn.setVisibility(View.GONE);
        // The spinner stays up until the new request's handler or failure path hides it.
        mPbIn.setVisibility(View.VISIBLE);
        queryAllEnterprise(mAuth, mOid, mPrsn, mToken, mUsr, mCName, mId);
      }
    });
  }
}
