/*
 * Stores and clears login details in shared preferences under fixed keys, writing synchronously
 * with commit.
 */
package com.obsavo.doctor.util;

import android.content.Context;

import com.tortenor.applibrary.utils.PreferencesUtils;

/**
 * 登录信息的保存与清除（存在应用共用的偏好文件里）
 */
public class Preferences {

    private static final String LOGIN_USER = "login_user";
    /**
     * This class only ever removes this key, so any older stored value is dropped on the next
     * save.
     */
    private static final String LOGIN_PWD = "login_pwd";
    private static final String LOGIN_TIME = "login_time";

    /**
     * 只保存账号和登录时间：密码不写进偏好文件（pwd 不保存）
     */
    public static void saveLoginInfo(Context context, String user, String pwd, long time) {
        // commit writes before it returns, so a read right after sees the new values.
        PreferencesUtils.preferences(context).edit()
                .putString(LOGIN_USER, user)
                .remove(LOGIN_PWD)
                .putLong(LOGIN_TIME, time)
                .commit();
    }

    /**
     * 退出登录：清除保存的账号密码，以及登录界面自动登录用的"login"记录
     */
    public static void clearLoginInfo(Context context) {
        PreferencesUtils.preferences(context).edit()
                .remove(LOGIN_USER).remove(LOGIN_PWD).remove(LOGIN_TIME).commit();
        // A second, separate preference file named "login" is cleared as well; both files must be
        // cleared for a full logout.
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .remove("id").remove("cs").remove("avcsign").commit();
    }
}
