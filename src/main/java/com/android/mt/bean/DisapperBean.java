package com.android.mt.bean;

/**
 * One row of the live revenue list: what it was, when, and the amount.
 */
public class DisapperBean {
    private String jsonTxt;
    private String createTime;
    private String isType;
    private String formInfo;

    public String getJsonTxt() {
        return jsonTxt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsType() {
        return isType;
    }

    public String getFormInfo() {
        return formInfo;
    }
}
