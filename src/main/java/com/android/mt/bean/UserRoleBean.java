/*
 * Holds a user's vip value and four counts as strings, through plain getters and setters with no
 * defaulting, so each reads back null until set.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * UserInfoBean nests this type, so it must stay Serializable for a UserInfoBean to be serialized
 * whole.
 */
public class UserRoleBean implements Serializable {
    private String vip;
    private String vistor_num;
    private String friends_num;
    private String follow_num;
    private String fans_num;

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVistor_num() {
        return vistor_num;
    }

    public void setVistor_num(String vistor_num) {
        this.vistor_num = vistor_num;
    }

    public String getFriends_num() {
        return friends_num;
    }

    public void setFriends_num(String friends_num) {
        this.friends_num = friends_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }
}
