/*
 * Shows a paged, searchable contact directory in a RecyclerView, fetching each page over HTTP on a
 * worker thread and handing results to the main thread through mHandler. Typing a search and
 * swipe-down refresh restart from page 1 via queryFirstPage, while scrolling to the last row loads
 * the page in mPageNum; mCurrentState tells the handler whether to report on the hint bar. Each
 * request takes a new mRequestSeq number, and successful replies carrying an older number are
 * dropped. Failed loads show either a short hint or a retry button, and tapping a row opens the
 * dialer.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.CommunicationAddressAdapter;
import com.xq.policesecurityexperts.core.bean.CommunicationCallBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CommunicationFragment extends Fragment {


    /**
     * Idle state; the handler returns mCurrentState to this after every reply it accepts.
     */
    public static final int NONE = 101;//无状态
    /**
     * Set when the list is scrolled to its last row, making the handler append the page and report
     * either success or no more data on mTvHint.
     */
    public static final int MOREREFRESH = 103;
    @BindView(R.id.sr_all_enterprise)
    SwipeRefreshLayout mSrAllEnterprise;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.lv_communication)
    RecyclerView mLvCommunication;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.et_communication_search)
    EditText mEtCommunicationSearch;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    /**
     * Cached root view: onCreateView inflates it and runs init only the first time, then returns
     * this same view, so list contents and listeners survive view recreation.
     */
    private View mView;
    private CommunicationAddressAdapter mCommunicationAddressAdapter;
    /**
     * Backing list shared with the adapter; every change here is followed by notifyDataSetChanged,
     * and row clicks index into it by position.
     */
    private List<CommunicationCallBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * Set by swipe-down refresh; on failure it selects the short failure hint instead of the retry
     * button shown by errIntenet.
     */
    private int REFRESH_IN = 102;//内部刷新
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops stale replies: typing a then ab sends requests 1 and 2, and if reply 1 arrives
            // last its arg1 of 1 differs from mRequestSeq 2, so its rows are not mixed into the ab
            // results.
            if (msg.arg1 != mRequestSeq) {
                return;
            }
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            // May be null or empty; both branches below check for that before touching mList.
            List<CommunicationCallBean.PageEntitiesBean> pageEntitiesBeans = (List<CommunicationCallBean.PageEntitiesBean>) msg.obj;
            //视图刷新
            if (mCurrentState == MOREREFRESH) {//上拉刷新
                mTvInternet.setVisibility(View.GONE);
                if (pageEntitiesBeans != null && pageEntitiesBeans.size() > 0) {
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvHint.setText("加载成功！");
                    // Timer runs its task on its own thread, so the task cancels the timer, does
                    // nothing once the fragment is detached, and hides the hint through
                    // runOnUiThread after 2000 ms.
                    final Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.GONE);
                                }
                            });
                        }
                    };
                    timer.schedule(timerTask, 2000);
                    // Append, then advance: after page 2 arrives mPageNum becomes 3, so the next
                    // scroll to the end asks for page 3.
                    mList.addAll(pageEntitiesBeans);
                    mPageNum++;

                } else {
                    // An empty page leaves mPageNum unchanged, so a later scroll to the end asks
                    // for the same page again.
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvHint.setText("没有更多的数据了！");
                    final Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.GONE);
                                }
                            });
                        }
                    };
                    timer.schedule(timerTask, 2000);
                }
            } else {
                if (pageEntitiesBeans != null && pageEntitiesBeans.size() > 0) {
                    //网络正常
                    mTvInternet.setVisibility(View.GONE);
                    // Used whenever mCurrentState is not MOREREFRESH, such as the initial load and
                    // search or refresh reloads where mList starts empty; the page is appended and
                    // mPageNum advances, for example from 1 to 2.
                    mList.addAll(pageEntitiesBeans);
                    mPageNum++;
                } else {
                    //暂无数据
                    mTvInternet.setVisibility(View.VISIBLE);
                    // An empty result here means nothing matched, and this text is shown in place
                    // of the list.
                    mTvInternet.setText("暂无数据！");
                }
            }
            // Runs for every accepted reply after mList has changed, and resetting mCurrentState
            // means a later failure is not treated as a swipe refresh.
            mCommunicationAddressAdapter.notifyDataSetChanged();
            mCurrentState = NONE;
        }
    };
    private String mToken, mAuth, mUsr, mOid, mPrsn, mCondition;
    private Context mContext;
    /**
     * 1-based number of the next page to request; reset to 1 by queryFirstPage and advanced only
     * by the handler after a non-empty page.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    private int mCurrentState = NONE;
    //当前请求序号
    private int mRequestSeq = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned again; adding it while still attached would throw.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_communication, container, false);
            ButterKnife.bind(this, mView);
            init();
        }

        return mView;
    }

    private void init() {
        mSrAllEnterprise.setColorSchemeResources(R.color.colorPrimary);
        mTvHint.getBackground().setAlpha(255);
        // Credentials are read once here and passed into every request URL.
        MyApplication mMyApplication = (MyApplication) getActivity().getApplication();
        mAuth = mMyApplication.getAuth();
        mToken = mMyApplication.getToken();
        mUsr = mMyApplication.getUsr();
        mOid = mMyApplication.getOid();
        mPrsn = mMyApplication.getPrsn();

        mContext = getContext();
        //1.创建LinearLayoutManager类
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        //2.给RecyclerView设置layoutManager对象
        mLvCommunication.setLayoutManager(mLinearLayoutManager);
        //3.创建适配器
        mCommunicationAddressAdapter = new CommunicationAddressAdapter(getContext(), mList);
        //4.设置适配器
        mLvCommunication.setAdapter(mCommunicationAddressAdapter);
        //给适配器添加监听事件
        mCommunicationAddressAdapter.setOnItemClickListener(new CommunicationAddressAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //拨打该联系人电话
                String mobile = mList.get(position).getMobile();
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                startActivity(intent);
            }
        });
        //上拉刷新
        mLvCommunication.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int mLastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                mLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Requires a non-empty list: with no rows, size()-1 is -1, which is also what
                // findLastVisibleItemPosition returns when nothing is shown, so without the size
                // check an empty list would request a page whenever scrolling stops. The idle
                // check fires the load once, when scrolling stops at the bottom.
                if (mList.size() > 0 && mLastVisibleItemPosition == mList.size() - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {//最后一项
                    //上拉刷新处理逻辑
                    mCurrentState = MOREREFRESH;
                    resetRwfresh();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, keeping swipe refresh enabled only while the first
                // row is visible, so dragging down inside the list scrolls it instead of
                // refreshing.
                super.onScrolled(recyclerView, dx, dy);
                //Enabling the swipe refresh layout only at the top of the list
                mSrAllEnterprise.setEnabled(mLinearLayoutManager.findFirstVisibleItemPosition() == 0);//解决下拉刷新和滑动冲突
            }
        });

        //给etSearch添加文本改变监听事件
        mEtCommunicationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a fresh page-1 query; the sequence check in mHandler
                // discards replies to the earlier keystrokes.
                queryFirstPage();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //刷新
        mSrAllEnterprise.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh so that resetRwfresh reloads page 1 and failures show the
                // short hint.
                mCurrentState = REFRESH_IN;
                resetRwfresh();
            }
        });
        // Initial load: page 1 with an empty search condition.
        queryPerson(mAuth, mToken, mUsr, mOid, mPrsn, "", mPageNum, mPageSize);
    }

    //按搜索框的内容从第一页重新查询，输入和下拉刷新共用
    private void queryFirstPage() {
        // The trimmed search text becomes the condition for this and later page loads.
        mCondition = mEtCommunicationSearch.getText().toString().trim();
        // The old rows are cleared and the adapter notified before the request, so they vanish at
        // once instead of lingering until the reply.
        mList.clear();
        mCommunicationAddressAdapter.notifyDataSetChanged();
        mPageNum = 1;
        queryPerson(mAuth, mToken, mUsr, mOid, mPrsn, mCondition, mPageNum, mPageSize);
    }

    //刷新视图
    private void resetRwfresh() {
        // Loads mPageNum with the current search text without clearing mList, so the handler
        // appends to the existing rows.
        if (mCurrentState == MOREREFRESH) {//上拉刷新
            mCondition = mEtCommunicationSearch.getText().toString().trim();
            queryPerson(mAuth, mToken, mUsr, mOid, mPrsn, mCondition, mPageNum, mPageSize);
        } else {
            if (mCurrentState == REFRESH_IN) {//内部刷新
                queryFirstPage();
                // The success hint and the spinner stop happen right after the request starts, not
                // when its reply arrives.
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                    }
                };
                timer.schedule(timerTask, 2000);

                //停止刷新
                mSrAllEnterprise.setRefreshing(false);
            }
        }
    }

    //查询通讯录
    private void queryPerson(final String auth, final String token, final String usr, final String oid,
                             final String prsn, final String condition, final int pageNum, final int pageSize) {
        //网络请求
        final int seq = ++mRequestSeq;
        // The sequence number is taken on the main thread before the worker starts, so the reply
        // carries the number that was current at send time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A client is created per request and closed in finally, where the request is also
                // aborted.
                AndroidHttpClient net_client = AndroidHttpClient.newInstance("");
                // Credentials go in the query string, while page number, page size and condition
                // go in a UTF-8 form body.
                String url = "http://pse-api.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=6&tkn="
                        + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost request = new HttpPost(url);
                try {
                    request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("pageNum", pageNum + ""));
                    params.add(new BasicNameValuePair("pageSize", pageSize + ""));
                    params.add(new BasicNameValuePair("condition", condition));
                    request.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    HttpResponse response = net_client.execute(request);
                    // Only status 200 is parsed; any other status takes the same error path as an
                    // exception.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        Gson gson = new Gson();
                        // A body that is not valid JSON for CommunicationCallBean throws into the
                        // catch block; an empty body makes fromJson return null, so the next line
                        // throws instead.
                        CommunicationCallBean communicationCallBean = gson.fromJson(result, CommunicationCallBean.class);
                        List<CommunicationCallBean.PageEntitiesBean> pageEntities = communicationCallBean.getPageEntities();
                        Message msg = new Message();
                        msg.what = 0;
                        // arg1 carries the sequence number that handleMessage compares against
                        // mRequestSeq.
                        msg.arg1 = seq;
                        msg.obj = pageEntities;
                        mHandler.sendMessage(msg);
                    } else {
                        // Posted to mHandler so the view changes run on the main thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //内网异常
                                mPbIn.setVisibility(View.GONE);
                                // A failed swipe refresh stops the spinner and shows a 2-second
                                // hint; any other failed load shows the retry button through
                                // errIntenet.
                                if (mCurrentState == REFRESH_IN) {
                                    mSrAllEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("加载失败！");
                                    final Timer timer = new Timer();
                                    TimerTask timerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    };
                                    timer.schedule(timerTask, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //内网异常错误提示
                            mPbIn.setVisibility(View.GONE);
                            if (mCurrentState == REFRESH_IN) {
                                mSrAllEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("加载失败！");
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                };
                                timer.schedule(timerTask, 2000);
                            } else {
                                errIntenet();
                            }
                        }
                    });

                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, so each request releases its client.
                    net_client.close();
                    request.abort();
                }
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //给布局设置点击事件
    public void errIntenet() {
        //内网异常提示信息
        mSrAllEnterprise.setRefreshing(false);
        // Shows the timeout text and a retry button; setOnClickListener replaces the previous
        // listener on each failure, so only one retry action is attached.
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                mCondition = mEtCommunicationSearch.getText().toString().trim();
                // Retries mPageNum with the current search text, so a failed next-page load asks
                // for the same page again.
                queryPerson(mAuth, mToken, mUsr, mOid, mPrsn, mCondition, mPageNum, mPageSize);
            }
        });
    }
}
