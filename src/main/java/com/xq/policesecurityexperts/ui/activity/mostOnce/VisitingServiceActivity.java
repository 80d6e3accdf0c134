/*
 * Shows a menu of five service buttons, each with a round badge that displays a pending count held
 * by the application object. A java.util.Timer polls the five counts every 3 seconds on a
 * background thread and stores them in fields. It then posts UI updates through runOnUiThread,
 * showing a badge with its number when the count is non-zero and hiding all five badges only when
 * every count is zero. Clicking a button hides its badge, resets that count in the application to
 * 0 and opens RegisterPersonMessageActivity with a "name" extra that differs per button. The timer
 * is created in onCreate and cancelled in onDestroy.
 */
package com.xq.policesecurityexperts.ui.activity.mostOnce;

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

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class VisitingServiceActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.btn_register_person_message)
    Button mBtnRegisterPersonMessage;
    @BindView(R.id.tv_circle_register_person_message)
    TextView mTvCircleRegisterPersonMessage;
    @BindView(R.id.btn_apply_residence)
    Button mBtnApplyResidence;
    @BindView(R.id.tv_circle_apply_residence)
    TextView mTvCircleApplyResidence;
    @BindView(R.id.btn_chemical_management_train)
    Button mBtnChemicalManagementTrain;
    @BindView(R.id.tv_circle_chemical_management_train)
    TextView mTvCircleChemicalManagementTrain;
    @BindView(R.id.btn_safe_knowledge_train)
    Button mBtnSafeKnowledgeTrain;
    @BindView(R.id.tv_circle_safe_knowledge_train)
    TextView mTvCircleSafeKnowledgeTrain;
    @BindView(R.id.btn_all_IDcard_transaction)
    Button mBtnAllIDcardTransaction;
    @BindView(R.id.tv_circle_all_IDcard_transaction)
    TextView mTvCircleAllIDcardTransaction;
    /**
     * Cast from getApplication(). This is where the five counts are read and reset, so other code
     * can change them between polls.
     */
    private MyApplication mApplication;
    /**
     * Owns the background thread that runs the polling task. It must be cancelled in onDestroy, or
     * its thread keeps polling and posting UI updates.
     */
    private Timer mTimer;
    /**
     * Latest counts copied from the application by the polling task. They are written on the timer
     * thread and read by the Runnables posted to the UI thread.
     */
    private int mRegisterPersonMessageNum;
    private int mApplyResidenceNum;
    private int mChemicalManagementTrainNum;
    private int mSafeKnowledgeTrainNum;
    private int mAllIDcardTransactionNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiting_service);
        // Binding must follow setContentView, because the binding searches the window's decor view
        // for each required id.
        ButterKnife.bind(this);

        init();

    }

    private void init() {
        // Lets the layout extend under the status bar and asks for dark status-bar icons. The
        // light-status-bar flag takes effect only on API 23 and above.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flag);
        mApplication = (MyApplication) getApplication();
        mTimer = new Timer();
        // Polls the pending counts and refreshes the badges every 3 seconds
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mRegisterPersonMessageNum = mApplication.getRegisterPersonMessage();
                mApplyResidenceNum = mApplication.getApplyResidence();
                mChemicalManagementTrainNum = mApplication.getChemicalManagementTrain();
                mSafeKnowledgeTrainNum = mApplication.getSafeKnowledgeTrain();
                mAllIDcardTransactionNum = mApplication.getAllIDcardTransaction();
                // All five badges are hidden only when every count is 0. Example: counts 0,0,0,0,0
                // hide all five. Counts 2,0,0,0,0 skip this block, so the badges for the zero
                // counts keep whatever visibility they already had.
                if (mRegisterPersonMessageNum == 0 &&
                        mApplyResidenceNum == 0 &&
                        mChemicalManagementTrainNum == 0 &&
                        mSafeKnowledgeTrainNum == 0 &&
                        mAllIDcardTransactionNum == 0) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCircleAllIDcardTransaction.setVisibility(View.GONE);
                            mTvCircleApplyResidence.setVisibility(View.GONE);
                            mTvCircleChemicalManagementTrain.setVisibility(View.GONE);
                            mTvCircleRegisterPersonMessage.setVisibility(View.GONE);
                            mTvCircleSafeKnowledgeTrain.setVisibility(View.GONE);
                        }
                    });
                }
                // Each non-zero count shows its badge with the number as text, e.g. a count of 4
                // sets the text to "4". The Runnable reads the field when it runs on the UI
                // thread, so it shows the value the field holds at that moment.
                if (mRegisterPersonMessageNum != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCircleRegisterPersonMessage.setVisibility(View.VISIBLE);
                            mTvCircleRegisterPersonMessage.setText(mRegisterPersonMessageNum+"");
                        }
                    });
                }
                if (mApplyResidenceNum != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCircleApplyResidence.setVisibility(View.VISIBLE);
                            mTvCircleApplyResidence.setText(mApplyResidenceNum+"");
                        }
                    });
                }
                if (mChemicalManagementTrainNum != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCircleChemicalManagementTrain.setVisibility(View.VISIBLE);
                            mTvCircleChemicalManagementTrain.setText(mChemicalManagementTrainNum+"");
                        }
                    });
                }
                if (mSafeKnowledgeTrainNum != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCircleSafeKnowledgeTrain.setVisibility(View.VISIBLE);
                            mTvCircleSafeKnowledgeTrain.setText(mSafeKnowledgeTrainNum+"");
                        }
                    });
                }
                if (mAllIDcardTransactionNum != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCircleAllIDcardTransaction.setVisibility(View.VISIBLE);
                            mTvCircleAllIDcardTransaction.setText(mAllIDcardTransactionNum+"");
                        }
                    });
                }
            }
        };
        // The first run comes after 1 ms, then each later run waits 3000 ms after the previous
        // one, so the badges follow the application's counts within about 3 seconds.
        mTimer.schedule(timerTask, 1, 3000);

    }

    @Override
    protected void onDestroy() {
        // mTimer is null only if onDestroy runs before init. cancel stops further runs of the
        // polling task.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Bound to the back icon and the five buttons. The id of the clicked view selects the case.
     */
    @OnClick({R.id.toolbar_back, R.id.btn_register_person_message, R.id.btn_apply_residence,
            R.id.btn_chemical_management_train, R.id.btn_safe_knowledge_train,
            R.id.btn_all_IDcard_transaction})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.toolbar_back:
                // Closing the screen leads to onDestroy, which stops the polling timer.
                finish();
                break;
            // Each button case follows the same pattern. It hides its badge at once and sets its
            // count in the application to 0, so the next poll does not show the badge again unless
            // the count rises. It then opens RegisterPersonMessageActivity with a fixed "name"
            // extra.
            case R.id.btn_all_IDcard_transaction:
                mTvCircleAllIDcardTransaction.setVisibility(View.GONE);
                mApplication.setAllIDcardTransaction(0);
                intent = new Intent(this,RegisterPersonMessageActivity.class);
                intent.putExtra("name","居民身份证集中约办");
                startActivity(intent);
                break;
            case R.id.btn_apply_residence:
                mTvCircleApplyResidence.setVisibility(View.GONE);
                mApplication.setApplyResidence(0);
                intent = new Intent(this,RegisterPersonMessageActivity.class);
                intent.putExtra("name","居住证申领");
                startActivity(intent);
                break;
            case R.id.btn_chemical_management_train:
                mTvCircleChemicalManagementTrain.setVisibility(View.GONE);
                mApplication.setChemicalManagementTrain(0);
                intent = new Intent(this,RegisterPersonMessageActivity.class);
                intent.putExtra("name","危险化学品管理培训");
                startActivity(intent);
                break;
            case R.id.btn_register_person_message:
                mTvCircleRegisterPersonMessage.setVisibility(View.GONE);
                mApplication.setRegisterPersonMessage(0);
                intent = new Intent(this,RegisterPersonMessageActivity.class);
                intent.putExtra("name","流动人口信息登记");
                startActivity(intent);
                break;
            case R.id.btn_safe_knowledge_train:
                mTvCircleSafeKnowledgeTrain.setVisibility(View.GONE);
                mApplication.setSafeKnowledgeTrain(0);
                intent = new Intent(this,RegisterPersonMessageActivity.class);
                intent.putExtra("name","内部安全知识培训");
                startActivity(intent);
                break;
        }
    }
}
