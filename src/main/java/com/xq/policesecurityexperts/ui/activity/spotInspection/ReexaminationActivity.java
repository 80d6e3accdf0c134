/*
 * Shows a re-inspection screen for one company. It loads the previous inspection template on a
 * background thread and turns its two item lists into rows that all start as passed. The inspector
 * can toggle rows and take up to five photos per row, then the result is posted and the result
 * screen opens. Background threads hand results to mHandler with what 0 (template loaded) or 2
 * (submit succeeded), while failure paths update views through runOnUiThread. REFRESH_IN tells the
 * handler and the error paths whether a load came from pull-to-refresh (1) or from the first load
 * or a retry (0). init must create loadDialog and both adapters before any load, because the
 * handler uses all three.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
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
import com.xq.policesecurityexperts.client.adapter.UrlPhotoImageAdapter;
import com.xq.policesecurityexperts.core.bean.CheckPersonBean;
import com.xq.policesecurityexperts.core.bean.EnterpriseBean;
import com.xq.policesecurityexperts.core.bean.ReeTemplateBean;
import com.xq.policesecurityexperts.core.bean.SelectProjectBean;
import com.xq.policesecurityexperts.core.bean.SpotInspectionBean;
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
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 复查界面
 */
public class ReexaminationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_check_time)
    TextView mTvCheckTime;
    @BindView(R.id.gv_last_time_image)
    GridView mGvLastTimeImage;
    @BindView(R.id.lv_check_content)
    RecyclerView mLvCheckContent;
    @BindView(R.id.btn_finish_check)
    Button mBtnFinishCheck;
    @BindView(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;


    private Login mLogin;
    /**
     * Rows shown in the check list. The same list instance is given to mProjectContentAdapter, so
     * it is cleared and refilled in place, never replaced.
     */
    private List<SelectProjectBean> mSelectProjectList = new ArrayList<>();
    /**
     * Filled on submit with the rows still marked passed.
     */
    private List<SelectProjectBean> mSelectProjectPassList = new ArrayList<>();
    /**
     * Filled on submit with the rows marked failed; its size is sent to the result screen as
     * "noPass".
     */
    private List<SelectProjectBean> mSelectProjectNoPassList = new ArrayList<>();//项目未通过列表

    private SelectProjectBean mSelectProjectBean;
    private SelectProjectBean.ProjectBean mProjectBean;
    private List<CheckPersonBean> mCheckPersonBeanList = new ArrayList<>();
    private String mToken;
    private String mAuth;
    private String mId;
    /**
     * Photo string from the "image" intent extra, forwarded unchanged to the result screen as
     * "imageList".
     */
    private String mImage;
    private String mImageName;
    private List<String> mStringList = new ArrayList<>();
    /**
     * Holds the incoming photo name from init; forwarded to the result screen as "imageNameList".
     */
    private List<String> mStringNameList = new ArrayList<>();


    private String mTime;
    private SpotInspectionBean mSpotInspectionBean;
    private String mAddress;
    private String mUsr;
    private String mPsrn;
    private String mOid;
    private ProjectContentAdapter mProjectContentAdapter;
    private UrlPhotoImageAdapter mPhotoImageAdapter;

    private Uri mUri;
    private int mMonth;
    private int mDay;
    private int mHours;
    private int mMinutes;
    private int mSecond;
    private int mYear;
    private int mScore;
    private EnterpriseBean.PageEntitiesBean mCompanyMessage;
    private String mInspectPersonName;
    private String mInspectPersonId;
    private List<String> mLastTimeList = new ArrayList<>();
    private List<String> mLastImageList = new ArrayList<>();
    private List<String> mImageList = new ArrayList<>();
    private List<String> mImageNameList = new ArrayList<>();
    private List<String> mLastImageNameList = new ArrayList<>();
    private List<Uri> mUriList = new ArrayList<>();
    /**
     * Row whose camera button was pressed last; onActivityResult attaches the new photo to this
     * row.
     */
    private int mPosition;
    private FileInputStream mStream;
    private byte[] mBytes;
    /**
     * Id of the previous template, set in handler case 0 and sent as "pid" on submit.
     */
    private String mSid;
    private List<String> mGvList = new ArrayList<>();
    private List<String> mImagesList = new ArrayList<>();
    private List<SelectProjectBean> mFieldInspection = new ArrayList<>();
    private String mLastTime;
    /**
     * Raw creation time of the previous template as a millisecond string, sent as "lastTime" on
     * submit.
     */
    private String mLastTime1;
    private long exitTime = 0;
    /**
     * 1 while a pull-to-refresh load is running, 0 for the first load or a retry; it decides
     * between a short hint and the full error panel.
     */
    private int REFRESH_IN = 0;

    private LoadingDialog loadDialog;
    private LoadingDialog.Builder loadBuilder;
    private String mOrgName;
    /**
     * False while an upload is in progress; onKeyDown then shows a warning instead of leaving.
     */
    private boolean btn = true;
    private Uta mUta;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            loadDialog.dismiss();
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // Timer runs once on its own thread after 2000 ms and cancels itself so that
                // thread ends. The hide is posted back with runOnUiThread because views may only
                // be changed on the main thread.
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
                case 0://查询上次检查内容
                    // Both lists are shared with their adapters, so they are cleared before
                    // refilling to avoid duplicate rows on refresh.
                    mSelectProjectList.clear();
                    mImageList1.clear();
                    final ReeTemplateBean bean = (ReeTemplateBean) msg.obj;
                    long time = bean.getCreateTime();
                    mLastTime1 = String.valueOf(time);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd");
                    // The formatted date goes to mLastTime for display use, while mLastTime1 keeps
                    // the exact millisecond value for the server.
                    mLastTime = simpleDateFormat.format(Long.valueOf(time));
                    if (bean.getImagUrls() != null && bean.getImagUrls().size() > 0) {
                        mImageList1.addAll(bean.getImagUrls());
                    }
                    // Stored for later use as "pid" in updateReexamination.
                    mSid = bean.getId();
                    List<String> left = bean.getLeftList();
                    List<Integer> leftScore = bean.getLeftScore();
                    List<String> right = bean.getRightList();
                    List<Integer> rightScore = bean.getRightScore();
                    List<String> leftId = bean.getLeftId();
                    List<String> rightId = bean.getRightId();

                    // Left entries become ordinary rows and right entries become important rows;
                    // if both lists are empty or null, the empty-data text is shown instead.
                    if ((left != null && left.size() > 0) || (right != null && right.size() > 0)) {
                        // leftScore and leftId are read at the same index i, so they must be at
                        // least as long as left or get throws.
                        for (int i = 0; left != null && i < left.size(); i++) {
                            mSelectProjectBean = new SelectProjectBean();
                            List<String> image = new ArrayList<>();
                            List<String> imageName = new ArrayList<>();
                            mProjectBean = new SelectProjectBean.ProjectBean();
                            // Every row starts as passed, with noPass as its opposite; the
                            // inspector only marks failures.
                            mSelectProjectBean.setPass(true);
                            mSelectProjectBean.setNoPass(false);
                            mSelectProjectBean.setScore(leftScore.get(i));
                            mSelectProjectBean.setImportance(false);
                            mProjectBean.setId(leftId.get(i));
                            // Each row gets its own empty photo and name lists, which the camera
                            // flow appends to later.
                            mProjectBean.setImages(image);
                            mProjectBean.setImagesName(imageName);
                            mProjectBean.setProjectTitle(left.get(i));
                            mSelectProjectBean.setProject(mProjectBean);
                            mSelectProjectList.add(mSelectProjectBean);

                        }

                        for (int i = 0; right != null && i < right.size(); i++) {
                            List<String> image = new ArrayList<>();
                            List<String> imageName = new ArrayList<>();
                            mSelectProjectBean = new SelectProjectBean();
                            mProjectBean = new SelectProjectBean.ProjectBean();
                            mSelectProjectBean.setPass(true);
                            mSelectProjectBean.setNoPass(false);
                            // Rows from the right list are flagged important, which forces a score
                            // of 59 on submit if they end up failed.
                            mSelectProjectBean.setImportance(true);
                            mProjectBean.setId(rightId.get(i));
                            mProjectBean.setImages(image);
                            mProjectBean.setImagesName(imageName);
                            mSelectProjectBean.setScore(rightScore.get(i));
                            mProjectBean.setProjectTitle(right.get(i));
                            mSelectProjectBean.setProject(mProjectBean);
                            mSelectProjectList.add(mSelectProjectBean);
                        }
                    } else {
                        mTvInternet.setVisibility(View.VISIBLE);
                        mTvInternet.setText("暂无数据！");
                    }

                    // Both adapters are notified because this case refilled both shared lists.
                    mProjectContentAdapter.notifyDataSetChanged();
                    mPhotoImageAdapter.notifyDataSetChanged();
                    break;
                case 2://提交数据成功
                    // Upload succeeded: the result screen gets the company, template id, score,
                    // photo, failure count and inspector, and this screen closes so back does not
                    // return to a submitted form.
                    Intent intent = new Intent(getBaseContext(), checkResultActivity.class);
                    intent.putExtra("companyId", mId);
                    intent.putExtra("id", mSid);
                    intent.putExtra("score", mScore);
                    intent.putExtra("imageList", mImage);
                    // Cast picks the Serializable overload of putExtra so the list can travel in
                    // the intent.
                    intent.putExtra("imageNameList", (Serializable) mStringNameList);
                    intent.putExtra("noPass", mSelectProjectNoPassList.size());
                    intent.putExtra("check", "复查");
                    intent.putExtra("checkPerson", mInspectPersonName);
                    intent.putExtra("orgName", mOrgName);
                    startActivity(intent);
                    finish();
                    break;
            }
            mSrSumEnterprise.setRefreshing(false);
        }
    };

    /**
     * Photos from the previous inspection, shared with mPhotoImageAdapter and passed whole to the
     * photo viewer.
     */
    private List<String> mImageList1 = new ArrayList<>();
    private List<String> mImageNameList1 = new ArrayList<>();
    private String mFilePath = "";
    private File photo_file = new File(mFilePath);
    /**
     * Request code for the camera; onActivityResult only handles results carrying this code.
     */
    public static final int TAKE_PHOTO = 111;
    private static final int TAKE_PHOTO1 = 112;
    private String lastTimeImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reexamination);
        ButterKnife.bind(this);
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        //全屏布局并使用浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //设置刷新的颜色
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);

        // Sets the hint background to full opacity (255 is the top of the 0–255 alpha range).
        mTvHint.getBackground().setAlpha(255);
        Intent intent = getIntent();
        mImage = intent.getStringExtra("image");//拍摄的照片
        mImageName = intent.getStringExtra("imageName");//照片名
        // Name of the incoming photo, kept so it can be sent to the result screen.
        mStringNameList.add(mImageName);
        mId = intent.getStringExtra("companyId");
        mAddress = intent.getStringExtra("address");
        mOrgName = intent.getStringExtra("orgName");
        MyApplication application = (MyApplication) getApplication();

        mAuth = application.getAuth();
        mToken = application.getToken();
        mUsr = application.getUsr();
        mOid = application.getOid();
        mPsrn = application.getPrsn();
        // Selected people; on submit the first entry is the inspector and the rest are
        // coordinators.
        mCheckPersonBeanList = (List<CheckPersonBean>) intent.getSerializableExtra("selectPerson");
        // Progress stays visible until the handler or an error path hides it.
        mPbIn.setVisibility(View.VISIBLE);

        //上传检查结果时的加载框
       loadBuilder = new LoadingDialog.Builder(this)
                .setMessage("正在上传检查项目的结果，请勿进行其他操作...")
                .setCancelable(false);
        loadDialog = loadBuilder.create();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLvCheckContent.setLayoutManager(linearLayoutManager);
        mProjectContentAdapter = new ProjectContentAdapter(mSelectProjectList, this);
        mLvCheckContent.setAdapter(mProjectContentAdapter);
        mProjectContentAdapter.setOnItemClickListener(new ProjectContentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a row flips pass, and the next line sets noPass to the new opposite, so
                // the two flags never agree.
                mSelectProjectList.get(position).setPass(!mSelectProjectList.get(position).isPass());
                mSelectProjectList.get(position).setNoPass(!mSelectProjectList.get(position).isPass());
                mProjectContentAdapter.notifyDataSetChanged();
            }
        });
        // Adapter reads mImageList1 directly, which is why handler case 0 fills that same list.
        mPhotoImageAdapter = new UrlPhotoImageAdapter(this, mImageList1);
        mGvLastTimeImage.setAdapter(mPhotoImageAdapter);

        mGvLastTimeImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The viewer receives the whole list plus the tapped index, so it can page through
                // all previous photos.
                Intent intent = new Intent(ReexaminationActivity.this, PhotoViewActivity.class);
                intent.putExtra("dataBean", (Serializable) mImageList1);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        });
        mProjectContentAdapter.setOnClickListener(new ProjectContentAdapter.BtnClickListener() {
            @Override
            public void onClick(int position) {
                // A size above 4 means five photos are already attached. For example, with 4
                // photos the camera opens and the row ends up with 5; with 5 photos the limit hint
                // is shown instead.
                if (mSelectProjectList.get(position).getProject().getImagesName().size() > 4) {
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
                } else {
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
                    // The row index is saved before the camera opens, because the photo only comes
                    // back later in onActivityResult.
                    mPosition = position;
                    takePhoto();
                }
                mProjectContentAdapter.notifyDataSetChanged();
            }
        });

        mLvCheckContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE; any other state means the list is moving,
                // and the adapter is told which applies.
                if (newState == 0) {//停滑
                    mProjectContentAdapter.setScrollState(false);
                } else {//滑动
                    mProjectContentAdapter.setScrollState(true);
                }
            }
        });

        mSrSumEnterprise.setOnRefreshListener(this);
        // First load runs with REFRESH_IN still 0, so a failure shows the error panel with a retry
        // button.
        queryTemplate(mId);
        mImageList.add(mImage);
        mImageNameList.add(mImageName);

        //显示时间
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0, so 1 is added to get the calendar month.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHours = calendar.get(Calendar.HOUR_OF_DAY);
        mMinutes = calendar.get(Calendar.MINUTE);
        mSecond = calendar.get(Calendar.SECOND);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        mTvCheckTime.setText(simpleDateFormat.format(System.currentTimeMillis()));
        // Inspection time is sent as a millisecond string in the submitted bean.
        mTime = String.valueOf(System.currentTimeMillis());

    }

    /**
     * Posts the company id as "condition" from a new thread. On HTTP 200 the body is trimmed,
     * parsed with Gson and sent to mHandler as what 0. Any other status or an exception shows
     * either a refresh-failed hint or the error panel, depending on REFRESH_IN.
     */
    private void queryTemplate(final String companyId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient androidHttpClient = AndroidHttpClient.newInstance("");
                String url = "http://inspection.example/api/service33/api5";
                HttpPost httpPost = new HttpPost(url);
                List<BasicNameValuePair> list = new ArrayList<>();
                list.add(new BasicNameValuePair("condition", companyId));
                // Paging fields are sent empty.
                list.add(new BasicNameValuePair("pagesieze", ""));
                list.add(new BasicNameValuePair("pageno", ""));
                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
                    HttpResponse response = androidHttpClient.execute(httpPost);
                    int statusCode = response.getStatusLine().getStatusCode();
                    if (statusCode == HttpStatus.SC_OK) {
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8");
                        result = result.trim();
                        ReeTemplateBean bean = new Gson().fromJson(result, ReeTemplateBean.class);

                        // Message.obtain takes a message from the shared pool; obj carries the
                        // parsed bean to handler case 0.
                        Message msg = Message.obtain();
                        msg.obj = bean;
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    } else {
                        // Non-200 responses skip the handler, so the progress bar and refresh
                        // spinner must be cleared here on the UI thread.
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
                    }
                } catch (Exception e) {
                    // Exception path mirrors the non-200 path so a network error never leaves the
                    // spinner or progress bar showing.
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
                    // Client is closed on every path, including after an exception.
                    androidHttpClient.close();
                    httpPost.abort();
                }

            }
        }).start();


    }

    @OnClick({R.id.btn_finish_check, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish_check:
                // Shows the blocking dialog and disables the button to stop a second submit.
                // Setting btn to false makes the back key show a warning.
                loadDialog.show();
                btn=false;
                mBtnFinishCheck.setClickable(false);
                mScore = 0;
                mSelectProjectNoPassList.clear();
                mSelectProjectPassList.clear();
                mFieldInspection.clear();
                // Sorts rows into failed and passed lists. Failed rows get score 0. Passed rows
                // lose their photos, photo names and condition, so only failures carry evidence in
                // the upload.
                for (SelectProjectBean bean : mSelectProjectList) {
                    List<String> strings = new ArrayList<>();
                    if (!bean.isPass()) {//未通过
                        bean.setScore(0);
                        mSelectProjectNoPassList.add(bean);
                    } else if (bean.isPass()) {//通过
                        bean.getProject().getImagesName().clear();
                        bean.getProject().getImages().clear();
                        bean.getProject().setCondition("");
                        mScore += bean.getScore();
                        mSelectProjectPassList.add(bean);
                    }
                    // An important row that is marked failed sets 59.
                    if (bean.isImportance() && bean.isNoPass()) {
                        mScore = 59;
                    }
                }
                // The score sent is set here alone: 60 when no row failed, 59 when at least one
                // did. For example, 10 rows with 1 failure give 59.
                if (mSelectProjectNoPassList.size() == 0) {
                    mScore = 60;
                } else {
                    mScore = 59;
                }


                // Uploaded content lists failed rows first, then passed rows.
                mFieldInspection.addAll(mSelectProjectNoPassList);
                mFieldInspection.addAll(mSelectProjectPassList);

                // Takes the first selected person as the inspector; get(0) needs at least one
                // entry in the list.
                mInspectPersonName = mCheckPersonBeanList.get(0).getName();
                mInspectPersonId = mCheckPersonBeanList.get(0).getId();
                String personName = "";
                String personId = "";
                // Joins the remaining people with commas and no trailing comma. For example, [A,
                // B, C] gives inspector A and coordinators "B,C". A single person gives empty
                // strings.
                if (mCheckPersonBeanList.size() > 1) {
                    for (int i = 1; i < mCheckPersonBeanList.size(); i++) {
                        if (i == mCheckPersonBeanList.size() - 1) {
                            personName += mCheckPersonBeanList.get(i).getName();
                            personId += mCheckPersonBeanList.get(i).getId();
                        } else {
                            personName += mCheckPersonBeanList.get(i).getName() + ",";
                            personId += mCheckPersonBeanList.get(i).getId() + ",";
                        }
                    }
                }
                mSpotInspectionBean = new SpotInspectionBean();
                mSpotInspectionBean.setOid(mId);
                mSpotInspectionBean.setTime(mTime);
                mSpotInspectionBean.setInspectPersonName(mInspectPersonName);
                mSpotInspectionBean.setInspectPersonId(mInspectPersonId);

                mSpotInspectionBean.setCoordinationPersonName(personName);
                mSpotInspectionBean.setCoordinationPersonId(personId);

                mSpotInspectionBean.setAddress(mAddress);
                mSpotInspectionBean.setScore(mScore);
                mSpotInspectionBean.setInspectionContent(mFieldInspection);

                // Whole result is serialized to JSON and sent as the "inspec" form field; "4" is
                // sent as the api query parameter.
                String spotInspection = new Gson().toJson(mSpotInspectionBean);
                updateReexamination(mLastTime1, spotInspection, mAuth, mToken, mUsr, mOid, mPsrn, "4", mId);

                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    //提交复查结果
    private void updateReexamination(final String lastTime1, final String spotInspection, final String auth,
                                     final String token, final String usr, final String oid, final String psrn, final String api, final String organid) {
        new Thread(new Runnable() {
            private HttpPost mHttpPost;

            @Override
            public void run() {
                AndroidHttpClient androidHttpClient = AndroidHttpClient.newInstance("");
                String url = "http://inspection.example/xq-pse-pc/PSEMBServices?usr=" + usr + "&api=" +
                        api + "&tkn=" + token + "&auth=" + auth + "&oid=" + oid + "&prsn=" + psrn;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                try {
                    mHttpPost = new HttpPost(url);
                    mHttpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    List<BasicNameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("organId", organid));
                    params.add(new BasicNameValuePair("lastTime", lastTime1));
                    // Reads mSid directly, so the template must have loaded first or an empty pid
                    // is sent.
                    params.add(new BasicNameValuePair("pid", mSid));
                    params.add(new BasicNameValuePair("inspec", spotInspection));
                    params.add(new BasicNameValuePair("orgName",mOrgName));

                    //设置传输的参数，添加数据
                    UrlEncodedFormEntity encodedFormEntity = new UrlEncodedFormEntity(params, "utf-8");
                    mHttpPost.setEntity(encodedFormEntity);
                    HttpResponse response = androidHttpClient.execute(mHttpPost);
                    int code = response.getStatusLine().getStatusCode();
                    if (code == HttpStatus.SC_OK) {
                        HttpEntity httpEntity = response.getEntity();
                        String result = EntityUtils.toString(httpEntity, "UTF-8");
                        result = result.trim();
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDialog.dismiss();
                                // Restores the state changed at submit so the user can retry and
                                // the back key leaves normally again.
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
                    androidHttpClient.close();
                    mHttpPost.abort();
                }

            }


        }).start();


    }

    /**
     * Names the photo by the current second (yyyyMMddHHmmss) and places it at the root of external
     * storage. Below API 24 a file Uri is used. From 24 on, a MediaStore content Uri is inserted
     * instead, because file Uris may not be passed to other apps there.
     */
    private void takePhoto() {
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = simpleDateFormat.format(System.currentTimeMillis());
        mImageName = time + ".jpg";
        mFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + time + ".jpg";
        if (Build.VERSION.SDK_INT < 24
                ) {
            photo_file = new File(mFilePath);
            mUri = Uri.fromFile(photo_file);
        } else {

            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mFilePath);//mFilePath是图片本地存储的绝对路径
            mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        // With EXTRA_OUTPUT the camera writes the full image to mUri, so onActivityResult reads
        // the file at mFilePath instead of the returned intent.
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(intent1, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // Decodes the saved file, encodes it as Base64 and appends it with its name to
                    // the row chosen in mPosition. Nothing is added unless the camera returned
                    // RESULT_OK.
                    String image = BitmapToBase64Util.bitmapToBase64(BitmapFactory.decodeFile(mFilePath));
                    mSelectProjectList.get(mPosition).getProject().getImages().add(image);
                    mSelectProjectList.get(mPosition).getProject().getImagesName().add(mImageName);
                    mProjectContentAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }

    //用于保存照相后照片的地址
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the photo path in case the activity is recreated while the camera is open, so the
        // result can still find the file.
        outState.putString("photoPath", mFilePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only fills mFilePath when it is empty, which is its state after recreation.
        if (TextUtils.isEmpty(mFilePath)) {
            mFilePath = savedInstanceState.getString("photoPath");
        }
    }


    @Override
    public void onRefresh() {
        // Marks the load as a refresh, so both success and failure show only a short hint.
        REFRESH_IN = 1;
        queryTemplate(mId);
    }

    /**
     * Shows the error panel and retry button. Retry resets REFRESH_IN to 0, shows the progress bar
     * and reloads, so a further failure shows this panel again.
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
                queryTemplate(mId);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an upload runs, back opens a warning instead of leaving. Returning false after
        // either branch ends back-key handling here.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(btn ==false){
                exit();
            }else{
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Warning dialog has only a positive button, which just closes it and keeps the screen open.
     */
    private void exit() {
        AlertDialog exitDialog = new AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("正在上传请勿退出，否则会造成数据丢失不可找回，请谨慎操作")
                .setPositiveButton("返回界面", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        exitDialog.show();
        exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

    }
}
