/*
 * Stand-in for Umeng one-key login (com.umeng.umverify, UMVerifyHelper), a host service that no
 * registry serves. It needs the carrier's gateway over mobile data, which is not here: every check
 * answers "not available" (600008, mobile network off) on the main thread, so callers fall back to
 * their phone/code and account forms.
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMOnLoginPhoneListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    static final String NOT_AVAILABLE = "{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}";
    private static UMVerifyHelper sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMVerifyHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UMVerifyHelper();
        }
        return sInstance;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type, UMTokenResultListener listener) {
        mHandler.post(() -> listener.onTokenFailed(NOT_AVAILABLE));
    }

    public void getLoginToken(int timeout, UMTokenResultListener listener) {
        mHandler.post(() -> listener.onTokenFailed(NOT_AVAILABLE));
    }

    public void getLoginMaskPhone(int timeout, UMOnLoginPhoneListener listener) {
        mHandler.post(() -> listener.onGetFailed(NOT_AVAILABLE));
    }
}
