/*
 * Keeps a static, process-wide list of open activities in the order they were added, and the last
 * entry counts as the current one. Callers add and remove activities as they come and go, can move
 * one to the end to mark it current, and use the finish helpers to close some or all of them. The
 * list is a plain ArrayList with no locking.
 */
package com.android.mt.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理，栈顶为当前页面
 */
public class AppManager {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Duplicates are refused, so an activity appears at most once, and a single removeActivity
        // call takes it out.
        if (!sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * 把页面移到栈顶
     */
    public static void pushActivityToTop(Activity activity) {
        // Remove followed by add moves an existing entry to the end; an activity not yet in the
        // list is simply appended.
        sActivities.remove(activity);
        sActivities.add(activity);
    }

    public static Activity currentActivity() {
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    public static Activity getActivity(Class<?> cls) {
        for (Activity activity : sActivities) {
            // Matches the exact class, so an instance of a subclass is not returned; the first
            // match in list order wins.
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    public static void finishActivity(Class<?> cls) {
        // Iterates a copy, so the loop is unaffected if the list changes while activities are
        // finishing.
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public static void finishAllExceptCurrent() {
        Activity current = currentActivity();
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity != current) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用
     */
    public static void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        // Cleared at once, so currentActivity returns null even before the finished activities are
        // destroyed.
        sActivities.clear();
    }
}
