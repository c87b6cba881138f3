/*
 * Reports whether a login token is stored: isLogin reads Constant.TOKEN through SPHelper with an
 * empty default and treats a null or empty token as logged out.
 */
package com.android.mt.activity.zb.live;

import android.text.TextUtils;

import com.android.mt.application.MyApplication;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

/**
 * 工具类
 */

public class UserUtils {
    public static boolean isLogin() {
        String token = SPHelper.getString(MyApplication.getContext(), Constant.TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }
}
