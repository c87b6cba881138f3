/*
 * Date and time helpers built on SimpleDateFormat and Calendar, using the device's default time
 * zone and locale. Most methods end up in format(Date, String), which falls back to yyyy-MM-dd
 * HH:mm:ss for an empty pattern and returns an empty string for a null date. Parse failures are
 * printed and turned into null, 0, "0" or an empty string rather than thrown, so callers must
 * check for those values. The day-offset helpers format the current time as text, parse it back
 * with the same pattern and then shift the calendar date.
 */
package com.garvalio.baseframe.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    private static final long INTERVAL_IN_MILLISECONDS = 60000;//一分钟毫秒数

    /**
     * 时间格式化
     *
     * @param time    时间
     * @param pattern 格式
     * @return
     */
    public static String format(Date time, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (time == null) {
            return "";
        } else {
            return new SimpleDateFormat(pattern).format(time);
        }
    }

    public static String format(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return format(new Date(), pattern);
    }

    /**
     * time is in epoch milliseconds.
     */
    public static String format(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    public static String format(String longTime, String pattern) {
        Date date = null;
        try {
            // longTime must be a decimal epoch-millisecond string. Null or a non-number is logged
            // and leaves date null, so the result is an empty string.
            date = new Date(Long.valueOf(longTime));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return format(date, pattern);
    }

    /**
     * 格式化秒
     *
     * @param timeDurationS 时长
     * @return
     */
    public static String formatSeconds(long timeDurationS, String day, String hour, String minutes, String seconds) {
        // Splits the seconds into days, hours, minutes and seconds, writing each value followed by
        // its label. A unit with an empty label is left out but is still carried over. Example:
        // 90061 gives 1 day, 1 hour, 1 minute and 1 second. Hours are written whenever the total
        // reaches an hour, even as 0: 86400 gives 1 plus the day label, then 0 plus the hour
        // label. Minutes and seconds are written only when nonzero. Input of zero or less gives an
        // empty string.
        StringBuilder stringBuilder = new StringBuilder();
        long timeDurationS1 = timeDurationS;
        if (timeDurationS1 >= 60) {
            long timeDurationM = timeDurationS1 / 60;
            timeDurationS1 = timeDurationS1 % 60;
            if (timeDurationM >= 60) {
                long timeDurationH = timeDurationM / 60;
                timeDurationM = timeDurationM % 60;
                if (timeDurationH >= 24) {
                    long timeDurationD = timeDurationH / 24;
                    timeDurationH = timeDurationH % 24;
                    if (!TextUtils.isEmpty(day)) {
                        stringBuilder.append(timeDurationD).append(day);
                    }
                }
                if (!TextUtils.isEmpty(hour)) {
                    stringBuilder.append(timeDurationH).append(hour);
                }
            }
            if (timeDurationM > 0) {
                if (!TextUtils.isEmpty(minutes)) {
                    stringBuilder.append(timeDurationM).append(minutes);
                }
            }
        }
        if (timeDurationS1 > 0) {
            if (!TextUtils.isEmpty(seconds)) {
                stringBuilder.append(timeDurationS1).append(seconds);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 将字符串转为时间
     */
    public static Date toDate(String time, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            // Returns null when the text does not match pattern. The parse starts at the beginning
            // of the text and may stop before its end, ignoring trailing characters.
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将字符串转为时间long
     */
    public static long toLong(String time, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        long longtime = 0;
        try {
            // A mismatch gives 0, the same value the epoch start itself would give.
            Date date = simpleDateFormat.parse(time);
            longtime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longtime;
    }

    /**
     * php专用
     * 字符串转时间戳
     *
     * @param time
     * @param pattern
     * @return
     */
    public static String toLongPHP(String time, String pattern) {
        long longtime = toLong(time, pattern);
        // The result is seconds, not milliseconds. Any result of zero or less, including a parse
        // failure, becomes "0". Example: 1000000000123 ms gives "1000000000".
        if (longtime > 0) {
            return String.valueOf(longtime / 1000);
        } else {
            return "0";
        }
    }

    /**
     * 字符串转时间戳
     */
    public static String toLongString(String time, String pattern) {
        return "" + toLong(time, pattern);
    }

    public static String format2(String time, String pattern1, String pattern2) {
        // Reformats text from pattern1 into pattern2. Unparsable input becomes a null date and
        // therefore an empty string.
        Date date = toDate(time, pattern1);
        return format(date, pattern2);
    }

    /**
     * 根据时间戳判断是否是今天
     */
    public static boolean isToday(long when) {
        boolean b = false;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long currentStart = calendar.getTime().getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long currentEnd = calendar.getTime().getTime();
        // Both bounds are exclusive, so exactly midnight and 23:59:59.999 do not count as today.
        if (when > currentStart && when < currentEnd) {
            b = true;
        }
        return b;
    }

    /**
     * 根据时间戳判断是否是昨天
     */
    public static boolean isYesterday(long when) {
        boolean b = false;
        Calendar calendar = Calendar.getInstance();
        // Stepping back a day before clearing the time handles month and year rollover: March 1
        // becomes the last day of February.
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long lastStart = calendar.getTime().getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long lastEnd = calendar.getTime().getTime();
        // As in isToday, both bounds are exclusive.
        if (when > lastStart && when < lastEnd) {
            b = true;
        }
        return b;
    }

    /**
     * 显示时间
     *
     * @return
     */
    public static String showTime(long time) {
        Date date = new Date(time);
        String showFormat;
        // Today uses the 12-hour hh field with a label chosen from HOUR_OF_DAY: 0–6 gets 凌晨, 7–11
        // gets 上午, 12–17 gets 下午 and 18–23 gets 晚上. For example, 13:05 shows as 下午 01:05.
        // Yesterday and older times use the 24-hour HH field.
        if (TimeUtil.isToday(time)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour > 17) {
                showFormat = "晚上 hh:mm";
            } else if (hour >= 0 && hour <= 6) {
                showFormat = "凌晨 hh:mm";
            } else if (hour > 11 && hour <= 17) {
                showFormat = "下午 hh:mm";
            } else {
                showFormat = "上午 hh:mm";
            }
        } else if (TimeUtil.isYesterday(time)) {
            showFormat = "昨天 HH:mm";
        } else {
            showFormat = "M月d日 HH:mm";
        }
        return format(time, showFormat);
    }

    /**
     * 两个时间相近(一分钟之内)返回true
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean isNear(long time1, long time2) {
        long delta = time1 - time2;
        if (delta < 0) {
            delta = -delta;
        }
        // Strictly under 60000 ms, so times exactly 60 s apart are not near.
        return delta < INTERVAL_IN_MILLISECONDS;
    }

    /**
     * 明天的时间
     */
    public static String tomorrow(String pattern) {
        // Now is formatted with pattern and parsed back, so only the fields in pattern survive
        // into the result.
        return fewDay(format(pattern), 1, pattern);
    }

    /**
     * 几天后
     *
     * @param days
     * @param pattern
     * @return
     */
    public static String afterDays(int days, String pattern) {
        return fewDay(format(pattern), days, pattern);
    }

    /**
     * 几天前
     *
     * @param days
     * @param pattern
     * @return
     */
    public static String beforeDays(int days, String pattern) {
        return fewDay(format(pattern), 0 - days, pattern);
    }

    /**
     * 获取前后几天的日期
     *
     * @param time    原来的日期
     * @param fewDays 偏移天数
     * @return 时间
     */
    public static String fewDay(String time, int fewDays, String pattern) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(toDate(time, pattern));
        int day = cl.get(Calendar.DATE);
        // The lenient Calendar normalizes an out-of-range DATE: January 31 plus 1 becomes February
        // 1, and day 1 minus 1 becomes the last day of the previous month.
        cl.set(Calendar.DATE, day + fewDays);
        return format(cl.getTime(), pattern);
    }

    /**
     * 获取前一天日期
     */
    public static String getBeforeDay(String time, String pattern) {
        // Here time is an epoch-millisecond string. It is formatted with pattern first and then
        // shifted by fewDay.
        return fewDay(format(time, pattern), -1, pattern);
    }

    /**
     * 获取后一天的时间
     */
    public static String getAfterDay(String time, String pattern) {
        return fewDay(format(time, pattern), 1, pattern);
    }

    /**
     * 获取本月的第一天
     *
     * @param pattern
     * @return
     */
    public static String getMonthFirst(String pattern) {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MONTH, 0);
        // Only the day of month changes, so the current time of day is kept.
        instance.set(Calendar.DATE, 1);//1是第一天
        return format(instance.getTime(), pattern);
    }

    /**
     * 获取本月的最后一天
     *
     * @param pattern
     * @return
     */
    public static String getMonthLast(String pattern) {
        Calendar instance = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, for example 29 in a
        // leap-year February.
        instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(instance.getTime(), pattern);
    }

    /**
     * 获取本月第几周
     *
     * @return
     */
    public int getWeekOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // With a Sunday-first week, Calendar starts a new week on Sunday. Subtracting one on
        // Sundays counts Sunday with the week before it.
        int i = calendar.get(Calendar.WEEK_OF_MONTH);
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            i--;
        }
        return i;
    }

    /**
     * 获取今天是星期几
     *
     * @return
     */
    public int getDayOfWeek() {
        Calendar cd = Calendar.getInstance();
        int dayForWeek = cd.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7. This remaps the values to Monday 1 through
        // Sunday 7.
        if (dayForWeek == 1) {
            dayForWeek = 7;
        } else {
            dayForWeek -= 1;
        }
        return dayForWeek;
    }

    /**
     * 根据日期获取本周星期与此星期相同的日期
     *
     * @param day     1-周一 2-周二 3-周三 4-周四 5-周五 6-周六 7-周日
     * @param pattern
     * @return
     */
    public static String getDayOfWeek(int day, String pattern) {
        if (day < 1) {
            day = 1;
        }
        if (day > 7) {
            day = 7;
        }
        Calendar c = Calendar.getInstance();
        int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week == 0) {
            day_of_week = 7;
        }
        // Moves from today to the requested day in the same Monday-to-Sunday week, after clamping
        // day to the range 1–7. On a Wednesday (3), asking for 7 adds 4 days, and asking for 1
        // subtracts 2.
        c.add(Calendar.DATE, -day_of_week + day);
        return format(c.getTime(), pattern);
    }

    /**
     * 获取本周的周日
     */
    public static String getSunday(String pattern) {
        return getDayOfWeek(7, pattern);
    }

    /**
     * yyyy-MM-dd'T'HH:mm:ss 时间类型转换
     *
     * @return
     */
    public static String getTDate(String sendDate, String type) {
        String sDate = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = formatter.parse(sendDate);
            // Adds eight hours to the parsed instant, which was read in the device's default time
            // zone. Trailing text after the seconds is ignored by the parse. Any failure,
            // including null input, returns null.
            long lTime = date.getTime() + 8 * 60 * 60 * 1000;
            sDate = TimeUtil.format(String.valueOf(lTime), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sDate;
    }
}
