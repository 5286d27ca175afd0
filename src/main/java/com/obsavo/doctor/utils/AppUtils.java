/*
 * Lazily created singleton whose unread count is kept in shared preferences, so it outlives the
 * process.
 */
package com.obsavo.doctor.utils;

import android.content.Context;

import com.tortenor.applibrary.utils.PreferencesUtils;

/**
 * 患者报到的未读数：推送到达时写入，患者管理的角标读取，查看报到列表后清零。
 */
public class AppUtils {
    /** 偏好文件中保存未读报到数的键 */
    public static final String REPORT_UNREAD_COUNT = "report_unread_count";
    private static AppUtils instance;

    /**
     * synchronized so that two first calls cannot create two instances.
     */
    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public void setUnreadCount(Context context, int count) {
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so
        // getReportCount sees the new value right away.
        PreferencesUtils.preferences(context).edit().putInt(REPORT_UNREAD_COUNT, count).apply();
    }

    /** 未读的报到数（患者管理页“患者报到”的角标） */
    public int getReportCount(Context context) {
        // Returns 0 when nothing was stored.
        return PreferencesUtils.preferences(context).getInt(REPORT_UNREAD_COUNT, 0);
    }

    /** 同 getReportCount */
    public int getBadgeCount(Context context) {
        return getReportCount(context);
    }
}
