/*
 * Four navigation tabs, each pairing a title with a drawable resource id.
 */
package com.xq.policesecurityexperts.core.bean;

import com.xq.policesecurityexperts.R;

/**
 * 首页导航的选项类别
 */
public enum MainTab {
    Home("首页", R.drawable.tab_icon_home),
    Communication("通讯录", R.drawable.tab_icon_communication),
    Me("我", R.drawable.tab_icon_me),
    PoliceStation("派出所", R.drawable.tab_icon_information);

    /**
     * Public and not final: assigning one changes that tab everywhere.
     */
    public String title;
    public int imageSrc;

    private MainTab(String title, int imageSrc) {
        this.title = title;
        this.imageSrc = imageSrc;
    }
}
