/*
 * Formats a Date as year-month-day in the device's default locale.
 */
package com.android.mt.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。
 */
public class TimeUtils {

    /** 生日等只有年月日的日期：yyyy-MM-dd。 */
    public static String date6String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
