/*
 * Loads a list of named quantities from a remote service and shows it in a pull-to-refresh list,
 * rescaling each quantity to grams, kilograms or tonnes. init reads the caller's extras and the
 * session values held by MyApplication, then uses the "name" extra to pick one of two query
 * methods. Each query runs on a worker thread. On HTTP 200 it posts the parsed list to mHandler,
 * which converts and displays it; on any other outcome it drives the failure UI through
 * runOnUiThread. The REFRESH_IN flag is shared by these paths and decides whether a result is
 * reported as a brief hint after a swipe refresh or as the retry panel after the first load or a
 * retry. Tapping a row opens SumSingleHighlyActivity with that row's converted entry.
 */
package com.xq.policesecurityexperts.ui.activity.endangeredManagement;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.EndangeredAdapter;
import com.xq.policesecurityexperts.core.bean.EndangeredBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

//重(剧）毒品种汇总
public class SumHighlyToOxicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.lv_highly)
    ListView mLvHighly;
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    /**
     * Backing list handed to mEndangeredAdapter in init. Only the handler changes it, on the main
     * thread: it clears the list, refills it with converted copies of the server entries, then
     * notifies the adapter.
     */
    private List<EndangeredBean.PageEntitiesBean> mList = new ArrayList<>();
    private String mTitle;
    /**
     * Caller-supplied id. queryPoliceHighlyToOxic sends it as the "division" form field, and it is
     * forwarded to the detail screen.
     */
    private String mId;
    /**
     * Chooses the query. "个人" selects queryHighlyToOxic with api "10", and "派出所" selects
     * queryPoliceHighlyToOxic with api "42". For any other value no request is sent.
     */
    private String mName;
    private EndangeredAdapter mEndangeredAdapter;
    /**
     * Scratch reference used only while the handler builds mList. Each row gets a new instance, so
     * list entries never share an object.
     */
    private EndangeredBean.PageEntitiesBean mEndangeredBean;
    /**
     * Session values read once from MyApplication in init. Every request sends them as the usr,
     * tkn, auth, oid and prsn URL query parameters.
     */
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    /**
     * Sent as the "type" form field by both query methods.
     */
    private String mCName;
    /**
     * Set just before each request to the value that matches mName, then passed through as the api
     * query parameter.
     */
    private String mApi;
    /**
     * Is 0 for the first load and for a retry from the error panel, and 1 once a swipe refresh
     * starts. It stays 1 until the retry button resets it. With 1, success shows a two-second
     * hint, and failure shows a failure hint instead of the error panel.
     */
    private int REFRESH_IN = 0;

    /**
     * The handler is created while the activity is constructed, so it handles messages on the main
     * thread. Either query method sends it the page list on HTTP 200, and it rebuilds the shown
     * rows from that list.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both the first-load spinner and the retry button are hidden on any result, including
            // an empty one.
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // A one-shot Timer hides the hint after 2000 ms. The task cancels its own timer so
                // the timer thread ends. It goes back through runOnUiThread because a TimerTask
                // runs off the main thread.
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
            // Clearing first makes a refresh replace the rows instead of appending to them. On an
            // empty result the list stays empty.
            mList.clear();
            // msg.obj is null when the response carried no page entities. The check below treats
            // that the same as an empty list.
            List<EndangeredBean.PageEntitiesBean> pageEntities = (List<EndangeredBean.PageEntitiesBean>) msg.obj;

            if (pageEntities != null && pageEntities.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                for (EndangeredBean.PageEntitiesBean pageEntity : pageEntities) {
                    // Locale.US fixes the decimal separator to a dot, so Double.valueOf can parse
                    // the formatted text back. The "0.000" pattern rounds to three decimals.
                    DecimalFormat df = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
                    double v = pageEntity.getQuality();
                    //克
                    double kg = v / 1000;
                    // The (int) cast truncates toward zero, so every value strictly between -1000
                    // and 1000 keeps its gram value, unrounded. That includes 999.9.
                    if ((int) kg == 0) {
                        mEndangeredBean = new EndangeredBean.PageEntitiesBean();
                        mEndangeredBean.setName(pageEntity.getName());
                        mEndangeredBean.setQuality(v);
                        mEndangeredBean.setUnit("克");
                        mList.add(mEndangeredBean);

                    } else {
                        //千克
                        double tonnes = v / (1000 * 1000);
                        if ((int) tonnes == 0) {
                            mEndangeredBean = new EndangeredBean.PageEntitiesBean();
                            mEndangeredBean.setName(pageEntity.getName());
                            // Formatting and then parsing rounds to three decimals: 1234.5678 kg
                            // is stored as 1234.568. Trailing zeros vanish once the text becomes a
                            // double, so "2.500" is stored as 2.5.
                            mEndangeredBean.setQuality(Double.valueOf(df.format(kg)));
                            mEndangeredBean.setUnit("千克");
                            mList.add(mEndangeredBean);
                        } else {
                            //吨
                            mEndangeredBean = new EndangeredBean.PageEntitiesBean();
                            mEndangeredBean.setName(pageEntity.getName());
                            // Tonnes are rounded the same way: 1234567 grams gives 1.234567
                            // tonnes, which is stored as 1.235.
                            mEndangeredBean.setQuality(Double.valueOf(df.format(tonnes)));
                            mEndangeredBean.setUnit("吨");
                            mList.add(mEndangeredBean);
                        }
                    }
                }

            } else {
                // A missing or empty list shows the no-data text instead of rows.
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // Notify only after mList is rebuilt so the ListView re-reads it. Stopping the swipe
            // spinner here ends a refresh when it succeeds.
            mEndangeredAdapter.notifyDataSetChanged();
            mSrSumEnterprise.setRefreshing(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sum_highly_to_oxic);
        // Binding has to follow setContentView so the @BindView fields resolve against the
        // inflated layout, and init uses those fields right away.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // Lets the layout draw under the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //设置小圆圈颜色
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        //背景透明度
        mTvHint.getBackground().setAlpha(255);

        // Extras read here: "title" sets the toolbar, "id" and "name" choose the query and go on
        // to the detail screen, and "cName" becomes the type form field.
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mId = intent.getStringExtra("id");
        mName = intent.getStringExtra("name");
        mCName = intent.getStringExtra("cName");

        mToolbarTitle.setText(mTitle);
        MyApplication myApplication = (MyApplication) getApplication();
        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getUsr();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();

        // The spinner stays up until the first result arrives. The handler or the failure path
        // hides it.
        mPbIn.setVisibility(View.VISIBLE);
        // The adapter is bound to the still-empty mList before any request starts, so the handler
        // only has to refill the list and notify.
        mEndangeredAdapter = new EndangeredAdapter(mList, getBaseContext());
        mLvHighly.setAdapter(mEndangeredAdapter);

        mLvHighly.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index mList directly, so the entry passed on carries the converted
                // quality and unit, not the raw server value.
                EndangeredBean.PageEntitiesBean endangeredBean = mList.get(position);
                Intent intent = new Intent(SumHighlyToOxicActivity.this, SumSingleHighlyActivity.class);
                intent.putExtra("endangeredBean", endangeredBean);
                // Forwards the shown toolbar title together with the same id and name extras this
                // screen received.
                intent.putExtra("toobarTitle", mToolbarTitle.getText().toString().trim());
                intent.putExtra("id", mId);
                intent.putExtra("name", mName);
                startActivity(intent);
            }
        });

        // The same dispatch is repeated in onRefresh and in the retry button. It asks for page 1
        // with a page size of 10000000. If name matches neither value, nothing is requested and
        // the spinner stays visible.
        if (mName.equals("个人")) {
            mApi = "10";
            queryHighlyToOxic("", "1", "10000000", mCName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        } else if (mName.equals("派出所")) {
            mApi = "42";
            queryPoliceHighlyToOxic(mId, "1", "10000000", mCName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        }

        // The refresh listener is attached after the first request has started. A later swipe
        // calls onRefresh.
        mSrSumEnterprise.setOnRefreshListener(this);
    }

    /**
     * 按辖区（division）查询汇总
     */
    private void queryPoliceHighlyToOxic(final String id, final String pageno, final String pagesize, final String type,
                                         final String auth, final String token, final String usr, final String oid,
                                         final String prsn, final String api) {
        // The blocking HTTP call runs on a new thread because Android forbids network work on the
        // main thread. Each call creates its own thread and client, so overlapping refreshes run
        // independently of each other.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh client for each call, released in the finally block.
                AndroidHttpClient client = AndroidHttpClient.newInstance("");

                // Session values travel in the URL query string, while the search fields travel in
                // the form body built below.
                String url = "http://pse.example/xq-pse-pc/PSEServices?" + "usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(url);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                    // Filters by division, using the id extra.
                    params.add(new BasicNameValuePair("division", id));
                    params.add(new BasicNameValuePair("pageno", pageno));
                    params.add(new BasicNameValuePair("pagesize", pagesize));
                    // type carries the cName extra.
                    params.add(new BasicNameValuePair("type", type));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, "utf-8");
                    httpPost.setEntity(formEntity);
                    HttpResponse response = client.execute(httpPost);
                    // Only status 200 is parsed. Every other status, and any exception, leads to
                    // the same failure UI, which varies only with REFRESH_IN.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = response.getEntity();
                        String msg = EntityUtils.toString(entity, "UTF-8");
                        // The body is trimmed before parsing. A body that cannot be parsed throws
                        // into the catch block and shows the failure UI.
                        msg = msg.trim();

                        EndangeredBean endangeredBean = new Gson().fromJson(msg, EndangeredBean.class);
                        // This list may be null, and the handler reports that as no data.
                        List<EndangeredBean.PageEntitiesBean> pageEntities = endangeredBean.getPageEntities();
                        Message message = Message.obtain();
                        message.obj = pageEntities;
                        // Handing the list to mHandler moves the conversion and the view updates
                        // onto the main thread.
                        mHandler.sendMessage(message);
                    } else if (response.getStatusLine().getStatusCode() == 404) {
                        // The failure UI has to run on the main thread. During a swipe refresh it
                        // stops the spinner and shows the failure hint for two seconds; otherwise
                        // errIntenet shows the retry panel.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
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
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });

                    } else if (response.getStatusLine().getStatusCode() == 505) {
                        // Status 505 is handled exactly like 404.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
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
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else {
                        // Any other status gets the same failure handling.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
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
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Exceptions from sending the request, reading the body or parsing land here
                    // and get the same failure handling as a bad status.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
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
                                }, 2000);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on every path, so each call's client is released whether the request
                    // succeeded or failed.
                    client.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    /**
     * 按条件（condition）查询汇总
     */
    private void queryHighlyToOxic(final String condition, final String pageno, final String pagesize, final String type,
                                   final String auth, final String token, final String usr, final String oid,
                                   final String prsn, final String api) {
        // Same flow as queryPoliceHighlyToOxic, except for the service path and the first form
        // field: "condition" takes the place of "division".
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");

                // A different service path from the division query, with the same query
                // parameters.
                String url = "http://pse.example/xq-pse-pc/PSEMBServices?" + "usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(url);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                    // Every caller in this class passes an empty string as the condition.
                    params.add(new BasicNameValuePair("condition", condition));
                    params.add(new BasicNameValuePair("pageno", pageno));
                    params.add(new BasicNameValuePair("pagesize", pagesize));
                    params.add(new BasicNameValuePair("type", type));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, "utf-8");
                    httpPost.setEntity(formEntity);
                    HttpResponse response = client.execute(httpPost);
                    // As in the division query, only 200 is parsed, and all other statuses share
                    // one failure path.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = response.getEntity();
                        String msg = EntityUtils.toString(entity, "UTF-8");
                        msg = msg.trim();

                        // A parse failure or a null result throws into the catch block and leads
                        // to the failure UI.
                        EndangeredBean endangeredBean = new Gson().fromJson(msg, EndangeredBean.class);
                        List<EndangeredBean.PageEntitiesBean> pageEntities = endangeredBean.getPageEntities();
                        Message message = Message.obtain();
                        message.obj = pageEntities;
                        // The main-thread handler converts the list and shows it.
                        mHandler.sendMessage(message);
                    } else if (response.getStatusLine().getStatusCode() == 404) {
                        // The failure UI runs on the main thread. A refresh gets a two-second
                        // hint; otherwise errIntenet shows the retry panel.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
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
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });

                    } else if (response.getStatusLine().getStatusCode() == 505) {
                        // Status 505 is handled exactly like 404.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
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
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else {
                        // Any other status gets the same failure handling.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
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
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Exceptions from the request, the body or parsing get the same failure
                    // handling.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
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
                                }, 2000);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on every path, so the per-call client is always released.
                    client.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        // The back button just closes this screen.
        finish();
    }

    @Override
    public void onRefresh() {
        // Marks the result as a refresh, so both success and failure show the hint text instead of
        // the error panel.
        REFRESH_IN = 1;
        // Repeats the dispatch from init so the same query and api value are used again.
        if (mName.equals("个人")) {
            mApi = "10";
            queryHighlyToOxic("", "1", "10000000", mCName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        } else if (mName.equals("派出所")) {
            mApi = "42";
            queryPoliceHighlyToOxic(mId, "1", "10000000", mCName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        }
    }

    /**
     * Runs when the first load or a retry fails, that is, while REFRESH_IN is 0. It stops the
     * swipe spinner and shows the timeout text together with the retry button.
     */
    public void errIntenet() {
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // The listener is replaced each time errIntenet runs, so only one retry action is ever
        // attached.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to 0 sends a failed retry back to this panel rather than to the hint
                // path. The panel is hidden and the spinner shown, just as on the first load.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                if (mName.equals("个人")) {
                    mApi = "10";
                    queryHighlyToOxic("", "1", "10000000", mCName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
                } else if (mName.equals("派出所")) {
                    mApi = "42";
                    queryPoliceHighlyToOxic(mId, "1", "10000000", mCName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
                }
            }
        });
    }
}
