package com.tencent.qalsdk.util;

import android.util.Log;

/**
 * Stand-in for Tencent QAL SDK's QLog (SDK not to be had here): writes to the Android log.
 */
public class QLog {
    public static void e(String tag, int level, String msg) {
        Log.e(tag, msg);
    }
}
