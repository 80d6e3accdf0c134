/*
 * Shows the work-guide menu and turns each tap into a move to another screen. onCreate sets the
 * layout, binds the annotated fields and the click handler, then lays the window out full screen.
 * onViewClicked switches on the tapped view's id: the back icon closes this screen, and each of
 * the three buttons opens its own activity without extras.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

/**
 * 工作指南：危化品类型查询、行业信息、重点工作预案
 */
public class PrincipalWorkGuideActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_hazardous_chemicals_type)
    Button mBtnHazardousChemicalsType;
    @BindView(R.id.btn_industry_information)
    Button mBtnIndustryInformation;
    @BindView(R.id.btn_work_plan)
    Button mBtnWorkPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_work_guide);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Lets the layout draw behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @OnClick({R.id.toolbar_back, R.id.btn_hazardous_chemicals_type, R.id.btn_industry_information, R.id.btn_work_plan})
    public void onViewClicked(View view) {
        // Only the four ids in the annotation reach this method; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_hazardous_chemicals_type:
                startActivity(new Intent(this, FindHazardousChemicalsTypeActivity.class));
                break;
            case R.id.btn_industry_information:
                startActivity(new Intent(this, IndustryInformationActivity.class));
                break;
            case R.id.btn_work_plan:
                startActivity(new Intent(this, WorkPlanActivity.class));
                break;
        }
    }
}
