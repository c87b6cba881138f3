/*
 * Builds date labels relative to today, in the device's default time zone and locale. Both public
 * formatters count whole calendar days back with daysAgo, then choose today's, yesterday's, this
 * year's or the full pattern. getHours separately returns a Date's hour of day.
 */
package im.zego.zimexample.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time labels for conversations and chat rows. */
public class TimeTools {

    public static int getHours(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /** Conversation list: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd". */
    public static String longFormatTime(Long time, Context context) {
        // A null, zero or negative time gives an empty label instead of a formatted date.
        if (time == null || time <= 0) {
            return "";
        }
        int days = daysAgo(time);
        if (days == 0) {
            return format("HH:mm", time);
        } else if (days == 1) {
            return "昨天";
        }
        return format(sameYear(time) ? "MM-dd" : "yyyy-MM-dd", time);
    }

    /** Chat rows: as longFormatTime, with the time of day added to older dates. */
    public static String longFormatTime2(long time, Context context) {
        int days = daysAgo(time);
        if (days == 0) {
            return format("HH:mm", time);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", time);
        }
        return format(sameYear(time) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static int daysAgo(long time) {
        Calendar today = startOfDay(System.currentTimeMillis());
        Calendar day = startOfDay(time);
        // Both ends are cut to midnight, so 23:59 yesterday gives 1, not 0, and rounding absorbs
        // the one-hour shift across a daylight-saving change. Future times give a negative count
        // and fall through to the dated patterns.
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) (24L * 60 * 60 * 1000));
    }

    /**
     * Compares calendar years only, so a message from the last days of the previous year is shown
     * with its year even when it is only a few days old.
     */
    private static boolean sameYear(long time) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) == year;
    }

    private static Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
