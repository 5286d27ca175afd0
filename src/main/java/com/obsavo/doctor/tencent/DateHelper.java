/*
 * Formats second-based timestamps as month/day/time text and tests whether two timestamps are more
 * than five minutes apart.
 */
package com.obsavo.doctor.tencent;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateHelper {

    /**
     * 间隔：5分钟
     */
    public static final long DIS_INTERVAL = 5 * 60;

    public static String GetStringFormat(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd HH:mm");
        Date dt = new java.sql.Date(time * 1000);
        return sdf.format(dt);
    }

    /**
     * Returns true only for gaps above 300 seconds; a gap of exactly 300 seconds, or a negative
     * one, gives false.
     */
    public static boolean LongInterval(long now, long pre) {
        long dis = now - pre;
        return dis > DIS_INTERVAL;
    }
}
