/*
 * Date helpers that work on strings: full timestamps use one pattern and schedule slots use
 * "HH:mm". parse turns blank or unparseable text into null. minutes turns a slot into minutes
 * since midnight, or -1 when it cannot be read.
 */
package com.obsavo.doctor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具（时间格式 "yyyy-MM-dd HH:mm:ss"，排班时段 "HH:mm"）
 */
public class DataTime {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getalldate() {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date());
    }

    /**
     * 出生时间到今天的周岁；无法解析时为""
     */
    public static String getAge(String birth) {
        Date date = parse(FULL, birth);
        if (date == null) {
            return "";
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        // A birth time in the future returns "" instead of a negative age.
        if (born.after(now)) {
            return "";
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Subtracts one when this year's birthday has not yet come: a year difference of 34, with
        // today one day before the birth day in the same month, gives 33.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    /**
     * a早于b时为1，否则为0（无法解析也为0）
     */
    public static int compare_Time(String a, String b) {
        Date da = parse(FULL, a);
        Date db = parse(FULL, b);
        return da != null && db != null && da.before(db) ? 1 : 0;
    }

    /**
     * 一个时段（"HH:mm"）：结束比开始晚至少一小时为1，否则（含未填）为0
     */
    public static int compare_T(String start, String end) {
        int s = minutes(start);
        int e = minutes(end);
        // "08:00" to "09:00" is 60 minutes and gives 1; "08:30" to "09:00" is 30 minutes and gives
        // 0.
        return s >= 0 && e >= 0 && e - s >= 60 ? 1 : 0;
    }

    /**
     * 两个时段是否重叠：重叠为0，不重叠为1
     */
    public static int ct(String s1, String e1, String s2, String e2) {
        // Overlap is strict: 08:00-10:00 against 09:00-11:00 gives 480<660 and 540<600, so 0.
        // Slots that only touch, 08:00-09:00 against 09:00-10:00, fail 540<540 and give 1. An
        // unreadable slot counts as -1 minutes.
        return minutes(s1) < minutes(e2) && minutes(s2) < minutes(e1) ? 0 : 1;
    }

    private static int minutes(String hhmm) {
        Date date = parse("HH:mm", hhmm);
        if (date == null) {
            return -1;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // For example "09:30" gives 9*60+30 = 570.
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private static Date parse(String pattern, String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat keeps mutable state
            // between uses.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
