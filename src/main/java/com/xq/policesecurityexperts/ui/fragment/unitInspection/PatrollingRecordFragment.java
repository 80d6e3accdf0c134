/*
 * Shows the patrol records of one company in a pull-to-refresh list, and opens a detail screen
 * when a row is tapped. onCreateView inflates and binds the layout once, and init then starts the
 * first load. queryPatrolling posts a form request on a worker thread, parses the JSON with Gson
 * and sends the record list to mHandler, which replaces mList and refreshes the adapter. A non-200
 * status or any exception instead posts a runnable that shows either a short refresh-failure hint
 * or the retry UI from errIntenet. The REFRESH_IN flag decides which of these feedback styles each
 * result uses.
 */
package com.xq.policesecurityexperts.ui.fragment.unitInspection;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.PatrolRecordAdapter;
import com.xq.policesecurityexperts.core.bean.PatrolRecordBean;
import com.xq.policesecurityexperts.ui.activity.unitInspection.UnitInspectionDetailActivity;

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

public class PatrollingRecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Cached root view. onCreateView hands it back on later calls, so inflation, binding and init
     * run only for the first view.
     */
    private View mView;
    @BindView(R.id.lv_patrolling)
    ListView mLvPatrolling;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    /**
     * Read from the host activity's intent in init, then sent with every query and passed on to
     * the detail screen.
     */
    private String mCompanyId;
    private String mType;
    private PatrolRecordAdapter mPatrolRecordAdapter;
    /**
     * A Handler with no Looper argument binds to the Looper of the thread that creates it.
     * Messages and runnables from the worker thread therefore reach the views here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Progress bar and retry button are hidden whatever the message brings.
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            // After a pull-to-refresh, the success hint shows for 2000 ms.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // TimerTask runs on the Timer's own thread, so hiding the hint goes back through
                // runOnUiThread. A null activity means the fragment is detached, and the hide is
                // skipped.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling from inside the one-shot task ends the Timer's background
                        // thread.
                        timer.cancel();
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 2000);

            }
            // what 0 is the only message queryPatrolling sends, and it carries the parsed list in
            // obj.
            if (msg.what == 0) {
                // Clearing first replaces the old rows instead of appending. The adapter holds
                // this same list, so notifyDataSetChanged is enough to redraw.
                mList.clear();
                List<PatrolRecordBean.PageEntitiesBean> response = (List<PatrolRecordBean.PageEntitiesBean>) msg.obj;
                // A null or empty result leaves the list empty and shows the no-data text instead.
                if (response != null && response.size() > 0) {
                    mTvInternet.setVisibility(View.GONE);
                    mList.addAll(response);
                } else {
                    mTvInternet.setVisibility(View.VISIBLE);
                    mTvInternet.setText("暂无数据！");
                }
                mPatrolRecordAdapter.notifyDataSetChanged();
                mSrSumEnterprise.setRefreshing(false);
            }
        }
    };
    /**
     * Shared with PatrolRecordAdapter and with the click listener's position lookup. It is only
     * changed inside mHandler.
     */
    private List<PatrolRecordBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * 0 for the first load or a retry, 1 once a pull-to-refresh has happened. onRefresh sets it to
     * 1 and only the retry button sets it back to 0.
     */
    private int REFRESH_IN = 0;

    public PatrollingRecordFragment() {
        // Required empty public constructor
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mView != null) {
            // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mView = inflater.inflate(R.layout.fragment_patrolling_record, container, false);
            // Binding has to come before init, which uses the bound views at once.
            ButterKnife.bind(this, mView);
            init();
        }
        return mView;
    }

    private void init() {
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // Forces the hint's background to full opacity (255 of 255).
        mTvHint.getBackground().setAlpha(255);
        // May be null if the intent has no such extra. It is sent as-is.
        mCompanyId = getActivity().getIntent().getStringExtra("companyId");
        mType = "电子巡更";
        mPbIn.setVisibility(View.VISIBLE);
        mPatrolRecordAdapter = new PatrolRecordAdapter(mList, getContext());
        mLvPatrolling.setAdapter(mPatrolRecordAdapter);
        mLvPatrolling.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes mList directly, since the list has no header rows.
                String pk_patrol = mList.get(position).getPk_patrol();
                Intent intent = new Intent(getActivity(), UnitInspectionDetailActivity.class);
                intent.putExtra("patrolId", pk_patrol);
                intent.putExtra("companyId", mCompanyId);
                intent.putExtra("title", "电子巡更");
                startActivity(intent);
            }
        });
        // Starts the first load with REFRESH_IN still 0, so failure shows the retry UI rather than
        // the hint.
        queryPatrolling(mType, mCompanyId);
        mSrSumEnterprise.setOnRefreshListener(this);
    }

    /**
     * Each call starts its own thread and HTTP client. A refresh made while a load is pending
     * sends a second request, and the reply handled last decides mList.
     */
    private void queryPatrolling(final String type, final String companyId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient netClient = AndroidHttpClient.newInstance("");
                HttpPost httpPost = new HttpPost("https://patrol.example/api/service23/api3");
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Asks for page 1 with a page size of 100000000. No other page is ever requested.
                params.add(new BasicNameValuePair("condition", ""));
                params.add(new BasicNameValuePair("pageno", "1"));
                params.add(new BasicNameValuePair("pagesize", "100000000"));
                params.add(new BasicNameValuePair("companyId", companyId));
                params.add(new BasicNameValuePair("type", type));
                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                    HttpResponse response = netClient.execute(httpPost);
                    // Only status 200 is parsed; every other status takes the failure branch
                    // below.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // A malformed body throws from Gson and ends in the catch block. A null
                        // page list is passed on and shown as no data.
                        PatrolRecordBean patrolRecordBean = new Gson().fromJson(result, PatrolRecordBean.class);
                        List<PatrolRecordBean.PageEntitiesBean> pageEntitiesBeans = patrolRecordBean.getPageEntities();
                        Message message = new Message();
                        message.obj = pageEntitiesBeans;
                        message.what = 0;
                        mHandler.sendMessage(message);
                    } else {
                        // Failure handling is posted to mHandler because it touches views, which
                        // the worker thread must not do.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // During a refresh, failure stops the spinner and flashes the
                                // failure hint for 2000 ms. Otherwise errIntenet swaps in the
                                // retry UI.
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            if (getActivity() == null) return;
                                            getActivity().runOnUiThread(new Runnable() {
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
                    // Catches every exception from encoding, network, parsing or a null parse
                    // result. The same feedback as a bad status follows.
                    mHandler.post(new Runnable() {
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
                                        if (getActivity() == null) return;
                                        getActivity().runOnUiThread(new Runnable() {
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
                    // Runs on success and failure alike, so each client made by this call is
                    // closed.
                    netClient.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request so the result handlers show the refresh hint and stop
        // the spinner.
        REFRESH_IN = 1;
        queryPatrolling(mType, mCompanyId);
    }

    /**
     * Touches views, so it must run on mHandler's thread. Both callers reach it through runnables
     * posted there.
     */
    public void errIntenet() {
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // Setting a new listener on each failure replaces the previous one, so a tap retries only
        // once.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to 0 makes the retry behave like the first load: a progress bar, and
                // the retry UI again if it fails.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryPatrolling(mType, mCompanyId);
            }
        });
    }


    /**
     * Only calls super. mView and the bound fields are kept, and the next onCreateView reuses
     * them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
