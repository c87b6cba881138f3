package com.garvalio.baseframe;

/**
 * 接口地址与 SharedPreferences 键
 * <p>
 * 服务器地址取系统属性 mt.server，默认本机 http://127.0.0.1:8787/
 */
public class Constant {
    public static final String BASE_URL = System.getProperty("mt.server", "http://127.0.0.1:8787/");
    public static final String API = BASE_URL + "api/";
    public static final String H5 = BASE_URL + "h5/";

    /** 版本信息 */
    public static final String CLIENT = API + "client";

    /** H5 页面 */
    public static final String service = H5 + "service.html";
    public static final String privacy = H5 + "privacy.html";
    public static final String copyright = H5 + "copyright.html";
    public static final String helpCenter = H5 + "helpCenter.html";
    public static final String cashback = H5 + "cashback.html";
    public static final String recharge = H5 + "recharge.html";
    public static final String withdraw = H5 + "withdraw.html";
    public static final String teamwork = H5 + "teamwork.html";
    public static final String punish = H5 + "punish.html";
    public static final String realName = H5 + "realName.html";
    public static final String accountCancel = H5 + "accountCancel.html";
    public static final String share = H5 + "share.html?";

    /** SharedPreferences 键 */
    public static final String isAgree = "isAgree";
    public static final String TOKEN = "token";
    public static final String random_token = "random_token";
    public static final String share_uid = "share_uid";
    public static final String business_scenario = "business_scenario";
    public static final String flow_inlet = "flow_inlet";
    public static final String share_sign = "share_sign";
    public static final String share_channel = "share_channel";
}
