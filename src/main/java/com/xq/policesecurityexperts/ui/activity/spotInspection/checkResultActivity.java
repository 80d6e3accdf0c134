/*
 * Screen that finishes a spot inspection: it takes the inspection record, score, failed-item count
 * and a first photo from the starting Intent, lets the inspector add camera photos, choose a
 * disposal plan and a rectification deadline, then posts the result to the server. init builds the
 * plan choices from the check type, score and failed count. The end-check button turns the chosen
 * plan into two numeric codes, serializes an InspectionResultBean to JSON and uploads it on a
 * worker thread. The worker reports back through mHandler, which either opens the result screen or
 * re-enables the button, while the btn flag guards the back key during the upload.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentefen.core.user.Login;
import com.google.gson.Gson;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.AddPhotoImageAdapter;
import com.xq.policesecurityexperts.core.bean.CheckPersonBean;
import com.xq.policesecurityexperts.core.bean.CompanyMessageBean;
import com.xq.policesecurityexperts.core.bean.InspectionResultBean;
import com.xq.policesecurityexperts.core.bean.SelectProjectBean;
import com.xq.policesecurityexperts.core.bean.Uta;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.view.LoadingDialog;
import com.xq.policesecurityexperts.utils.BitmapToBase64Util;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * Photos are kept as Base64 strings in mStringList with their file names in mImageNameList, and
 * both lists go into the uploaded bean unchanged.
 */
