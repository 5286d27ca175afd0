package com.taobao.hotfix.util;

import android.util.Log;

/**
 * Stand-in for the hotfix SDK's LogUtil (SDK not to be had here): writes to the Android log.
 */
public class LogUtil {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
