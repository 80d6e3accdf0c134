/*
 * An on-site inspection screen for one company. On start it fetches that company's inspection
 * template on a background thread and fills a list of check items: ordinary items first, then
 * important ones. The user toggles each item between pass and fail and can photograph an item up
 * to five times. Finishing scores the items, serializes the result and posts it on another thread.
 * Both threads report to one main-thread Handler: message 0 carries the parsed template and
 * message 1 carries the upload response, which opens the result screen. The flags REFRESH_IN and
 * btn record whether a pull-to-refresh or an upload is under way.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentefen.core.user.Login;
import com.google.gson.Gson;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.ProjectContentAdapter;
import com.xq.policesecurityexperts.core.bean.CheckPersonBean;
import com.xq.policesecurityexperts.core.bean.EnterpriseBean;
import com.xq.policesecurityexperts.core.bean.SelectProjectBean;
import com.xq.policesecurityexperts.core.bean.SpotInspectionBean;
import com.xq.policesecurityexperts.core.bean.TemplateBean;
import com.xq.policesecurityexperts.core.bean.Uta;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.view.LoadingDialog;
import com.xq.policesecurityexperts.utils.BitmapToBase64Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Also acts as the SwipeRefreshLayout listener, so pulling the list down reruns the template query
 * through onRefresh.
 */
