/*
 * Static helpers for a lenient empty check, phone-number masking and screen size in pixels.
 */
package com.obsavo.doctor.util;

import android.content.res.Resources;

/**
 * 通用工具：空串判断、手机号打码、屏幕尺寸
 */
public class GlobalUtils {

    public static boolean isEmpty(String s) {
        // Blank text and the literal "null" also count as empty: "  " and "null" both give true.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /**
     * 手机号中间四位打码：13800000000 → 138****0000；不是11位时原样返回
     */
    public static String getEncryPhoneNumber(String phone) {
        if (phone == null) {
            // A null phone returns "", not null.
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static int getScreenWidth() {
        // Read from the system display metrics, in pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
