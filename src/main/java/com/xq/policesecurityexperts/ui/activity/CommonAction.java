/*
 * Lazily created singleton that keeps the list of live pages, fed by BaseActivity's onCreate and
 * onDestroy, and on logout clears the login and finishes every page.
 */
package com.xq.policesecurityexperts.ui.activity;

import android.app.Activity;

import com.xq.policesecurityexperts.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈管理（单例）：记录打开的页面，退出登录时全部关闭
 */
public class CommonAction {

    private static CommonAction instance;

    private final List<Activity> mActivityList = new ArrayList<>();

    private CommonAction() {
    }

    /**
     * synchronized so two threads asking at once cannot create two instances.
     */
    public static synchronized CommonAction getInstance() {
        if (instance == null) {
            instance = new CommonAction();
        }
        return instance;
    }

    /**
     * Package-private, so only classes in this package, such as BaseActivity, can add or remove
     * pages.
     */
    void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * 退出登录：清除登录信息（后台服务随之停止轮询消息），关闭所有打开的页面
     */
    public void OutSign() {
        if (!mActivityList.isEmpty()) {
            ((MyApplication) mActivityList.get(mActivityList.size() - 1).getApplication()).setLogin(null);
        }
        // Loops over a copy so that removals from mActivityList during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityList.clear();
    }
}