public class SpotInspectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_finish_check)
    Button mBtnFinishCheck;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.lv_check_content)
    RecyclerView mLvCheckContent;
    @BindView(R.id.tv_check_time)
    TextView mTvCheckTime;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    private byte[] mBytes;
    private FileInputStream mStream;
    /**
     * Index of the item whose camera button was tapped last; onActivityResult attaches the new
     * photo to this index, so it is set before takePhoto runs.
     */
    private int mPosition;
    /**
     * Backing list handed to ProjectContentAdapter; handler case 0 clears and refills this same
     * instance, so the adapter only needs a notify call, never a new list.
     */
    private List<SelectProjectBean> mSelectProjectList = new ArrayList<>();
    /**
     * Passing items from the latest finish tap, rebuilt from scratch on each tap.
     */
    private List<SelectProjectBean> mSelectProjectPassList = new ArrayList<>();
    private ProjectContentAdapter mProjectContentAdapter;
    private SelectProjectBean.ProjectBean mProjectBean;
    private SelectProjectBean mSelectProjectBean;
    private List<String> mStringList = new ArrayList<>();
    private List<String> mStringNameList = new ArrayList<>();
    private List<String> mImagesList = new ArrayList<>();
    private Uri mUri;
    private String mImageName;
    private EnterpriseBean.PageEntitiesBean mPageEntitiesBean;
    /**
     * Image string received from the starting intent and forwarded untouched to the result screen.
     */
    private String mImage;
    private String mImageName1;
    private long exitTime = 0;
    private String mId;
    /**
     * People chosen on the previous screen. The finish handler reads entry 0 as the inspector and
     * the rest as coordinators, so the list is expected to hold at least one person.
     */
    private List<CheckPersonBean> mCheckPersonBeanList;
    private String mInspecPersonId;
    private String mAddress;
    private List<SelectProjectBean> mFieldInspection;
    /**
     * Sum of passing item scores, forced to 59 when any important item fails.
     */
    private int mScore;
    private SpotInspectionBean mSpotInspectionBean;
    private LoadingDialog.Builder loadBuilder;
    private LoadingDialog loadDialog;
    private Login mLogin;
    private String mAuth;
    private String mToken;
    private String mUsr;
    private String mOid1;
    private String mPrsn;
    /**
     * 1 while a pull-to-refresh query is running, 0 otherwise; it decides whether a failed query
     * shows a short hint or the full retry view, and handler case 0 resets it.
     */
    private int REFRESH_IN = 0;
    private Uta mUta;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHours;
    private int mMinutes;
    private int mSecond;
    /**
     * Epoch milliseconds, as text, taken when the screen opened; sent as the inspection time.
     */
    private String mTime;
    private String mInspectPersonName;
    private String mOrgName;
    /**
     * False from the finish tap until an upload fails; while false the back key shows a warning
     * instead of closing the screen.
     */
    private boolean btn = true;
    /**
     * Created on the main thread, so handleMessage runs there and may touch views. Every message
     * first dismisses the loading dialog and hides the progress bar and retry button, whichever
     * request sent it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadDialog.dismiss();
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            // The success hint appears only when this message answers a pull-to-refresh, not on
            // the first load.
            if (REFRESH_IN == 1 && msg.what == 0) {
                REFRESH_IN = 0;
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // Timer runs its task on its own thread; the task cancels the timer so that thread
                // ends after one run, and posts the hide back to the UI thread because views may
                // only change there.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 2000);
            }
            switch (msg.what) {
                case 0:
                    // Clearing first makes a refresh replace the items instead of appending a
                    // second copy.
                    mSelectProjectList.clear();
                    TemplateBean templateBean = (TemplateBean) msg.obj;
                    List<String> mLeftList = templateBean.getLeftList();
                    List<Integer> mLeftScore = templateBean.getLeftScore();
                    List<String> mRightList = templateBean.getRightList();
                    List<Integer> mRightScore = templateBean.getRightScore();
                    List<String> mLeftId = templateBean.getLeftId();
                    List<String> mRightId = templateBean.getRightId();
                    // The template holds parallel lists: index i of LeftList, LeftScore and LeftId
                    // describe one item, and the right lists likewise. Scores and ids are read by
                    // the same index, so each must be at least as long as its title list. Example:
                    // titles [A, B] with scores [10, 5] give two items worth 10 and 5.
                    if ((mLeftList != null && mLeftList.size() > 0) || mRightList != null && mRightList.size() > 0) {
                        mTvInternet.setVisibility(View.GONE);
                        // Ordinary items start as passed with importance false; each gets fresh
                        // empty image and name lists so photos stay attached to their own item.
                        for (int i = 0; mLeftList != null && i < mLeftList.size(); i++) {
                            mSelectProjectBean = new SelectProjectBean();
                            ArrayList<String> imgList = new ArrayList<>();
                            ArrayList<String> imgNameList = new ArrayList<>();
                            mProjectBean = new SelectProjectBean.ProjectBean();
                            mSelectProjectBean.setPass(true);
                            mSelectProjectBean.setNoPass(false);
                            mSelectProjectBean.setScore(mLeftScore.get(i));
                            mSelectProjectBean.setImportance(false);
                            mProjectBean.setId(mLeftId.get(i));
                            mProjectBean.setImages(imgList);
                            mProjectBean.setImagesName(imgNameList);
                            mProjectBean.setProjectTitle(mLeftList.get(i));
                            mSelectProjectBean.setProject(mProjectBean);
                            mSelectProjectList.add(mSelectProjectBean);
                        }


                        // Important items are appended after the ordinary ones, so their adapter
                        // positions start at the size of the left list.
                        for (int i = 0; mRightList != null && i < mRightList.size(); i++) {
                            ArrayList<String> imgList2 = new ArrayList<>();
                            ArrayList<String> imgNameList2 = new ArrayList<>();
                            mSelectProjectBean = new SelectProjectBean();
                            mProjectBean = new SelectProjectBean.ProjectBean();
                            mSelectProjectBean.setPass(true);
                            mSelectProjectBean.setNoPass(false);
                            mSelectProjectBean.setImportance(true);
                            mProjectBean.setId(mRightId.get(i));
                            mProjectBean.setImages(imgList2);
                            mProjectBean.setImagesName(imgNameList2);
                            mSelectProjectBean.setScore(mRightScore.get(i));
                            mProjectBean.setProjectTitle(mRightList.get(i));
                            mSelectProjectBean.setProject(mProjectBean);
                            mSelectProjectList.add(mSelectProjectBean);
                        }
                    } else {
                        // Neither list has entries: show the no-data text; the list stays empty
                        // because it was cleared above.
                        mTvInternet.setVisibility(View.VISIBLE);
                        mTvInternet.setText("暂无数据！");
                    }
                    // Called in the empty case too, so the cleared list is what the view shows.
                    mProjectContentAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Upload succeeded: the trimmed response body becomes the "id" extra,
                    // alongside the score, the company id, the image extras and the number of
                    // failed items.
                    String data = (String) msg.obj;
                    Intent intent = new Intent(getBaseContext(), checkResultActivity.class);
                    intent.putExtra("score", mScore);
                    intent.putExtra("id", data);
                    intent.putExtra("companyId", mId);
                    intent.putExtra("imageList", mImage);
                    // Holds only the image name that init copied from the starting intent.
                    intent.putExtra("imageNameList", (Serializable) mStringNameList);
                    intent.putExtra("noPass", mSelectProjectNoPassList.size());
                    intent.putExtra("check", "现场检查");
                    intent.putExtra("checkPerson", mInspectPersonName);
                    intent.putExtra("orgName", mOrgName);
                    startActivity(intent);
                    // Closing here keeps back navigation from returning to a form that has already
                    // been submitted.
                    finish();
                    break;
            }
            // Stops the swipe spinner for both message kinds.
            mSrSumEnterprise.setRefreshing(false);
        }
    };
    private String mFilePath = "";
    /**
     * Built from the empty initial path; takePhoto replaces it before any use on older platforms.
     */
    private File photo_file = new File(mFilePath);
    private String mOrganid;
    private static final int REQUEST_CODE = 1;
    /**
     * Failing items from the latest finish tap; its size is passed on as the noPass count.
     */
    private List<SelectProjectBean> mSelectProjectNoPassList = new ArrayList<>();

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_inspection);
        //注意一定要加这句代
        ButterKnife.bind(this);
        init();
    }

    @SuppressLint("RestrictedApi")
    private void init() {
        // Keeps the layout stable and asks for dark status-bar icons over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        mTvHint.getBackground().setAlpha(255);
        Intent intent = getIntent();
        //receive the image that the user checked
        mImage = intent.getStringExtra("image");
        mImageName1 = intent.getStringExtra("imageName");
        mId = intent.getStringExtra("companyId");
        mAddress = intent.getStringExtra("address");
        mOrgName = intent.getStringExtra("orgName");
        //save the data that finish cheak spot inspectionbean
        mFieldInspection = new ArrayList<>();
        MyApplication application = (MyApplication) getApplication();
        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid1 = application.getOid();
        mPrsn = application.getPrsn();
        // Unchecked cast of the serialized person list from the previous screen.
        mCheckPersonBeanList = (List<CheckPersonBean>) intent.getSerializableExtra("selectPerson");
        // Visible until the first handler message or query failure hides it.
        mPbIn.setVisibility(View.VISIBLE);
        // Non-cancelable dialog shown on the finish tap and dismissed by the handler or by an
        // upload failure.
        loadBuilder = new LoadingDialog.Builder(this)
                .setMessage("上传中，请勿进行其他操作...")
                .setCancelable(false);
        loadDialog = loadBuilder.create();
        //set the linearlayoutmanager for the adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLvCheckContent.setLayoutManager(linearLayoutManager);
        mProjectContentAdapter = new ProjectContentAdapter(mSelectProjectList, this);
        mLvCheckContent.setAdapter(mProjectContentAdapter);
        //set item and button listener
        mProjectContentAdapter.setOnItemClickListener(new ProjectContentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                mSelectProjectList.get(position).setPass(!mSelectProjectList.get(position).isPass());
                mSelectProjectList.get(position).setNoPass(!mSelectProjectList.get(position).isPass());
                mProjectContentAdapter.notifyDataSetChanged();
            }
        });
        mSrSumEnterprise.setOnRefreshListener(this);
        // The camera button refuses once an item holds five or more image names (size > 4).
        // Example: with 4 names the tap is allowed and the fifth photo is added; the next tap is
        // refused.
        mProjectContentAdapter.setOnClickListener(new ProjectContentAdapter.BtnClickListener() {
            @Override
            public void onClick(int position) {
                if (mSelectProjectList.get(position).getProject().getImagesName().size()>4){
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvHint.setText("该检查项目最多允许拍五张照片！");
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 2000);
                }else {
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvHint.setText("开始拍照");
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 2000);
                    // Position is stored before launching the camera because the result arrives
                    // later in onActivityResult.
                    mPosition = position;
                    takePhoto();
                }
                mProjectContentAdapter.notifyDataSetChanged();
            }
        });
        // The adapter is told whether the list is moving: true while dragging or settling, false
        // once idle.
        mLvCheckContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mProjectContentAdapter.setScrollState(false);
                } else {
                    mProjectContentAdapter.setScrollState(true);
                }
            }
        });
        // Asynchronous; the items arrive later through handler case 0.
        queryByTemplate(mId);
        // Adds the image name from the intent, which may be null if the extra was absent.
        mStringNameList.add(mImageName1);
        //get the formatted time
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHours = calendar.get(Calendar.HOUR_OF_DAY);
        mMinutes = calendar.get(Calendar.MINUTE);
        mSecond = calendar.get(Calendar.SECOND);
        // The label shows minutes-precision local time, while mTime keeps raw milliseconds for the
        // upload.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        mTime = String.valueOf(System.currentTimeMillis());
        mTvCheckTime.setText(simpleDateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Runs one POST on a new thread with 5-second connect and read timeouts, sending the company
     * id as condition and empty paging fields. A 200 reply is parsed with Gson and posted as
     * message 0; any other status, or any exception including a parse error, goes to the UI-thread
     * failure path. That path shows a short hint during a refresh, or the retry view otherwise.
     */
    private void queryByTemplate(final String id) {
        Thread thread = new Thread(new Runnable() {

            private HttpPost httpPost;

            @Override
            public void run() {
                BasicHttpParams mHttpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(mHttpParams, 5000);
                HttpConnectionParams.setSoTimeout(mHttpParams, 5000);
                DefaultHttpClient httpClient = new DefaultHttpClient(mHttpParams);
                httpPost = new HttpPost("http://pse-server.example/api/service33/api2");
                List<BasicNameValuePair> basicNameValuePairList = new ArrayList<>();
                basicNameValuePairList.add(new BasicNameValuePair("condition", id));
                basicNameValuePairList.add(new BasicNameValuePair("pagesieze", ""));
                basicNameValuePairList.add(new BasicNameValuePair("pageno", ""));
                try {
                    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(basicNameValuePairList, "utf-8");
                    httpPost.setEntity(urlEncodedFormEntity);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    // Only status 200 counts as success; every other status is handled like a
                    // network error.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = httpResponse.getEntity();
                        String data = EntityUtils.toString(entity, "UTF-8").trim();
                        Gson gson = new Gson();
                        TemplateBean templateBean = gson.fromJson(data, TemplateBean.class);
                        Message message = Message.obtain();
                        message.obj = templateBean;
                        message.what = 0;
                        mHandler.sendMessage(message);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                // During a pull-to-refresh a failure only stops the spinner and
                                // flashes a hint, leaving the current list in place.
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }, 2000);
                                } else {
                                    // On the first load, or after a retry, a failure replaces the
                                    // content with the retry view.
                                    errIntenet();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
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
                                        runOnUiThread(new Runnable() {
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
                    // Runs on success and failure alike, releasing the request and the client's
                    // connections.
                    httpPost.abort();
                    httpClient.getConnectionManager().shutdown();
                }
            }
        });
        thread.start();
    }

    /**
     * The finish button scores the items and starts the upload; the toolbar arrow just closes the
     * screen.
     */
    @OnClick({R.id.toolbar_back, R.id.btn_finish_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish_check:
                // The dialog is shown and the button disabled first so a second tap cannot start a
                // duplicate upload while this one runs; btn is cleared so the back key warns
                // instead of closing.
                loadDialog.show();
                btn = false;
                mBtnFinishCheck.setClickable(false);
                mScore = 0;
                boolean importantNoPass = false;
                mSelectProjectNoPassList.clear();
                mSelectProjectPassList.clear();
                mFieldInspection.clear();


                // Failing items get score 0 and go to the fail list. Passing items lose their
                // photos and names, get an empty condition, add their score and go to the pass
                // list, so only failing items carry photos to the server. Example: passes worth 10
                // and 20 plus a failure worth 5 give mScore 30.
                for (SelectProjectBean bean : mSelectProjectList
                        ) {
                    List<String> list = new ArrayList<>();
                    if (!bean.isPass()) {
                        bean.setScore(0);
                        mSelectProjectNoPassList.add(bean);
                    } else if (bean.isPass()) {
                        if (bean.getProject().getImages() != null || bean.getProject().getImages().size() > 0) {
                            bean.getProject().getImagesName().clear();
                            bean.getProject().getImages().clear();
                        }
                        bean.getProject().setCondition("");
                        mScore = mScore + bean.getScore();
                        mSelectProjectPassList.add(bean);
                    }
                    // Checked for every item regardless of the branch above; one important failure
                    // is enough.
                    if (bean.isImportance() && bean.isNoPass()) {
                        importantNoPass = true;
                    }
                }
                // Example: passes summing to 95 with one important failure give a final score of
                // 59.
                if (importantNoPass) {
                    mScore = 59;
                }
                // The uploaded content lists failing items first, then passing ones.
                mFieldInspection.addAll(mSelectProjectNoPassList);
                mFieldInspection.addAll(mSelectProjectPassList);
                mInspectPersonName = mCheckPersonBeanList.get(0).getName();
                mInspecPersonId = mCheckPersonBeanList.get(0).getId();
                String Others = "";
                String OthersId = "";
                // The other people are joined with commas and no trailing comma. Example: persons
                // [A, B, C] give "B,C" for names and the matching ids; with only one person both
                // strings are empty.
                if (mCheckPersonBeanList.size() > 1) {
                    for (int i = 1; i < mCheckPersonBeanList.size(); i++) {
                        if (i == mCheckPersonBeanList.size() - 1) {
                            Others = Others + mCheckPersonBeanList.get(i).getName();
                            OthersId = OthersId + mCheckPersonBeanList.get(i).getId();
                        } else {
                            Others = Others + mCheckPersonBeanList.get(i).getName() + ",";
                            OthersId = OthersId + mCheckPersonBeanList.get(i).getId() + ",";
                        }
                    }
                } else {
                    Others = "";
                    OthersId = "";
                }
                // Assembled bean is turned into JSON with Gson and sent as the inspec form field.
                mSpotInspectionBean = new SpotInspectionBean();
                mSpotInspectionBean.setOid(mId);
                mSpotInspectionBean.setTime(mTime);
                mSpotInspectionBean.setInspectPersonName(mInspectPersonName);
                mSpotInspectionBean.setInspectPersonId(mInspecPersonId);
                mSpotInspectionBean.setCoordinationPersonName(Others);
                mSpotInspectionBean.setCoordinationPersonId(OthersId);
                mSpotInspectionBean.setAddress(mAddress);
                mSpotInspectionBean.setScore(mScore);
                mSpotInspectionBean.setInspectionContent(mFieldInspection);
                Gson gson = new Gson();
                String spotInspection = gson.toJson(mSpotInspectionBean);
                Log.e("检查时间", mSpotInspectionBean.getTime());
                // Passes the session values from MyApplication, api "1" and the company id, which
                // travels as oid1.
                upLoadInspectionContent(spotInspection, mAuth, mToken, mUsr, mOid1, mPrsn, "1", mId);
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * Runs one POST on a new thread with 8-second timeouts. The session values are concatenated
     * into the query string, and the body carries oid1, pid, the inspection JSON and the
     * organization name. A 200 reply posts its trimmed body as message 1; otherwise the UI thread
     * restores the finish button and btn so the user can retry, with a busy hint for a bad status
     * or a timeout hint for an exception.
     */
    private void upLoadInspectionContent(final String spotInspection, final String auth, final String token, final String usr, final String oid, final String prsn, final String api, final String id) {
        Thread thread = new Thread(new Runnable() {
            private HttpPost httpPost;

            @Override
            public void run() {
                BasicHttpParams mHttpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(mHttpParams, 8000);
                HttpConnectionParams.setSoTimeout(mHttpParams, 8000);
                DefaultHttpClient httpClient = new DefaultHttpClient(mHttpParams);
                String PSE_EBServices_URL = "http://pse-server.example/xq-pse-pc/PSEMBServices?usr=" + usr +
                        "&api=" + api +
                        "&tkn=" + token +
                        "&auth=" + auth +
                        "&oid=" + oid +
                        "&prsn=" + prsn;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                // pid is today's date as eight digits of year, month and day.
                String pid = simpleDateFormat.format(System.currentTimeMillis());
                try {
                    httpPost = new HttpPost(PSE_EBServices_URL);
                    httpPost.setHeader("Content-Type",
                            "application/x-www-form-urlencoded; charset=utf-8");
                    List<BasicNameValuePair> basicNameValuePairList = new ArrayList<>();
                    basicNameValuePairList.add(new BasicNameValuePair("oid1", id));
                    basicNameValuePairList.add(new BasicNameValuePair("pid", pid));
                    basicNameValuePairList.add(new BasicNameValuePair("inspec", spotInspection));
                    basicNameValuePairList.add(new BasicNameValuePair("orgName", mOrgName));
                    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(basicNameValuePairList, "utf-8");
                    httpPost.setEntity(urlEncodedFormEntity);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = httpResponse.getEntity();
                        String data = EntityUtils.toString(entity, "UTF-8").trim();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = data;
                        mHandler.sendMessage(message);
                    } else {
                        // Undoes what the finish tap set: the dialog closes, btn returns to true
                        // and the button becomes clickable again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDialog.dismiss();
                                btn = true;
                                mBtnFinishCheck.setClickable(true);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("服务器忙，请稍后重试！");
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }, 2000);
                            }
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.dismiss();
                            btn = true;
                            mBtnFinishCheck.setClickable(true);
                            mTvHint.setVisibility(View.VISIBLE);
                            mTvHint.setText("网络连接超时！");
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvHint.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }, 2000);
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Assigned inside the try here, unlike in queryByTemplate, so the cleanup
                    // relies on the HttpPost constructor having run.
                    httpPost.abort();
                    httpClient.getConnectionManager().shutdown();
                }
            }
        });
        thread.start();
    }

    //photo
    public static final int TAKE_PHOTO = 111;

    /**
     * Builds a name from the current time to the second plus ".jpg" and points the camera at a
     * file with that name in the external storage root. Below Android N a file Uri is used; from N
     * on a MediaStore row is inserted with that path and its content Uri is used, since a file Uri
     * cannot be passed to another app there. The camera writes the full image to EXTRA_OUTPUT, so
     * the result Intent itself is not read.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String data = simpleDateFormat.format(System.currentTimeMillis());
        mImageName = data + ".jpg";
        mFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + data + ".jpg";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            photo_file = new File(mFilePath);
            mUri = Uri.fromFile(photo_file);
        } else {
            // Capacity 1 because only the DATA column is set.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mFilePath);
            mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Runs only for a successful capture with this request code; a cancelled capture leaves the
     * item unchanged. The full file at mFilePath is decoded, turned into Base64 and appended to
     * the image list of the item at mPosition, with the file name appended to its name list at the
     * same index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == this.RESULT_OK && requestCode == TAKE_PHOTO) {
            //display the photo that user cheak
            Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
            String image = BitmapToBase64Util.bitmapToBase64(bitmap);
            mSelectProjectList.get(mPosition).getProject().getImages().add(image);
            mSelectProjectList.get(mPosition).getProject().getImagesName().add(mImageName);
            mProjectContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The path is saved because the activity may be recreated while the camera app is in front,
     * and onActivityResult needs it to find the file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", mFilePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A recreated instance starts with the empty initial path, so the saved one is restored
        // only in that case.
        if (TextUtils.isEmpty(mFilePath)) {
            mFilePath = savedInstanceState.getString("photoPath");
        }
    }

    /**
     * Sets the flag first so the handler and failure path treat this query as a refresh.
     */
    @Override
    public void onRefresh() {
        REFRESH_IN = 1;
        queryByTemplate(mId);
    }


    /**
     * Called on the UI thread from the failure runnable. It shows the timeout text and a retry
     * button; retry clears the refresh flag, shows the progress bar again and reruns the query.
     */
    public void errIntenet() {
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
                queryByTemplate(mId);
            }
        });
    }

    /**
     * Back during an upload shows the warning and keeps the screen; otherwise the screen closes.
     * The super call is skipped for the back key, so only this branch decides what happens.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!btn) {
                exit();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a warning with a single button that only closes the dialog, so the user stays on the
     * screen while the upload finishes.
     */
    private void exit() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("正在上传请勿退出，否则会造成数据丢失不可找回，请谨慎操作")
                .setPositiveButton("返回界面", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create();
        alertDialog.show();

        // Button colors are set after show() because the dialog's buttons exist only once it has
        // been shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        //自定义退出按钮文字颜色样式
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }
}
