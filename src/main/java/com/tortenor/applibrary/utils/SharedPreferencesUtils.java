/*
 * Preference aliases over PreferencesUtils for string reads and writes and lenient boolean reads.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;

/**
 * 偏好存取的别名，全部交给 PreferencesUtils（同一个偏好文件）。
 */
public class SharedPreferencesUtils {

    public static String getString(Context context, String key) {
        return PreferencesUtils.getStringValues(context, key);
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferencesUtils.getBooleanValues(context, key);
    }

    public static void putString(Context context, String key, String value) {
        // A string written here such as "true" or "1" reads back as true through getBoolean.
        PreferencesUtils.saveString(context, key, value);
    }
}
