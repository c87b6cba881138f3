/*
 * Stand-in for Aliyun's number-auth SDK (com.mobile.auth.utils.ErrorLogger), a host service that no registry serves; the
 * repo's com.mobile.auth.result.ResultReporter calls it.
 */
package com.mobile.auth.utils;

import android.util.Log;

public class ErrorLogger {
    public static void log(String code, String message) {
        Log.w("ErrorLogger", code + ": " + message);
    }
}
