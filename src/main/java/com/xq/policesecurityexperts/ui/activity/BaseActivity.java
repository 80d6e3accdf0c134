/*
 * Base class for every page. It registers the page with CommonAction for its whole lifetime so
 * that logout can close it, and it listens for the update broadcast only while the page is in the
 * foreground.
 */
package com.xq.policesecurityexperts.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.utils.DownloadUtils;

/**
 * 所有页面的基类：创建时登记到CommonAction，销毁时移除，以便退出登录时关闭全部页面
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate; subclasses rely on this by calling super first.
        CommonAction.getInstance().addActivity(this);
    }

    // 重要更新（MyService 发出 android.app.update）时，由当前显示的页面开始下载新版本
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0 and is ignored. The download is also skipped while the
            // download binder is still null.
            if (intent.getIntExtra("update", 0) == 2 && MyApplication.downloadBinder != null) {
                MyApplication.downloadBinder.startDownload(BaseActivity.this, DownloadUtils.downloadUrl);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only between onResume and onPause means the one visible page reacts, so a
        // single broadcast starts one download rather than one per open page.
        registerReceiver(mUpdateReceiver, new IntentFilter("android.app.update"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mUpdateReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing the page here keeps CommonAction from holding destroyed pages that OutSign
        // would try to finish.
        CommonAction.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
