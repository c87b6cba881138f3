/*
 * Serializable read-only holder for a person's names, union id, ratio and three score values. The
 * scores are strings, so any arithmetic on them needs parsing first.
 */
package com.android.mt.activity.withdarw.entity;

import java.io.Serializable;

/**
 * 主播中心：主播信息与收益
 */
public class AnchorCenterShouyi implements Serializable {
    private String name;
    private String nickName;
    private String unionId;
    private float ratio;
    /**
     * Kept as text exactly as delivered; no getter converts it.
     */
    private String todayIncomeScore;
    private String thisMonthIncomeScore;
    private String surplusScore;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUnionId() {
        return unionId;
    }

    public float getRatio() {
        return ratio;
    }

    public String getTodayIncomeScore() {
        return todayIncomeScore;
    }

    public String getThisMonthIncomeScore() {
        return thisMonthIncomeScore;
    }

    public String getSurplusScore() {
        return surplusScore;
    }
}
