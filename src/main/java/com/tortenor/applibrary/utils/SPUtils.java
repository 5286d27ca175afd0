/*
 * Preference aliases: put dispatches by type through PreferenceUtils, and getString reads any
 * stored type as text, with "" for a missing key.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;

/**
 * 偏好存取的别名，全部交给 PreferencesUtils（同一个偏好文件）。
 */
public class SPUtils {

    /** 按值的实际类型保存 */
    public static void put(Context context, String key, Object value) {
        PreferenceUtils.put(context, key, value);
    }

    public static String getString(Context context, String key) {
        return PreferencesUtils.getStringValues(context, key);
    }
}
