/*
 * Writes debug-level logcat messages under the given tag; a null message is logged as the text
 * "null".
 */
package com.tortenor.applibrary.utils.log;

import android.util.Log;

/**
 * 调试日志。
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
