package com.android.mt.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.mt.application.MyApplication;

public class AppUtils {

    /**
     * 当前安装的版本名
     */
    public static String getAppVersionName() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
