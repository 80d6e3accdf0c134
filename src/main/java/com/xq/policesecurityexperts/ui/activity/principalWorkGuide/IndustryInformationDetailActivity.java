/*
 * Shows one industry information record passed in by IndustryInformationActivity: the name as the
 * toolbar title, plus content, owner, user and type in their text views. init runs after the
 * layout is bound and reads the record from the "detail" extra, so this screen must be started
 * with that extra. Tapping the back icon closes the screen.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.DangerousServiceSearchResult;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

public class IndustryInformationDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.textView53)
    TextView mTextView53;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.textView54)
    TextView mTextView54;
    @BindView(R.id.tv_organization)
    TextView mTvOrganization;
    @BindView(R.id.textView55)
    TextView mTextView55;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.textView56)
    TextView mTextView56;
    @BindView(R.id.tv_content)
    TextView mTvContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must come before binding, because ButterKnife looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_industry_information_detail);
        ButterKnife.bind(this);
        init();
    }


    @SuppressLint("SimpleDateFormat")
    private void init() {
        //全屏布局并使用浅色状态栏
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
        Intent intent = getIntent();
        // The cast relies on the caller having put the record under "detail" as a Serializable
        // extra, as itemClick does; the recording time and status it carries are not shown on this
        // screen.
        DangerousServiceSearchResult dangerousServiceSearchResult = (DangerousServiceSearchResult) intent.getSerializableExtra("detail");
        // The name arrives already stripped of tags by the list screen, or unset when the server
        // sent none.
        mToolbarTitle.setText(dangerousServiceSearchResult.getIndustryName());
        mTvContent.setText(dangerousServiceSearchResult.getIndustryContent());
        mTvOrganization.setText(dangerousServiceSearchResult.getIndustryOwner());
        mTvPerson.setText(dangerousServiceSearchResult.getIndustryUser());
        mTvType.setText(dangerousServiceSearchResult.getIndustryType());
    }

    /**
     * Clicks reach this method through the view binding for R.id.toolbar_back.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
