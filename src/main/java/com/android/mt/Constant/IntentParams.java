package com.android.mt.Constant;

import com.android.mt.bean.LiveBean;

import java.util.List;

/** 意图参数，传递对象 */
public class IntentParams {
    /** 正在直播的列表 */
    public static List<LiveBean> livingBeans = null;
    /** 正在直播的点击位置 */
    public static int livingPosition = 0;
}