public class checkResultActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.gv_photo_image)
    GridView mGvPhotoImage;
    @BindView(R.id.tv_disposal_concept)
    TextView mTvDisposalConcept;
    @BindView(R.id.tv_select_concept)
    ImageView mTvSelectConcept;
    @BindView(R.id.rl_disposal_concept)
    ConstraintLayout mRlDisposalConcept;
    @BindView(R.id.tv_abarbeitung_deadline)
    TextView mTvAbarbeitungDeadline;
    @BindView(R.id.tv_select_deadline)
    ImageView mTvSelectDeadline;
    @BindView(R.id.rl_abarbeitung_deadline)
    ConstraintLayout mRlAbarbeitungDeadline;
    @BindView(R.id.et_check_result)
    EditText mEtCheckResult;
    @BindView(R.id.btn_end_check)
    Button mBtnEndCheck;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * The Login, company, person list, Uta and URI-list fields are declared here but never
     * assigned in this class.
     */
    private Login mLogin;
    private CompanyMessageBean mCompanyMessage;
    private AddPhotoImageAdapter mAddPhotoImageAdapter;
    private Calendar calendar;
    private List<CheckPersonBean> mCheckPersonBeanList;
    private Uta mUta;
    /**
     * Index of the plan last picked in the disposal dialog, so reopening the dialog preselects the
     * same entry; it starts at 0, the first entry of mList.
     */
    private int checkedItemId = 0;
    private List<String> mUriList;
    private int mYear;
    private Calendar mCalendar;
    /**
     * Plan labels offered in the disposal dialog, filled once in init according to check type,
     * score and failed count.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Base64 images shown in the grid and uploaded; index 0 is the photo passed in by the Intent
     * and each successful camera shot is appended.
     */
    private List<String> mStringList = new ArrayList<>();
    private List<String> mImageList = new ArrayList<>();
    private List<String> mFilePathList = new ArrayList<>();
    private List<String> mLastTimeImage;
    /**
     * Rectification deadline as epoch milliseconds in text form; it starts as the time the screen
     * opened, is replaced when a date is picked, and is cleared to "" when the plan is 通过.
     */
    private String mDateStr;
    private int mMonth;
    private int mDay;
    private String mTime;
    /**
     * True while no upload is running; it is cleared on submit and set again only when the upload
     * fails, and onKeyDown reads it to decide whether back may leave.
     */
    private boolean btn = true;
    private String mCheckPerson;
    private String mOrgName;
    private List<SelectProjectBean> mSelectProjectPassList;
    private List<SelectProjectBean> mSelectProjectNoPassList;
    private String mCheck;
    private String mInspecPersonId;
    private String mPrsn;
    private String mImageName;
    private List<String> mImageNameList;
    private static final int REQUEST_CODE = 9;
    //requestCode 请求码，表明返回数据的来源REQUEST_CODE
    private FileInputStream mStream;
    private Uri mUri;
    /**
     * Request code that matches the camera result in onActivityResult to the launch in takePhoto.
     */
    public static final int TAKE_PHOTO = 111;
    /**
     * Absolute path of the photo file being captured, set in takePhoto and read back in
     * onActivityResult after the camera returns.
     */
    private String mFilePath = "";
    // 照片文件
    private File photo_file = new File(mFilePath);

    //声明一个LoadingDialog对象
    private LoadingDialog loadDialog;
    private LoadingDialog.Builder loadBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_result);
        ButterKnife.bind(this);
        //初始化加载对话框
        init();
    }

    /**
     * Number of failed items, taken from the "noPass" extra with a default of 0.
     */
    private int mSize;
    private String mId;
    private String mCompanyId;
    /**
     * Inspection score from the Intent; for a 复查 it is forced to 60 or 59 in init, so it mirrors
     * the pass or fail outcome.
     */
    private int mScore;

    private void init() {
        // 全屏布局，浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The loading dialog cannot be cancelled, so the user cannot dismiss it while the upload
        // thread is running.
        loadBuilder = new LoadingDialog.Builder(this)
                .setMessage("正在上传，请勿进行其他操作...")
                .setCancelable(false);
        loadDialog = loadBuilder.create();
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mCompanyId = intent.getStringExtra("companyId");
        // Despite its name this extra holds one image file path, which is decoded and converted to
        // a single Base64 string.
        String imageList = intent.getStringExtra("imageList");
        mImageNameList = (List<String>) intent.getSerializableExtra("imageNameList");
        mSize = intent.getIntExtra("noPass", 0);
        mScore = intent.getIntExtra("score", 0);
        mCheck = intent.getStringExtra("check");
        mCheckPerson = intent.getStringExtra("checkPerson");
        mOrgName = intent.getStringExtra("orgName");
        //将File路径转化成Bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(imageList);
        //将Bitmap转化成字符串
        String bitmapToBase64 = BitmapToBase64Util.bitmapToBase64(bitmap);
        mStringList.add(bitmapToBase64);
        //传递到适配器
        mAddPhotoImageAdapter = new AddPhotoImageAdapter(this, mStringList, mImageNameList);
        mGvPhotoImage.setAdapter(mAddPhotoImageAdapter);
        // Plan choices: for 现场检查, a score of 75 with 0 failed items offers only 通过, preselects it
        // and hides the deadline row; a score of 75 with 2 failed items offers all three plans;
        // any score below 60 offers only 限期整改 and 不合格.
        if (mCheck.equals("现场检查")) {
            if (mScore < 60) {
                mList.add("限期整改");
                mList.add("不合格");
            } else {
                if (mSize == 0) {
                    mList.add("通过");
                    mTvDisposalConcept.setText("通过");
                    mRlAbarbeitungDeadline.setVisibility(View.GONE);
                } else {
                    mList.add("限期整改");
                    mList.add("不合格");
                    mList.add("通过");
                }
            }
        } else if (mCheck.equals("复查")) {
            // For 复查 only the failed count matters: with 0 failures the only choice is 通过, and
            // otherwise the choices are 限期整改 and 不合格.
            if (mSize == 0) {
                mList.add("通过");
                mTvDisposalConcept.setText("通过");
                mRlAbarbeitungDeadline.setVisibility(View.GONE);
                mScore = 60;
            } else {
                mList.add("限期整改");
                mList.add("不合格");
                mScore = 59;
            }
        }
        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added for display, while the date picker later
        // receives the raw zero-based month.
        mMonth = mCalendar.get(Calendar.MONTH) + 1;
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        mTvAbarbeitungDeadline.setText(mYear + "年" + mMonth + "月" + mDay + "日");
        // Default deadline is the moment the screen opens, so a 限期整改 or 不合格 result submitted
        // without picking a date still sends a period.
        mDateStr = String.valueOf(System.currentTimeMillis());
        mAddPhotoImageAdapter = new AddPhotoImageAdapter(this, mStringList, mImageNameList);
        mGvPhotoImage.setAdapter(mAddPhotoImageAdapter);
        mGvPhotoImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the position one past the last image opens the camera; taps on existing
                // images do nothing here.
                if (position == mStringList.size()) {
                    takePhoto();
                    mAddPhotoImageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //调用系统相机
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //文件存储名称
        String format = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        mImageName = format + ".jpg";
        mFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + format + ".jpg";
        photo_file = new File(mFilePath);
        //适配android 7.0
        if (Build.VERSION.SDK_INT < 24) {
            mUri = Uri.fromFile(photo_file);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mFilePath);
            mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }

        //存储照片
        /* 指定存取摄影机的图片位置 */
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        //启动相机程序
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both outcomes close the loading dialog: what 0 means the server answered success and
            // moves on to SpotCheckResultActivity, and any other value re-enables the submit
            // button so the user can retry.
            loadDialog.dismiss();
            if (msg.what == 0) {
                Intent intent = new Intent(getBaseContext(), SpotCheckResultActivity.class);
                intent.putExtra("companyId", mCompanyId);
                intent.putExtra("checkPerson", mCheckPerson);
                startActivity(intent);
                finish();
            } else {
                btn = true;
                mBtnEndCheck.setClickable(true);
            }
        }
    };

    //设置点击事件
    @OnClick({R.id.toolbar_back, R.id.rl_disposal_concept, R.id.rl_abarbeitung_deadline, R.id.btn_end_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_end_check:
                // The button is disabled and btn cleared before the request starts, so a second
                // tap cannot send a duplicate upload.
                loadDialog.show();
                btn = false;
                mBtnEndCheck.setClickable(false); // 按钮不可点击
                //检查结果
                InspectionResultBean inspectionResultBean = new InspectionResultBean();
                //给服务器address添加数据
                MyApplication myApplication1 = (MyApplication) getApplication();
                String auth = myApplication1.getAuth();
                String tkn = myApplication1.getToken();
                String usr = myApplication1.getUsr();
                String oid = myApplication1.getOid();
                mPrsn = myApplication1.getPrsn();
                //跟对应的值对接
                String checkResult = mEtCheckResult.getText().toString().trim();
                int checkResultInt = 0;
                int result = 0;
                String disposalConcept = mTvDisposalConcept.getText().toString().trim();
                // The chosen plan maps to two codes: in 现场检查, 通过 gives result 2 and check result
                // 0, 限期整改 gives 0 and 2, 不合格 gives 1 and 2; 复查 uses the same result codes but
                // check result 1 for 通过 and 3 for the others; any unknown text or check type falls
                // back to 2 and 0.
                if (mCheck.equals("现场检查")) {
                    if (disposalConcept.equals("通过")) {
                        checkResultInt = 2;
                        result = 0;
                        mDateStr = "";
                    } else if (disposalConcept.equals("限期整改")) {
                        checkResultInt = 0;
                        result = 2;
                    } else if (disposalConcept.equals("不合格")) {
                        checkResultInt = 1;
                        result = 2;
                    } else {
                        checkResultInt = 2;
                        result = 0;
                    }
                } else if (mCheck.equals("复查")) {
                    if (disposalConcept.equals("通过")) {
                        checkResultInt = 2;
                        result = 1;
                        mDateStr = "";
                    } else if (disposalConcept.equals("限期整改")) {
                        checkResultInt = 0;
                        result = 3;
                    } else if (disposalConcept.equals("不合格")) {
                        checkResultInt = 1;
                        result = 3;
                    } else {
                        checkResultInt = 2;
                        result = 0;
                    }
                } else {
                    checkResultInt = 2;
                    result = 0;
                }
                // The local checkResultInt goes into setResult and the local result into
                // setCheckResult, so the names are crossed relative to the setters.
                inspectionResultBean.setId(mId);
                inspectionResultBean.setCheckResult(result);
                inspectionResultBean.setImageList(mStringList);
                inspectionResultBean.setImageNameList(mImageNameList);
                inspectionResultBean.setResult(checkResultInt);
                inspectionResultBean.setRemark(checkResult);
                inspectionResultBean.setRectificationPeriod(mDateStr);
                Gson gson = new Gson();
                String json = gson.toJson(inspectionResultBean);
                // The last argument becomes the api parameter in the request URL.
                uploadInspectionResult(json, auth, tkn, usr, oid, mPrsn, "2");
                break;
            case R.id.rl_disposal_concept:
                // Copies mList into an array, since setSingleChoiceItems takes an array of labels.
                String[] items = new String[mList.size()];
                int index = 0;
                for (String s : mList) {
                    items[index] = s;
                    index++;
                }
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("处置方案")
                        .setSingleChoiceItems(items, checkedItemId, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                checkedItemId = which;
                                mTvDisposalConcept.setText(items[checkedItemId]);
                                // The deadline row is shown only for plans that need rectification
                                // and hidden for 通过.
                                if (mTvDisposalConcept.getText().toString().equals("限期整改") || mTvDisposalConcept.getText().toString().equals("不合格")) {
                                    mRlAbarbeitungDeadline.setVisibility(View.VISIBLE);
                                } else {
                                    mRlAbarbeitungDeadline.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        }).create();
                dialog.setCancelable(true);
                dialog.show();

                break;
            case R.id.rl_abarbeitung_deadline:
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        //日期选择器的月份系统是从0开始算的
                        mTvAbarbeitungDeadline.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
                        String toString = mTvAbarbeitungDeadline.getText().toString().trim();
                        // The date is read back from the text just displayed, splitting it at 年, 月
                        // and 日 into year, month and day strings.
                        String year1 = toString.substring(0, toString.indexOf("年"));
                        String month1 = toString.substring(toString.indexOf("年") + 1, toString.indexOf("月"));
                        String day = toString.substring(toString.indexOf("月") + 1, toString.indexOf("日"));
                        // 个位数的月和日补0，拼成yyyyMMdd
                        if (Integer.valueOf(month1) < 10 && Integer.valueOf(day) < 10) {
                            String toString1 = year1 + 0 + month1 + 0 + day;
                            Date formatDateByString = getFormatDateByString(toString1);
                            long time = formatDateByString.getTime();
                            mDateStr = String.valueOf(time);
                        } else if (Integer.valueOf(month1) < 10 && Integer.valueOf(day) >= 10) {
                            String toString1 = year + "0" + month1 + day;
                            Date formatDateByString = getFormatDateByString(toString1);
                            long time = formatDateByString.getTime();
                            mDateStr = String.valueOf(time);
                        } else if (Integer.valueOf(month1) >= 10 && Integer.valueOf(day) < 10) {
                            String toString1 = year + month1 + 0 + day;
                            Date formatDateByString = getFormatDateByString(toString1);
                            long time = formatDateByString.getTime();
                            mDateStr = String.valueOf(time);
                        } else {
                            String toString1 = year + month1 + day;
                            Date formatDateByString = getFormatDateByString(toString1);
                            long time = formatDateByString.getTime();
                            mDateStr = String.valueOf(time);
                        }
                    }
                }, mYear, mCalendar.get(Calendar.MONTH), mDay);
                //设置可以选择的范围
                datePickerDialog.getDatePicker().setMinDate(mCalendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            default:
                break;
        }
    }


    //上传检查结果
    private void uploadInspectionResult(String jsonStr, String auth, String tkn, String usr, String oid, String prsn, String api) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpPost post = null;
                HttpResponse httpResponse = null;
                // The pid form field is the current date in yyyyMMdd form.
                String pid = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
                //android.net.http.AndroidHttpClient是Android提供用来做android-based的http请求的client，是apache的DefaultHttpClient的包装类
                AndroidHttpClient androidHttpClient = AndroidHttpClient.newInstance("");
                // The session values from MyApplication travel in the query string, while the
                // inspection JSON and company data travel in the form body.
                String url = "http://inspection-server.example/xq-pse-pc/PSEMBServices" + "?usr=" + usr + "&api=" + api + "&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                post = new HttpPost(url);
                try {
                    //客户端和服务器端交互的时候有一个默认数据格式，即为：content-type: application/x-www-form-urlencoded
                    post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    List<NameValuePair> parm = new ArrayList<>();
                    // The inspection JSON from onViewClicked is sent as the inspecResult form
                    // field next to the company and inspector details.
                    parm.add(new BasicNameValuePair("inspecResult", jsonStr));
                    parm.add(new BasicNameValuePair("pid", pid));
                    parm.add(new BasicNameValuePair("companyId", mCompanyId));
                    parm.add(new BasicNameValuePair("orgName", mOrgName));
                    parm.add(new BasicNameValuePair("checkPerson", mCheckPerson));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parm, "utf-8");
                    post.setEntity(formEntity);
                    httpResponse = androidHttpClient.execute(post);
                    // Only a 200 status whose trimmed body is exactly "success" counts as done;
                    // any other body sends what 1 and re-enables the button.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = httpResponse.getEntity();
                        String temp = EntityUtils.toString(entity, "UTF-8");
                        temp = temp.trim();
                        if (temp.equals("success")) {
                            Message message = new Message();
                            message.what = 0;
                            mHandler.sendMessage(message);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        // A non-200 status re-enables the button and shows a retry hint that a
                        // Timer hides again after 2000 ms.
                        mHandler.sendEmptyMessage(1);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("开小差了，请稍后重试！");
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
                    // Any exception, such as a network failure, is treated like a failed upload,
                    // and a timeout hint is shown for 2000 ms.
                    mHandler.sendEmptyMessage(1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.dismiss();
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
                    // The client is closed and the request aborted whether the upload succeeded or
                    // not, releasing the connection.
                    androidHttpClient.close();
                    post.abort();
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The camera wrote the image to mFilePath, so it is decoded from there,
                    // converted to Base64 and appended together with its name, keeping the two
                    // lists aligned index by index.
                    Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
                    String bitmapToBase64 = BitmapToBase64Util.bitmapToBase64(bitmap);
                    mStringList.add(bitmapToBase64);
                    mImageNameList.add(mImageName);
                    mAddPhotoImageAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    // 3.activity被系统回收掉（获取之前）
    // 保存数据
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending photo path, because the activity may be destroyed while the camera app
        // is in front.
        outState.putString("photoPath", mFilePath);
    }

    // 4.获取数据（如果activity被系统回收掉，由系统自动获取数据，如果没有被回收，不执行回调方法，保存到自己的子对象上）
    // 获取数据
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved path is used only when the field is empty, which is the case after the
        // activity has been recreated.
        if (TextUtils.isEmpty(mFilePath)) {
            mFilePath = savedInstanceState.getString("photoPath");
        }
    }

    //string转date格式日期的方法
    private static Date getFormatDateByString(String subtext) {
        // 自定义日期格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // If parsing fails the current date is returned, so the deadline then falls back to the
        // moment of the call.
        Date date = new Date();
        try {
            //按照指定格式转换成date格式的日期
            date = simpleDateFormat.parse(subtext);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控按键
            // While an upload is running, back shows a warning instead of leaving; in either case
            // super is skipped, so the default back handling does not run.
            if (!btn) {
                exit();
            } else finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // The dialog offers only a button that closes it, so the user stays on the screen until
        // the upload finishes.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("正在上传请勿退出，否则会造成数据丢失不可找回，请谨慎操作")
                .setPositiveButton("返回界面", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.show();
        //更改按钮的文字颜色
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.BLACK);

        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.BLACK);
    }

}
