/*
 * Converts between date and time strings in fixed patterns and answers simple calendar questions.
 * Each method builds its own SimpleDateFormat instances per call, parses the input with one
 * pattern, then formats or compares the result. Parsing failures are caught and printed, and the
 * method returns its fallback: 0 for numeric parts, an empty string for text, and false for
 * checks. Depending on the method, input uses "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "HH:mm" or
 * "yyyy-MM", so callers must match the pattern each one parses.
 */
package com.obsavo.doctor.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 获取今天的日期
     *
     * @return
     */
    public static String getToday() {
        // Uses the device's default time zone and locale, as do all formatters here.
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String today = dateFormater.format(date);
        return today;
    }

    /**
     * 获取年
     *
     * @return
     */
    public static int getYear(String time) {
        // Starts at "0" so a parse failure returns 0 instead of reaching Integer.valueOf with an
        // unparsable string.
        String year = "0";
        try {
            SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat yearFormater = new SimpleDateFormat("yyyy");
            // Input must begin with "yyyy-MM-dd". parse reads from the start and ignores trailing
            // text, so a full timestamp in that form also works.
            year = yearFormater.format(dateFormater.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.valueOf(year);
    }

    /**
     * 获取年月日
     *
     * @return
     */
    public static String getDate(String time) {
        String date = "";
        try {
            // Expects the slash form with seconds and drops the time part; on failure the empty
            // string is returned.
            SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            SimpleDateFormat yearFormater = new SimpleDateFormat("yyyy/MM/dd");
            date = yearFormater.format(dateFormater.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取时分
     *
     * @param time
     * @return
     */
    public static String getTime(String time) {
        String date = "";
        try {
            // Takes the same slash input as getDate and keeps only the 24-hour hour and minute.
            SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            SimpleDateFormat yearFormater = new SimpleDateFormat("HH:mm");
            date = yearFormater.format(dateFormater.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取月
     *
     * @return
     */
    public static int getMonth(String time) {
        String month = "0";
        try {
            SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat monthFormater = new SimpleDateFormat("MM");
            // Formatting with "MM" yields a two-digit string such as "03", which Integer.valueOf
            // turns into 3.
            month = monthFormater.format(dateFormater.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.valueOf(month);
    }

    /**
     * 获取日
     *
     * @return
     */
    public static int getDay(String time) {
        String day = "0";
        try {
            SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dayFormater = new SimpleDateFormat("dd");
            day = dayFormater.format(dateFormater.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.valueOf(day);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getTime() {
        // Current wall-clock time as 24-hour "HH:mm" in the default time zone.
        SimpleDateFormat dateFormater = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        return dateFormater.format(date);
    }


    /**
     * 获取时
     *
     * @return
     */
    public static int getTimeHour(String time) {
        String hour = "0";
        try {
            SimpleDateFormat dateFormater = new SimpleDateFormat("HH:mm");
            SimpleDateFormat hourFormater = new SimpleDateFormat("HH");
            // Input is "HH:mm"; returns the hour from 0 to 23, or 0 if parsing fails.
            hour = hourFormater.format(dateFormater.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.valueOf(hour);
    }

    /**
     * 获取分
     *
     * @return
     */
    public static int getTimeMinute(String time) {
        String minute = "0";
        try {
            SimpleDateFormat dateFormater = new SimpleDateFormat("HH:mm");
            SimpleDateFormat hourFormater = new SimpleDateFormat("mm");
            minute = hourFormater.format(dateFormater.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.valueOf(minute);
    }

    /**
     * 结束时间是否大于开始时间,且至少相差一个小时
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean isEndGreaterStart(String startTime, String endTime) {
        boolean isGreater = false;
        try {
            // Both times parse onto the same base day, so an end past midnight, such as 23:30 to
            // 00:30, gives a negative difference and returns false.
            SimpleDateFormat dateFormater = new SimpleDateFormat("HH:mm");
            Date start = dateFormater.parse(startTime);
            Date end = dateFormater.parse(endTime);
            long difference = end.getTime() - start.getTime();
            // 3600000 ms is one hour: 09:00 to 10:00 passes, while 09:00 to 09:59 does not.
            if (difference >= 3600000) {
                isGreater = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGreater;
    }

    /**
     * 判断输入的日期是否小于今天
     *
     * @param startTime
     * @return
     */
    public static boolean isLessToDay(String startTime) {
        boolean isLessToDay = false;
        try {
            SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
            Date start = dateFormater.parse(startTime);
            // Today is formatted and reparsed so both sides are midnight values; an input equal to
            // today is not less and returns false.
            Date end = dateFormater.parse(getToday());
            if (start.getTime() < end.getTime()) {
                isLessToDay = true;
            } else {
                isLessToDay = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLessToDay;
    }

    /**
     * 根据开始和结束时间获取预约时间
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getOrderTime(String startTime, String endTime) {
        String time = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
            // The date and the start time both come from startTime, and only the time of endTime
            // is used. A start of 09:00:00 and an end of 10:30:00 give "<start date> 09:00~10:30".
            String date = formatDate.format(format.parse(startTime));
            String start = formatTime.format(format.parse(startTime));
            String end = formatTime.format(format.parse(endTime));
            time = date + " " + start + "~" + end;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 根据日期获取星期几
     *
     * @param time
     * @return
     */
    public static String getWeek(String time) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        int w = -1;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(time));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
            // weekDays starting with Sunday at 0.
            w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (w < 0) {
                w = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing fails, w stays -1 and the empty fallback is returned.
        return w < 0 ? "" : weekDays[w];
    }

    /**
     * 根据年月获取该月的最大天数
     *
     * @param time
     * @return
     */
    public static int getMonthMaxDay(String time) {
        int day = 0;
        try {
            DateFormat formatStart = new SimpleDateFormat("yyyy-MM");
            Calendar calendar = Calendar.getInstance();
            // A "yyyy-MM" input parses to the first day of that month. Setting the day to
            // getActualMaximum moves to its last day, whose "dd" value is returned: for example,
            // 29 for February of a leap year and 31 for January.
            calendar.setTime(formatStart.parse(time));
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            DateFormat format = new SimpleDateFormat("dd");
            day = Integer.valueOf(format.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }
}
