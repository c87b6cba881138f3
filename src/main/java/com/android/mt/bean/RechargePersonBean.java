package com.android.mt.bean;

import java.io.Serializable;

/**
 * A user found by id when recharging for someone or choosing a guild agent.
 */
public class RechargePersonBean implements Serializable {
    private String id;
    private String name;
    private String head_100;
    private String unionid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead_100() {
        return head_100;
    }

    public String getUnionid() {
        return unionid;
    }
}
