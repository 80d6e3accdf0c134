/*
 * Shows six chemical-category tiles and opens SumHighlyToOxicActivity for whichever tile is
 * tapped. init reads the id and name extras from the launching intent. onViewClicked maps each
 * tile to its on-screen label and a fixed category key. startSum passes both on, together with the
 * unchanged id and name. The back button simply finishes the screen.
 */
package com.xq.policesecurityexperts.ui.activity.endangeredManagement;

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

//危险化学品分类：每一类打开该类的品种汇总
public class DangerousClassifyActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.fiv_highly_to_oxic)
    ImageView mFivHighlyToOxic;
    @BindView(R.id.tv_highly)
    TextView mTvHighly;
    @BindView(R.id.rl_highly_to_oxic)
    ConstraintLayout mRlHighlyToOxic;
    @BindView(R.id.fiv_explosive)
    ImageView mFivExplosive;
    @BindView(R.id.tv_explosive)
    TextView mTvExplosive;
    @BindView(R.id.rl_explosive)
    ConstraintLayout mRlExplosive;
    @BindView(R.id.fiv_precursor)
    ImageView mFivPrecursor;
    @BindView(R.id.tv_precursor)
    TextView mTvPrecursor;
    @BindView(R.id.rl_precursor)
    ConstraintLayout mRlPrecursor;
    @BindView(R.id.cl)
    ConstraintLayout mCl;
    @BindView(R.id.fiv_industrial_explosive)
    ImageView mFivIndustrialExplosive;
    @BindView(R.id.tv_industrial_explosive)
    TextView mTvIndustrialExplosive;
    @BindView(R.id.rl_industrial_explosive)
    ConstraintLayout mRlIndustrialExplosive;
    @BindView(R.id.fiv_refueling_qizhan)
    ImageView mFivRefuelingQizhan;
    @BindView(R.id.tv_refuelingQiZhan)
    TextView mTvRefuelingQiZhan;
    @BindView(R.id.rl_refueling_qizhan)
    ConstraintLayout mRlRefuelingQizhan;
    @BindView(R.id.fiv_other_hazardous_chemicals)
    ImageView mFivOtherHazardousChemicals;
    @BindView(R.id.tv_other_hazardous)
    TextView mTvOtherHazardous;
    @BindView(R.id.rl_other_hazardous_chemicals)
    ConstraintLayout mRlOtherHazardousChemicals;
    @BindView(R.id.tl_enterprise_classify)
    ConstraintLayout mTlEnterpriseClassify;

    /**
     * Both values are carried through to the next screen unchanged. Each is null when the
     * launching intent has no such extra.
     */
    private String mId;
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dangerous_classify);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Lets the layout extend under the status bar and requests dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //"个人"：全部；"派出所"：该辖区（id）
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mName = intent.getStringExtra("name");
    }

    /**
     * One method serves the back button and all six tiles. Views not listed in the annotation
     * never reach the switch.
     */
    @OnClick({R.id.toolbar_back, R.id.rl_highly_to_oxic, R.id.rl_explosive, R.id.rl_precursor, R.id.rl_industrial_explosive, R.id.rl_refueling_qizhan, R.id.rl_other_hazardous_chemicals})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_highly_to_oxic://剧毒
                // The title comes from whatever the tile's TextView shows at the moment of the
                // tap, while the category key is a fixed string. Editing the layout text therefore
                // changes the next screen's title but not the key it receives.
                startSum(mTvHighly.getText().toString(), "剧毒");
                break;
            case R.id.rl_explosive://易制爆
                startSum(mTvExplosive.getText().toString(), "易制爆");
                break;
            case R.id.rl_precursor://易制毒
                startSum(mTvPrecursor.getText().toString(), "易制毒");
                break;
            case R.id.rl_industrial_explosive://民爆
                startSum(mTvIndustrialExplosive.getText().toString(), "民爆");
                break;
            case R.id.rl_refueling_qizhan://加油加气站
                startSum(mTvRefuelingQiZhan.getText().toString(), "加油加气站");
                break;
            case R.id.rl_other_hazardous_chemicals://其他危险化学品
                // The key passed here is the short form 其他, not the full label in the comment.
                startSum(mTvOtherHazardous.getText().toString(), "其他");
                break;
        }
    }

    /**
     * A fresh intent is built on each tap, so no extras carry over from an earlier tap.
     */
    private void startSum(String title, String cName) {
        Intent intent = new Intent(this, SumHighlyToOxicActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cName", cName);
        intent.putExtra("id", mId);
        intent.putExtra("name", mName);
        startActivity(intent);
    }
}
