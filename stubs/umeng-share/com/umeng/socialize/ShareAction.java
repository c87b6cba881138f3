/*
 * Stand-in for Umeng share (com.umeng.socialize.ShareAction), a host service that no registry
 * serves. Sharing hands the page to the platform's client app: when that app is installed the
 * listener hears onResult, otherwise onError, as the real SDK reports on a phone without it.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMImage mImage;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        boolean installed;
        try {
            mActivity.getPackageManager().getPackageInfo(mPlatform.clientPackage, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        Log.i(TAG, "share " + mPlatform + " " + (mWeb == null ? (mImage == null ? "" : "image") : mWeb.toUrl()) + " installed=" + installed);
        if (mListener == null) {
            return;
        }
        final boolean ok = installed;
        new Handler(Looper.getMainLooper()).post(() -> {
            mListener.onStart(mPlatform);
            if (ok) {
                mListener.onResult(mPlatform);
            } else {
                mListener.onError(mPlatform, new Throwable("没有安装应用"));
            }
        });
    }
}
