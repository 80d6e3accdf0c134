/*
 * Shows one enterprise's summary, taken from a NewEnterpriseList passed in the starting intent,
 * and lets the user go back or open the detailed-information screen with the same object. onCreate
 * sets the layout, binds views through ButterKnife and then calls init, which must run after
 * binding because it writes into the bound TextViews.
 */
package com.xq.policesecurityexperts.ui.activity.sumEnterprise;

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
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.DetailedInformationCompanyActivity;

import java.util.List;

public class SumCompanyManagementActivity extends BaseActivity {


  /**
   * Set once in init from the intent and reused by the detail button, so it must be non-null
   * before onViewClicked forwards it.
   */
  private NewEnterpriseList mCompanyMessage;
  @BindView(R.id.toolbar_back) ImageView mToolbarBack;
  @BindView(R.id.toolbar_title) TextView mToolbarTitle;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.iv) ImageView mIv;
  @BindView(R.id.textView) TextView mTextView;
  @BindView(R.id.tv_ci_company_name) TextView mTvCiCompanyName;
  @BindView(R.id.iv1) ImageView mIv1;
  @BindView(R.id.textView8) TextView mTextView8;
  @BindView(R.id.tv_ci_address) TextView mTvCiAddress;
  @BindView(R.id.iv2) ImageView mIv2;
  @BindView(R.id.iv3) ImageView mIv3;
  @BindView(R.id.textView2) TextView mTextView2;
  @BindView(R.id.tv_ci_enterprise_type) TextView mTvCiEnterpriseType;
  @BindView(R.id.iv4) ImageView mIv4;
  @BindView(R.id.iv5) ImageView mIv5;
  @BindView(R.id.textView3) TextView mTextView3;
  @BindView(R.id.tv_ci_registed_capital) TextView mTvCiRegistedCapital;
  @BindView(R.id.textView4) TextView mTextView4;
  @BindView(R.id.tv_ci_telephone_number) TextView mTvCiTelephoneNumber;
  @BindView(R.id.iv6) ImageView mIv6;
  @BindView(R.id.textView6) TextView mTextView6;
  @BindView(R.id.tv_ci_business_scope) TextView mTvCiBusinessScope;
  @BindView(R.id.iv7) ImageView mIv7;
  @BindView(R.id.btn_detail_information) Button mBtnDetailInformation;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base_company_management);
    ButterKnife.bind(this);
    init();

  }

  private void init() {
    // Lays content out behind the status bar and asks for dark status-bar icons.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    // The starting intent must carry a NewEnterpriseList under "companyMessage"; if the extra is
    // missing, this is null and the next line throws.
    mCompanyMessage = (NewEnterpriseList) getIntent().getSerializableExtra("companyMessage");
    mTvCiCompanyName.setText(mCompanyMessage.getName());
    mTvCiAddress.setText(mCompanyMessage.getAddress());
    // Cleared first because the loop below only appends. It joins the unit properties with a
    // full-width comma, so ["A", "B", "C"] gives "A，B，C", and an empty list leaves the text empty.
    mTvCiEnterpriseType.setText("");
    List<String> data = mCompanyMessage.getUnitProperties();
    for (int i = 0 ; i<data.size() ;i++){
      if(i ==0){
        mTvCiEnterpriseType.append(data.get(i));
      }else if(i == data.size() -1){
        mTvCiEnterpriseType.append("，"+data.get(i));
      }else {
        mTvCiEnterpriseType.append("，"+data.get(i));
      }
    }
    mTvCiRegistedCapital.setText(mCompanyMessage.getRealChargement());
    mTvCiTelephoneNumber.setText(mCompanyMessage.getRealChargementMobile());
    mTvCiBusinessScope.setText(mCompanyMessage.getBusinessContent());
  }

  @OnClick({ R.id.toolbar_back, R.id.btn_detail_information })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_back:
        finish();
        break;
      case R.id.btn_detail_information:
        // Passes the same object under the same key, so the detail screen reads it the way this
        // screen did.
        Intent intent = new Intent(this,DetailedInformationCompanyActivity.class);//详细信息
        intent.putExtra("companyMessage",mCompanyMessage);
        startActivity(intent);
        break;
    }
  }
}
