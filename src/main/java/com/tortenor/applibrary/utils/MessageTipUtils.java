/*
 * Shows a message as a short Toast.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 消息提示（短 Toast）。
 */
public class MessageTipUtils {

    private MessageTipUtils() {
    }

    public static void showTip(Context context, String msg) {
        // Like any Toast, this needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
