/*
 * Keeps every key in one private SharedPreferences file and reads values leniently by type.
 * Readers use getAll() instead of typed getters. That lets a key written as a String be read as a
 * boolean, and any type be read as a String, without a ClassCastException.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用唯一的偏好文件。一个键可能被不同页面以字符串或布尔值写入，读取时按所需类型转换已存的值。
 */
public class PreferencesUtils {
    /**
     * All alias classes in this package end up in this file, so renaming it leaves stored values
     * behind.
     */
    public static final String FILE_NAME = "applibrary_preferences";

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBooleanValues(Context context, String key, boolean value) {
        // apply writes to disk asynchronously; reads see the new value immediately.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValues(Context context, String key) {
        Object value = preferences(context).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Non-boolean values count as true only for "true" in any case or exactly "1". Example:
        // "TRUE" → true, Integer 1 → true, "yes" → false, missing → false.
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    public static void saveString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getStringValues(Context context, String key) {
        Object value = preferences(context).getAll().get(key);
        // A missing key gives "" rather than null, so callers can't tell a missing key from an
        // empty value.
        return value == null ? "" : value.toString();
    }

    /**
     * The guide variants are plain aliases of the boolean methods over the same file.
     */
    public static void saveBooleanGuide(Context context, String key, boolean value) {
        saveBooleanValues(context, key, value);
    }

    public static boolean getBooleanGuide(Context context, String key) {
        return getBooleanValues(context, key);
    }
}
