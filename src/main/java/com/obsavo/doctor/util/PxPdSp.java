/*
 * Converts dp to pixels using the system density and rounds: 10 dp at density 2.75 gives 28.
 */
package com.obsavo.doctor.util;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class PxPdSp {

    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
