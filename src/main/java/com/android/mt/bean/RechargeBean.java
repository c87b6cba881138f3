/*
 * Read-only result of placing an order: the WeChat call fields plus the Alipay orderString. There
 * are no setters, so the fields are filled only from outside the class.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 下单返回的支付参数。微信为 APP 支付的调起参数（JSON 中的 package 在解析前被替换为 packageName），
 * 支付宝为 orderString
 */
public class RechargeBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageName because package is a Java keyword and cannot be a field name, so the JSON
     * key must be renamed before parsing.
     */
    private String packageName;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String orderString;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderString() {
        return orderString;
    }
}
