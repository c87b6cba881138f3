/*
 * Serializable holder of three float score totals (today, this month and overall), each with a
 * plain getter and setter and no validation.
 */
package com.android.mt.activity.withdarw.entity;

import java.io.Serializable;

/**
 * 代理中心
 */
public class AnchorCenterDaili implements Serializable {

    /**
     * Float fields start at 0.0 until a setter runs, so an unset total cannot be told apart from a
     * real zero.
     */
    private float todayIncomeScore;
    private float thisMonthIncomeScore;
    private float agentSumScore;

    public float getTodayIncomeScore() {
        return todayIncomeScore;
    }

    public void setTodayIncomeScore(float todayIncomeScore) {
        this.todayIncomeScore = todayIncomeScore;
    }

    public float getThisMonthIncomeScore() {
        return thisMonthIncomeScore;
    }

    public void setThisMonthIncomeScore(float thisMonthIncomeScore) {
        this.thisMonthIncomeScore = thisMonthIncomeScore;
    }

    public float getAgentSumScore() {
        return agentSumScore;
    }

    public void setAgentSumScore(float agentSumScore) {
        this.agentSumScore = agentSumScore;
    }
}
