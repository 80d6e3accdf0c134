/*
 * Shows, for one item chosen on a first-level list, the companies that hold it and the amount each
 * holds, in one of two modes picked by the "name" extra: "个人" or "派出所". init reads the intent
 * extras and the credentials held by MyApplication, installs the adapter and row-click handler,
 * and starts the query for the mode. Each query runs on a background thread: it posts a form to
 * the service, parses the JSON with Gson and hands the entity list to mHandler with what 0 or 1.
 * The handler rescales each amount into grams, kilograms or tonnes, rebuilds mList and refreshes
 * the adapter. Failures go through runOnUiThread, either to a short "刷新失败！" hint or to
 * errIntenet's retry button, depending on REFRESH_IN. Pull-to-refresh and the retry button reissue
 * the same query.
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
import com.xq.policesecurityexperts.client.adapter.CompanyInventoryAdapter;
import com.xq.policesecurityexperts.core.bean.EndangeredBean;
import com.xq.policesecurityexperts.core.bean.PoliceEndangeredBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

//二级列表
public class SumSingleHighlyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null until then and every
     * method below relies on that call having run.
     */
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.lv_single_highly)
    ListView mLvSingleHighly;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * Pull-to-refresh container; its spinner is stopped by the handler on success and by the
     * failure paths and errIntenet on error.
     */
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.iv)
    ImageView mIv;
    /**
     * Shared message area, used both for the "暂无数据！" empty result and for the timeout text set by
     * errIntenet.
     */
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.iv1)
    ImageView mIv1;
    /**
     * Retry button, shown only by errIntenet and hidden again by the handler or by its own click.
     */
    @BindView(R.id.btn_in)
    Button mBtnIn;
    /**
     * Loading indicator shown before the first query and again on retry; every result path hides
     * it.
     */
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    /**
     * Sent as the api query parameter; set to "38" in "个人" mode and "43" in "派出所" mode each time a
     * query is started.
     */
    private String mApi;
    private String mName;//“派出所”，“个人”
    private String mTitle;//一级列表名字
    /**
     * Only the "派出所" query uses this, sending it as the division form field.
     */
    private String mId;//行政区划的id
    /**
     * Taken once in init from the intent bean; it is sent as the name form field of every query
     * and forms part of the title.
     */
    private String mEndangeredBeanName;//二级列表名字
    private String mOid;
    /**
     * mPrsn, mUsr, mToken and mAuth, together with mOid, are copied from MyApplication in init and
     * put into the query string of every request URL.
     */
    private String mPrsn;//操作人
    private String mUsr;
    private String mToken;
    private String mAuth;
    /**
     * The list the adapter shows and the click handler indexes into; only the handler clears and
     * refills it, on the main thread.
     */
    private List<EndangeredBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * Holds the bean passed in the intent until init has read its name; after that the handler
     * reuses the field as scratch for each row it builds.
     */
    private EndangeredBean.PageEntitiesBean mEndangeredBean;
    /**
     * Created in init only for the two known modes; the handler notifies it after rebuilding
     * mList.
     */
    private CompanyInventoryAdapter mCompanyInventoryAdapter;
    // 刷新标志
    private int REFRESH_IN = 0;
    /**
     * Handler() binds to the looper of the thread that builds the activity, the main thread, so
     * handleMessage may touch views even though the messages come from the query threads.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every delivered result ends loading, so the progress bar and the retry button are
            // hidden before the result is applied.
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            // REFRESH_IN is set to 1 by onRefresh and set back to 0 only by the retry button in
            // errIntenet. While it is 1, each result shows a transient success hint.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // A fresh one-shot Timer hides the hint after 2000 ms, so each result gets its own
                // timer.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's own thread, so the view change is posted
                        // back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                        // Cancelling after the single run ends the Timer's background thread.
                        timer.cancel();
                    }
                }, 2000);
            }
            // what 0 carries EndangeredBean entries from querySingleHighly; what 1 carries
            // PoliceEndangeredBean entries from queryPoliceHighlyToOxic.
            switch (msg.what) {
                case 0:
                    // Rows are cleared first, so an empty or null result leaves the list blank
                    // instead of showing the previous rows.
                    mList.clear();
                    List<EndangeredBean.PageEntitiesBean> list = (List<EndangeredBean.PageEntitiesBean>) msg.obj;
                    // A null list (no pageEntities in the JSON) and an empty list are both treated
                    // as no data.
                    if (list != null && list.size() > 0) {
                        mTvInternet.setVisibility(View.GONE);
                        for (EndangeredBean.PageEntitiesBean endangeredBean : list) {
                            // Locale.US makes the decimal separator a dot. Double.valueOf below
                            // can only parse the formatted text if it uses a dot, so a locale that
                            // uses a comma would make it throw.
                            DecimalFormat decimalFormat = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
                            double quality = endangeredBean.getQuality();
                            // Amounts are taken as grams; dividing by 1000 gives kilograms, and
                            // the int cast below decides whether the value reaches one whole
                            // kilogram.
                            double kg = (quality / 1000);
                            // The cast truncates toward zero: 850 g gives kg 0.85, which becomes
                            // 0, so the row keeps 850 with unit 克.
                            if ((int) kg == 0) {//在1000克以内
                                mEndangeredBean = new EndangeredBean.PageEntitiesBean();
                                mEndangeredBean.setCompanyName(endangeredBean.getCompanyName());
                                mEndangeredBean.setName(endangeredBean.getName());
                                mEndangeredBean.setCompanyId(endangeredBean.getCompanyId());
                                mEndangeredBean.setQuality(quality);
                                mEndangeredBean.setUnit("克");
                                mList.add(mEndangeredBean);
                            } else {//超过1000克，则转换为千克，超1000千克，转换为吨
                                // 2500 g gives tonnes 0.0025, which casts to 0, so it is shown in
                                // kilograms. 3456789 g gives 3.456789 tonnes, which casts to 3, so
                                // it is shown in tonnes.
                                double tonnes = (quality / 1000000);//转换为吨
                                if ((int) tonnes == 0) {//在1000千克以内
                                    mEndangeredBean = new EndangeredBean.PageEntitiesBean();
                                    mEndangeredBean.setCompanyName(endangeredBean.getCompanyName());
                                    mEndangeredBean.setName(endangeredBean.getName());
                                    mEndangeredBean.setCompanyId(endangeredBean.getCompanyId());
                                    // The pattern "0.000" rounds to three decimals: 2500 g gives
                                    // kg 2.5, formatted as "2.500" and parsed back to 2.5 with
                                    // unit 千克.
                                    mEndangeredBean.setQuality(Double.valueOf(decimalFormat.format(kg)));
                                    mEndangeredBean.setUnit("千克");
                                    mList.add(mEndangeredBean);
                                } else {//超1000千克
                                    mEndangeredBean = new EndangeredBean.PageEntitiesBean();
                                    mEndangeredBean.setCompanyName(endangeredBean.getCompanyName());
                                    mEndangeredBean.setName(endangeredBean.getName());
                                    mEndangeredBean.setCompanyId(endangeredBean.getCompanyId());
                                    // 3456789 g gives 3.456789, which formats as "3.457", so the
                                    // row shows 3.457 with unit 吨.
                                    mEndangeredBean.setQuality(Double.valueOf(decimalFormat.format(tonnes)));
                                    mEndangeredBean.setUnit("吨");
                                    mList.add(mEndangeredBean);
                                }

                            }
                        }
                    } else {
                        // The empty case shows the no-data text instead of leaving a blank screen.
                        mTvInternet.setVisibility(View.VISIBLE);
                        mTvInternet.setText("暂无数据！");
                    }
                    // Notifying after the loop, rather than per row, redraws the list once with
                    // the rebuilt mList.
                    mCompanyInventoryAdapter.notifyDataSetChanged();
                    mSrSumEnterprise.setRefreshing(false);
                    break;
                // Same scaling as case 0, but each police entry is copied into an
                // EndangeredBean.PageEntitiesBean so that the single adapter and the click handler
                // only deal with one row type.
                case 1:
                    mList.clear();
                    List<PoliceEndangeredBean.PageEntitiesBean> list4 = (List<PoliceEndangeredBean.PageEntitiesBean>) msg.obj;
                    if (list4 != null && list4.size() > 0) {
                        mTvInternet.setVisibility(View.GONE);
                        for (PoliceEndangeredBean.PageEntitiesBean endangeredBean : list4) {
                            //使用库存量，并且自动转换大小单位
                            DecimalFormat decimalFormat = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
                            // This mode scales the in-stock amount rather than getQuality.
                            double quality = endangeredBean.getInStockQuality();
                            double kg = (quality / 1000);
                            if ((int) kg == 0) {//在1000克以内
                                // Only company name, item name, company id, the scaled amount and
                                // the unit are copied; other fields of the source entry are
                                // dropped.
                                mEndangeredBean = new EndangeredBean.PageEntitiesBean();
                                mEndangeredBean.setCompanyName(endangeredBean.getCompanyName());
                                mEndangeredBean.setName(endangeredBean.getName());
                                mEndangeredBean.setCompanyId(endangeredBean.getCompanyId());
                                mEndangeredBean.setQuality(quality);
                                mEndangeredBean.setUnit("克");
                                mList.add(mEndangeredBean);
                            } else {//超过1000克，则转换为千克，超1000千克，转换为吨
                                double tonnes = (quality / 1000000);//转换为吨
                                if ((int) tonnes == 0) {//在1000千克以内
                                    mEndangeredBean = new EndangeredBean.PageEntitiesBean();
                                    mEndangeredBean.setCompanyName(endangeredBean.getCompanyName());
                                    mEndangeredBean.setName(endangeredBean.getName());
                                    mEndangeredBean.setCompanyId(endangeredBean.getCompanyId());
                                    mEndangeredBean.setQuality(Double.valueOf(decimalFormat.format(kg)));
                                    mEndangeredBean.setUnit("千克");
                                    mList.add(mEndangeredBean);
                                } else {
                                    mEndangeredBean = new EndangeredBean.PageEntitiesBean();
                                    mEndangeredBean.setCompanyName(endangeredBean.getCompanyName());
                                    mEndangeredBean.setName(endangeredBean.getName());
                                    mEndangeredBean.setCompanyId(endangeredBean.getCompanyId());
                                    mEndangeredBean.setQuality(Double.valueOf(decimalFormat.format(tonnes)));
                                    mEndangeredBean.setUnit("吨");
                                    mList.add(mEndangeredBean);
                                }
                            }
                        }
                    } else {
                        mTvInternet.setVisibility(View.VISIBLE);
                        mTvInternet.setText("暂无数据！");
                    }
                    mCompanyInventoryAdapter.notifyDataSetChanged();
                    mSrSumEnterprise.setRefreshing(false);
                    break;
                // Other what values change nothing beyond the hidden progress bar and button and
                // the optional success hint above.
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before init, because
        // init uses the bound views at once.
        setContentView(R.layout.activity_sum_single_highly);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // 设置沉浸式状态栏
        View decorView = getWindow().getDecorView();
        // LAYOUT_FULLSCREEN lets content draw under the status bar; LIGHT_STATUS_BAR asks for dark
        // status bar icons.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Intent intent = getIntent();
        // Extras "toobarTitle", "name" and "endangeredBean" are needed here, because trim, equals
        // and getName are called on them directly; "id" is only read by the "派出所" query.
        mTitle = intent.getStringExtra("toobarTitle");
        mId = intent.getStringExtra("id");
        mName = intent.getStringExtra("name");
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // 255 makes the hint's background drawable fully opaque.
        mTvHint.getBackground().setAlpha(255);//设置透明度
        // The bean chosen on the first-level list; only its name is used, both for the title and
        // as the name form field of the queries.
        mEndangeredBean = (EndangeredBean.PageEntitiesBean) intent.getSerializableExtra("endangeredBean");
        mEndangeredBeanName = mEndangeredBean.getName();
        // The title is the first-level name and this item's name joined by "—". The same text is
        // later passed to the detail screen.
        mToolbarTitle.setText(mTitle.trim() + "—" + mEndangeredBeanName.trim());// 设置标题内容
        // 获取MyApplication保存的数据
        MyApplication myApp = (MyApplication) getApplication();
        mAuth = myApp.getAuth();
        mToken = myApp.getToken();
        mUsr = myApp.getUsr();
        mOid = myApp.getOid();
        mPrsn = myApp.getPrsn();
        // Shown before any query starts; the handler or a failure path hides it.
        mPbIn.setVisibility(View.VISIBLE);
        // If mName is neither "个人" nor "派出所", no adapter or click handler is installed and no
        // query starts; later refreshes do nothing either.
        if (mName.equals("个人")) {
            mApi = "38";
            // The adapter wraps mList itself, so the handler's rebuild of mList shows up after
            // notifyDataSetChanged.
            mCompanyInventoryAdapter = new CompanyInventoryAdapter(mList, getBaseContext());
            mLvSingleHighly.setAdapter(mCompanyInventoryAdapter);
            //跳转到受限化学品台账界面(个人)
            mLvSingleHighly.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes mList, which matches the adapter order because the
                    // adapter wraps that list.
                    EndangeredBean.PageEntitiesBean bean = mList.get(i);
                    Intent intent = new Intent(SumSingleHighlyActivity.this, SingleStandingBookActivity.class);
                    intent.putExtra("endangeredBean", bean);
                    // The detail screen receives the full toolbar text, first-level name included.
                    intent.putExtra("toobarTitle", mToolbarTitle.getText().toString().trim());
                    startActivity(intent);
                }
            });
            // Requests page 1 with a page size of 10000000, so the whole result arrives in one
            // page.
            querySingleHighly("", "1", "10000000", mEndangeredBeanName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        } else if (mName.equals("派出所")) {
            mApi = "43";
            mCompanyInventoryAdapter = new CompanyInventoryAdapter(mList, getBaseContext());
            mLvSingleHighly.setAdapter(mCompanyInventoryAdapter);
            //跳转到受限化学品台账界面（派出所）
            mLvSingleHighly.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    EndangeredBean.PageEntitiesBean bean = mList.get(i);
                    Intent intent = new Intent(SumSingleHighlyActivity.this, SingleStandingBookActivity.class);
                    intent.putExtra("endangeredBean", bean);
                    intent.putExtra("toobarTitle", mToolbarTitle.getText().toString().trim());
                    startActivity(intent);
                }
            });
            // The police mode filters by the division id from the intent, in addition to the item
            // name.
            queryPoliceHighlyToOxic(mId, "1", "10000000", mEndangeredBeanName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        }
        // SwipeRefreshLayout刷新数据监听器
        mSrSumEnterprise.setOnRefreshListener(this);
    }

    //根据行政区划和名称查询企业信息
    private void queryPoliceHighlyToOxic(final String division, final String pageno, final String pagesize,
                                         final String name, final String auth, final String tkn, final String usr,
                                         final String oid, final String prsn, final String api) {
        // Network I/O runs on a new thread because it may not block the UI thread. The thread
        // touches views only through mHandler or runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                // Credentials and the api selector travel in the URL query string; the filter
                // fields go in the form body.
                String url = "http://service.example/pse-pc/PSEServices?usr=" + usr
                        + "&api=" + api + "&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost post = new HttpPost(url);
                // The header matches the UrlEncodedFormEntity body built below, UTF-8 encoded so
                // Chinese names reach the server intact.
                post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> params = new ArrayList<>();
                    // division, pageno, pagesize and name are sent as URL-encoded form pairs.
                    params.add(new BasicNameValuePair("division", division));
                    params.add(new BasicNameValuePair("pageno", pageno));
                    params.add(new BasicNameValuePair("pagesize", pagesize));
                    params.add(new BasicNameValuePair("name", name));
                    post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    HttpResponse response = client.execute(post);
                    // Only 200 leads to parsing; every other code falls into one of the failure
                    // branches, which all behave the same.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // Malformed JSON, or a missing body that leaves the parsed object null,
                        // throws here and is handled by the catch block like a network error.
                        PoliceEndangeredBean policeEndangeredBean = new Gson().fromJson(result, PoliceEndangeredBean.class);
                        List<PoliceEndangeredBean.PageEntitiesBean> list = policeEndangeredBean.getPageEntities();
                        // Message.obtain reuses a pooled message; what 1 selects the police branch
                        // of handleMessage.
                        Message message = Message.obtain();
                        message.obj = list;
                        message.what = 1;
                        mHandler.sendMessage(message);
                    } else if (response.getStatusLine().getStatusCode() == 404) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // During a pull-to-refresh the list already on screen is kept and
                                // a hint shows for 2000 ms; on a first load or a retry, errIntenet
                                // shows the retry button instead.
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    // Same one-shot timer scheme as in the handler: it hides the
                                    // hint from the Timer thread through runOnUiThread, then
                                    // cancels itself.
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                            timer.cancel();
                                        }
                                    }, 2000);
                                } else {
                                    // Reached only when REFRESH_IN is 0, that is, on the first
                                    // load or after a retry.
                                    errIntenet();
                                }
                            }
                        });
                    } else if (response.getStatusLine().getStatusCode() == 505) {
                        // A 505 response takes exactly the same failure path as 404.
                        runOnUiThread(new Runnable() {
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
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                            timer.cancel();
                                        }
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else {
                        // Any other non-200 status, for example 500, also takes the same failure
                        // path.
                        runOnUiThread(new Runnable() {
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
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                            timer.cancel();
                                        }
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Covers I/O errors, parse errors and null dereferences from the 200 branch,
                    // so the user always sees a failure hint or the retry button.
                    runOnUiThread(new Runnable() {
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
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                        timer.cancel();
                                    }
                                }, 2000);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // 关闭连接
                    client.close();
                    // The finally block runs on every path, closing the client created for this
                    // request and aborting the post.
                    post.abort();
                }
            }
        }).start();
    }

    //根据条件和名称查询企业信息
    private void querySingleHighly(final String condition, final String pageno, final String pagesize
            , final String name, final String auth, final String tkn, final String usr, final String oid
            , final String prsn, final String api) {
        // Same flow as queryPoliceHighlyToOxic, except for the form fields, the JSON class it
        // parses and the message what value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                String url = "http://service.example/pse-pc/PSEServices?usr=" + usr
                        + "&api=" + api + "&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost post = new HttpPost(url);
                post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> params = new ArrayList<>();
                    // This mode sends a condition field where the police mode sends division.
                    params.add(new BasicNameValuePair("condition", condition));
                    params.add(new BasicNameValuePair("pageno", pageno));
                    params.add(new BasicNameValuePair("pagesize", pagesize));
                    params.add(new BasicNameValuePair("name", name));
                    post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    HttpResponse response = client.execute(post);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // The response is parsed as EndangeredBean, whose entries the handler
                        // scales using getQuality.
                        EndangeredBean endangeredBean = new Gson().fromJson(result, EndangeredBean.class);
                        List<EndangeredBean.PageEntitiesBean> list = endangeredBean.getPageEntities();
                        Message message = Message.obtain();
                        message.obj = list;
                        // what 0 routes the list to the EndangeredBean branch of handleMessage.
                        message.what = 0;
                        mHandler.sendMessage(message);

                    } else if (response.getStatusLine().getStatusCode() == 404) {
                        // Failure handling matches queryPoliceHighlyToOxic: 404, 505 and other
                        // non-200 codes all show the refresh hint or call errIntenet.
                        runOnUiThread(new Runnable() {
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
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                            timer.cancel();
                                        }
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else if (response.getStatusLine().getStatusCode() == 505) {
                        runOnUiThread(new Runnable() {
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
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                            timer.cancel();
                                        }
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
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
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                            timer.cancel();
                                        }
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception in the request or in parsing ends in the same UI failure
                    // handling.
                    runOnUiThread(new Runnable() {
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
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                        timer.cancel();
                                    }
                                }, 2000);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // 关闭连接
                    client.close();
                    // The connection is released even after an exception.
                    post.abort();
                }
            }
        }).start();
    }

    // 左上角返回箭头事件
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        // Closing the screen returns to the first-level list that started it.
        finish();
    }

    // 刷新数据
    @Override
    public void onRefresh() {
        // Marks this and later results as refreshes, so success shows a hint and failure keeps the
        // current list instead of calling errIntenet.
        REFRESH_IN = 1;
        // mApi is reassigned with the same mode value set in init, and the query reuses the
        // credentials and item name saved then.
        if (mName.equals("个人")) {
            mApi = "38";
            querySingleHighly("", "1", "10000000", mEndangeredBeanName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        } else if (mName.equals("派出所")) {
            mApi = "43";
            queryPoliceHighlyToOxic(mId, "1", "10000000", mEndangeredBeanName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        }
    }

    //网络连接超时
    public void errIntenet() {
        // Called only from the UI-thread failure runnables, so views are changed directly; the
        // spinner is stopped in case a refresh was pending.
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // Each call replaces the previous click listener, so repeated failures leave only one
        // retry action on the button.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                // Resetting to 0 makes the retry behave like a first load: failure brings back the
                // retry button rather than a transient hint.
                REFRESH_IN = 0;
                if (mName.equals("个人")) {
                    mApi = "38";
                    // The retry reissues exactly the query that init started for this mode.
                    querySingleHighly("", "1", "10000000", mEndangeredBeanName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
                } else if (mName.equals("派出所")) {
                    mApi = "43";
                    queryPoliceHighlyToOxic(mId, "1", "10000000", mEndangeredBeanName, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
                }
            }
        });
    }
}
