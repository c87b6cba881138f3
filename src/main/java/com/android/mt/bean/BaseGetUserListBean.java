/*
 * Same shape as BaseGetRandomUserListBean but not Serializable, holding msg,
 * bind_mobile_phone_number and a user_list of GetUserListBean entries.
 */
package com.android.mt.bean;

import java.util.List;

public class BaseGetUserListBean {
    private String msg;
    private String bind_mobile_phone_number;
    /**
     * Null until setUser_list; the getter hands back the stored list object itself.
     */
    private List<GetUserListBean> user_list;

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

    public List<GetUserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<GetUserListBean> user_list) {
        this.user_list = user_list;
    }
}
