package com.obsavo.doctor.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 沉浸式页面顶部的状态栏占位：把占位 View 的高度设为系统状态栏的高度。
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void fitStatusBar(Activity activity, View statusBar) {
        if (activity == null || statusBar == null) {
            return;
        }
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        lp.height = getStatusBarHeight(activity);
        statusBar.setLayoutParams(lp);
    }

    /** 同 fitStatusBar */
    public static void setupStatusBar(Activity activity, View statusBar) {
        fitStatusBar(activity, statusBar);
    }
}
