/*
 * Read-only record of an invited user's name, avatar address and creation time, all kept as
 * strings with getters only.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 分享邀请的用户
 */
public class SharePersionBean implements Serializable {
    private String name;
    private String head_100;
    private String created_time;

    public String getName() {
        return name;
    }

    public String getHead_100() {
        return head_100;
    }

    public String getCreated_time() {
        return created_time;
    }
}
