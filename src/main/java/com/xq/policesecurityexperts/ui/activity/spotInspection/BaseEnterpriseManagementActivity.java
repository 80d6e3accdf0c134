/*
 * Shows one enterprise's details taken from the launching Intent, lets the user build a list of
 * co-inspectors, then takes a photo and hands everything to an inspection or re-inspection screen.
 * init fills the views and puts the logged-in user in the person grid; tapping the grid opens
 * SelectCheckPersonActivity, and a long press deletes an entry. The start button either requests
 * the camera permission or calls takePhoto. The photo result arrives in onActivityResult, which
 * passes the stored path, name, company id and person list to the next Activity and finishes this
 * one. mPicList and mCheckPersonBeanList1 must be changed together, and the adapter notified after
 * each change.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.SelectCheckPersonAdapter;
import com.xq.policesecurityexperts.core.bean.CheckPersonBean;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

// 企业管理
public class BaseEnterpriseManagementActivity extends BaseActivity {
    /**
     * Request code for the co-inspector selection screen, matched by the second switch in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 0;
    public static final int TAKE_PHOTO = 111;// 拍照的requestCode
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.cl)
    ConstraintLayout mCl;
    @BindView(R.id.textView8)
    TextView mTextView8;
    @BindView(R.id.tv_ci_address)
    TextView mTvCiAddress;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.tv_ci_enterprise_type)
    TextView mTvCiEnterpriseType;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.textView3)
    TextView mTextView3;
    @BindView(R.id.tv_ci_registed_capital)
    TextView mTvCiRegistedCapital;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.textView4)
    TextView mTextView4;
    @BindView(R.id.tv_ci_telephone_number)
    TextView mTvCiTelephoneNumber;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.textView6)
    TextView mTextView6;
    @BindView(R.id.tv_ci_business_scope)
    TextView mTvCiBusinessScope;
    @BindView(R.id.iv4)
    ImageView mIv4;
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.btn_start_check)
    Button mBtnStartCheck;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * The grid adapter's backing list and the person list sent to the next screen; index 0 always
     * holds the logged-in user, followed by the co-inspectors.
     */
    private List<CheckPersonBean> mPicList = new ArrayList<>();// 显示在界面的集合
    /**
     * Raw list returned by the selection screen; it is only read while the two other lists are
     * rebuilt from it.
     */
    private List<CheckPersonBean> mCheckPersonBeanList = new ArrayList<>();// 打回来的集合
    /**
     * Co-inspectors only, without the logged-in user; sent to the selection screen as the current
     * choice and saved across recreation.
     */
    private List<CheckPersonBean> mCheckPersonBeanList1 = new ArrayList<>();
    /**
     * Entry for the logged-in user, built once in init and put back at index 0 whenever the lists
     * are rebuilt.
     */
    private CheckPersonBean mCheckPersonBean;
    private SelectCheckPersonAdapter mSelectCheckPersonAdapter;
    private String mImageName;
    private Uri mUri;
    /**
     * Set by takePhoto to the absolute target path and forwarded to the next screen; it is also
     * kept in the saved state.
     */
    private String mFilePath = "";// 图片路径
    private String mCompanyId;
    private NewEnterpriseList mPageEntitiesBean;
    /**
     * Built from the empty initial path; takePhoto replaces it with the real file only below API
     * 24.
     */
    private File photo_file = new File(mFilePath);// 为Photo文件赋值路径，下一步包装成file,使用uri设为输出地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_enterprise_management);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind because it writes to the bound views. It expects the Intent
     * to carry a NewEnterpriseList under companyMessage whose checkSign and unitProperties are
     * non-null.
     */
    private void init() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 改变系统栏字体颜色为黑色
        // 接收企业信息
        mPageEntitiesBean = (NewEnterpriseList) getIntent().getSerializableExtra("companyMessage");

        // The statuses 未查, 通过 and 已整改 label the button 开始检查, and any other status gives 开始复查.
        // onActivityResult later reads this label back to choose the next screen.
        if (mPageEntitiesBean.getCheckSign().equals("未查") || mPageEntitiesBean.getCheckSign().equals("通过") || mPageEntitiesBean.getCheckSign().equals("已整改"))
            mBtnStartCheck.setText("开始检查");
        else mBtnStartCheck.setText("开始复查");

        MyApplication myApplication = (MyApplication) getApplication();

        // 给界面赋值
        mTvCompanyName.setText(mPageEntitiesBean.getName());

        mTvCiAddress.setText(mPageEntitiesBean.getAddress());

        mTvCiBusinessScope.setText(mPageEntitiesBean.getBusinessContent());

        mTvCiTelephoneNumber.setText(mPageEntitiesBean.getRealChargementMobile());

        mTvCiRegistedCapital.setText(mPageEntitiesBean.getRealChargement());

        mTvCiEnterpriseType.setText("");
        List<String> unitProperties = mPageEntitiesBean.getUnitProperties();
        // Joins the properties with a full-width comma: for [A, B, C] the view ends up showing
        // A，B，C, and an empty list leaves it blank. The last-item branch appends the same text as
        // the middle branch.
        for (int i = 0; i < unitProperties.size(); i++) {// 把性质的集合显示在界面
            if (i == 0) {
                mTvCiEnterpriseType.append(unitProperties.get(i));
            } else if (i == unitProperties.size() - 1) {
                mTvCiEnterpriseType.append("，" + unitProperties.get(i));
            } else {
                mTvCiEnterpriseType.append("，" + unitProperties.get(i));
            }
        }
        mCompanyId = mPageEntitiesBean.getId();

        // The logged-in user gets check state 0, while co-inspectors sent to the selection screen
        // are set to 1.
        mCheckPersonBean = new CheckPersonBean();
        mCheckPersonBean.setName(myApplication.getLogin().getUser().getFullName());
        mCheckPersonBean.setId(myApplication.getLogin().getUser().getId());
        mCheckPersonBean.setCheck("0");

        mPicList.add(mCheckPersonBean);// 把当前登录人员放到mPicList集合中
        mSelectCheckPersonAdapter = new SelectCheckPersonAdapter(BaseEnterpriseManagementActivity.this, mPicList);
        mGridView.setAdapter(mSelectCheckPersonAdapter);

        // 条目点击事件
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Five entries means the logged-in user plus four co-inspectors. At that size,
                // tapping the cell just past the last person only shows a hint for 2000 ms instead
                // of opening the selector.
                if (mPicList.size() == 5) {
                    if (position == mPicList.size()) {// 最后一个图片则显示提示
                        mTvHint.setVisibility(View.VISIBLE);
                        mTvHint.setText("协同检查人已满！");
                        final Timer timer = new Timer();
                        // The task runs on the Timer's own thread, so it cancels the Timer to end
                        // that thread and posts the hide to the UI thread.
                        TimerTask task = new TimerTask() {
                            public void run() {
                                timer.cancel();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        mTvHint.setVisibility(View.GONE);
                                    }
                                });
                            }
                        };
                        timer.schedule(task, 2000);
                    }
                } else if (position == mPicList.size()) {// 最后一个图片则跳到选择协同检查人界面
                    // Marks every current co-inspector as selected, so the selection screen
                    // receives the existing choice.
                    for (int i = 0; i < mCheckPersonBeanList1.size(); i++) {
                        mCheckPersonBeanList1.get(i).setCheck("1");
                    }
                    Intent intent = new Intent(BaseEnterpriseManagementActivity.this, SelectCheckPersonActivity.class);
                    intent.putExtra("selectPerson", (Serializable) mCheckPersonBeanList1);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });

        // 从网格视图删除协同检查人
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Position 0 (the logged-in user) and the cell past the last person cannot be
                // deleted; returning false leaves the long press unconsumed.
                if (position == mPicList.size() || position == 0) {
                    return false;
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(BaseEnterpriseManagementActivity.this)
                            .setTitle("警告")
                            .setMessage("确定要删除此协同检查人吗？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The person is read before removal so the same object can
                                    // then be removed from the co-inspector list, which finds it
                                    // by equals.
                                    CheckPersonBean deletePerson = mPicList.get(position);
                                    mPicList.remove(position);
                                    mCheckPersonBeanList1.remove(deletePerson);
                                    mSelectCheckPersonAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }).create();
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    // The button colors are set after show, since that is when the dialog's
                    // buttons become available.
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                    return true;
                }
            }
        });
    }

    @OnClick({R.id.toolbar_back, R.id.btn_start_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:

                finish();
                break;
            case R.id.btn_start_check:
                // Without the camera permission, the click only requests it with request code 1;
                // the hint and the camera launch happen only when the permission is already
                // granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BaseEnterpriseManagementActivity.this, new String[]{Manifest.permission.CAMERA}, 1);// 请求拍照权限
                } else {
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvHint.setText("开始拍照");
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        public void run() {
                            timer.cancel();
                            BaseEnterpriseManagementActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    mTvHint.setVisibility(View.GONE);
                                }
                            });
                        }
                    };
                    // The hint hides after 2000 ms on a timer thread, while takePhoto launches the
                    // camera right away.
                    timer.schedule(task, 2000);
                    takePhoto();// 初始化拍照
                }
                break;
            default:
                break;
        }
    }

    // 拍照
    private void takePhoto() {
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the 14-digit timestamp plus .jpg, so it changes once per second.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = sf.format(System.currentTimeMillis());
        mImageName = time + ".jpg";
        // The file sits directly in the external storage root. mFilePath keeps this absolute path
        // for the next screen in both branches below.
        mFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + time + ".jpg";
        // Below API 24 a file Uri is handed to the camera. From 24 on, a MediaStore row whose DATA
        // column holds the same path is inserted, and its content Uri is used instead.
        if (Build.VERSION.SDK_INT < 24) {//android 7.0以下
            photo_file = new File(mFilePath);
            mUri = Uri.fromFile(photo_file);
        } else {//android 7.0及以上
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mFilePath);
            mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues);
        }
        // The camera writes the image to mUri, so the returned Intent's data is not read for this
        // request.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:// 调用系统相机返回
                    // The label set in init picks the destination: 开始检查 goes to
                    // SpotInspectionActivity, anything else to ReexaminationActivity, and both get
                    // the same extras.
                    if (mBtnStartCheck.getText().toString().trim().equals("开始检查")) {// 跳到检查界面
                        // 把图片名和图片路径传到下个界面
                        Intent intent = new Intent(BaseEnterpriseManagementActivity.this, SpotInspectionActivity.class);
                        intent.putExtra("image", mFilePath);// 图片
                        intent.putExtra("imageName", mImageName);// 图片名
                        intent.putExtra("companyId", mCompanyId);// 企业id
                        intent.putExtra("address", mPageEntitiesBean.getAddress());// 企业地址
                        intent.putExtra("selectPerson", (Serializable) mPicList);// 检查人
                        intent.putExtra("orgName", mPageEntitiesBean.getName());// 企业名称
                        startActivity(intent);
                        // Finishing removes this screen from the back stack once the next screen
                        // has started.
                        finish();
                    } else {// 跳到复查界面
                        // 把图片名和图片路径传到下个界面
                        Intent intent = new Intent(BaseEnterpriseManagementActivity.this, ReexaminationActivity.class);
                        intent.putExtra("image", mFilePath);// 图片
                        intent.putExtra("imageName", mImageName);// 图片名
                        intent.putExtra("companyId", mCompanyId);// 企业id
                        intent.putExtra("address", mPageEntitiesBean.getAddress());// 企业地址
                        intent.putExtra("selectPerson", (Serializable) mPicList);// 检查人
                        intent.putExtra("orgName", mPageEntitiesBean.getName());// 企业名称
                        startActivity(intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
        // This switch runs for every result code, so the selector's result is applied whenever
        // data is non-null.
        switch (requestCode) {
            case REQUEST_CODE:// 协同检查人页面返回
                if (data == null)
                    return;
                else {
                    mCheckPersonBeanList = (List<CheckPersonBean>) data.getSerializableExtra("checkPersonList");
                    // Both lists are rebuilt from scratch: the logged-in user goes first, then
                    // each returned person, and every returned person is also copied into the
                    // co-inspector list. For two returned persons, mPicList ends with three
                    // entries and mCheckPersonBeanList1 with two.
                    mPicList.clear();
                    mCheckPersonBeanList1.clear();
                    mPicList.add(mCheckPersonBean);
                    for (CheckPersonBean c : mCheckPersonBeanList) {// 遍历打回来的集合并赋值给mPicList
                        mPicList.add(c);
                        mCheckPersonBeanList1.add(c);
                    }
                    mSelectCheckPersonAdapter.notifyDataSetChanged();
                }
            // The REQUEST_CODE case continues into this branch, which only breaks.
            default:
                break;
        }
    }

    // 预防activity被销毁重启时确保获得的filepath不为空
    @Override
    protected void onSaveInstanceState(Bundle outstance) {
        super.onSaveInstanceState(outstance);
        // Only the co-inspectors are saved, because init adds the logged-in user again when the
        // Activity is recreated.
        outstance.putString("photoPath", mFilePath);
        outstance.putString("imageName", mImageName);
        outstance.putSerializable("selectPerson", (Serializable) mCheckPersonBeanList1);
    }

    @Override
    protected void onRestoreInstanceState(Bundle instanceState) {
        super.onRestoreInstanceState(instanceState);
        // Each field is read from the bundle only while still unset, as it is after recreation:
        // mFilePath holds its initial empty string and mImageName is null.
        if (TextUtils.isEmpty(mFilePath)) {
            mFilePath = instanceState.getString("photoPath");
        }
        if (mImageName == null) {
            mImageName = instanceState.getString("imageName");
        }
        // This runs after onCreate, so mPicList already holds the logged-in user and the saved
        // co-inspectors are appended after it, keeping the same order.
        List<CheckPersonBean> savedPersons = (List<CheckPersonBean>) instanceState.getSerializable("selectPerson");
        if (savedPersons != null) {
            mPicList.addAll(savedPersons);
            mCheckPersonBeanList1.addAll(savedPersons);
            mSelectCheckPersonAdapter.notifyDataSetChanged();
        }
    }

}
