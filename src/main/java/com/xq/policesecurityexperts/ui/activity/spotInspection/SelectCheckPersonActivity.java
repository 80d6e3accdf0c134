/*
 * Lets the user pick co-inspectors from a list fetched from a remote service, filter it by name,
 * and return the picks to the calling screen. onCreate binds the views and calls init. init reads
 * the already-chosen persons from the Intent and starts queryCheckPerson on a worker thread. The
 * result reaches mHandler on the main thread, which carries selections into the new list and calls
 * showMatches to fill the shown list. A bean counts as selected while its check value is "0" and
 * unselected at "1". Pull-to-refresh and the retry button rerun the same query, and REFRESH_IN
 * decides which feedback appears.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.choiceCheckPersonAdapter;
import com.xq.policesecurityexperts.core.bean.CheckPersonBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class SelectCheckPersonActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ftv_icon_search)
    ImageView mFtvIconSearch;
    @BindView(R.id.et_check_person_search)
    EditText mEtCheckPersonSearch;
    @BindView(R.id.ll_search_check_person)
    ConstraintLayout mLlSearchCheckPerson;
    @BindView(R.id.lv_select_person)
    ListView mLvSelectPerson;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    //查询信息
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid;
    private String mPrsn;
    private String mApi;

    /**
     * Full list from the last successful load. Selections are read from and written to these
     * beans.
     */
    private List<CheckPersonBean> mList = new ArrayList<>();
    /**
     * The subset of mList whose names match the search box, kept in mList order. It is the list
     * passed to the adapter, so it is cleared and refilled in place rather than reassigned.
     */
    private List<CheckPersonBean> mList2 = new ArrayList<>();

    private choiceCheckPersonAdapter mChoiceCheckPersonAdapter;

    //已经选择的人员
    private List<CheckPersonBean> mCheckPersonBeanList = new ArrayList<>();
    private CheckPersonBean mCheckPersonBean;
//    传回的集合
    private List<CheckPersonBean> mList1 = new ArrayList<>();
    /**
     * Selected beans gathered when the confirm button is pressed; this list is put into the result
     * Intent.
     */
    private List<CheckPersonBean> mCheckPersonBeanList1 = new ArrayList<>();

private int mSize ;
    /**
     * 0 for the first load and for retries from the error button, 1 once a pull-to-refresh has
     * happened. It chooses between the short refresh hint and the full error view. Only the retry
     * button sets it back to 0.
     */
    private int REFRESH_IN =0;     //刷新接口标记
    /**
     * Passed to setResult as the result code.
     */
    private static final int REQUSET_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_check_person);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Sends the session values as URL query parameters and usr also as the form field userId, then
     * parses the body as a JSON array of CheckPersonBean. Success is sent to mHandler with what 0.
     * A non-200 status or any exception is handled through runOnUiThread, because views may only
     * be changed on the main thread.
     */
    private void queryCheckPerson(final String auth, final String tkn, final String usr, final String oid, final String prsn, final String api) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            AndroidHttpClient mClient = AndroidHttpClient.newInstance("");
                String url = "http://service.example/xq-pse-pc/PSEMBServices?usr="+usr+
                        "&api="+api+"&tkn="+tkn+"&auth=" +auth+
                        "&oid=" +oid+"&prsn=" +prsn;
                HttpPost httpPost = new HttpPost(url);
                try {
                    httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    List<BasicNameValuePair> basicNameValuePairs = new ArrayList<>();
                    basicNameValuePairs.add(new BasicNameValuePair("userId",usr));
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(basicNameValuePairs,"utf-8");
                    httpPost.setEntity(entity);
                    HttpResponse httpResponse = null;
                    httpResponse = mClient.execute(httpPost);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String response = (EntityUtils.toString(httpResponse.getEntity(), "UTF-8")).trim();//字符转化
                        Gson gson = new Gson();
                        List<CheckPersonBean> checkPersonList = new ArrayList<>();
                        // Gson returns null for a blank body, and the handler turns a null result
                        // into an empty list.
                        checkPersonList = gson.fromJson(response,new TypeToken<ArrayList<CheckPersonBean>>(){}.getType());

                        Message message = new Message();
                        message.what = 0;
                        message.obj = checkPersonList;
                        mHandler.sendMessage(message);

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // During a pull-to-refresh the old list stays on screen, so only a
                                // two-second hint is shown. Otherwise errIntenet replaces the list
                                // with the error text and a retry button.
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvHint.setVisibility(View.GONE);
                                        } }, 2000);
                                }else {
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Same failure handling as the non-200 branch, here for network, parsing or
                    // any other exception.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvHint.setVisibility(View.GONE);
                                    } }, 2000);
                            }else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();

                }finally {
                    // Each queryCheckPerson call creates its own client, so it is closed here
                    // whatever the outcome.
                    mClient.close();
                    httpPost.abort();
                }
            }
        }).start();

    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views. The adapter is attached
     * before the query starts, so the handler always has one to notify.
     */
    private void init() {
//状态栏白底黑字
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        //设置提示框透明度
        mTvHint.getBackground().setAlpha(255);
        Intent intent = getIntent();
        mSize = intent.getIntExtra("size",0);
        // Persons the caller had already chosen. The first load marks the beans with matching ids
        // as selected and then clears this list.
        mCheckPersonBeanList = (List<CheckPersonBean>) intent.getSerializableExtra("selectPerson");
        MyApplication mApp = ((MyApplication)getApplication());
        mAuth = mApp.getAuth();
        mToken = mApp.getToken();
        mUsr = mApp.getUsr();
        mOid = mApp.getOid();
        mPrsn = mApp.getPrsn();
        // Sent as the api query parameter on every request from this screen.
        mApi = "25";
        //进度条显示
        mPbIn.setVisibility(View.VISIBLE);
        //创建mAdapter并设置数据
        mChoiceCheckPersonAdapter = new choiceCheckPersonAdapter(mList2,getBaseContext());
        mLvSelectPerson.setAdapter(mChoiceCheckPersonAdapter);
        // position indexes mList2, but its entries are the same objects held in mList. Toggling
        // here therefore changes what the confirm button later reads. A check value other than "0"
        // or "1" is left as it is.
        mLvSelectPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList2.get(position).getCheck().equals("0")){
                    mList2.get(position).setCheck("1");
                }else if (mList2.get(position).getCheck().equals("1")){
                    mList2.get(position).setCheck("0");
                }
                mChoiceCheckPersonAdapter.notifyDataSetChanged();
            }
        });
        queryCheckPerson(mAuth,mToken,mUsr,mOid,mPrsn,mApi);
