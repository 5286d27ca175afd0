/*
 * Forwards to MessageTipUtils, so both show the same short Toast.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;

/**
 * 提示（短 Toast），同 MessageTipUtils。
 */
public class TipUtils {

    private TipUtils() {
    }

    public static void showTip(Context context, String msg) {
        MessageTipUtils.showTip(context, msg);
    }
}
