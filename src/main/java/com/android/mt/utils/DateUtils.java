/*
 * Formats dates as text and moves a date to the first or last instant of its day or month, using a
 * fresh Calendar in the default time zone. The month methods change only the day of month, then
 * hand off to the day methods, which set the time fields through timeOfDay.
 */
package com.android.mt.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：月初/月末、一天的开始/结束，以及按 yyyy-MM-dd / yyyy-MM-dd HH:mm:ss 格式化
 */
public class DateUtils {

    public static String getDateYMDByString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String getDateYMDHMSByString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /** 当月第一天 00:00:00 */
    public static Date getFirstDayOfMonthByDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return getFirstTimeOfDayByDate(c.getTime());
    }

    /** 当月最后一天 23:59:59 */
    public static Date getLastDayOfMonthByDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // getActualMaximum reads the length of the month held in c, for example 30 for a 30-day
        // month, and 28 or 29 for February.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getLastTimeOfDayByDate(c.getTime());
    }

    public static Date getFirstTimeOfDayByDate(Date date) {
        return timeOfDay(date, 0, 0, 0, 0);
    }

    public static Date getLastTimeOfDayByDate(Date date) {
        // With 999 ms the result is the day's last millisecond, so every instant of that day is at
        // or before it.
        return timeOfDay(date, 23, 59, 59, 999);
    }

    private static Date timeOfDay(Date date, int h, int m, int s, int ms) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, s);
        c.set(Calendar.MILLISECOND, ms);
        return c.getTime();
    }
}
