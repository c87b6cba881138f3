/*
 * Stand-in for Alipay's real-person verification SDK (com.alipay.mobile.android.verify.sdk.ServiceFactory), a host service that no registry
 * serves. No face scanner or
 * Alipay app is here: a request without certifyId fails (4000), and any other answers
 * nextResultStatus, which is "6001" (the user backed out) unless a test sets another.
 */
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    /** The status the next verification answers; only tests change it. */
    public static String nextResultStatus = "6001";

    public static void init(Context context) {
    }

    public static Builder create(Context context) {
        return new Builder();
    }

    public static class Builder {
        public IService build() {
            return new IService() {
                @Override
                public void startService(Map<String, Object> options, ICallback callback) {
                    startService(options, false, callback);
                }

                @Override
                public void startService(Map<String, Object> requestInfo, boolean showLoading, ICallback callback) {
                    Object certifyId = requestInfo.get("certifyId");
                    Map<String, String> result = new HashMap<>();
                    boolean valid = certifyId != null && !TextUtils.isEmpty(certifyId.toString());
                    result.put("resultStatus", valid ? nextResultStatus : "4000");
                    result.put("certifyId", valid ? certifyId.toString() : "");
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result));
                }
            };
        }
    }
}
