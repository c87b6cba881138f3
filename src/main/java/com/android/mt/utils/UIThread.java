/*
 * Holds one Handler on the main looper; runnables passed to it are queued there and run in posting
 * order.
 */
package com.android.mt.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务投递到主线程执行（总是排队，不在调用处同步执行）
 */
public class UIThread {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void runInHandlerThread(Runnable runnable) {
        sHandler.post(runnable);
    }
}
