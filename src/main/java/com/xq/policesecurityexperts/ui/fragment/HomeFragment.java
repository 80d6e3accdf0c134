/*
 * Home screen fragment that shows unit statistics and a pending-business badge. On its first
 * onCreateView it inflates and binds the layout, then init() reads credentials from the
 * application object and runs a background HTTP POST. The JSON reply is parsed into a HomeBean and
 * passed through mHandler to the main thread, where the circular progress, counts, percentages and
 * security-level labels are filled in. init() also starts a Timer that, every 3 seconds, reads
 * five pending counts from the application and shows their sum in a badge. The host activity must
 * be a HomeActivity, which can call listener() to run init() again; onDestroy cancels the polling
 * timer.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.HomeBean;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;
import com.xq.policesecurityexperts.ui.activity.SecurityEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.caseEvent.CaseEventActivity;
import com.xq.policesecurityexperts.ui.activity.endangeredManagement.DangerousClassifyActivity;
import com.xq.policesecurityexperts.ui.activity.enterprisePersonnel.EnterpriseListPersonActivity;
import com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.JurisdictionEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.mostOnce.MostOnceActivity;
import com.xq.policesecurityexperts.ui.activity.principalWorkGuide.PrincipalWorkGuideActivity;
import com.xq.policesecurityexperts.ui.activity.spotInspection.SearchEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.sumEnterprise.EnterpriseSumActivity;
import com.xq.policesecurityexperts.ui.activity.unabarEnterprise.UnabarEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.unitInspection.UnitListActivity;
import com.xq.policesecurityexperts.ui.view.CircleProgress;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 首页
 */

