package com.android.mt.bean;

/**
 * Reply of the "may I send this chat message" check: code 1 allows it, otherwise msg says why.
 */
public class IsCanSendBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
