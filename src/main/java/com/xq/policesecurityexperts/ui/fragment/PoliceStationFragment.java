/*
 * Shows a police-station dashboard: on first view creation it posts the logged-in user's session
 * values to a form-encoded web service on a background thread, parses the JSON reply with Gson
 * into a map of station id to HomeBean, and hands that map to a Handler. The handler fills a
 * progress circle, counts, percentages and four rating labels from one entry, first asking the
 * user to pick a station in a non-cancelable single-choice dialog when the reply holds several.
 * The chosen key is kept in mId and sent as the "id" extra by every tile click, so each opened
 * screen follows the station last shown. The dialog is dismissed when the view or the fragment is
 * destroyed.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.HomeBean;
import com.xq.policesecurityexperts.ui.activity.SecurityEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.endangeredManagement.DangerousClassifyActivity;
import com.xq.policesecurityexperts.ui.activity.enterprisePersonnel.EnterpriseListPersonActivity;
import com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.JurisdictionEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.sumEnterprise.EnterpriseSumActivity;
import com.xq.policesecurityexperts.ui.activity.unabarEnterprise.UnabarEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.unitInspection.UnitListActivity;
import com.xq.policesecurityexperts.ui.view.CircleProgress;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class PoliceStationFragment extends Fragment {


    @BindView(R.id.cl_blue1)
    ConstraintLayout mClBlue1;
    @BindView(R.id.tv_green)
    TextView mTvGreen;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.imageView3)
    ImageView mImageView3;
    @BindView(R.id.view2)
    View mView2;

    @BindView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_yellow)
    TextView mTvYellow;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.imageView4)
    ImageView mImageView4;
    @BindView(R.id.tv_red)
    TextView mTvRed;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.imageView5)
    ImageView mImageView5;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.tv_gray)
    TextView mTvGray;

    @BindView(R.id.ll_unit_inspection)
    LinearLayout mLlUnitInspection;
    @BindView(R.id.ftv_icon_unit_inspection)
    ImageView mFtvIconUnitInspection;
    @BindView(R.id.ftv_icon_jurisdiction_enterprise)
    ImageView mFtvIconJurisdictionEnterprise;
    @BindView(R.id.ftv_icon_enterprise_personnel)
    ImageView mFtvIconEnterprisePersonnel;
    @BindView(R.id.ftv_icon_endangered_management)
    ImageView mFtvIconEndangeredManagement;

    @BindView(R.id.cl_blue)
    ConstraintLayout mClBlue;

    @BindView(R.id.tv_dis_num)
    TextView mTvDisNum;
    @BindView(R.id.imageView6)
    ImageView mImageView6;
    @BindView(R.id.relativeLayout2)
    ConstraintLayout mRelativeLayout2;
    @BindView(R.id.iv_blue)
    ImageView mIvBlue;
    @BindView(R.id.circle_progress)
    CircleProgress mCircleProgress;
    @BindView(R.id.tv_unabar_num)
    TextView mTvUnabarNum;
    @BindView(R.id.tv_unabar_progress)
    TextView mTvUnabarProgress;
    @BindView(R.id.tv_dis_progress)
    TextView mTvDisProgress;
    @BindView(R.id.iv_yellow)
    ImageView mIvYellow;
    @BindView(R.id.textView33)
    TextView mTextView33;
    @BindView(R.id.textView26)
    TextView mTextView26;
    @BindView(R.id.linearLayout3)
    LinearLayout mLinearLayout3;
    @BindView(R.id.cl_green)
    ConstraintLayout mClGreen;
    @BindView(R.id.cl_orange)
    ConstraintLayout mClOrange;
    @BindView(R.id.cl_yellow)
    ConstraintLayout mClYellow;
    @BindView(R.id.ll_jurisdiction_enterprise)
    LinearLayout mLlJurisdictionEnterprise;
    @BindView(R.id.ll_enterprise_personnel)
    LinearLayout mLlEnterprisePersonnel;
    @BindView(R.id.ll_endangered_management)
    LinearLayout mLlEndangeredManagement;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * Station picker built by the handler; kept so onDestroyView and onDestroy can dismiss it.
     */
    private AlertDialog mDialog;
    /**
     * Row index preselected in the picker; starts at 0 and is updated to the row the user taps.
     */
    private int checkedItemId = 0;


    @BindView(R.id.cl_yellow1)
    ConstraintLayout mClYellow1;

    /**
     * Key of the station currently displayed; null until the handler runs, so taps before data
     * arrives pass a null "id" extra.
     */
    private String mId;
    private List<String> mList;

    /**
     * A Handler built without a Looper argument binds to the thread constructing the fragment, so
     * handleMessage runs there rather than on the network thread that sends the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the map sent by querySumEnterprise, keyed by station id.
            final Map<String,HomeBean> map = (Map<String, HomeBean>) msg.obj;
            // arr gets division names and keys gets ids in the same iteration order, so index i in
            // both refers to the same map entry.
            final String[] arr = new String[map.size()];
            final List<String> keys = new ArrayList<>();
            int i = 0;
            for (Map.Entry<String, HomeBean> stringHomeBeanEntry : map.entrySet()) {
                arr[i] = stringHomeBeanEntry.getValue().getDivisionName();
                keys.add(stringHomeBeanEntry.getKey());
                i++;
            }
            // Three cases: several stations open the picker, exactly one is shown directly, and an
            // empty map changes nothing and leaves mId as it was.
            if (arr.length > 1) {
                // If the fragment is no longer attached when the reply arrives, no dialog is built
                // because there is no context for it.
                if (getActivity() == null) {
                    return;
                }
                // The picker preselects checkedItemId and cannot be dismissed by back or an
                // outside touch, so the user must pick a row.
                mDialog = new AlertDialog.Builder(getContext())
                        .setTitle("选择派出所")//设置对话框的标题
                        .setSingleChoiceItems(arr, checkedItemId, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row; keeping it in checkedItemId makes a
                                // later picker preselect the same row.
                                checkedItemId = which;
                                for (Map.Entry<String, HomeBean> stringHomeBeanEntry : map.entrySet()) {
                                    // The entry is found by matching its display name rather than
                                    // by index into keys; if two stations share a name, the last
                                    // match in iteration order sets mId and the figures.
                                    if (arr[checkedItemId].equals(stringHomeBeanEntry.getValue().getDivisionName())) {
                                        mId = stringHomeBeanEntry.getKey();
                                        int orgNum = stringHomeBeanEntry.getValue().getOrgNum();
                                        int passNum = stringHomeBeanEntry.getValue().getPassNum();
                                        int inspectNum = stringHomeBeanEntry.getValue().getInspectNum();
                                        float passPercent;
                                        float inspectPercent;
                                        // A zero count gives 0 without dividing; otherwise count *
                                        // 100 / orgNum in float, e.g. passNum 30 of orgNum 120
                                        // gives 25.0, shown as "25.0%" by the "%.1f" format below.
                                        if (passNum == 0) {
                                            passPercent = 0;
                                        } else {
                                            passPercent = (passNum * 100.0f) / orgNum;
                                        }
                                        if (inspectNum == 0) {
                                            inspectPercent = 0;
                                        } else {
                                            inspectPercent = (inspectNum * 100f) / orgNum;
                                        }
                                        // The circle's text shows the total unit count and its
                                        // fill shows the pass percentage.
                                        mCircleProgress.setProgressText("单位总数",""+orgNum);
                                        mCircleProgress.setProgress(passPercent);
                                        mTvUnabarNum.setText("" + passNum);
                                        mTvUnabarProgress.setText(String.format("%.1f", passPercent) + "%");
                                        mTvDisNum.setText("" + inspectNum);
                                        mTvDisProgress.setText(String.format("%.1f", inspectPercent) + "%");
                                        // The four rating labels show the excellent, good, general
                                        // and bad counts of the chosen station.
                                        mTvGreen.setText("优秀：" + stringHomeBeanEntry.getValue().getExcellent());
                                        mTvYellow.setText("良好：" + stringHomeBeanEntry.getValue().getFine());
                                        mTvRed.setText("一般：" + stringHomeBeanEntry.getValue().getGeneral());
                                        mTvGray.setText("差：" + stringHomeBeanEntry.getValue().getBad());
                                    }
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setCancelable(false)
                        .create();
                // Compares the handler's class name, with "$1" removed, against the fragment's
                // class name; the picker is shown only when they match.
                boolean sameName = getClass().getName().replace("$1", "").equals(PoliceStationFragment.class.getName());
                if (sameName) {
                    mDialog.show();
                }
            } else if (arr.length == 1) {
                // With a single station its key becomes mId directly and the same figures as in
                // the picker path are filled in, using the same zero rule for percentages.
                mId = keys.get(0);
                int orgNum = map.get(mId).getOrgNum();
                int passNum = map.get(mId).getPassNum();
                int inspectNum = map.get(mId).getInspectNum();

                float passPercent;
                float inspectPercent;
                if (passNum == 0) {
                    passPercent = 0;
                } else {
                    passPercent = (passNum * 100.0f) / orgNum;
                }
                if (inspectNum == 0) {
                    inspectPercent = 0;
                } else {
                    inspectPercent = (inspectNum * 100f) / orgNum;
                }
                mCircleProgress.setProgressText("单位总数",""+orgNum);
                mCircleProgress.setProgress(passPercent);
                mTvUnabarNum.setText("" + passNum);
                mTvUnabarProgress.setText(String.format("%.1f", passPercent) + "%");
                mTvDisNum.setText("" + inspectNum);
                mTvDisProgress.setText(String.format("%.1f", inspectPercent) + "%");
                mTvGreen.setText("优秀：" + map.get(mId).getExcellent());
                mTvYellow.setText("良好：" + map.get(mId).getFine());
                mTvRed.setText("一般：" + map.get(mId).getGeneral());
                mTvGray.setText("差：" + map.get(mId).getBad());
            }

        }
    };

    /**
     * Root view cached across onCreateView calls, so inflation, binding and the network request
     * happen once per fragment instance.
     */
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeated call the cached view may still belong to its old parent; it is detached
        // first because an Android view cannot be added to a second parent.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // Inflated without attaching to container, as the fragment manager adds it;
            // ButterKnife.bind fills the @BindView fields that the handler later writes to.
            mView = inflater.inflate(R.layout.fragment_police_station, container, false);
            ButterKnife.bind(this, mView);
            init();
        }
        return mView;
    }

    private void init() {
        // Needs the fragment attached to an activity; the session values come from the application
        // object and "12" is passed as the api field.
        MyApplication application = (MyApplication) getActivity().getApplication();
        querySumEnterprise(application.getAuth(), application.getToken(),
                application.getUsr(), application.getOid(), application.getPrsn(), "12");
    }

    //查询企业汇总信息
    private void querySumEnterprise(final String auth, final String token, final String usr, final String oid,
                                    final String prsn, final String api) {
        // The request runs on a new thread because Android forbids network calls on the main
        // thread; results go back through mHandler or runOnUiThread since views may only be
        // touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                String realUrl = "http://server.example/xq-pse-pc/PSEMBServices";
                HttpPost post = new HttpPost(realUrl);
                // Fields usr, api, tkn, auth, oid and prsn are sent as a UTF-8 form body.
                post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                HttpResponse httpResponse;
                try {
                    List<NameValuePair> pairs = new ArrayList<>();
                    pairs.add(new BasicNameValuePair("usr", usr));
                    pairs.add(new BasicNameValuePair("api", api));
                    pairs.add(new BasicNameValuePair("tkn", token));
                    pairs.add(new BasicNameValuePair("auth", auth));
                    pairs.add(new BasicNameValuePair("oid", oid));
                    pairs.add(new BasicNameValuePair("prsn", prsn));
                    post.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                    httpResponse = client.execute(post);

                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    // Only status 200 is parsed; any other status shows the unstable-network
                    // toast.
                    if (statusCode == 200) {
                        String json = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                        // The TypeToken carries the generic Map<String, HomeBean> type that
                        // erasure would otherwise lose, so Gson maps the top-level JSON object's
                        // keys to ids and its values to HomeBean.
                        Type type = new TypeToken<Map<String, HomeBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        Map<String, HomeBean> homeBeanMap = gson.fromJson(json, type);
                        // Message.obtain takes a message from the shared pool instead of
                        // allocating one.
                        Message msg = Message.obtain();
                        msg.obj = homeBeanMap;
                        mHandler.sendMessage(msg);
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "网络信号不稳定，请稍后重试！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "网络信号不稳定，请稍后重试！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } finally {
                    // Runs on success and failure alike, releasing the client's connections.
                    client.close();
                    post.abort();
                }
            }
        }).start();
    }


    /**
     * 销毁视图
     */
    @Override
    public void onDestroyView() {
        // Dismissing here keeps the picker from outliving the view it updates.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * One handler serves all tiles and the progress circle; the switch picks the target activity
     * by view id.
     */
    @OnClick({R.id.cl_yellow, R.id.cl_blue, R.id.cl_orange, R.id.ll_unit_inspection, R.id.ll_jurisdiction_enterprise,
            R.id.ll_enterprise_personnel, R.id.cl_yellow1, R.id.cl_blue1, R.id.cl_green, R.id.ll_endangered_management, R.id.circle_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two pass tiles open the same activity, told apart by the "cName" extra: cl_blue
            // sends passed, cl_yellow sends not passed.
            case R.id.cl_blue:
                Intent unbarIntent = new Intent(getActivity(), UnabarEnterpriseActivity.class);
                unbarIntent.putExtra("id", mId);
                unbarIntent.putExtra("cName","已通过");
                startActivity(unbarIntent);
                break;
            case R.id.cl_yellow:
                Intent disIntent = new Intent(getActivity(), UnabarEnterpriseActivity.class);    //未通过企业
                disIntent.putExtra("id", mId);
                disIntent.putExtra("cName","未通过");
                startActivity(disIntent);
                break;
            // The four rating tiles open SecurityEnterpriseActivity with the rating label as
            // "security": cl_orange sends bad, cl_green excellent, cl_blue1 good and cl_yellow1
            // general.
            case R.id.cl_orange:
                Intent intent = new Intent(getActivity(), SecurityEnterpriseActivity.class);
                intent.putExtra("security", "差");
                intent.putExtra("id", mId);
                startActivity(intent);
                break;
            case R.id.cl_green:
                Intent i = new Intent(getActivity(), SecurityEnterpriseActivity.class);
                i.putExtra("security", "优秀");
                i.putExtra("id", mId);
                startActivity(i);
                break;
            case R.id.cl_blue1:
                Intent i1 = new Intent(getActivity(), SecurityEnterpriseActivity.class);
                i1.putExtra("security", "良好");
                i1.putExtra("id", mId);
                startActivity(i1);
                break;
            case R.id.cl_yellow1:
                Intent i2 = new Intent(getActivity(), SecurityEnterpriseActivity.class);
                i2.putExtra("security", "一般");
                i2.putExtra("id", mId);
                startActivity(i2);
                break;
            // The next three tiles send only the station id to their activities.
            case R.id.ll_unit_inspection://单位巡查
                Intent i3 = new Intent(getActivity(), UnitListActivity.class);
                i3.putExtra("id", mId);
                startActivity(i3);
                break;
            case R.id.ll_jurisdiction_enterprise://辖区企业
                Intent i4 = new Intent(getActivity(), JurisdictionEnterpriseActivity.class);
                i4.putExtra("id", mId);
                startActivity(i4);
                break;
            case R.id.ll_enterprise_personnel://企业人员
                Intent i5 = new Intent(getActivity(), EnterpriseListPersonActivity.class);
                i5.putExtra("id", mId);
                startActivity(i5);
                break;
            // Besides the id, the risk-grading screen receives a "name" extra identifying the
            // caller as the police-station level.
            case R.id.ll_endangered_management://危险分级管理
                Intent i6 = new Intent(getActivity(), DangerousClassifyActivity.class);
                i6.putExtra("id", mId);
                i6.putExtra("name","派出所");
                startActivity(i6);
                break;
            // Tapping the progress circle opens the enterprise summary for the current station.
            case R.id.circle_progress:
                Intent i7 = new Intent(getActivity(), EnterpriseSumActivity.class);
                i7.putExtra("id",mId);
                startActivity(i7);
                break;
        }
    }

    /**
     * 销毁碎片
     */
    @Override
    public void onDestroy() {
        // Dismisses the picker again in case the fragment is destroyed without its view being
        // destroyed first; dismissing a dialog that is not showing does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

}
