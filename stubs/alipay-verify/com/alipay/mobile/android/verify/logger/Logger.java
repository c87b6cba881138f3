/*
 * Stand-in for Alipay's real-person verification SDK (com.alipay.mobile.android.verify.logger.Logger), a host service that no registry
 * serves.
 */
package com.alipay.mobile.android.verify.logger;

import android.util.Log;

public class Logger {
    private static final String TAG = "AlipayVerify";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
