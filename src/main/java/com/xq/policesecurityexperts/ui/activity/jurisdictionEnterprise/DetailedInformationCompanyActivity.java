/*
 * Acts as a menu for one company. It reads the company object from the launching intent and, for
 * each tapped tile, opens the matching screen with that company's data. Most tiles pass only the
 * id under the key companyId. The chemistry inventory and chemistry book screens get both the name
 * and the id under their own keys, and the spot-inspection tile passes the whole company object.
 * The values are read once in init and shared by every tile.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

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
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.activity.spotInspection.BaseEnterpriseManagementActivity;
import com.xq.policesecurityexperts.ui.activity.unitInspection.UnitInspectionActivity;

/**
 * 详细信息(企业)
 **/
public class DetailedInformationCompanyActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    /**
     * 信息报送员管理
     */
    @BindView(R.id.ll_information_officer_management)
    ConstraintLayout mLlInformationOfficerManagement;
    /**
     * 企业人员
     */
    @BindView(R.id.ll_company_personnel)
    ConstraintLayout mLlCompanyPersonnel;
    /**
     * 安保人员管理
     */
    @BindView(R.id.ll_security_personnel_management)
    ConstraintLayout mLlSecurityPersonnelManagement;
    /**
     * 危化品库存
     */
    @BindView(R.id.ll_chemistry_inventory)
    ConstraintLayout mLlChemistryInventory;
    /**
     * 重点部位
     */
    @BindView(R.id.ll_key_site)
    ConstraintLayout mLlKeySite;
    /**
     * 走动式检查
     */
    @BindView(R.id.ll_spot_inspection)
    ConstraintLayout mLlSpotInspection;
    /**
     * 检查记录
     */
    @BindView(R.id.ll_check_record)
    ConstraintLayout mLlCheckRecord;
    /**
     * 电子巡更
     */
    @BindView(R.id.ll_electronic_patrolling)
    ConstraintLayout mLlElectronicPatrolling;
    /**
     * 危化品台账
     */
    @BindView(R.id.ll_chemistry_book)
    ConstraintLayout mLlChemistryBook;
    @BindView(R.id.iv_information_officer_management)
    ImageView mIvInformationOfficerManagement;
    @BindView(R.id.iv_company_personnel)
    ImageView mIvCompanyPersonnel;
    @BindView(R.id.iv_security_personnel_management)
    ImageView mIvSecurityPersonnelManagement;
    @BindView(R.id.iv_chemistry_inventory)
    ImageView mIvChemistryInventory;
    @BindView(R.id.iv_key_site)
    ImageView mIvKeySite;
    @BindView(R.id.iv_spot_inspection)
    ImageView mIvSpotInspection;
    @BindView(R.id.iv_check_record)
    ImageView mIvCheckRecord;
    @BindView(R.id.iv_electronic_patrolling)
    ImageView mIvElectronicPatrolling;
    @BindView(R.id.iv_chemistry_book)
    ImageView mIvChemistryBook;
    /**
     * Company passed in as a Serializable under companyMessage; it is forwarded whole to the
     * spot-inspection screen.
     */
    private NewEnterpriseList mCompanyMessage;
    /**
     * Id and name are taken from mCompanyMessage in init, so every tile reuses the same values.
     */
    private String mCompanyMessageId;
    private String mCompanyMessageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_information__company);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The intent must carry companyMessage: without it the cast yields null and getName throws, so
     * the screen cannot open.
     */
    private void init() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mCompanyMessage = (NewEnterpriseList) getIntent().getSerializableExtra("companyMessage");
        mCompanyMessageName = mCompanyMessage.getName();
        mCompanyMessageId = mCompanyMessage.getId();
    }

    /**
     * One handler for the back arrow and all nine tiles, dispatched on the clicked view's id.
     */
    @OnClick({R.id.toolbar_back, R.id.ll_information_officer_management, R.id.ll_company_personnel,
            R.id.ll_security_personnel_management, R.id.ll_chemistry_inventory, R.id.ll_key_site,
            R.id.ll_check_record, R.id.ll_electronic_patrolling, R.id.ll_chemistry_book, R.id.ll_spot_inspection})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.ll_information_officer_management:
                intent = new Intent(this, InformationOfficerActivity.class);
                // CompanyPersonnelActivity and the other id-only screens read the id under the key
                // companyId.
                intent.putExtra("companyId", mCompanyMessageId);
                startActivity(intent);
                break;
            case R.id.ll_company_personnel:
                intent = new Intent(this, CompanyPersonnelActivity.class);
                intent.putExtra("companyId", mCompanyMessageId);
                startActivity(intent);
                break;
            case R.id.ll_security_personnel_management:
                intent = new Intent(this, SecurityPersonnelActivity.class);
                intent.putExtra("companyId", mCompanyMessageId);
                startActivity(intent);
                break;
            case R.id.ll_chemistry_inventory:
                intent = new Intent(this, ChemistryInventoryActivity.class);
                // The key names differ here: these screens read companyMessageName and
                // companyMessageId.
                intent.putExtra("companyMessageName", mCompanyMessageName);
                intent.putExtra("companyMessageId", mCompanyMessageId);
                startActivity(intent);
                break;
            case R.id.ll_key_site:
                intent = new Intent(this, KeySiteActivity.class);
                intent.putExtra("companyId", mCompanyMessageId);
                startActivity(intent);
                break;
            case R.id.ll_check_record:
                intent = new Intent(this, CheckRecordActivity.class);
                intent.putExtra("companyId", mCompanyMessageId);
                startActivity(intent);
                break;
            case R.id.ll_electronic_patrolling:
                // The electronic patrol tile opens UnitInspectionActivity.
                intent = new Intent(this, UnitInspectionActivity.class);
                intent.putExtra("companyId", mCompanyMessageId);
                startActivity(intent);
                break;
            case R.id.ll_chemistry_book:
                intent = new Intent(this, ChemistryBookActivity.class);
                intent.putExtra("companyMessageName", mCompanyMessageName);
                intent.putExtra("companyMessageId", mCompanyMessageId);
                startActivity(intent);
                break;
            case R.id.ll_spot_inspection:
                intent = new Intent(this, BaseEnterpriseManagementActivity.class);
                // The whole object goes on, so the target receives the name, the id and the
                // object's other fields together.
                intent.putExtra("companyMessage", mCompanyMessage);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
