/*
 * Shows a list of patrol records for the company whose id comes from the hosting activity's
 * intent, fetched with a form-encoded POST on a background thread and parsed with Gson. The worker
 * thread passes a successful page to mHandler as message what 0, and mHandler rebuilds mList and
 * notifies PatrolRecordAdapter on the main thread. Every failure path instead posts a runnable
 * that shows a two-second failure hint when REFRESH_IN is 1, or the retry text and button through
 * errIntenet when it is 0. onCreateView inflates and binds only once, and init then sets up the
 * adapter, item clicks and the refresh listener and starts the first request.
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.PatrolRecordAdapter;
import com.xq.policesecurityexperts.core.bean.PatrolRecordBean;
import com.xq.policesecurityexperts.ui.activity.unitInspection.UnitInspectionDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Implements the swipe listener itself so that a pull-to-refresh goes through the same request
 * path as the first load and the retry button.
 */
public class InspectionRecordsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private String mCompanyId;
    private String mType;
    /**
     * 0 means the request came from the first load or the retry button and 1 means it came from a
     * pull-to-refresh, which decides how results and failures are reported; once onRefresh sets it
     * to 1 it stays 1 until the retry button resets it.
     */
    private int REFRESH_IN = 0;//下拉刷新的全局标记
    Unbinder unbinder;
    /**
     * Cached root view, so a recreated view hierarchy reuses the layout that was already inflated
     * and bound instead of inflating it again.
     */
    private View mView;
    @BindView(R.id.lv_inspection)
    ListView mLvInspection;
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
     * Built over mList itself, so it must be notified after every change to that list.
     */
    private PatrolRecordAdapter mPatrolRecordAdapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);//关闭等待刷新的加载动画
            // Clearing before adding makes each response replace the list rather than append to
            // it; this runs for every message, so an empty result also empties the list.
            mList.clear();//清空数据，防止重复添加数据
            mBtnIn.setVisibility(View.GONE);//隐藏重试按钮

            // A successful pull-to-refresh shows the success hint, while a first load or a retry
            // shows nothing extra.
            if (REFRESH_IN == 1) {//点击刷新产生的handler，提示用户数据刷新成功
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The one-shot Timer fires after 2000 ms on its own thread and cancels itself,
                // then must return to the UI thread through the activity to hide the hint; the
                // null check skips this once the fragment is detached.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);//提示信息一段时间后自动消失
                            }
                        });
                    }
                }, 2000);
            }

            // queryInspection only ever sends what 0, carrying the parsed page list, which may be
            // null.
            if (msg.what == 0) {
                List<PatrolRecordBean.PageEntitiesBean> patrolRecordList = (List<PatrolRecordBean.PageEntitiesBean>) msg.obj;
                // Null and empty lists both show the no-data text; for example, a response with no
                // pageEntities gives null here and the list stays cleared.
                if (patrolRecordList != null && patrolRecordList.size() > 0) {
                    mTvInternet.setVisibility(View.GONE);
                    mList.addAll(patrolRecordList);//将信息添加到List中
                } else {
                    mTvInternet.setVisibility(View.VISIBLE);
                    mTvInternet.setText("暂无数据！");
                }
                mPatrolRecordAdapter.notifyDataSetChanged();
                // Stops the swipe spinner whether or not rows arrived.
                mSrSumEnterprise.setRefreshing(false);//刷新结束后关闭swipe控件
            }
        }
    };

    /**
     * Backing list shared with the adapter and the item click listener; it is changed only on the
     * main thread.
     */
    private List<PatrolRecordBean.PageEntitiesBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //避免多次加载布局
        if (mView != null) {
            // A cached view may still be attached to an earlier container and must be removed
            // first, because a view can have only one parent.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_inspection_records, container, false);
            // Binding and init run only on the first inflation, so listeners and the first request
            // are not repeated when the view is reused.
            ButterKnife.bind(this, mView);
            init();
        }
        return mView;
    }

    private void init() {
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);//刷新时显示的旋转颜色
        // Alpha 255 makes the hint's background fully opaque.
        mTvHint.getBackground().setAlpha(255); // 设置提示背景不透明

        //获取Activity传来的信息
        mCompanyId = getActivity().getIntent().getStringExtra("companyId");
        // Fixed value sent as the request's type parameter and as the detail screen's title; it is
        // not read from the intent.
        mType = "单位自查";

        mPbIn.setVisibility(View.VISIBLE);//打开等待刷新的加载动画
        //创建adapter
        mPatrolRecordAdapter = new PatrolRecordAdapter(mList, getContext());
        mLvInspection.setAdapter(mPatrolRecordAdapter);//适配器

        mLvInspection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly because the adapter was built over that same
                // list.
                String patrolId = mList.get(position).getPk_patrol();
                Intent intent = new Intent(getActivity(), UnitInspectionDetailActivity.class);
                intent.putExtra("patrolId", patrolId);
                intent.putExtra("companyId", mCompanyId);
                intent.putExtra("title", "单位自查");
                startActivity(intent);
            }
        });

        // The first load starts before the refresh listener is attached, with REFRESH_IN still 0,
        // so its outcome is reported in the page rather than as a hint.
        queryInspection(mType, mCompanyId);//开启子线程进行网络请求

        //下拉刷新监听
        mSrSumEnterprise.setOnRefreshListener(this);//下拉刷新回调
    }

    /**
     * 开启子线程进行网络请求
     */
    private void queryInspection(final String type, final String companyId) {
        // Each call starts a new thread, so a refresh and a retry can run at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new client is created for each request and closed in the finally block.
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                HttpPost httpPost = new HttpPost("https://records.example/api/service23/api3");//指定网络请求地址
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");//请求头
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("condition", ""));
                // Only page 1, holding at most 50 records, is requested with an empty condition;
                // no further pages are fetched.
                params.add(new BasicNameValuePair("pageno", "1"));
                params.add(new BasicNameValuePair("pagesize", "50"));
                params.add(new BasicNameValuePair("companyId", companyId));
                params.add(new BasicNameValuePair("type", type));
                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));//组合数据
                    HttpResponse httpResponse = client.execute(httpPost);//执行请求
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {//请求成功
                        HttpEntity httpEntity = httpResponse.getEntity();//获得响应结果
                        String json = EntityUtils.toString(httpEntity, "UTF-8").trim();//提取响应数据 得到json数据
                        Gson gson = new Gson();
                        // A body that is not valid JSON throws here, and the exception is handled
                        // by the catch below.
                        PatrolRecordBean patrolRecordBean = gson.fromJson(json, PatrolRecordBean.class);
                        List<PatrolRecordBean.PageEntitiesBean> patrolRecordList = patrolRecordBean.getPageEntities();//解析json数据
                        Message msg = new Message();
                        msg.obj = patrolRecordList;
                        msg.what = 0;
                        // Queues the list to mHandler, which applies it on the main thread.
                        mHandler.sendMessage(msg);
                    } else if (httpResponse.getStatusLine().getStatusCode() == 404) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // REFRESH_IN is read when the runnable runs on the main thread,
                                // not when the request was sent.
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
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
                                    }, 2000);
                                } else {
                                    // For a first load or a retry, the failure is shown as the
                                    // persistent timeout text with a retry button.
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
                                    }, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Catches failures from encoding, the network call, reading the body or
                    // parsing, and reports them on the UI the same way as a bad status.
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
                                }, 2000);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs after every branch, including exceptions, so the client is released
                    // once the response has been handled.
                    client.close();
                    httpPost.abort();
                }
            }
        }).start();
    }

    /**
     * 重写Swipe控件的回调接口
     */
    @Override
    public void onRefresh() {
        // Set before the request, so the handler and the failure runnables choose refresh-style
        // feedback.
        REFRESH_IN = 1;//设置刷新全局标记
        queryInspection(mType, mCompanyId);//重新请求网络数据
    }

    /**
     * 网络连接超时异常提示
     */
    public void errIntenet() {
        // Stops the swipe spinner in case the failure came from a pull-to-refresh.
        mSrSumEnterprise.setRefreshing(false);//关闭swipe控件下拉刷新动画
        mTvInternet.setVisibility(View.VISIBLE);//显示通知文本
        mBtnIn.setVisibility(View.VISIBLE);//显示重试button
        mTvInternet.setText("网络连接超时，请重试!");
        // The click listener is set again on each failure; it resets REFRESH_IN to 0 so that the
        // next outcome is reported as a first load would be.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);//点击重试后，响应的动画动作
                mBtnIn.setVisibility(View.GONE);
                // Shows the loading spinner again; the handler or a failure runnable hides it when
                // the request finishes.
                mPbIn.setVisibility(View.VISIBLE);
                queryInspection(mType, mCompanyId);//重新请求网络数据
            }
        });
    }

    /**
     * Only calls super, so mView and its bound fields stay in place for the next onCreateView to
     * reuse.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
