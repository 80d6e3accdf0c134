/*
 * Fills a read-only screen with device facts taken from android.os.Build and the default display:
 * model, SDK level, release string, brand, device name and screen size in pixels. ButterKnife
 * binds the views in onCreate, which must happen before init reads them. The back button is wired
 * through the @OnClick method.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shamanland.fonticon.FontIconTextView;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

/**
 * 手机信息界面：型号、SDK版本、系统版本、品牌、设备、分辨率
 */
public class MobileActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    FontIconTextView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.textView43)
    TextView mTextView43;
    @BindView(R.id.tv_xinghao)
    TextView mTvXinghao;
    @BindView(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.textView44)
    TextView mTextView44;
    @BindView(R.id.tv_sdk)
    TextView mTvSdk;
    @BindView(R.id.relativeLayout1)
    RelativeLayout mRelativeLayout1;
    @BindView(R.id.textView45)
    TextView mTextView45;
    @BindView(R.id.tv_xitong)
    TextView mTvXitong;
    @BindView(R.id.relativeLayout2)
    RelativeLayout mRelativeLayout2;
    @BindView(R.id.textView46)
    TextView mTextView46;
    @BindView(R.id.tv_pinpai)
    TextView mTvPinpai;
    @BindView(R.id.relativeLayout3)
    RelativeLayout mRelativeLayout3;
    @BindView(R.id.textView47)
    TextView mTextView47;
    @BindView(R.id.tv_shebei)
    TextView mTvShebei;
    @BindView(R.id.relativeLayout4)
    RelativeLayout mRelativeLayout4;
    @BindView(R.id.textView48)
    TextView mTextView48;
    @BindView(R.id.tv_fenbian)
    TextView mTvFenbian;
    @BindView(R.id.relativeLayout5)
    RelativeLayout mRelativeLayout5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);
        // Binds the annotated fields; init would hit null views if it ran before this.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 型号、SDK版本、系统版本、品牌、设备
        mTvXinghao.setText(Build.MODEL);
        // SDK_INT is an int, so concatenating "" turns it into text, e.g. 28 becomes "28".
        // setText(int) would instead treat the number as a resource id.
        mTvSdk.setText(Build.VERSION.SDK_INT + "");
        mTvXitong.setText(Build.VERSION.RELEASE);
        mTvPinpai.setText(Build.BRAND);
        mTvShebei.setText(Build.DEVICE);
        // 分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width comes first, then height: 1080 and 1920 give "1080×1920".
        mTvFenbian.setText(metrics.widthPixels + "×" + metrics.heightPixels);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
