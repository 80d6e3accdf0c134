/*
 * Loads a list of warning-type cases from an HTTP service and shows them in a list with
 * pull-to-refresh and a retry button. onCreateView inflates and binds the layout once, and init
 * wires the adapter and starts the first query. queryWarningInformation does the request on a
 * background thread. A successful parse goes to mHandler as a Message; every failure posts a
 * Runnable to the same handler, so all view changes happen on the main thread. REFRESH_IN chooses
 * how the outcome is shown: a short hint after a swipe refresh, or a full error text with a retry
 * button otherwise.
 */
package com.xq.policesecurityexperts.ui.fragment.caseEvent;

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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.HistoryCaseAdapter;
import com.xq.policesecurityexperts.core.bean.HistoryCaseBean;
import com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.CaseDetailActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 预警信息
 */

public class WarningInformationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.lv_warning_information)
    ListView mLvWarningInformation;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    Unbinder unbinder;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.pb_in) // 网络请求的加载条
            ProgressBar mPbIn;
    /**
     * Backing list shared with mHistoryCaseAdapter; it is changed in place (clear then addAll) so
     * the adapter keeps the same reference.
     */
    private List<HistoryCaseBean.PageEntitiesBean> mList=new ArrayList<>();
    private HistoryCaseAdapter mHistoryCaseAdapter;
    private View mView;
    /**
     * 0 for the first load and for retry loads, 1 once the user has swiped; onRefresh sets it to 1
     * and only the retry button sets it back to 0.
     */
    private int REFRESH_IN = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and reused when the view is created again; a View can have
        // only one parent, so it is detached from its old parent first. Binding and init run only
        // on the first inflate, so list contents and listeners persist.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_warning_information, container, false);
            ButterKnife.bind(this, mView);
            init();
        }
        return mView;
    }

    private void init() {
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);//下拉刷新的三道杠颜色
        // Alpha 255 is fully opaque.
        mTvHint.getBackground().setAlpha(255);//设置背景透明度
        // The progress bar stays visible until a success or failure path hides it.
        mPbIn.setVisibility(View.VISIBLE);
        mHistoryCaseAdapter = new HistoryCaseAdapter(getContext(), mList);
        mLvWarningInformation.setAdapter(mHistoryCaseAdapter);
        mLvWarningInformation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position indexes straight into mList, the same list the adapter
                // shows, and that entry's event key is passed to the detail screen.
                HistoryCaseBean.PageEntitiesBean pageEntitiesBean = mList.get(i);
                Intent intent = new Intent(getContext(), CaseDetailActivity.class);
                intent.putExtra("historyCaseId", pageEntitiesBean.getPk_Event());
                startActivity(intent);
            }
        });
        // The first query starts before the refresh listener is attached, with REFRESH_IN still 0,
        // so a failure here shows the full error view.
        queryWarningInformation();
        mSrSumEnterprise.setOnRefreshListener(this);

    }
    private void queryWarningInformation() {
        // Network I/O runs on a new thread because Android forbids it on the main thread. Each
        // call starts its own thread, so overlapping refresh and retry requests can both deliver
        // results.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                HttpGet httpGet = new HttpGet("http://service.example/api/service24/api5");
                List<BasicNameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("type", "预警信息"));
                // Only the first page of at most 50 entries is requested; no other page is ever
                // fetched.
                params.add(new BasicNameValuePair("pageSize", 50 +""));
                params.add(new BasicNameValuePair("pageNo", 1+""));
                params.add(new BasicNameValuePair("cond", ""));
                try {
                    // The form entity serializes the pairs as URL-encoded UTF-8, for example
                    // type=…&pageSize=50&pageNo=1&cond= with an empty cond, and this string is
                    // appended to the base URI after "?".
                    String paramsTemple = EntityUtils.toString(new UrlEncodedFormEntity(params, "utf-8"));
                    httpGet.setURI(new URI(httpGet.getURI().toString() + "?" + paramsTemple));
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // Only a 200 response is parsed; the resulting bean goes to handleMessage as
                    // Message.obj.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        HttpEntity responseBody = httpResponse.getEntity();
                        String responseString = EntityUtils.toString(responseBody, "UTF-8").trim();
                        // Gson returns null for an empty body, which handleMessage shows as the
                        // no-data text.
                        HistoryCaseBean historyCaseBean = new Gson().fromJson(responseString, HistoryCaseBean.class);
                        Message message = new Message();
                        message.obj = historyCaseBean;
                        mHandler.sendMessage(message);

                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);

                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    // A Timer runs its task on its own thread, so the hint is
                                    // hidden through runOnUiThread. The timer is cancelled after
                                    // it fires so its thread ends, and a null activity means the
                                    // fragment is detached, so nothing is touched.
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            if(getActivity()==null){
                                                return;
                                            }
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

                    } else if (httpResponse.getStatusLine().getStatusCode() == 505) {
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
                                            if(getActivity()==null){
                                                return;
                                            }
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

                    } else {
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
                                            if(getActivity()==null){
                                                return;
                                            }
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
                    // This catches URI syntax errors, I/O failures and JSON parse errors alike.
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
                                        if(getActivity()==null){
                                            return;
                                        }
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
                    // Runs on every path and closes the client after each request.
                    httpClient.close();
                    httpGet.abort();
                }
            }
        }).start();


    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // The list is cleared before it is refilled, so a null body leaves the list empty and
            // shows the no-data text instead.
            mList.clear();

            // Hides the retry button in case an earlier failure showed it.
            mBtnIn.setVisibility(View.GONE);
            // The success hint appears only for swipe refreshes, and for the same 2 seconds as the
            // failure hint.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        if(getActivity()==null){
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 2000);
            }
            HistoryCaseBean historyCaseBean = (HistoryCaseBean) msg.obj;
            if(historyCaseBean!=null){
                mTvInternet.setVisibility(View.GONE);
                mList.addAll(historyCaseBean.getPageEntities());
            }else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }

            // The adapter is told about the change after mList has been fully replaced.
            mHistoryCaseAdapter.notifyDataSetChanged();

            mSrSumEnterprise.setRefreshing(false);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The flag is set before the query so its result is shown as a refresh outcome. It stays 1
        // for later loads until the retry button resets it.
        REFRESH_IN = 1;
        queryWarningInformation();
    }

    /**
     * Shows the full timeout text and the retry button. It is called only from Runnables posted to
     * mHandler, so it runs on the main thread.
     */
    public void errIntenet() {

        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // Each failure sets a new listener, which replaces the previous one rather than adding to
        // it.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry resets the flag, so its outcome uses the progress bar and the
                // full-screen error view rather than the hint.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryWarningInformation();

            }
        });
    }
}
