/*
 * Read aliases over PreferencesUtils.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;

/**
 * 偏好读取的别名，全部交给 PreferencesUtils（同一个偏好文件）。
 */
public class PrefUtils {

    public static boolean getBoolean(Context context, String key) {
        // The strings "true" (any case) and "1" also read as true, and a missing key reads as
        // false; getString gives "" for a missing key.
        return PreferencesUtils.getBooleanValues(context, key);
    }

    public static String getString(Context context, String key) {
        return PreferencesUtils.getStringValues(context, key);
    }
}
