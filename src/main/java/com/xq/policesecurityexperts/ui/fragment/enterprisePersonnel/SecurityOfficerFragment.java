/*
 * Shows the personnel of one company whose job matches mJob, loaded when the view is first built
 * and again on each swipe-to-refresh or retry tap. querySecurityOfficer sends a form-encoded HTTP
 * POST on a new background thread, parses the JSON reply with Gson and hands the page entries to
 * mHandler, which on the main thread replaces the contents of mList and tells the adapter to
 * redraw. Failures are posted to the same handler, and REFRESH_IN decides whether they show a
 * two-second "refresh failed" hint or the timeout text with a retry button. ButterKnife.bind must
 * fill the @BindView fields before init runs, because init and every later callback use those
 * views.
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
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class SecurityOfficerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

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
    /**
     * Kept across onCreateView calls so the inflated layout, its bindings and the loaded list
     * survive the fragment's view being recreated.
     */
    private View mView;
    private EnterprisePersonnelAdapter mEnterprisePersonnelAdapter;
    /**
     * The adapter is built on this same list instance, so notifyDataSetChanged sees the handler's
     * changes; it is changed only on the main thread, inside handleMessage.
     */
    private List<EnterprisePersonnelBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * Session values read once from MyApplication in init and sent as URL query parameters on
     * every request.
     */
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    private String mApi;
    private String mJob;
    private String mCompanyId;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            mPbIn.setVisibility(View.GONE);
            // The list is cleared before the branch so a successful reply always replaces the old
            // rows, and an empty reply leaves the list empty.
            mList.clear();
            mBtnIn.setVisibility(View.GONE);
            // 更新立即显示刷新成功
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // TimerTask runs on the timer's own thread, hence runOnUiThread to hide the hint;
                // cancel ends that thread after the single run, and the null check skips the UI
                // work once the fragment is detached.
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
                }, 2 * 1000);
            }
            // obj is set only by querySecurityOfficer; it is null when the JSON had no
            // pageEntities field, which lands in the "no data" branch.
            List<EnterprisePersonnelBean.PageEntitiesBean> pageEntities = (List<EnterprisePersonnelBean.PageEntitiesBean>) message.obj;
            if (pageEntities != null && pageEntities.size() > 0) {
                mTvInternet.setVisibility(View.GONE);
                mList.addAll(pageEntities);
            } else {
                mTvInternet.setVisibility(View.VISIBLE);
                mTvInternet.setText("暂无数据！");
            }
            // Called after both branches so the view also clears when the reply was empty;
            // setRefreshing(false) stops the swipe spinner either way.
            mEnterprisePersonnelAdapter.notifyDataSetChanged();
            mSrMessenger.setRefreshing(false);
        }
    };
    /**
     * 0 for the first load and after a retry tap, 1 once onRefresh has run; it stays 1 until the
     * retry button is tapped.
     */
    private int REFRESH_IN = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On reuse the cached view is detached from its previous parent, since a View can have
        // only one parent and adding it again would throw; init is not rerun, so no second request
        // is sent.
        if (mView != null) {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null)
                viewGroup.removeView(mView);
        } else {
            mView = inflater.inflate(R.layout.fragment_security_officer, container, false);
            ButterKnife.bind(this, mView);
            init();
        }
        return mView;
    }

    private void init() {
        // 设置下拉刷新颜色跟随
        mSrMessenger.setColorSchemeResources(R.color.colorPrimary);
        // 设置提示文字背景完全不透明
        mTvHint.getBackground().setAlpha(255);
        // companyId comes from the host activity's launch Intent and becomes the orgId form field.
        mCompanyId = getActivity().getIntent().getStringExtra("companyId");
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getUsr();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();
        mApi = "16";
        mJob = "安全负责人";
        // The progress bar is shown here and hidden by whichever handler path answers the request.
        mPbIn.setVisibility(View.VISIBLE);
        mEnterprisePersonnelAdapter = new EnterprisePersonnelAdapter(mList, getContext());
        mLvEnterprisePersonnel.setAdapter(mEnterprisePersonnelAdapter);
        mLvEnterprisePersonnel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly because the adapter shows that list in order.
                EnterprisePersonnelBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
                Intent intent = new Intent(getActivity(), EnterprisePersonnelDetailActivity.class);
                intent.putExtra("id", pageEntitiesBean.getUser().getId());
                intent.putExtra("job", mJob);
                startActivity(intent);
            }
        });
        // Page 1 with 1000 rows asks for everything in one request; nothing requests later pages.
        querySecurityOfficer(mCompanyId, mJob, "1", "1000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
        mSrMessenger.setOnRefreshListener(this);
    }

    /**
     * Parameters split into URL query fields (usr, api, tkn, auth, oid, prsn) and form body fields
     * (pageNum, pageSize, orgId, job); all are final so the anonymous Runnable can capture them.
     */
    private void querySecurityOfficer(final String company_id, final String post, final String page, final String rows, final String auth, final String token, final String usr, final String oid, final String prsn, final String api) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh client per request, used only on this background thread and closed in
                // the finally block.
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                String url = "http://portal.example/pse-pc/PSEMBServices" + "?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(url);
                //设置http 的contentTpe为urlencodd
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    //创建参数列表集合
                    List<NameValuePair> list = new ArrayList<>();
                    NameValuePair nameValuePair = new BasicNameValuePair("pageNum", page);
                    NameValuePair nameValuePair1 = new BasicNameValuePair("pageSize", rows);
                    NameValuePair nameValuePair2 = new BasicNameValuePair("orgId", company_id);
                    NameValuePair nameValuePair3 = new BasicNameValuePair("job", post);
                    list.add(nameValuePair);
                    list.add(nameValuePair1);
                    list.add(nameValuePair2);
                    list.add(nameValuePair3);
                    HttpEntity entity = new UrlEncodedFormEntity(list, "utf-8");
                    //设置请求实体
                    httpPost.setEntity(entity);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    // Only status 200 is parsed; any other status goes to the same failure UI as
                    // an exception.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String string = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        Gson gson = new Gson();
                        // For an empty body Gson returns null, so the next line throws a
                        // NullPointerException that the catch block turns into the failure UI.
                        EnterprisePersonnelBean enterprisePersonnelBean = gson.fromJson(string, EnterprisePersonnelBean.class);
                        List<EnterprisePersonnelBean.PageEntitiesBean> pageEntities = enterprisePersonnelBean.getPageEntities();
                        // Message.obtain reuses a pooled message; only obj is set, because
                        // handleMessage ignores what.
                        Message message = Message.obtain();
                        message.obj = pageEntities;
                        mHandler.sendMessage(message);
                    } else {
                        // 请求失败
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // 如果是刷新操作，立即显示刷新消息
                                if (REFRESH_IN == 1) {
                                    mSrMessenger.setRefreshing(false);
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
                                    }, 2 * 1000);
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
                            mPbIn.setVisibility(View.GONE);
                            // 如果是刷新操作，立即显示刷新消息
                            if (REFRESH_IN == 1) {
                                mSrMessenger.setRefreshing(false);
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
                                }, 2 * 1000);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    httpClient.close();
                    httpPost.abort();
                }
            }
        }).start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Set before the request starts so the handler or the failure runnable sees it and shows
        // the refresh hint.
        REFRESH_IN = 1;
        querySecurityOfficer(mCompanyId, mJob, "1", "1000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
    }

    /**
     * Called on the main thread from the failure runnables; it also stops a swipe spinner that may
     * still be turning.
     */
    public void errIntenet() {
        mSrMessenger.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        // 点击重试
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load: a second failure shows the retry button again
                // instead of the refresh hint, and the progress bar stands in for the swipe
                // spinner.
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                querySecurityOfficer(mCompanyId, mJob, "1", "1000", mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }
}
