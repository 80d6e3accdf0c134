/*
 * Shows a menu of unit categories and opens a list screen for the one chosen. onCreate inflates
 * the layout and binds the annotated views. It then calls init, which lets the layout draw under a
 * light status bar and reads the "id" extra. Tapping a category row starts
 * SumEndangeredEnterpriseActivity with that same id and a category label under "cName". The
 * toolbar back arrow closes the screen.
 */
package com.xq.policesecurityexperts.ui.activity.sumEnterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

public class EnterpriseSumActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before it runs.
     */
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_emphasis_enterprise)
    ImageView mIvEmphasisEnterprise;
    @BindView(R.id.rl_emphasis_enterprise)
    ConstraintLayout mRlEmphasisEnterprise;
    @BindView(R.id.iv_endangered_enterprise)
    ImageView mIvEndangeredEnterprise;
    @BindView(R.id.rl_endangered_enterprise)
    ConstraintLayout mRlEndangeredEnterprise;
    @BindView(R.id.iv_special_industry)
    ImageView mIvSpecialIndustry;
    @BindView(R.id.rl_special_industry)
    ConstraintLayout mRlSpecialIndustry;
    @BindView(R.id.iv_site_enterprise)
    ImageView mIvSiteEnterprise;
    @BindView(R.id.rl_site_enterprise)
    ConstraintLayout mRlSiteEnterprise;
    @BindView(R.id.iv_school_enterprise)
    ImageView mIvSchoolEnterprise;
    @BindView(R.id.rl_school_enterprise)
    ConstraintLayout mRlSchoolEnterprise;
    @BindView(R.id.iv_general_unit)
    ImageView mIvGeneralUnit;
    @BindView(R.id.rl_general_unit)
    ConstraintLayout mRlGeneralUnit;
    @BindView(R.id.iv_rests_enterprise)
    ImageView mIvRestsEnterprise;
    @BindView(R.id.rl_rests_enterprise)
    ConstraintLayout mRlRestsEnterprise;
    @BindView(R.id.iv_finance_enterprise)
    ImageView mIvFinanceEnterprise;
    @BindView(R.id.rl_finance_enterprise)
    ConstraintLayout mRlFinanceEnterprise;
    @BindView(R.id.iv_society_enterprise)
    ImageView mIvSocietyEnterprise;
    @BindView(R.id.rl_society_enterprise)
    ConstraintLayout mRlSocietyEnterprise;
    @BindView(R.id.iv_party_policy)
    ImageView mIvPartyPolicy;
    @BindView(R.id.rl_party_policy)
    ConstraintLayout mRlPartyPolicy;
    @BindView(R.id.tl_enterprise_sum)
    ConstraintLayout mTlEnterpriseSum;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.cl)
    ConstraintLayout mCl;
    @BindView(R.id.cl1)
    ConstraintLayout mCl1;

    /**
     * Taken from the launching intent and forwarded unchanged to every child screen, so a missing
     * "id" extra is passed on as null.
     */
    private String mId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_sum);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LIGHT_STATUS_BAR
        // switches the status bar icons to dark so they stay readable on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mId = getIntent().getStringExtra("id");
    }

    /**
     * Only ids listed here get a click listener, and each one needs a matching case below. The
     * switch has no default, so a listed id without a case does nothing.
     */
    @OnClick({R.id.rl_emphasis_enterprise, R.id.toolbar_back, R.id.rl_endangered_enterprise, R.id.rl_special_industry, R.id.rl_site_enterprise, R.id.rl_school_enterprise, R.id.rl_rests_enterprise, R.id.rl_general_unit, R.id.rl_society_enterprise, R.id.rl_finance_enterprise, R.id.rl_party_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Closes this activity and returns to the screen beneath it on the back stack.
                finish();
                break;

            case R.id.rl_emphasis_enterprise://重点单位
                // Every category branch opens the same activity with the same id; the branches
                // differ only in the "cName" string. To add a category, add its row id to the
                // @OnClick list and a case like this one.
                Intent intent=new Intent(EnterpriseSumActivity.this,SumEndangeredEnterpriseActivity.class);
                intent.putExtra("id", mId);
                // The label is the only thing telling the child screen which category was chosen,
                // so each case must pass a distinct string.
                intent.putExtra("cName", "重点单位");
                startActivity(intent);
                break;
            case R.id.rl_endangered_enterprise://涉危单位
                Intent i=new Intent(this,SumEndangeredEnterpriseActivity.class);
                i.putExtra("id", mId);
                i.putExtra("cName", "涉危单位");
                startActivity(i);
                break;
            case R.id.rl_special_industry://特殊行业
                Intent s=new Intent(this,SumEndangeredEnterpriseActivity.class);
                s.putExtra("id", mId);
                s.putExtra("cName", "特殊行业");
                startActivity(s);
                break;
            case R.id.rl_site_enterprise://场所
                Intent c=new Intent(this,SumEndangeredEnterpriseActivity.class);
                c.putExtra("id", mId);
                c.putExtra("cName", "场所");
                startActivity(c);
                break;
            case R.id.rl_school_enterprise://学校
                Intent x=new Intent(this,SumEndangeredEnterpriseActivity.class);
                x.putExtra("id", mId);
                x.putExtra("cName", "学校");
                startActivity(x);
                break;
            case R.id.rl_general_unit://一般单位
                Intent y=new Intent(this,SumEndangeredEnterpriseActivity.class);
                y.putExtra("id", mId);
                y.putExtra("cName", "一般单位");
                startActivity(y);
                break;
            case R.id.rl_rests_enterprise://其他
                Intent q=new Intent(this,SumEndangeredEnterpriseActivity.class);
                q.putExtra("id", mId);
                q.putExtra("cName", "其他");
                startActivity(q);
                break;
            case R.id.rl_finance_enterprise://金融
                Intent z=new Intent(this,SumEndangeredEnterpriseActivity.class);
                z.putExtra("id", mId);
                z.putExtra("cName", "金融");
                startActivity(z);
                break;
            case R.id.rl_society_enterprise://民生
                Intent p=new Intent(this,SumEndangeredEnterpriseActivity.class);
                p.putExtra("id", mId);
                p.putExtra("cName", "民生");
                startActivity(p);
                break;
            case R.id.rl_party_policy://党政机关
                Intent k=new Intent(this,SumEndangeredEnterpriseActivity.class);
                k.putExtra("id", mId);
                k.putExtra("cName", "党政机关");
                startActivity(k);
                break;
        }
    }

}