//刷新
        mSrSumEnterprise.setOnRefreshListener(this);
        //输入监听
        mEtCheckPersonSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every change to the search text.
                showMatches();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    // 按搜索框的内容筛选列表，输入和刷新共用
    private void showMatches() {
        //利用正则表达式进行过滤数据
        //名字中包含输入内容即匹配
        String regexEdit = ".*"+Pattern.quote(mEtCheckPersonSearch.getText().toString().trim())+".*";
        // Pattern.quote makes the input match literally, so typing a.b keeps only names that
        // contain a.b. With an empty box the pattern matches any single-line name, so the whole
        // list shows.
        List<CheckPersonBean> set2 = new ArrayList<CheckPersonBean>();
        for (CheckPersonBean person:mList){
            if (person.getName().matches(regexEdit)){
                set2.add(person);
            }
        }
        mList2.clear();
        mList2.addAll(set2);
        mChoiceCheckPersonAdapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPbIn.setVisibility(View.GONE); //隐藏加载框
            mList2.clear();
            mBtnIn.setVisibility(View.GONE);
            if (REFRESH_IN == 1){
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvHint.setVisibility(View.GONE);
                    } }, 2000);
            }

            // Before mList is replaced, its selected beans are added to mCheckPersonBeanList so a
            // refresh keeps them, matched by id. Example: if ids 3 and 7 were selected and the new
            // response holds 3 but not 7, only the new bean 3 comes back selected.
            if (msg.what == 0){
                for (CheckPersonBean checkPersonBean:mList){
                    if ("0".equals(checkPersonBean.getCheck())){
                        mCheckPersonBeanList.add(checkPersonBean);
                    }
                }
                mList = msg.obj != null ? (List<CheckPersonBean>) msg.obj : new ArrayList<CheckPersonBean>();
                if (mList != null && mList.size()>0){
                    mTvInternet.setVisibility(View.GONE);
                    if (mCheckPersonBeanList.size() >0){
                        for (int i = 0;i<mCheckPersonBeanList.size();i++){
                            CheckPersonBean checkPersonBean = mCheckPersonBeanList.get(i);
                            for (int j = 0;j<mList.size();j++){
                                if (checkPersonBean.getId().equals(mList.get(j).getId())){
                                    mList.get(j).setCheck("0");
                                }
                            }
                        }
                    }
                    // Applies the current search text to the newly loaded list.
                    showMatches();
                }else {
                    mTvInternet.setVisibility(View.VISIBLE);
                    mTvInternet.setText("暂无数据！");
                }
                mChoiceCheckPersonAdapter.notifyDataSetChanged();
                // Emptied after every load so old selections are not merged again. From here on,
                // selections live only in the beans of mList.
                mCheckPersonBeanList.clear();
                mSrSumEnterprise.setRefreshing(false);
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Drops pending load results and hint-hiding runnables so none of them touch views after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public void onRefresh() {
        //标记为下拉刷新
        REFRESH_IN = 1;
        queryCheckPerson(mAuth,mToken,mUsr,mOid,mPrsn,mApi);
    }
    /**
     * Shown when a first load or a retry fails. The retry button resets REFRESH_IN to 0, so a
     * further failure shows this view again rather than the refresh hint.
     */
    public void  errIntenet(){
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryCheckPerson(mAuth,mToken,mUsr,mOid,mPrsn,mApi);
            }
        });
    }

    @OnClick({R.id.toolbar, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.btn_enter:
                // Walks the full mList rather than the filtered mList2, so selections hidden by
                // the current search still count.
                for (CheckPersonBean checkPersonBean:mList){
                    if (checkPersonBean.getCheck().equals("0")){
                        mCheckPersonBeanList1.add(checkPersonBean);
                        mList1.add(checkPersonBean);
                    }
                }
                if (mCheckPersonBeanList1.size() == 0){
                    Toast.makeText(this, "请选择协同检查人！", Toast.LENGTH_SHORT).show();
                }else if (mCheckPersonBeanList1.size() <= (4)){
                    Intent intent = new Intent();
                    // The cast holds because the field is an ArrayList, which implements
                    // Serializable.
                    intent.putExtra("checkPersonList", (Serializable) mCheckPersonBeanList1);
                    setResult(REQUSET_CODE,intent);
                    mList1.clear();
                    mChoiceCheckPersonAdapter.notifyDataSetChanged();
                    finish();
                }else {
                    Toast.makeText(this, "超出协同检查人上限，请重新选择！", Toast.LENGTH_SHORT).show();
                   for (CheckPersonBean checkPersonBean:mList){
                    if (checkPersonBean.getCheck().equals("0")){
                        checkPersonBean.setCheck("1");
                        mChoiceCheckPersonAdapter.notifyDataSetChanged();
                    }
                       // Empties the gathered picks so the next confirm press starts from an empty
                       // list.
                       mCheckPersonBeanList1.clear();
                   }
                }
                break;
        }
    }
}
