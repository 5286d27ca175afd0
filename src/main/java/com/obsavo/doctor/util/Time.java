/*
 * Both methods measure how far DATE1 is after DATE2, each parsed as "yyyy-MM-dd HH:mm:ss" in the
 * default time zone. Both return "超过24小时" when the gap is 24 hours or more, "超时" when DATE1 is not
 * later, and an empty string when parsing throws. compare_Time shows only the minute field, while
 * compare_m shows total whole minutes.
 */
package com.obsavo.doctor.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Time {
    public static String compare_Time(String DATE1,String DATE2)  {
        // The gap is formatted as if it were an epoch time in GMT, so only the minutes within the
        // hour remain: a 90-minute gap gives "30分". The GMT zone keeps a local offset from
        // shifting the value.
        SimpleDateFormat var_date = new SimpleDateFormat("mm分");
        var_date.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String item_waittime="";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            // Equal times fail this test and fall through to "超时".
            if (dt1.getTime() > dt2.getTime())
            {
                long chaoshi = dt1.getTime() - dt2.getTime();
                if (chaoshi < 24 * 60 * 60 * 1000)
                {
                    Date curDate = new Date(chaoshi);
                    item_waittime = var_date.format(curDate);
                }
                else
                {
                    item_waittime = "超过24小时";
                }
            }
            else
            {
                item_waittime = "超时";
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
            return item_waittime;
    }
    public static String compare_m(String DATE1,String DATE2) {
        String item_waittime="";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                long chaoshi = dt1.getTime() - dt2.getTime();
                if (chaoshi < 24 * 60 * 60 * 1000) {
                    // Integer division drops partial minutes: a gap of 5,430,000 ms gives 90 full
                    // minutes, shown as "90分钟".
                    item_waittime=chaoshi/(1000*60)+"分钟";
                }else {
                    item_waittime = "超过24小时";
                }
            } else {
                item_waittime = "超时";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return item_waittime;
    }
}
