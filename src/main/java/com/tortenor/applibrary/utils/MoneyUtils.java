/*
 * Formats amounts with exactly two decimal places.
 */
package com.tortenor.applibrary.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额显示：保留两位小数（四舍五入），例如 1234.5 → "1234.50"。
 */
public class MoneyUtils {

    private MoneyUtils() {
    }

    public static String format(double money) {
        // DecimalFormat is not thread-safe, so each call builds its own. The pattern has no
        // grouping, so 1234567 gives "1234567.00".
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money);
    }
}
