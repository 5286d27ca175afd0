/*
 * Converts dp to pixels using the system display density.
 */
package com.tortenor.applibrary.utils.display;

import android.content.res.Resources;

/**
 * 尺寸换算。
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /** dp 转像素（四舍五入） */
    public static int dpToPx(float dp) {
        // Example: 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
