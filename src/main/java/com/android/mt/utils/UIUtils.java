/*
 * Reaches app resources and shows short toasts through the application context from MyApplication,
 * so callers need no Activity.
 */
package com.android.mt.utils;

import android.content.res.Resources;
import android.widget.Toast;

import com.android.mt.application.MyApplication;

public class UIUtils {

    public static Resources getResources() {
        return MyApplication.getContext().getResources();
    }

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
