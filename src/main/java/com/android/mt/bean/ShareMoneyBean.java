/*
 * Read-only record with type, money and time all as strings, so readers compare type as text and
 * parse money.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 分享收益记录（type 1 兔豆，否则钻石）
 */
public class ShareMoneyBean implements Serializable {
    private String type;
    private String money;
    private String created_time;

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getCreated_time() {
        return created_time;
    }
}
