/*
 * Stand-in for Alipay's real-person verification SDK (com.alipay.mobile.android.verify.sdk.interfaces.ICallback), a host service that no registry
 * serves.
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    /** resultStatus: 9000 passed, 6001 cancelled, 6002 network error, 4000 system error, 9001 waiting. */
    void onResponse(Map<String, String> response);
}
