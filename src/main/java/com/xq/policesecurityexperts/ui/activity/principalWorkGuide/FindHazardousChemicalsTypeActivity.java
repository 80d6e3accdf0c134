/*
 * Searches a remote service for hazardous chemical type records by keyword and shows them page by
 * page in a pull-to-refresh list. Typing in the name box, pulling to refresh, tapping retry and
 * scrolling to the bottom each reset or advance pageNo and call findHcmInformationByName. That
 * method fetches one page on a background thread and posts the parsed page to mHandler, tagged
 * with a request number. The handler drops any reply that is not the latest, strips markup from
 * each name, appends rows to the list the adapter shares, and re-enables bottom-of-list loading.
 * Failures return to the UI thread and show either a timed hint after a pull refresh or a retry
 * button.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

import android.annotation.SuppressLint;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.HcmInformationAdapter;
import com.xq.policesecurityexperts.core.bean.DangerousServiceSearchResult;
import com.xq.policesecurityexperts.core.bean.DangerousServiceSearchResultPage;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.utils.LongTimeToDate;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Implementing OnRefreshListener lets init register this activity with the swipe layout, which
 * then calls onRefresh.
 */
public class FindHazardousChemicalsTypeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ftv_icon_search)
    ImageView mFtvIconSearch;
    @BindView(R.id.et_hc_name)
    EditText mEtHcName;
    @BindView(R.id.ll_search_enterprise)
    ConstraintLayout mLlSearchEnterprise;
    @BindView(R.id.rv_hcm_information)
    RecyclerView mRvHcmInformation;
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

    /**
     * Search condition sent to the service; every entry point swaps an empty keyword for "*"
     * before requesting, so an empty box asks for all records.
     */
    private String mName = "";
    private HcmInformationAdapter hcmInformationAdapter;
    private String mAuth, mToken, mUsr, mOid, mPrsn;
    /**
     * Owned by this activity and handed to the adapter by reference in init; searches clear it and
     * the handler appends to it, so each change must be followed by notifyDataSetChanged.
     */
    private List<DangerousServiceSearchResult> dangerousServiceSearchResultList = new ArrayList<>();
    /**
     * Zero-based page index; the handler maps row i of page pageNo to overall position pageNo *
     * pageSize + i + 1, so page 2 with size 20 covers positions 41 to 60.
     */
    private int pageNo = 0;
    private int pageSize = 20;
    /**
     * Overwritten by every applied reply; the scroll listener compares pageNo against it to decide
     * whether another page exists.
     */
    private long allPagesCount;
    private long allEntitiesCount;
    public static final int NONE = 101;
    public static final int MOREREFRESH = 103;
    /**
     * Set to 1 only by onRefresh to mark a pull refresh in flight, and set back to 102 once that
     * reply or failure is handled or retry is tapped.
     */
    private int REFRESH_IN = 102;
    private int mCurrentState = NONE;
    private String mApi;
    private int mLastVisibleItemPosition;
    /*
     * 请求返回之前为false，防止滑到底部时重复加载下一页
     */
    private boolean shouldLoad = true;
    //当前请求序号
    private int mRequestSeq = 0;

    /**
     * Built with no looper argument, so it runs on the thread that constructs the activity, the
     * main thread, which lets it touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: typing "a" then "ab" starts requests 1 and 2; when reply 1 arrives
            // mRequestSeq is already 2, so it is dropped and only rows for "ab" are shown.
            if (msg.arg1 != mRequestSeq) {
                return;
            }
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            // True only after a pull refresh; resetting REFRESH_IN to 102 keeps later page loads
            // from showing the success hint again.
            if ((mCurrentState == MOREREFRESH && REFRESH_IN == 1) || REFRESH_IN == 1) {
                REFRESH_IN = 102;
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The Timer runs on its own thread, so it hides the hint through runOnUiThread
                // after two seconds and cancels itself after that single run.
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
            DangerousServiceSearchResultPage resultPage = (DangerousServiceSearchResultPage) msg.obj;
            DangerousServiceSearchResult[] entity = resultPage.getPageEntities();
            allPagesCount = resultPage.getAllPagesCount();
            allEntitiesCount = resultPage.getAllEntitiesCount();
            // A total of zero shows the no-data text instead of adding rows; the list was already
            // cleared by whichever search started this request.
            if (allEntitiesCount > 0) {
                mTvInternet.setVisibility(View.GONE);
                // Stops at the end of the page or once the overall position passes the total. With
                // pageNo 2, pageSize 20 and 45 entities, i runs 0 to 4 (positions 41 to 45) even
                // if the page holds more.
                for (int i = 0; i < entity.length && (pageNo * pageSize + i + 1 <= allEntitiesCount); i++) {
                    // Only name, alias, code and type are copied into a new object, so other
                    // fields of the reply are not kept.
                    DangerousServiceSearchResult dangerousServiceSearchResult = new DangerousServiceSearchResult();
                    String temp = entity[i].getDangerName();
                    // The first replace keeps only the text between body tags when a body element
                    // is present; the second removes every tag except br and p, so line and
                    // paragraph breaks in the name survive.
                    temp = temp.replaceAll("(?s).*?<body[^>]*>(.*?)<\\/body>", "$1"); //去除头部
                    temp = temp.replaceAll("</?(?!br\\b|p\\b)[^><]*>", ""); //去除标签
                    dangerousServiceSearchResult.setDangerName(temp);
                    dangerousServiceSearchResult.setDangerAlias(entity[i].getDangerAlias());
                    dangerousServiceSearchResult.setCode(entity[i].getCode());
                    dangerousServiceSearchResult.setDangerType(entity[i].getDangerType());
                    dangerousServiceSearchResultList.add(dangerousServiceSearchResult);
                }
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }

            // Re-enabling shouldLoad last means the scroll listener cannot ask for the next page
            // until this one is in the list.
            hcmInformationAdapter.notifyDataSetChanged();
            mSrAllEnterprise.setRefreshing(false);
            shouldLoad = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_hazardous_chemicals_type);
        ButterKnife.bind(this);
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        View decorView = getWindow().getDecorView();
        // Lets the layout extend behind the status bar and asks for dark status bar icons.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mSrAllEnterprise.setColorSchemeResources(R.color.colorPrimary);

        mTvHint.getBackground().setAlpha(255);//0~255透明度值

        // These credentials are read once here and passed into every request as URI query values.
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        mApi = "1";

        //配置RecyclerView
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRvHcmInformation.setLayoutManager(layoutManager); //将管理器添加到recycleview中
        // The adapter keeps this same list, so the handler's appends show up after
        // notifyDataSetChanged without a new adapter.
        hcmInformationAdapter = new HcmInformationAdapter(dangerousServiceSearchResultList);
        mRvHcmInformation.setAdapter(hcmInformationAdapter);

        //通过编辑文本框获取加载的内容
        mEtHcName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Registered before init sets the box's text, so that setText call runs this method
            // too and starts the first search with "*".
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit starts a new search from page 0 with an empty list; shouldLoad stays
                // false until a reply arrives, which blocks bottom-of-list loading meanwhile.
                mName = editable.toString().trim();
                //关键字为空时用通配符查询全部
                if(mName.equals("")) {
                    mName = "*";
                }

                shouldLoad=false;
                pageNo = 0;
                dangerousServiceSearchResultList.clear();
                hcmInformationAdapter.notifyDataSetChanged();
                //得到具体的内容在进行网络请求
                findHcmInformationByName(mName, mApi, mAuth, mOid, mPrsn, mToken, mUsr);
            }
        });
        //加载设置的文字
        mEtHcName.setText(mName);

        //模糊搜索，刚开始没有关键字
        if(mName.equals("")) {
            mName = "*";
        }
        //加载下拉刷新的父控件
        mSrAllEnterprise.setOnRefreshListener(this);

        // canScrollVertically(1) is false once the list cannot move further down, and shouldLoad
        // stops repeated scroll callbacks at the bottom from sending duplicate requests.
        mRvHcmInformation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滑动到底部时加载下一页
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(!mRvHcmInformation.canScrollVertically(1) && shouldLoad) {
                    // pageNo is advanced before the check: with allPagesCount 3, bottom scrolls
                    // request pages 1 and 2, and the next one makes pageNo 3 and only shows the
                    // all-loaded toast.
                    pageNo++;
                    if (allPagesCount > pageNo) {
                        shouldLoad = false;
                        findHcmInformationByName(mName, mApi, mAuth, mOid, mPrsn, mToken, mUsr);
                    }else {
                        Toast.makeText(FindHazardousChemicalsTypeActivity.this, "已加载全部数据！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * The back icon is the only bound click target, and it closes the screen.
     */
    @OnClick({R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                this.finish();
                break;
        }
    }

    /**
     * 实现根据名字查询危化品类型
     */
    private void findHcmInformationByName(final String name, final String api, final String auth, final String oid, final String prsn, final String token, final String usr) {
        // Taken on the calling thread, the UI thread in every call shown, before the worker
        // starts, so a later search makes this number stale.
        final int seq = ++mRequestSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new client is created for each request and closed in the finally block.
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                String uri = "http://service.example/app/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpGet httpGet = new HttpGet(uri);
                httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    // pageNo and pageSize are read from the fields when the worker runs, not when
                    // the search was started.
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("procid", ""));
                    params.add(new BasicNameValuePair("condition", name));
                    params.add(new BasicNameValuePair("pageno", pageNo + ""));
                    params.add(new BasicNameValuePair("pagesize", pageSize + ""));
                    params.add(new BasicNameValuePair("ownerid", ""));
                    // The form fields are URL-encoded as a query string and appended to the base
                    // URI, so this GET carries them; the credential values in the base URI are
                    // concatenated as they are.
                    String query = EntityUtils.toString(new UrlEncodedFormEntity(params, "utf-8"));
                    httpGet.setURI(new URI(httpGet.getURI().toString() + "&" + query));
                    HttpResponse response = httpClient.execute(httpGet);
                    // Only status 200 is parsed; any other status takes the same UI handling as an
                    // exception.
                    if (response.getStatusLine().getStatusCode() == 200) {//请求成功
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // Date fields in the reply are read through LongTimeToDate.
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapter(Date.class, new LongTimeToDate())
                                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        DangerousServiceSearchResultPage resultPage = gson.fromJson(result, DangerousServiceSearchResultPage.class);
                        Message msg = new Message();
                        msg.obj = resultPage;
                        // arg1 carries the request number so the handler can reject stale pages.
                        msg.arg1 = seq;
                        mHandler.sendMessage(msg);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // After a failed pull refresh the spinner stops and a failure hint
                                // shows for two seconds; in every other case the retry view
                                // appears.
                                if ((mCurrentState == MOREREFRESH && REFRESH_IN == 1) || REFRESH_IN == 1) {
                                    REFRESH_IN = 102;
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
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if ((mCurrentState == MOREREFRESH && REFRESH_IN == 1) || REFRESH_IN == 1) {
                                REFRESH_IN = 102;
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
                    // Runs on success and failure, so each request releases its client.
                    httpClient.close();//Close the client and release all resources. 关闭连接
                    httpGet.abort();
                }
            }
        }).start();
    }

    @Override
    public void onRefresh() {
        // Marks a pull refresh so the handler or failure path shows the timed hint; unlike the
        // text watcher, the keyword is read without trimming.
        REFRESH_IN = 1;
        mName = mEtHcName.getText().toString();
        //关键字为空时用通配符查询全部
        if(mName.equals("")) {
            mName = "*";
        }
        shouldLoad = false;

        // Clearing and notifying before the request keeps old rows from mixing with the new first
        // page.
        dangerousServiceSearchResultList.clear();
        hcmInformationAdapter.notifyDataSetChanged();
        pageNo = 0;
        findHcmInformationByName(mName, mApi, mAuth, mOid, mPrsn, mToken, mUsr);
    }

    /**
     * 断网出现重试按钮
     */
    public void errIntenet() {
        // Stops the refresh spinner and shows the timeout text with a retry button; each call
        // installs a new click listener that replaces the previous one.
        mSrAllEnterprise.setRefreshing(false);

        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting REFRESH_IN sends a failed retry back here rather than to the refresh
                // hint. The list and pageNo are left as they are, so the page that failed is
                // requested again.
                REFRESH_IN = 102;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                mName = mEtHcName.getText().toString();
                //关键字为空时用通配符查询全部
                if(mName.equals("")) {
                    mName = "*";
                }
                findHcmInformationByName(mName, mApi, mAuth, mOid, mPrsn, mToken, mUsr);
            }
        });
    }
}
