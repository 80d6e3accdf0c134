/*
 * Shows a ListView of application entries, limited to those whose result is -1. onCreateView
 * inflates the layout and binds views through ButterKnife, and only then calls init, because init
 * needs mLvApprovalPending to be set. onDestroyView releases the bindings again.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.MostOnceAdapter;
import com.xq.policesecurityexperts.core.bean.MostOnceBean;

import java.util.ArrayList;
import java.util.List;

public class NotPassFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView. Each view creation
     * replaces it with a fresh binding.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_approval_pending)
    ListView mLvApprovalPending;
    private MostOnceAdapter mMostOnceAdapter;
    /**
     * The list is created once per fragment instance, so it survives when the view is destroyed
     * and recreated.
     */
    private List<MostOnceBean> mList = new ArrayList<>();
    /**
     * This one field is overwritten on each loop pass. Every bean added to mList is a distinct
     * object, even though they all passed through this field.
     */
    private MostOnceBean mMostOnceBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_most_once, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    // Builds sample entries and keeps only the rejected ones (result == -1)
    private void init() {
        // Clearing first matters because onCreateView can run again on the same instance after
        // onDestroyView. Without it, each recreation would append another copy of the entries.
        mList.clear();
        for (int i = 0; i < 5; i++) {
            mMostOnceBean = new MostOnceBean();
            mMostOnceBean.setTitle("某某单位申请流程");
            mMostOnceBean.setState("已通过");
            mMostOnceBean.setTime("2018年6月20日");
            mMostOnceBean.setResult(1);
            if (mMostOnceBean.getResult() == -1) {
                mList.add(mMostOnceBean);
            }
        }
        for (int i = 0; i < 3; i++) {
            mMostOnceBean = new MostOnceBean();
            mMostOnceBean.setTitle("某某单位申请流程");
            mMostOnceBean.setState("未通过");
            mMostOnceBean.setTime("2018年1月20日");
            mMostOnceBean.setResult(-1);
            if (mMostOnceBean.getResult() == -1) {
                mList.add(mMostOnceBean);
            }
        }
        for (int i = 0; i < 10; i++) {
            mMostOnceBean = new MostOnceBean();
            mMostOnceBean.setTitle("某某单位申请流程");
            mMostOnceBean.setState("未审批");
            mMostOnceBean.setTime("2018年3月20日");
            mMostOnceBean.setResult(0);
            if (mMostOnceBean.getResult() == -1) {
                mList.add(mMostOnceBean);
            }
        }
        // After the three loops, only the 3 beans from the second loop, the ones with result -1,
        // are in mList. The adapter is given mList itself.
        mMostOnceAdapter = new MostOnceAdapter(mList, getContext());
        mLvApprovalPending.setAdapter(mMostOnceAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls mLvApprovalPending, and it throws if the binding was already cleared. It must
        // run exactly once per onCreateView.
        unbinder.unbind();
    }
}
