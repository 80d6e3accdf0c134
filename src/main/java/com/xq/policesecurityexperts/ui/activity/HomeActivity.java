/*
 * Main screen that hosts one fragment per MainTab value inside a FragmentTabHost. init builds a
 * custom indicator for each tab, pairs MainTab.values()[i] with FRAGMENTS[i], and passes the login
 * name only to the Me tab. A listener set through setLinstenr is called each time the user
 * switches back to the Home tab.
 */
package com.xq.policesecurityexperts.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.MainTab;
import com.xq.policesecurityexperts.ui.fragment.CommunicationFragment;
import com.xq.policesecurityexperts.ui.fragment.HomeFragment;
import com.xq.policesecurityexperts.ui.fragment.MeFragment;
import com.xq.policesecurityexperts.ui.fragment.PoliceStationFragment;

/**
 * 主页面：底部四个导航（首页、通讯录、我、派出所）
 */
public class HomeActivity extends BaseActivity {

    /**
     * 切换回首页时通知首页刷新
     */
    public static interface Listener {
        /**
         * Receives the index of the tab just selected, which is always the Home tab's ordinal.
         */
        void listener(int i);
    }

    /**
     * Matched to MainTab by position, so the order here must follow MainTab's declaration order
     * and hold at least as many entries as MainTab has values.
     */
    private static final Class[] FRAGMENTS = {HomeFragment.class, CommunicationFragment.class,
            MeFragment.class, PoliceStationFragment.class};

    private FragmentTabHost mTabHost;
    private Listener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();
    }

    private void init() {
        //"我"页面需要登录名
        Bundle bundle = new Bundle();
        // The name comes from the Intent that LoginActivity starts and is null if that extra is
        // missing.
        bundle.putString("name", getIntent().getStringExtra("name"));
        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        MainTab[] tabs = MainTab.values();
        for (int i = 0; i < tabs.length; i++) {
            // Inflated with no parent; the tab host attaches the indicator when the tab is added.
            View indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, null);
            ((ImageView) indicator.findViewById(R.id.iv_tab_icon)).setImageResource(tabs[i].imageSrc);
            ((TextView) indicator.findViewById(R.id.tv_tab_title)).setText(tabs[i].title);
            // The title doubles as the tab tag, so titles must be unique among tabs.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabs[i].title).setIndicator(indicator);
            // Only the Me fragment receives the bundle as arguments; the other tabs get none.
            mTabHost.addTab(tabSpec, FRAGMENTS[i], tabs[i] == MainTab.Me ? bundle : null);
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                int i = mTabHost.getCurrentTab();
                // Fires only when the current tab becomes Home, and only if a listener has been
                // registered.
                if (i == MainTab.Home.ordinal() && mListener != null) {
                    mListener.listener(i);
                }
            }
        });
    }

    public void setLinstenr(Listener listener) {
        mListener = listener;
    }
}
