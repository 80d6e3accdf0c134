/*
 * Holds one public, mutable address of the app package to download.
 */
package com.xq.policesecurityexperts.utils;

/**
 * 新版本安装包的下载地址
 */
public class DownloadUtils {
    public static String downloadUrl = "http://api.example/login/police-mb-app.apk";
}
