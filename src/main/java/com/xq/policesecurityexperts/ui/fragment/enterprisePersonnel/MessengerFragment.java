/*
 * Shows, in a swipe-to-refresh list, the enterprise personnel of one company filtered by a fixed
 * job value. On first view creation, init reads the company id from the host activity's intent and
 * the session values from MyApplication. queryMessenger then posts a form request on a background
 * thread. Results return to the main thread through mHandler: a successful response arrives as a
 * Message carrying the parsed list, and a failure arrives as a posted Runnable. REFRESH_IN, shared
 * by these paths, decides whether a failure shows a short hint over the list or the retry panel
 * built by errIntenet. Tapping a row opens the detail screen with that user's id and the job
 * value.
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.EnterprisePersonnelAdapter;
import com.xq.policesecurityexperts.core.bean.EnterprisePersonnelBean;
import com.xq.policesecurityexperts.ui.activity.enterprisePersonnel.EnterprisePersonnelDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Implements OnRefreshListener so that a pull on mSrMessenger calls onRefresh, which reruns the
 * same query with REFRESH_IN set.
 */
public class MessengerFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.lv_enterprise_personnel)
    ListView mLvEnterprisePersonnel;

    /**
     * Sent as the orgId form field; it is read once in init and is null if the activity's intent
     * has no companyId extra.
     */
    private String mCompanyId;

    public MessengerFragment() {
    }
    private EnterprisePersonnelAdapter mEnterprisePersonnelAdapter;
    /**
     * Session values copied from MyApplication in init and sent as URL query parameters, plus mApi
     * (fixed to 16) and mJob, the job filter sent in the form body and passed to the detail
     * screen.
     */
    private String mAuth,mToken,mUsr,mOid,mPrsn,mApi,mJob;
    /**
     * Backing list shared by reference with the adapter; handleMessage clears it and refills it
     * from each successful response, so a row position indexes it directly.
     */
    private List<EnterprisePersonnelBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * Root view kept across onCreateView calls, so the layout is inflated, bound and loaded once
     * per fragment instance.
     */
    private View mView;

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

                // On a later call the cached view may still be attached to its old parent;
                // detaching it first lets the container add it again, and init is not rerun, so no
                // new request starts.
                if (mView != null) {
                    ViewGroup parent = (ViewGroup) mView.getParent();
                    if (parent != null) {
                        parent.removeView(mView);
                    }
                } else {
                    // attachToRoot is false because the fragment manager attaches the returned
                    // view itself.
                    mView = inflater.inflate(R.layout.fragment_messenger, container, false);
                    ButterKnife.bind(this, mView);
                    init();
                }
            return mView;
    }
    Unbinder unbinder;

    private void init(){
        // Reads the extra from the host activity's intent, so the fragment must already be
        // attached when init runs.
        mCompanyId = getActivity().getIntent().getStringExtra("companyId");

        mSrMessenger.setColorSchemeResources(R.color.colorPrimary);
        // 255 is the maximum alpha, so the hint's background is drawn fully opaque.
        mTvHint.getBackground().setAlpha(255);
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getUsr();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();

        // Fixed API code and job filter, reused by every query from this fragment, including
        // refresh and retry.
        mApi = "16";
        mJob = "信息员";
        // The progress bar stays visible until the first success or failure handler hides it.
        mPbIn.setVisibility(View.VISIBLE);
        // The adapter is built over mList itself, so later changes to mList show up after
        // notifyDataSetChanged.
        mEnterprisePersonnelAdapter = new EnterprisePersonnelAdapter(mList,getContext());
        mLvEnterprisePersonnel.setAdapter(mEnterprisePersonnelAdapter);

        mLvEnterprisePersonnel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mList because the adapter reads the same list
                // object.
                EnterprisePersonnelBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
                Intent intent = new Intent(getActivity(), EnterprisePersonnelDetailActivity.class);
                intent.putExtra("id",pageEntitiesBean.getUser().getId());
                intent.putExtra("job",mJob);
                startActivity(intent);
            }
        });


        // Requests page 1 with page size 1000, so one request covers up to 1000 rows; the refresh
        // listener is registered only after this first load starts.
        queryMessenger(mCompanyId,mJob,"1","1000",mAuth,mToken,mUsr,mOid,mPrsn,mApi);
        mSrMessenger.setOnRefreshListener(this);
    }


    /**
     * Created on the fragment's thread, which is the main thread, and receives only successful
     * results from queryMessenger; msg.obj holds the parsed entity list, which may be null.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE);
            // Clearing before adding means each response replaces the rows rather than appending;
            // a null or empty result leaves the list empty and shows the no-data text.
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            // REFRESH_IN is 1 only after a pull-to-refresh; then a success hint appears and a
            // one-shot Timer hides it 2000 ms later.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                final java.util.Timer timer = new java.util.Timer();
                timer.schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling inside the task ends the timer's thread after this
                                // single run.
                                timer.cancel();
                                // The task runs on the timer's thread about 2 s later; if the
                                // fragment has detached by then, getActivity is null and the hide
                                // is skipped.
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
                        },
                        2000
                );
            }
            // Unchecked cast: the success path in queryMessenger sets obj only to the list
            // returned by getPageEntities.
            List<EnterprisePersonnelBean.PageEntitiesBean> pageEntities = (List<EnterprisePersonnelBean.PageEntitiesBean>) msg.obj;
            if (pageEntities != null && pageEntities.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                mList.addAll(pageEntities);
            }else{
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // The adapter is notified once, after mList has been changed, and then the refresh
            // spinner stops.
            mEnterprisePersonnelAdapter.notifyDataSetChanged();
            mSrMessenger.setRefreshing(false);

        }
    };

    /**
     * 0 for the first load and for retries, 1 once the user has pulled to refresh; the success and
     * failure paths read it to choose between the short hint and the retry panel.
     */
    private int REFRESH_IN = 0;
    /**
     * Each call starts a new thread with its own AndroidHttpClient, and the final parameters let
     * the Runnable capture them. Session values go into the URL query string; paging, orgId and
     * job go into a UTF-8 form body.
     */
    private void queryMessenger(final String companyId,final String job,final String pageNum, final String pageSize
            ,final String auth,final String token,final String usr, final String oid, final String prsn, final String api){
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                String uri = "http://service.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(uri);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

                try {
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("pageNum", pageNum));
                    params.add(new BasicNameValuePair("pageSize", pageSize));
                    params.add(new BasicNameValuePair("orgId", companyId));
                    params.add(new BasicNameValuePair("job", job));

                    // UTF-8 form encoding matches the charset declared in the Content-Type header,
                    // so non-ASCII values such as the job string are encoded consistently.
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    // Only status 200 leads to parsing; 404, 505 and every other status get the
                    // same failure handling, written out separately in each branch.
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                        // The body is decoded as UTF-8 and trimmed of surrounding whitespace
                        // before Gson parses it; a malformed body throws and reaches the catch
                        // block.
                        String jsonData = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        EnterprisePersonnelBean bean = new Gson().fromJson(jsonData, EnterprisePersonnelBean.class);
                        List<EnterprisePersonnelBean.PageEntitiesBean> pageEntitiesBeanList = bean.getPageEntities();
                        // Message.obtain takes a message from the pool; the list travels in obj to
                        // handleMessage on the main thread.
                        Message message = Message.obtain();
                        message.obj = pageEntitiesBeanList;
                        mHandler.sendMessage(message);
                    }else if(httpResponse.getStatusLine().getStatusCode() == 404){
                        // Posting to mHandler runs the view updates on the main thread. After a
                        // refresh it stops the spinner and shows a failure hint for 2 s; otherwise
                        // it shows the retry panel.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrMessenger.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final java.util.Timer timer = new java.util.Timer();
                                    timer.schedule(
                                            new java.util.TimerTask() {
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
                                            },
                                            2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }else if(httpResponse.getStatusLine().getStatusCode() == 505){
                        // Handled exactly like the 404 branch.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrMessenger.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final java.util.Timer timer = new java.util.Timer();
                                    timer.schedule(
                                            new java.util.TimerTask() {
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
                                            },
                                            2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }else{
                        // Any other status that is not 200 is handled the same way.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrMessenger.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final java.util.Timer timer = new java.util.Timer();
                                    timer.schedule(
                                            new java.util.TimerTask() {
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
                                            },
                                            2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    // Failures while building the entity, sending the request, reading the body or
                    // parsing it all go through the same failure handling as bad statuses.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrMessenger.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final java.util.Timer timer = new java.util.Timer();
                                timer.schedule(
                                        new java.util.TimerTask() {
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
                                        },
                                        2000);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    // The stack trace is printed on the background thread after the failure
                    // handling has been posted.
                    e.printStackTrace();
                } finally {
                    // The finally block closes the client on every path, including after an
                    // exception; the abort that follows runs on a request that has already
                    // completed.
                    httpClient.close();
                    httpPost.abort();
                }
            }
        }).start();

    }

    /**
     * Only calls super; mView is kept, so a later onCreateView reuses it instead of inflating
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Marks later results as coming from a refresh, so success and failure show the short hint
        // instead of the retry panel.
        REFRESH_IN = 1;
        queryMessenger(mCompanyId,mJob,"1","1000",mAuth,mToken,mUsr,mOid,mPrsn,mApi);
    }

    /**
     * Stops the refresh spinner and shows the timeout text with a retry button; in this file it is
     * called only from the failure handlers when REFRESH_IN is 0.
     */
    public void errIntenet(){
        mSrMessenger.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // Each call sets a new listener, which replaces the previous one, so repeated failures do
        // not add extra click handlers.
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resets REFRESH_IN to 0, so another failure shows this panel again instead
                // of the hint; the progress bar reappears until the result arrives.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryMessenger(mCompanyId,mJob,"1","1000",mAuth,mToken,mUsr,mOid,mPrsn,mApi);
            }
        });
    }
}
