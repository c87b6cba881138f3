/*
 * Stand-in for Umeng share/sign-in (com.umeng.socialize.UMShareAPI), a host service that no
 * registry serves. Sign-in answers, on the main thread, with an identity made from this device:
 * openid/uid/unionid come from ANDROID_ID (or a random id kept for this install).
 */
package com.umeng.socialize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String id = deviceId();
        Map<String, String> data = new HashMap<>();
        data.put("openid", platform.name().toLowerCase() + "_" + id);
        data.put("uid", data.get("openid"));
        data.put("unionid", "union_" + id);
        data.put("name", "用户" + id.substring(0, Math.min(6, id.length())));
        mHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_AUTHORIZE, data);
        });
    }

    /** Nothing is stored between sign-ins, so there is no grant to delete; reports no data. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        mHandler.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null));
    }

    /** Results are delivered directly, so there is no pending client result to pick up. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @SuppressLint("HardwareIds")
    private String deviceId() {
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = mContext.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
