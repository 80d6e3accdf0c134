/*
 * Shows a list of records in a ListView. onCreateView inflates the layout, binds mLvRecord through
 * ButterKnife, and then init fills mList with ten RecordBean entries that all carry the same
 * values and gives the list to a RecordAdapter. onDestroyView releases the binding.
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
import com.xq.policesecurityexperts.client.adapter.RecordAdapter;
import com.xq.policesecurityexperts.core.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成功能：记录ui页
 */
public class RecordFragment extends Fragment {

    @BindView(R.id.lv_record)
    ListView mLvRecord;
    /**
     * Kept so that onDestroyView can release the view references bound in onCreateView.
     */
    Unbinder mUnbinder;
    private RecordAdapter mRecordAdapter;
    private List<RecordBean> mList = new ArrayList<>();
    private RecordBean mRecordBean = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_record, container, false);
        // Binding has to happen before init, which uses mLvRecord.
        mUnbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {

        // mList lives longer than the view, so clearing it first keeps the list at ten items when
        // the view is created again.
        mList.clear();
        for (int i = 0; i < 10; i++) {
            // A new bean on each pass makes the ten entries separate objects; after the loop
            // mRecordBean points only to the last one.
            mRecordBean = new RecordBean();
            mRecordBean.setProject("某某公司消防检查");
            mRecordBean.setPerson("白某某，赵某某");
            mRecordBean.setResult("合格");
            mRecordBean.setSite("某某公司");
            mRecordBean.setTime("2018年3月20日");
            mList.add(mRecordBean);
        }
        mRecordAdapter = new RecordAdapter(getContext(), mList);
        mLvRecord.setAdapter(mRecordAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this mLvRecord is null, so nothing may use it until the next onCreateView.
        mUnbinder.unbind();
    }
}
