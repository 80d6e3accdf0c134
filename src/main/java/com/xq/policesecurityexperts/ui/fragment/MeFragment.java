/*
 * Shows the signed-in user's name and position list, and polls the application object every three
 * seconds to show or hide badge counters for spot notices, reminders and updates. The view is
 * inflated, bound and initialised only on the first onCreateView and reused afterwards, so init()
 * and its timer run once per fragment instance. Clicks on the bound items open other activities,
 * and two of them also reset the matching counter on the application so the next poll keeps that
 * badge hidden. onResume refreshes the name, and onDestroy stops the timer.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentefen.core.organization.Position;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;
import com.xq.policesecurityexperts.ui.activity.ReeaxClockActivity;
import com.xq.policesecurityexperts.ui.activity.meSetting.SettingActivity;
import com.xq.policesecurityexperts.ui.activity.pointCommunication.PointCommunicationActivity;
import com.xq.policesecurityexperts.ui.activity.spotInspection.ReexamResuleActivity;
import com.xq.policesecurityexperts.ui.activity.spotInspection.SpotCheckResultActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的界面
 */
public class MeFragment extends Fragment implements HomeActivity.Listener {

    /**
     * Cached root view; once set, onCreateView returns it again instead of inflating, which keeps
     * the bound fields and the timer tied to one view tree.
     */
    private View mView;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.ll_spot_inspection)
    ConstraintLayout mLlSpotInspection;
    @BindView(R.id.ll_review_results)
    ConstraintLayout mLlReviewResults;
    @BindView(R.id.ftv_icon_review_remind)
    ImageView mFtvIconReviewRemind;
    @BindView(R.id.ll_review_remind)
    ConstraintLayout mLlReviewRemind;
    @BindView(R.id.ll_spot)
    ConstraintLayout mLlSpot;
    @BindView(R.id.ll_penalty)
    ConstraintLayout mLlPenalty;
    @BindView(R.id.cl)
    ConstraintLayout mCl;
    @BindView(R.id.relativeLayout2)
    ConstraintLayout mRelativeLayout2;
    @BindView(R.id.ftv_icon_spot_inspection)
    ImageView mFtvIconSpotInspection;
    @BindView(R.id.ftv_icon_spot)
    ImageView mFtvIconSpot;
    @BindView(R.id.ftv_icon_review_results)
    ImageView mFtvIconReviewResults;
    @BindView(R.id.ftv_icon_setting)
    ImageView mFtvIconSetting;
    @BindView(R.id.ftv_icon_penalty)
    ImageView mFtvIconPenalty;
    @BindView(R.id.tv_circle)
    TextView mTvCircle;
    @BindView(R.id.tv_circle_remind)
    TextView mTvCircleRemind;
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.tv_spot)
    TextView mTvSpot;
    /**
     * Started in init(); its task runs off the main thread, so every view change it makes is
     * posted through runOnUiThread.
     */
    private Timer mTimer;
    /**
     * Last polled counts, written on the timer thread; the posted runnables read these fields when
     * they run, not when they are posted.
     */
    private int mRemindNum;
    private int mSpotNum;
    /**
     * Update flag from the application: 1 or 2 shows the update dot, any other value hides it.
     */
    private int mUpdate;
    @BindView(R.id.update_circle)
    TextView mUpdateCircle;
    private MyApplication mMyApplication;
    /**
     * Read from the fragment arguments and only forwarded to the settings screen.
     */
    private String mName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view may still be attached to the container of an earlier creation, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        if (mView != null) {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_me, container, false);
            // Binding has to come before init(), which writes to the bound text views.
            ButterKnife.bind(this, mView);
            init();
        }

        return mView;
    }

    private void init() {
        mMyApplication = (MyApplication) getActivity().getApplication();
        // The fragment must be created with an arguments Bundle holding the name.
        mName = getArguments().getString("name");
        // With no login object nothing is written, so the layout's own texts stay.
        if (mMyApplication.getLogin() != null) {
            if (mMyApplication.getLogin().getUser() != null) {
                // A null full name is shown as empty text.
                mTvName.setText(mMyApplication.getLogin().getUser().getFullName() != null ? mMyApplication.getLogin().getUser().getFullName() : "");
            } else {
                mTvName.setText("");
            }

            // Position names are joined with '|': for names A and B the builder holds "A|B|" and
            // the trailing bar is cut, giving "A|B"; an empty array leaves the position text as it
            // was.
            Position[] positions = mMyApplication.getLogin().getPositions();
            StringBuilder stringBuilder = new StringBuilder();
            if (positions.length > 0) {
                for (Position position : positions) {
                    stringBuilder.append(position.getName() + "|");
                }

                String positionNames = stringBuilder.substring(0, stringBuilder.length() - 1);
                mTvPosition.setText(positionNames);
            }
        }

        mTimer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // All three counters are read first, then one runnable is posted per badge; each
                // branch sets visibility and, when showing a badge, its text.
                mSpotNum = mMyApplication.getSpotNum();
                mRemindNum = mMyApplication.getRemind();
                mUpdate = mMyApplication.getUpdate();

                if (mUpdate == 1 || mUpdate == 2) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mUpdateCircle.setVisibility(View.VISIBLE);
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mUpdateCircle.setVisibility(View.GONE);
                        }
                    });
                }

                // A count of 0 hides the badge; a count of 3, for example, shows it with the text
                // "3".
                if (mSpotNum == 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCircle.setVisibility(View.GONE);
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCircle.setVisibility(View.VISIBLE);
                            mTvCircle.setText(mSpotNum + "");
                        }
                    });
                }

                if (mRemindNum == 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCircleRemind.setVisibility(View.GONE);
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCircleRemind.setVisibility(View.VISIBLE);
                            mTvCircleRemind.setText(mRemindNum + "");
                        }
                    });
                }


            }
        };
        // First run after 1 ms, then every 3000 ms until the timer is cancelled in onDestroy.
        mTimer.schedule(timerTask,1,3000);
    }

    @Override
    public void listener(int i) {

    }

    /**
     * One handler for the annotated ids; the case is chosen by the clicked view's id.
     */
    @OnClick({R.id.ftv_icon_setting, R.id.ll_review_remind, R.id.ll_review_results, R.id.ll_spot, R.id.ll_penalty, R.id.ll_spot_inspection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ftv_icon_setting:
                Intent intent=new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("name",mName);
                // Started from the activity rather than the fragment, so the result for
                // REQUEST_CODE 2 is delivered to the activity's onActivityResult.
                getActivity().startActivityForResult(intent,REQUEST_CODE);
                break;
            case R.id.ll_review_remind:
                Intent intent1=new Intent(getActivity(), ReeaxClockActivity.class);
                startActivity(intent1);
                // Hiding the badge and zeroing the application counter together keeps the next
                // timer poll, which reads that counter, from showing it again.
                mTvCircleRemind.setVisibility(View.GONE);
                mMyApplication.setRemind(0);
                break;
            case R.id.ll_review_results:
                Intent intent2=new Intent(getActivity(), ReexamResuleActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_spot:
                Intent intent3=new Intent(getActivity(), PointCommunicationActivity.class);
                startActivity(intent3);
                // Same pairing as for reminders: the spot counter is zeroed so the polling task
                // keeps this badge hidden.
                mTvCircle.setVisibility(View.GONE);
                mMyApplication.setSpotNum(0);
                break;
            case R.id.ll_spot_inspection:
                Intent intent4=new Intent(getActivity(), SpotCheckResultActivity.class);
                startActivity(intent4);
                break;
        }
    }

    /**
     * Request code sent with the settings screen launch.
     */
    private static final int REQUEST_CODE = 2;

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the name from the application each time the fragment resumes, with the same
        // null handling as init(); positions are not refreshed here.
        if (mMyApplication.getLogin() != null) {
            if (mMyApplication.getLogin().getUser() != null) {
                mTvName.setText(mMyApplication.getLogin().getUser().getFullName() != null ? mMyApplication.getLogin().getUser().getFullName() : "");
            } else {
                mTvName.setText("");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further polls, whose tasks post their view updates through
        // getActivity().
        mTimer.cancel();
        super.onDestroy();
    }
}
