/*
 * An Application subclass that records itself as a global instance and mirrors the activity stack
 * into AppManager through lifecycle callbacks. It starts third-party SDKs only once privacy
 * consent has been stored. initSdk is guarded so it runs once per process, whether it is called
 * from onCreate or later. backToLogin wipes the stored credentials, logs out of the IM manager and
 * finishes every activity except the current one.
 */
package com.android.mt.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.mt.base.BaseActivity;
import com.android.mt.manager.AppManager;
import com.android.mt.onekey.OneKeyUtils;
import com.android.mt.zim.ZiMmanager;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

/**
 * 应用入口：保存全局实例，维护Activity栈，同意隐私协议后初始化SDK
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Set in onCreate, so getInstance and getContext only work after the application has been
     * created.
     */
    private static MyApplication mInstance;
    /**
     * 当前登录用户ID（ZIM呼叫推送标题）
     */
    public static String sUserId = "";
    private boolean mSdkInited;

    public static MyApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Creating an activity adds it to the stack, resuming moves it to the top and destroying
        // removes it; the other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.addActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppManager.pushActivityToTop(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // 已同意隐私协议的再次启动直接初始化
        if (SPHelper.getBoolean(this, Constant.isAgree, false)) {
            initSdk();
        }
    }

    /**
     * 用户同意隐私协议后才初始化第三方SDK
     */
    public void initSdk() {
        // Returns on any call after the first in this process, so the SDKs are never initialized
        // twice.
        if (mSdkInited) {
            return;
        }
        mSdkInited = true;
        Log.i(TAG, "initSdk");
        // 一键登录
        OneKeyUtils.getInstance().SDKInit(this);
    }

    /**
     * 退出登录：清除登录信息并退出即构 IM，关闭除当前页面外的所有页面，由调用方打开登录页
     */
    public void backToLogin() {
        // Clears the token and every key in BaseActivity.USER_KEYS to empty strings, then logs out
        // of IM and closes the other activities.
        SPHelper.setString(this, Constant.TOKEN, "");
        for (String key : BaseActivity.USER_KEYS) {
            SPHelper.setString(this, key, "");
        }
        ZiMmanager.getInstance().logout();
        AppManager.finishAllExceptCurrent();
    }
}
