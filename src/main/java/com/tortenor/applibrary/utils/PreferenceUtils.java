/*
 * Writes a value of any type into the shared preference file and reads values back as text.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;

/**
 * 偏好存取的别名，全部交给 PreferencesUtils（同一个偏好文件）。
 */
public class PreferenceUtils {

    /** 按值的实际类型保存：Boolean、Integer、Long、Float 原样保存，其余存为字符串 */
    public static void put(Context context, String key, Object value) {
        if (value instanceof Boolean) {
            PreferencesUtils.saveBooleanValues(context, key, (Boolean) value);
        } else if (value instanceof Integer) {
            // Integer, Long and Float go straight to the editor, since PreferencesUtils only has
            // boolean and string writers.
            PreferencesUtils.preferences(context).edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Long) {
            PreferencesUtils.preferences(context).edit().putLong(key, (Long) value).apply();
        } else if (value instanceof Float) {
            PreferencesUtils.preferences(context).edit().putFloat(key, (Float) value).apply();
        } else {
            // Doubles and other objects are saved as String.valueOf text, so 2.5 becomes "2.5"; a
            // null value goes on as null, which SharedPreferences treats as removing the key.
            PreferencesUtils.saveString(context, key, value == null ? null : String.valueOf(value));
        }
    }

    public static String get(Context context, String key) {
        // Non-string values come back through toString, so a stored Integer 3 reads as "3".
        return PreferencesUtils.getStringValues(context, key);
    }
}
