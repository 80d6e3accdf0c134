/*
 * Version information from an update check, of which only the version code and the importance flag
 * are readable here.
 */
package com.xq.policesecurityexperts.core.bean;

import java.sql.Timestamp;

/**
 * 版本更新信息（login/AppUpdateService 的返回）
 */
public class AppUpdate {

    private int versionCode; // 服务器上的版本号
    private int important; // 1 为重要更新，需强制更新
    private Timestamp updateTime; // 发布时间，毫秒数经 LongTimeToTimestamp 转换

    public int getVersionCode() {
        return versionCode;
    }

    public int getImportant() {
        return important;
    }
}
