/*
 * Stand-in for Aliyun's number-auth SDK (com.mobile.auth.gatewayauth.ExceptionProcessor), a host service that no registry serves; the
 * repo's com.mobile.auth.result.ResultReporter calls it.
 */
package com.mobile.auth.gatewayauth;

import android.util.Log;

/** Swallows an SDK-internal failure after logging it, so it never reaches the app. */
public class ExceptionProcessor {
    public static void processException(Throwable error) {
        Log.e("ExceptionProcessor", "number-auth SDK error", error);
    }
}
