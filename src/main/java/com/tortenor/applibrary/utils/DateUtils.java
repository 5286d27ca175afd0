package com.tortenor.applibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。当前时间用 "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd"；
 * 服务端返回的时间字符串（"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-ddTHH:mm:ss"、"yyyy/MM/dd ..."、毫秒数等）
 * 解析后再按需要的格式输出，解析不了时原样返回（null 返回空串）。
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String[] INPUT_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyy-MM-dd"};

    private DateUtils() {
    }

    /** 当前时间 "yyyy-MM-dd HH:mm:ss" */
    public static String getCurrentTime() {
        return format(new Date(), DATE_TIME);
    }

    /** 当前时间 "yyyy-MM-dd HH:mm:ss" */
    public static String getCurrentDateTime() {
        return format(new Date(), DATE_TIME);
    }

    /** 当前日期 "yyyy-MM-dd" */
    public static String getCurrentDate() {
        return format(new Date(), DATE);
    }

    /** 时间字符串 → "yyyy-MM-dd" */
    public static String formatDate(String time) {
        return reformat(time, DATE);
    }

    /** 时间字符串 → "yyyy-MM-dd HH:mm" */
    public static String formatTime(String time) {
        return reformat(time, DATE_MINUTE);
    }

    /** 时间字符串 → "yyyy-MM-dd"（到期日等只显示日期的场合） */
    public static String format(String time) {
        return reformat(time, DATE);
    }

    private static String reformat(String time, String pattern) {
        if (time == null) {
            return "";
        }
        Date date = parse(time.trim());
        return date == null ? time : format(date, pattern);
    }

    private static Date parse(String time) {
        if (time.isEmpty()) {
            return null;
        }
        if (time.matches("\\d{10,13}")) {
            long value = Long.parseLong(time);
            return new Date(time.length() == 10 ? value * 1000 : value);
        }
        for (String pattern : INPUT_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(time);
            } catch (ParseException ignored) {
                // 试下一个格式
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
