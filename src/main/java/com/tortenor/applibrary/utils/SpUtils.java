/*
 * Boolean preference aliases; getBoolean also accepts values stored as the strings "true" or "1".
 */
package com.tortenor.applibrary.utils;

import android.content.Context;

/**
 * 偏好存取的别名，全部交给 PreferencesUtils（同一个偏好文件）。
 */
public class SpUtils {

    public static boolean getBoolean(Context context, String key) {
        return PreferencesUtils.getBooleanValues(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferencesUtils.saveBooleanValues(context, key, value);
    }
}
