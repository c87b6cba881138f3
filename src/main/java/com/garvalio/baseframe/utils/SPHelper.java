/*
 * Reads and writes one private preferences file through the application context, so passing an
 * Activity leaves no reference to it.
 */
package com.garvalio.baseframe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SPHelper {
    private static final String SP_NAME = "baseframe";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk in the background, while reads see the new value at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * double 以字符串保存，避免精度丢失
     */
    public static double getDouble(Context context, String key, double defValue) {
        // A key stored with another type, for example by setBoolean, makes getString throw
        // ClassCastException. An unparsable string returns defValue.
        String value = sp(context).getString(key, null);
        try {
            return value == null ? defValue : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void setDouble(Context context, String key, double value) {
        // String.valueOf gives text that parses back to the same double; for example, 0.1 becomes
        // "0.1".
        sp(context).edit().putString(key, String.valueOf(value)).apply();
    }
}
