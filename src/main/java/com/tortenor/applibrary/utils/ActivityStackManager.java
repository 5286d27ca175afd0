package com.tortenor.applibrary.utils;

import android.app.Activity;

import com.tortenor.applibrary.base.BaseApplication;

/**
 * 打开中的 Activity 栈（即 BaseApplication.addActivity 记录的队列）。
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** 尚未结束的 Activity 数 */
    public int getActivityCount() {
        int count = 0;
        for (Activity activity : BaseApplication.activityList) {
            if (!activity.isFinishing()) {
                count++;
            }
        }
        return count;
    }
}
