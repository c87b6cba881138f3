/*
 * Stand-in for Aliyun's number-auth SDK (com.mobile.auth.callback.ResultCallback), a host service that no registry serves; the
 * repo's com.mobile.auth.result.ResultReporter calls it.
 */
package com.mobile.auth.callback;

public interface ResultCallback {
    void onResult(String result);
}
