package com.tortenor.applibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tortenor.applibrary.app.AppContext;

/**
 * 应用信息。
 */
public class AppUtils {

    private AppUtils() {
    }

    /** 本应用的版本名（versionName），取不到时返回空串 */
    public static String getVersionName() {
        Context context = AppContext.getContext();
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
