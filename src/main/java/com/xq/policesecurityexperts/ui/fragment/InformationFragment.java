/*
 * Shows the static information layout, inflated anew on each onCreateView call, with no bound
 * fields or handlers.
 */
package com.xq.policesecurityexperts.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xq.policesecurityexperts.R;

/**
 * 信息
 */

public class InformationFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_information, container, false);
    }
}
