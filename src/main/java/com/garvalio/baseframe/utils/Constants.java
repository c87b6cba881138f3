/*
 * Reports the device model and the app version name. Two click throttles each keep their own
 * timestamp, so one never blocks the other.
 */
package com.garvalio.baseframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

/**
 * 设备与应用信息、防重复点击
 */
public class Constants {
    private static long lastClickTime1;
    private static long lastClickTime2;

    public String getModel() {
        return Build.MODEL;
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 距上次返回 false 的调用不足 1 秒时为 true */
    public static synchronized boolean isFastDoubleClick1() {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has been accepted yet. A rejected click does not move the timestamp,
        // so with calls at 5000, 5600 and 6100 ms the second returns true and the third returns
        // false, since 6100 − 5000 ≥ 1000.
        if (lastClickTime1 != 0 && now - lastClickTime1 < 1000) return true;
        lastClickTime1 = now;
        return false;
    }

    /** 同上，间隔 500 毫秒，用于翻页 */
    public static synchronized boolean isFastDoubleClick2() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime2 != 0 && now - lastClickTime2 < 500) return true;
        lastClickTime2 = now;
        return false;
    }
}
