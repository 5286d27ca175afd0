/*
 * Non-instantiable helper that hands time-string formatting to DateUtils.formatTime.
 */
package com.obsavo.doctor.utils;

import com.tortenor.applibrary.utils.DateUtils;

/**
 * 列表中显示的时间：服务端时间字符串 → "yyyy-MM-dd HH:mm"（由 DateUtils 解析，解析不了时原样返回）。
 */
public class DateFormatter {

    private DateFormatter() {
    }

    public static String format(String time) {
        return DateUtils.formatTime(time);
    }
}
