/*
 * Builds a fixed sample list of approval records and shows only those whose result code is 0 in a
 * ListView through MostOnceAdapter. onCreateView inflates the layout, binds mLvApprovalPending
 * with ButterKnife and then runs init, which needs that binding to attach the adapter;
 * onDestroyView releases the binding. Of the 16 sample beans only the single bean with result 0
 * passes, so the list shows one row.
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

/**
 * @desc 审核界面，未审批试图
 */
public class ApprovalPendingFragment extends Fragment {

    @BindView(R.id.lv_approval_pending)
    ListView mLvApprovalPending;
    Unbinder unbinder;
    private List<MostOnceBean> mList = new ArrayList<>();
    private MostOnceBean mMostOnceBean;
    private MostOnceAdapter mMostOnceAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_most_once, null, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // mList is an instance field that survives view recreation; clearing it stops the row from
        // appearing twice.
        mList.clear();
        for (int i = 0; i < 5; i++) {
            mMostOnceBean = new MostOnceBean();
            mMostOnceBean.setTitle("某某单位申请流程");
            mMostOnceBean.setState("已通过");
            mMostOnceBean.setTime("2018年6月20日");
            mMostOnceBean.setResult(1);
            // The first two loops set result 1 and -1, so this check and the next one never add
            // anything.
            if (mMostOnceBean.getResult() == 0) {//未审批
                mList.add(mMostOnceBean);
            }
        }

        for (int i = 0; i < 10; i++) {
            mMostOnceBean = new MostOnceBean();
            mMostOnceBean.setTitle("某某单位申请流程");
            mMostOnceBean.setState("未通过");
            mMostOnceBean.setTime("2018年1月20日");
            mMostOnceBean.setResult(-1);
            if (mMostOnceBean.getResult() == 0) {//未审批
                mList.add(mMostOnceBean);
            }
        }

        // This loop runs once, giving the list its only entry.
        for (int i = 0; i < 1; i++) {
            mMostOnceBean = new MostOnceBean();
            mMostOnceBean.setTitle("某某单位申请流程");
            mMostOnceBean.setState("未审批");
            mMostOnceBean.setTime("2018年3月20日");
            mMostOnceBean.setResult(0);
            if (mMostOnceBean.getResult() == 0) {//未审批
                mList.add(mMostOnceBean);
            }
        }

        mMostOnceAdapter = new MostOnceAdapter(mList, getContext());
        mLvApprovalPending.setAdapter(mMostOnceAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound ListView back to null; a second call would throw from the binding class.
        unbinder.unbind();
    }
}
