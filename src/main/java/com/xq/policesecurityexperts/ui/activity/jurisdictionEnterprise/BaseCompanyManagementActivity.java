/*
 * Shows a summary of one enterprise that the starting intent passes in, and lets the user open a
 * more detailed page for it. onCreate sets the layout and binds the annotated fields, then calls
 * init, which reads the enterprise from the "companyMessage" extra and fills the text views.
 * Binding must come before init because init writes to those fields. The same object is kept in
 * mCompanyMessage and forwarded under the same key when the detail button is tapped, while the
 * back arrow closes the screen.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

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

import java.util.List;

public class BaseCompanyManagementActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tv_ci_company_name)
    TextView mTvCiCompanyName;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.textView8)
    TextView mTextView8;
    @BindView(R.id.tv_ci_address)
    TextView mTvCiAddress;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.tv_ci_enterprise_type)
    TextView mTvCiEnterpriseType;
    @BindView(R.id.iv4)
    ImageView mIv4;
    @BindView(R.id.iv5)
    ImageView mIv5;
    @BindView(R.id.textView3)
    TextView mTextView3;
    @BindView(R.id.tv_ci_registed_capital)
    TextView mTvCiRegistedCapital;
    @BindView(R.id.textView4)
    TextView mTextView4;
    @BindView(R.id.tv_ci_telephone_number)
    TextView mTvCiTelephoneNumber;
    @BindView(R.id.iv6)
    ImageView mIv6;
    @BindView(R.id.textView6)
    TextView mTextView6;
    @BindView(R.id.tv_ci_business_scope)
    TextView mTvCiBusinessScope;
    @BindView(R.id.iv7)
    ImageView mIv7;
    @BindView(R.id.btn_detail_information)
    Button mBtnDetailInformation;
    /**
     * Enterprise read from the intent in init; it is null before init runs, and it is reused as
     * the extra for the detail screen.
     */
    private NewEnterpriseList mCompanyMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_company_management);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // Lets the layout extend under the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Intent intent = getIntent();
        // The cast requires the extra to be a NewEnterpriseList, and the next line dereferences it
        // at once, so the caller must supply it.
        mCompanyMessage = (NewEnterpriseList) intent.getSerializableExtra("companyMessage");
        mTvCiCompanyName.setText(mCompanyMessage.getName());
        mTvCiAddress.setText(mCompanyMessage.getAddress());
        // Cleared before appending, so the view holds only this enterprise's properties.
        mTvCiEnterpriseType.setText("");
        List<String> unitProperties = mCompanyMessage.getUnitProperties();
        // Joins the properties with a full-width comma and no leading separator: for [A, B, C] the
        // loop appends A, then "，B", then "，C", giving A，B，C; an empty list leaves the text empty.
        for (int i = 0; i < unitProperties.size(); i++) {
            if (i == 0) {
                mTvCiEnterpriseType.append(unitProperties.get(i));
            } else if (i == unitProperties.size() - 1) {
                mTvCiEnterpriseType.append("，" + unitProperties.get(i));
            } else {
                mTvCiEnterpriseType.append("，" + unitProperties.get(i));
            }
        }
        mTvCiRegistedCapital.setText(mCompanyMessage.getRealChargement());
        mTvCiTelephoneNumber.setText(mCompanyMessage.getRealChargementMobile());
        mTvCiBusinessScope.setText(mCompanyMessage.getBusinessContent());
    }

    @OnClick({R.id.toolbar_back, R.id.btn_detail_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_detail_information:
                Intent intent = new Intent(BaseCompanyManagementActivity.this, DetailedInformationCompanyActivity.class);
                // Forwards the same enterprise object under the key this screen read it from.
                intent.putExtra("companyMessage", mCompanyMessage);
                startActivity(intent);
                break;
        }
    }
}
