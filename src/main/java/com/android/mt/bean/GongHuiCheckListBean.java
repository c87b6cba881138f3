/*
 * Read-only record for one guild review entry: the applicant's name, real name, phone, sex,
 * avatar, creation time, share proportion and status. All are strings except the int news_type,
 * and each is exposed only through a getter.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 公会审核列表（news_type 2 为分成调整申请）
 */
public class GongHuiCheckListBean implements Serializable {
    private String id;
    /**
     * Kept as an int, so an absent value reads as 0 rather than 2.
     */
    private int news_type;
    private String name;
    private String real_name;
    private String phone;
    private String sex;
    private String head_100;
    private String created_time;
    /**
     * The proportion and status are text, so callers must parse them before any arithmetic or
     * numeric comparison and must expect null when unset.
     */
    private String share_proportion;
    private String status;

    public String getId() {
        return id;
    }

    public int getNews_type() {
        return news_type;
    }

    public String getName() {
        return name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getHead_100() {
        return head_100;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getShare_proportion() {
        return share_proportion;
    }

    public String getStatus() {
        return status;
    }
}
