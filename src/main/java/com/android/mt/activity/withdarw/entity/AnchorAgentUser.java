/*
 * Serializable holder for a user's id and name, exposed through getters only.
 */
package com.android.mt.activity.withdarw.entity;

import java.io.Serializable;

/**
 * 按ID查到的主播（添加主播时使用）
 */
public class AnchorAgentUser implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
