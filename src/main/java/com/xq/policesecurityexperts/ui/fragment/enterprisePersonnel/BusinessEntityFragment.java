/*
 * Loads the personnel list for one company and shows it in a pull-to-refresh ListView. The company
 * id comes from the host activity's intent and the credentials from the application object. Each
 * query posts a form request on a new background thread. A 200 response is parsed with Gson and
 * sent as a Message to mHandler, which refills mList (the adapter's backing list) on the handler's
 * thread. Any other status or exception posts a runnable that either flashes a failure hint or
 * shows a retry button, depending on REFRESH_IN. onCreateView must run first, because init binds
 * the views and then starts the first query.
 */
package com.xq.policesecurityexperts.ui.fragment.enterprisePersonnel;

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
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.EnterprisePersonnelAdapter;
import com.xq.policesecurityexperts.core.bean.EnterprisePersonnelBean;
import com.xq.policesecurityexperts.ui.activity.enterprisePersonnel.EnterprisePersonnelDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 用来展示主体的Fragment
 */
public class BusinessEntityFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * These view fields stay null until ButterKnife.bind in onCreateView fills them, so init and
     * every handler callback depend on binding having happened.
     */
    @BindView(R.id.lv_enterprise_personnel)
    ListView mLvEnterprisePersonnel;
    @BindView(R.id.sr_messenger)
    SwipeRefreshLayout mSrMessenger;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    private EnterprisePersonnelAdapter mEnterprisePersonnelAdapter;
    /**
     * The adapter is built over this same list object, and the handler clears and refills it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<EnterprisePersonnelBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * Request parameters are set once in init and passed unchanged to every query, including
     * refreshes and retries.
     */
    private String mCompanyId;
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    private String mApi;
    private String mJob;

    /**
     * Receives the parsed list from the worker thread and updates the views on the thread whose
     * looper this Handler was created with.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // The list is cleared before the result is checked, so a null or empty result leaves
            // the ListView empty and shows the "no data" text instead.
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            // When the load came from pull-to-refresh, a success hint is shown and then hidden by
            // a one-shot Timer after 2000 ms.
            if(REFRESH_IN == 1){
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling inside run ends the Timer's thread after its single task; the
                        // null check skips the UI update if the fragment has been detached during
                        // the 2 seconds.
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
            // This is null when the parsed response had no page entities, which the next check
            // treats the same as an empty list.
            List<EnterprisePersonnelBean.PageEntitiesBean> lists = (List<EnterprisePersonnelBean.PageEntitiesBean>) msg.obj;
            if (lists != null && lists.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                mList.addAll(lists);
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            mEnterprisePersonnelAdapter.notifyDataSetChanged();
            // Stops the refresh spinner for both the refresh and the initial-load paths; it is a
            // no-op when no refresh was running.
            mSrMessenger.setRefreshing(false);
        }
    };
    /**
     * 0 for the first load or a retry and 1 after a pull-to-refresh; it stays 1 until the retry
     * button sets it back to 0, and it selects between hint feedback and the full error view.
     */
    private int REFRESH_IN = 0;
    /**
     * Kept across view recreation, so the inflated layout, the bindings and the loaded data
     * survive when the fragment's view is rebuilt.
     */
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view may still be attached to its previous container and must be removed before
        // it is returned; init runs only on the first inflate, so binding and the first query
        // happen once per fragment instance.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_business_entity, container, false);
            ButterKnife.bind(this, mView);
            init();
        }
        return mView;
    }

    private void init() {
        mSrMessenger.setColorSchemeResources(R.color.colorPrimary);
        mTvHint.getBackground().setAlpha(255);
        // The id is read from the hosting activity's intent; if the extra is absent it is null and
        // is sent as the orgId form field.
        mCompanyId = getActivity().getIntent().getStringExtra("companyId");
        MyApplication application = (MyApplication) getActivity().getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPrsn = application.getPrsn();
        // Both values are fixed: mApi goes into the URL query, and mJob is sent as the job form
        // field and also passed to the detail screen.
        mApi = "16";
        mJob = "企业负责人";
        // The progress bar stays visible until the success handler or one of the error runnables
        // hides it.
        mPbIn.setVisibility(View.VISIBLE);
        mEnterprisePersonnelAdapter = new EnterprisePersonnelAdapter(mList, getContext());
        mLvEnterprisePersonnel.setAdapter(mEnterprisePersonnelAdapter);

        mLvEnterprisePersonnel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mList directly, which matches the rows because the
                // adapter is backed by this same list.
                EnterprisePersonnelBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
                Intent intent = new Intent(getActivity(), EnterprisePersonnelDetailActivity.class);
                intent.putExtra("id", pageEntitiesBean.getUser().getId());
                intent.putExtra("job",mJob);
                startActivity(intent);
            }
        });
        // Requests page 1 with a page size of 1000, so a single request returns the whole list up
        // to 1000 entries; the refresh listener is attached only after this first request has been
        // started.
        queryBussinessEntity(mCompanyId, mJob, "1", "1000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        mSrMessenger.setOnRefreshListener(this);
    }

    /**
     * Each call starts its own thread, so overlapping calls (for example a refresh during the
     * first load) run independently, and whichever finishes last determines what is shown.
     */
    private void queryBussinessEntity(final String company, final String Job, final String pageNum, final String pageSize, final String auth, final String token, final String usr, final String oid, final String prsn, final String api) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                // The credentials travel as URL query parameters, and the paging and filter values
                // travel as the form body.
                String url = "http://service.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost post = new HttpPost(url);
                post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

                try {
                    List list = new ArrayList();//封装发送的信息
                    list.add(new BasicNameValuePair("pageNum", pageNum));
                    list.add(new BasicNameValuePair("pageSize", pageSize));
                    list.add(new BasicNameValuePair("orgId", company));
                    list.add(new BasicNameValuePair("job", Job));
                    // The form body is URL-encoded as UTF-8 so that non-ASCII values such as the
                    // job title are sent intact.
                    HttpEntity httpEntity = new UrlEncodedFormEntity(list, "utf-8");//设置字符集
                    post.setEntity(httpEntity);
                    HttpResponse response = httpClient.execute(post);
                    // Only status 200 is parsed; every other status falls through to one of the
                    // error branches.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        Gson gson = new Gson();
                        // A malformed body makes Gson throw, and an empty body yields null, so the
                        // next line throws; both cases end up in the catch block.
                        EnterprisePersonnelBean enterprisePersonnelBean = gson.fromJson(result, EnterprisePersonnelBean.class);
                        List<EnterprisePersonnelBean.PageEntitiesBean> lists = enterprisePersonnelBean.getPageEntities();
                        // Message.obtain takes a message from the global pool instead of
                        // allocating a new one.
                        Message msg = Message.obtain();
                        msg.obj = lists;
                        mHandler.sendMessage(msg);
                    } else if (response.getStatusLine().getStatusCode() == 404) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if(REFRESH_IN == 1){
                                    mSrMessenger.setRefreshing(false);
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
                                }else{
                                    errIntenet();
                                }
                            }
                        });
                    } else if (response.getStatusLine().getStatusCode() == 505) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if(REFRESH_IN == 1){
                                    mSrMessenger.setRefreshing(false);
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
                                }else{
                                    errIntenet();
                                }
                            }
                        });
                    } else {
                        // Catches every status other than 200, 404 and 505.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if(REFRESH_IN == 1){
                                    mSrMessenger.setRefreshing(false);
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
                                }else{
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network and parsing exceptions are reported through mHandler.post, so the
                    // view changes run on the handler's thread and not on this worker thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if(REFRESH_IN == 1){
                                mSrMessenger.setRefreshing(false);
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
                            }else{
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on every path, releasing the per-call client and the request whether
                    // the call succeeded, returned an error status or threw.
                    httpClient.close();
                    post.abort();
                }
            }
        }).start();
    }

    /**
     * Only delegates to the superclass; the bound views and mView are left in place for reuse by
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Marking the load as a refresh makes the result show as a transient hint instead of the
        // empty or error views.
        REFRESH_IN = 1;
        queryBussinessEntity(mCompanyId, mJob, "1", "1000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
    }

    /**
     * Shows the timeout text and a retry button. Each call installs a fresh click listener that
     * replaces the previous one.
     */
    public void errIntenet(){
        mSrMessenger.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to 0 makes the retried load behave like the first load, showing the
                // progress bar and reporting failure through this same error view.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryBussinessEntity(mCompanyId, mJob, "1", "1000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }
}
