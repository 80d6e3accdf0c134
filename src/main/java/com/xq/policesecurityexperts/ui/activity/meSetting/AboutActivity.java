/*
 * Shows the installed version name. It also reads an update code from the application object and
 * shows either an up-to-date message or an update button, which starts a download through the
 * application's download binder. The update code is read only once, in onCreate, so the screen
 * does not change if the code changes while it is open.
 */
package com.xq.policesecurityexperts.ui.activity.meSetting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.utils.DownloadUtils;

/**
 * 关于界面：版本号和版本更新
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Lays the content out behind the status bar and asks for dark status bar icons; every
        // screen here sets the same flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //版本号
        TextView tvVersion = findViewById(R.id.tv_about_version);
        try {
            // Flags 0 asks only for the basic package data, and versionName is part of that.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText("版本号：" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version label keeps whatever text the layout gives it.
            e.printStackTrace();
        }
        //版本更新：1 有新版本，2 重要更新
        int update = ((MyApplication) getApplication()).getUpdate();
        TextView tvUpdate = findViewById(R.id.tv_about_update);
        Button btnUpdate = findViewById(R.id.btn_about_update);
        // Codes 1 and 2 both show the button; only 2 changes the wording to mark an important
        // update. Any other value, such as 0, takes the else branch.
        if (update == 1 || update == 2) {
            tvUpdate.setText(update == 2 ? "发现新版本（重要更新），请立即更新" : "发现新版本");
            btnUpdate.setVisibility(View.VISIBLE);
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The binder is static on the application class and stays null until the
                    // download service is connected, so a tap before then only shows a toast.
                    if (MyApplication.downloadBinder == null) {
                        Toast.makeText(AboutActivity.this, "下载服务未就绪，请稍后重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MyApplication.downloadBinder.startDownload(AboutActivity.this, DownloadUtils.downloadUrl);
                }
            });
        } else {
            tvUpdate.setText("已是最新版本");
            btnUpdate.setVisibility(View.GONE);
        }
    }
}
