/*
 * Checks for an installed package by asking PackageManager for its info. A NameNotFoundException
 * means it is not installed.
 */
package com.garvalio.baseframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装情况
 */
public class PackageManagerUtil {
    /** 是否安装了包名为 packageName 的应用 */
    public static boolean isHave(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