public class HomeFragment extends Fragment implements HomeActivity.Listener {
    Unbinder unbinder;
    @BindView(R.id.ll_case_event)
    LinearLayout mLlCaseEvent;
    @BindView(R.id.ll_spot_inspection)
    LinearLayout mLlSpotInspection;
    @BindView(R.id.ll_unit_inspection)
    LinearLayout mLlUnitInspection;
    @BindView(R.id.ll_operating_instructions)
    LinearLayout mLlOperatingInstructions;
    @BindView(R.id.ll_most_once)
    LinearLayout mLlMostOnce;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.ll_endangered_management)
    LinearLayout mLlEndangeredManagement;
    @BindView(R.id.ll_jurisdiction_enterprise)
    LinearLayout mLlJurisdictionEnterprise;
    @BindView(R.id.circle_progress)
    CircleProgress mCircleProgress;
    @BindView(R.id.tv_dis_num)
    TextView mTvDisNum;
    @BindView(R.id.tv_dis_progress)
    TextView mTvDisProgress;
    @BindView(R.id.tv_unabar_num)
    TextView mTvUnabarNum;
    @BindView(R.id.tv_unabar_progress)
    TextView mTvUnabarProgress;
    @BindView(R.id.tv_green)
    TextView mTvGreen;
    @BindView(R.id.tv_yellow)
    TextView mTvYellow;
    @BindView(R.id.tv_red)
    TextView mTvRed;
    @BindView(R.id.tv_gray)
    TextView mTvGray;
    @BindView(R.id.tv_circle_most_once)
    TextView mTvCircleMostOnce;
    /**
     * Cached root view, reused across onCreateView calls so the layout is inflated, bound and
     * initialised only once per fragment instance.
     */
    private View mView;
    private String mAuth;
    private String mToken;
    private String mUsr;
    private MyApplication mApplication;
    /**
     * These five counts are written on the Timer thread and read later inside a Runnable on the UI
     * thread, so that Runnable sums whatever values are current when it runs.
     */
    private int mRegisterPersonMessageNum;
    private int mApplyResidenceNum;
    private int mChemicalManagementTrainNum;
    private int mSafeKnowledgeTrainNum;
    private String mOid;
    private String mPrsn;
    /**
     * The single polling timer for the pending-business badge; init() replaces it each time it
     * runs.
     */
    private Timer mTimer;
    private int mAllIDcardTransactionNum;

    public HomeFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse path: the cached view is detached from its old parent so the new container can add
        // it again. Binding and init() are not repeated, so the earlier field values and timer
        // remain in use.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, mView);
            init();
        }
        return mView;
    }

    /**
     * Order matters: show the spinner, read credentials, start the statistics query (which hides
     * the spinner when it finishes), then start polling. It is called from the first onCreateView
     * and from listener().
     */
    private void init() {
        // 显示进度
        mPbIn.setVisibility(View.VISIBLE);
        // 提示背景不透明
        mTvHint.getBackground().setAlpha(255);
        // When the fragment is not attached, init() stops here, leaving the spinner visible and
        // starting neither the query nor the timer.
        if (getActivity() == null) {
            return;
        }

        // 获取用户信息
        mApplication = (MyApplication) getActivity().getApplication();
        mAuth = mApplication.getAuth();
        mToken = mApplication.getToken();
        mUsr = mApplication.getUsr();
        mOid = mApplication.getOid();
        mPrsn = mApplication.getPrsn();

        // 首页上单位的数量,百分比等
        querySumEnterprise(mAuth, mToken, mUsr, mOid, mPrsn, "11");

        // 首页上把通信的数目显示
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // 创建任务
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 查询是否有要办理的业务
                mRegisterPersonMessageNum = mApplication.getRegisterPersonMessage();
                mApplyResidenceNum = mApplication.getApplyResidence();
                mChemicalManagementTrainNum = mApplication.getChemicalManagementTrain();
                mSafeKnowledgeTrainNum = mApplication.getSafeKnowledgeTrain();
                mAllIDcardTransactionNum = mApplication.getAllIDcardTransaction();
                // The badge is hidden only when all five counts are zero. Otherwise it shows their
                // total, for example 2, 0, 1, 0 and 3 give "6".
                if (mRegisterPersonMessageNum == 0
                        && mApplyResidenceNum == 0
                        && mChemicalManagementTrainNum == 0
                        && mSafeKnowledgeTrainNum == 0
                        && mAllIDcardTransactionNum == 0) {
                    // 都是0表示没有业务,则隐藏显示要办理的圆形控件
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 隐藏要办理的圆形控件
                            mTvCircleMostOnce.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // 其余为显示该圆形控件,并且显示其数值
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 显示要办理的圆形控件
                            mTvCircleMostOnce.setVisibility(View.VISIBLE);
                            // 显示总数
                            int sum = mRegisterPersonMessageNum
                                    + mApplyResidenceNum
                                    + mChemicalManagementTrainNum
                                    + mSafeKnowledgeTrainNum
                                    + mAllIDcardTransactionNum;
                            // The sum is turned into a String because TextView.setText(int) would
                            // treat an int as a string resource id.
                            mTvCircleMostOnce.setText("" + sum);
                        }
                    });
                }
            }
        };
        // 任务执行
        mTimer.schedule(task, 1, 3000);
    }

    /**
     * 对单位信息进行查询(首页)
     */
    private void querySumEnterprise(final String auth, final String token, final String usr, final String oid, final String prsn, final String api) {
        // Each call starts its own thread, because Android does not allow network I/O on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BasicHttpParams basicHttpParams = new BasicHttpParams();
                // Both the connect and read timeouts are 5 seconds; hitting either one throws into
                // the catch branch below.
                HttpConnectionParams.setConnectionTimeout(basicHttpParams, 5 * 1000);
                HttpConnectionParams.setSoTimeout(basicHttpParams, 5 * 1000);

                DefaultHttpClient defaultHttpClient = new DefaultHttpClient(basicHttpParams);

                // All request parameters travel in the URL query string, and the form body set
                // below is empty.
                String urlPath = "http://pse.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httpPost = new HttpPost(urlPath);
                // 请求头
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    ArrayList<NameValuePair> list = new ArrayList<>();
                    httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
                    HttpResponse httpResponse = defaultHttpClient.execute(httpPost);
                    // Only HTTP 200 is parsed. Any other status shows the busy-server hint and
                    // returns.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        // 200表示请求成功
                        String s = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        // 使用gson解析json
                        Gson gson = new Gson();
                        // A parse failure throws into the catch branch. A null result still goes
                        // to mHandler, which then shows zeros.
                        final HomeBean homeBean = gson.fromJson(s, HomeBean.class);
                        // Message.obtain takes a message from the pool. Sending it to mHandler
                        // delivers the bean on the looper of the thread that constructed the
                        // fragment.
                        Message message = Message.obtain();
                        message.obj = homeBean;
                        mHandler.sendMessage(message);
                    } else {
                        // 请求失败
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The spinner is replaced by an error hint, and a one-shot
                                    // timer hides that hint again after 2000 ms.
                                    mPbIn.setVisibility(View.GONE);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("服务器忙，请稍后重试！");
                                    final Timer timer = new Timer();
                                    TimerTask task = new TimerTask() {
                                        @Override
                                        public void run() {
                                            // Cancelling inside the task ends this one-shot
                                            // timer's thread once the hint has been hidden.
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
                                    timer.schedule(task, 2000);
                                }
                            });
                        }
                        // Returning from inside try still runs the finally block, so the client is
                        // shut down on this path as well.
                        return;
                    }
                } catch (Exception e) {
                    // 具体异常未知
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            mTvHint.setVisibility(View.VISIBLE);
                            mTvHint.setText("网络连接超时！请稍后重试");
                            final Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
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
                            timer.schedule(task, 2000);
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // This runs on every path, so each query uses a fresh client that is shut down
                    // once the request ends.
                    httpPost.abort();
                    defaultHttpClient.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

    /**
     * Handler(首页)
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 获取数据，显示内容
            mPbIn.setVisibility(View.GONE);
            HomeBean date = (HomeBean) msg.obj;
            if (date != null) {
                // 服务器成功返回
                // 单位总数
                int orgNum = date.getOrgNum();
                mCircleProgress.setProgressText("单位总数", orgNum + "");
                float orgNum1 = orgNum;
                // 获取通过的单位数目
                int passNum = date.getPassNum();
                // 求通过的单位的百分比
                float unabar = orgNum1 == 0 ? 0 : passNum * 100.0F / orgNum1;
                // 显示
                mTvUnabarNum.setText(passNum + "");
                // String.format uses the device's default locale, so the decimal separator follows
                // that locale.
                mTvUnabarProgress.setText(String.format("%.1f", unabar) + "%");
                // 设置进度
                mCircleProgress.setProgress(unabar);
                // 获取盘查的单位数目
                int inspectNum = date.getInspectNum();
                // 显示
                mTvDisNum.setText(inspectNum + "");
                // 求盘查单位的百分比
                float dis = orgNum1 == 0 ? 0 : inspectNum * 100.0F / orgNum1;
                // 显示
                mTvDisProgress.setText(String.format("%.1f", dis) + "%");
                // 获取安保等级
                int excellent = date.getExcellent();
                // The four security-level counts go to the four coloured labels in the order
                // excellent, fine, general, bad.
                String stringExcellent = excellent+"";
                int fine = date.getFine();
                String stringFine = fine+"";
                int general = date.getGeneral();
                String stringGeneral = general+"";
                int bad = date.getBad();
                String stringBad = bad+"";
                // 显示安保等级
                mTvGreen.setText("优秀：" + stringExcellent);
                mTvYellow.setText("良好：" + stringFine);
                mTvRed.setText("一般：" + stringGeneral);
                mTvGray.setText("差：" + stringBad);
            } else {
                // 显示百分比
                // 单位总数
                mCircleProgress.setProgressText("单位总数", "0");
                // 设置进度
                mCircleProgress.setProgress(0);
                // 显示
                mTvUnabarNum.setText("0");
                mTvUnabarProgress.setText("0%");
                // 显示盘查的单位数目
                mTvDisNum.setText("0");
                // 显示盘查单位的百分比
                mTvDisProgress.setText("0%");
                // 显示安保等级
                mTvGreen.setText("优秀：" + 0);
                mTvYellow.setText("良好：" + 0);
                mTvRed.setText("一般：" + 0);
                mTvGray.setText("差：" + 0);
            }
        }
    };

    /**
     * 点击监听
     */
    @OnClick({R.id.ll_case_event, R.id.ll_enterprise_personnel, R.id.ll_operating_instructions, R.id.ll_spot_inspection,
            R.id.ll_unit_inspection, R.id.ll_most_once, R.id.ll_endangered_management,
            R.id.ll_jurisdiction_enterprise, R.id.cl_orange, R.id.cl_yellow, R.id.cl_yellow1,
            R.id.cl_green, R.id.cl_blue, R.id.cl_blue1, R.id.circle_progress})
    public void onViewClicked(View view) {
        // Each bound id opens one activity. Most pass an empty "id" extra, and some add a filter
        // such as "security", "cName" or "name".
        switch (view.getId()) {
            case R.id.ll_case_event:
                // 案事件
                startActivity(new Intent(getActivity(), CaseEventActivity.class));
                break;
            case R.id.ll_enterprise_personnel:
                // 单位人员
                Intent intent = new Intent(getActivity(), EnterpriseListPersonActivity.class);
                intent.putExtra("id", "");
                startActivity(intent);
                break;
            case R.id.ll_operating_instructions:
                // 工作指南
                startActivity(new Intent(getActivity(),PrincipalWorkGuideActivity.class));
                break;
            case R.id.ll_spot_inspection:
                // 查验
                startActivity(new Intent(getActivity(),SearchEnterpriseActivity.class));
                break;
            case R.id.ll_unit_inspection:
                // 实景勘察界面
                Intent intentUnit = new Intent(getActivity(), UnitListActivity.class);
                intentUnit.putExtra("id", "");
                startActivity(intentUnit);
                break;
            case R.id.ll_most_once:
                // 要办理的业务的页面
                startActivity(new Intent(getActivity(), MostOnceActivity.class));
                break;
            case R.id.ll_endangered_management:
                // 危险化学品
                Intent mIntent = new Intent(getActivity(), DangerousClassifyActivity.class);
                mIntent.putExtra("id", "");
                mIntent.putExtra("name", "个人");
                startActivity(mIntent);
                break;
            case R.id.ll_jurisdiction_enterprise:
                // 查看辖区检查的单位
                Intent intentJur = new Intent(getActivity(), JurisdictionEnterpriseActivity.class);
                intentJur.putExtra("id", "");
                startActivity(intentJur);
                break;
            // The coloured cards map as follows: orange, green, blue1 and yellow1 open
            // SecurityEnterpriseActivity filtered by a security level, while blue and yellow open
            // UnabarEnterpriseActivity with a passed or not-passed cName.
            case R.id.cl_orange:
                // 安保状态差
                Intent intent1 = new Intent(getActivity(), SecurityEnterpriseActivity.class);
                intent1.putExtra("security", "差");
                intent1.putExtra("id", "");
                startActivity(intent1);
                break;
            case R.id.cl_green:
                // 安保状态优秀
                Intent intent2 = new Intent(getActivity(), SecurityEnterpriseActivity.class);
                intent2.putExtra("security", "优秀");
                intent2.putExtra("id", "");
                startActivity(intent2);
                break;
            case R.id.cl_blue:
                // 已通过的单位列表
                Intent intent3 = new Intent(getActivity(), UnabarEnterpriseActivity.class);
                intent3.putExtra("id", "");
                intent3.putExtra("cName", "已通过");
                startActivity(intent3);
                break;
            case R.id.cl_blue1:
                // 安保等级良好
                Intent intent4 = new Intent(getActivity(), SecurityEnterpriseActivity.class);
                intent4.putExtra("security", "良好");
                intent4.putExtra("id", "");
                startActivity(intent4);
                break;
            case R.id.cl_yellow1:
                // 安保等级一般
                Intent intent5 = new Intent(getActivity(), SecurityEnterpriseActivity.class);
                intent5.putExtra("security", "一般");
                intent5.putExtra("id", "");
                startActivity(intent5);
                break;
            case R.id.cl_yellow:
                // 未通过的单位列表
                Intent intent6 = new Intent(getActivity(), UnabarEnterpriseActivity.class);
                intent6.putExtra("id", "");
                intent6.putExtra("cName", "未通过");
                startActivity(intent6);
                break;
            // Tapping the ring opens the total unit list with an empty id.
            case R.id.circle_progress:
                Intent intentCir = new Intent(getActivity(), EnterpriseSumActivity.class);
                intentCir.putExtra("id", "");
                startActivity(intentCir);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a HomeActivity; otherwise this
        // fragment registers as its listener.
        HomeActivity homeActivity = (HomeActivity) activity;
        homeActivity.setLinstenr(this);
    }

    /**
     * 实现监听
     */
    @Override
    public void listener(int i) {
        // 视图尚未建立时（如屏幕旋转后）由onCreateView初始化
        if (mView != null) {
            init();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled here rather than in onDestroyView, so polling keeps running while
        // the cached view is detached and stops only when the fragment itself is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
