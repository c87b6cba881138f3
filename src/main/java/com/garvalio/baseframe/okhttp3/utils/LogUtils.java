/*
 * Thin wrappers over android.util.Log for the error and debug levels.
 */
package com.garvalio.baseframe.okhttp3.utils;

import android.util.Log;

/**
 * 日志：msg 为 null 时打印 "null"
 */
public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
