/*
 * Serializable wrapper for a msg, a bind_mobile_phone_number and a user_list of
 * GetUserRandomListBean entries, each null until set.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

public class BaseGetRandomUserListBean implements Serializable {
    private String msg;
    private String bind_mobile_phone_number;

    /**
     * Kept by reference: the getter returns the same list object the setter received, so changing
     * that list changes this bean.
     */
    private List<GetUserRandomListBean> user_list;

    public String getBind_mobile_phone_number() {
        return bind_mobile_phone_number;
    }

    public void setBind_mobile_phone_number(String bind_mobile_phone_number) {
        this.bind_mobile_phone_number = bind_mobile_phone_number;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<GetUserRandomListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<GetUserRandomListBean> user_list) {
        this.user_list = user_list;
    }
}
