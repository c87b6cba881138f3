/*
 * Static helpers shared across screens: a global click debounce, the installed version name, a
 * check that the client for a payment method is installed, and sharing of web pages and images
 * through the Umeng share API. Each share method builds the media first and then starts a
 * ShareAction. Apart from the overload that takes a listener, only failures reach the user, as a
 * toast.
 */
package com.android.mt.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.android.mt.application.MyApplication;
import com.garvalio.baseframe.utils.Constants;
import com.garvalio.baseframe.utils.PackageManagerUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class AppUtils {

    /**
     * Shared by every caller in the process, so a tap on one button within 500 ms of a tap on
     * another also counts as fast.
     */
    private static long lastClickTime;

    /**
     * 500ms 内的第二次点击视为连点，返回 true
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // Example: taps at 1000 and 1300 ms give 300 < 500, so the second returns true. The time
        // is stored even then, so a third tap at 1700 ms (400 after) is also fast. The first call
        // compares against 0 and returns false.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /**
     * 当前安装的版本名
     */
    public static String getAppVersionName() {
        return new Constants().getVersionName(MyApplication.getContext());
    }

    /**
     * Checks that the client of the pay method is installed: 1 WeChat, 2 Alipay.
     * Returns "" when payment can start, otherwise the message to show.
     */
    public static String isHaveApp(int payMethod, Context context) {
        // Each method number checks only its own package, so for method 1 a missing client of
        // method 2 does not matter.
        if (payMethod == 1 && !PackageManagerUtil.isHave(context, "com.tencent.mm")) {
            return "请安装微信客户端";
        }
        if (payMethod == 2 && !PackageManagerUtil.isHave(context, "com.eg.android.AlipayGphone")) {
            return "请安装支付宝客户端";
        }
        // Any other payment method skips both checks and gets the empty string, meaning payment
        // can start.
        return "";
    }

    /**
     * Shares a web page (title, description, thumbnail url) to the platform through Umeng.
     * Success is reported by the caller; only a failure is shown here.
     */
    public static void shareCustom(Activity activity, SHARE_MEDIA platform, String url, String title, String description, String thumbUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // With an empty or null thumbnail url no thumb is attached; share relies on this by
        // passing null.
        if (!TextUtils.isEmpty(thumbUrl)) {
            web.setThumb(new UMImage(activity, thumbUrl));
        }
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Logs the platform and cause, then shows a generic toast; start, success and
                // cancel stay silent.
                Log.e("AppUtils", "share " + platform + " failed: " + t.getMessage());
                UIUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }).share();
    }

    /** 分享网页链接（标题 title，无描述和缩略图） */
    public static void share(Activity activity, SHARE_MEDIA platform, String url, String title) {
        // Passes an empty description and a null thumbnail, so the page is shared with only its
        // title and no thumb.
        shareCustom(activity, platform, url, title, "", null);
    }

    /** 分享网页链接，结果交给 listener */
    public static void share(Activity activity, SHARE_MEDIA platform, String url, String title, UMShareListener listener) {
        // Builds the web media itself, with a title but no description or thumbnail, and leaves
        // every outcome, including errors, to the given listener.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    /** 分享一张图片（如海报） */
    public static void shareImage(Activity activity, Bitmap bitmap, SHARE_MEDIA platform) {
        // The bitmap is wrapped as a Umeng image; as in shareCustom, the built-in listener reports
        // only failures.
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, bitmap)).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The log tag and toast match shareCustom, so the log text is the only way to tell
                // an image failure from a page failure.
                Log.e("AppUtils", "share image " + platform + " failed: " + t.getMessage());
                UIUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }).share();
    }
}
