/*
 * Read-only daily income row for an anchor: creation time, name, union id, live time, day and
 * income score, all as strings with getters only.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 主播每日收益明细
 */
public class GongIncomeDetailBean implements Serializable {
    private String createTime;
    private String name;
    private String unionId;
    private String liveTime;
    private String day;
    /**
     * The score is text, so totals need each value parsed first, with null handled.
     */
    private String incomeScore;

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getDay() {
        return day;
    }

    public String getIncomeScore() {
        return incomeScore;
    }
}
