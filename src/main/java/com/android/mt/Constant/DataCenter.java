package com.android.mt.Constant;

import com.umeng.umverify.model.UMLoginPhoneInfo;

/** 应用中心，存放应用中的各种对象 */
public class DataCenter {

    /** 一键登录对象 */
    public static UMLoginPhoneInfo umLoginPhoneInfo = null;
}
