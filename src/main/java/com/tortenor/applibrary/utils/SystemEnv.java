/*
 * Exposes the OS release, screen size, and the app's version code and name.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;

import com.tortenor.applibrary.base.BaseApplication;

/**
 * 系统与应用环境信息
 */
public class SystemEnv {
    public static final String OS_VERSION = Build.VERSION.RELEASE;
    /**
     * Captured once when the class loads; the final fields keep those pixel values even after a
     * later rotation.
     */
    public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final int SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * Any failure, NameNotFoundException included, gives null, which the getters turn into 0 and
     * "".
     */
    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
