/*
 * Serializable data holder for a name, a total score kept as text, a floating-point income score,
 * two integer ratios and a user id. Each field has a plain getter and setter with no checks, so
 * null strings and zero numbers pass through unchanged.
 */
package com.android.mt.activity.withdarw.entity;

import java.io.Serializable;

public class AnchorCenterAgentZB implements Serializable {

    private String name;
    /**
     * The total score is stored as a String, unlike the double income score below. Callers that do
     * arithmetic on it must parse it and handle null or non-numeric text themselves.
     */
    private String sumScore;
    private double agentIncomeScore;
    /**
     * percentageRatio and ratio are separate int fields. Setting one never changes the other.
     */
    private int percentageRatio;
    private int ratio;
    private int userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSumScore() {
        return sumScore;
    }

    public void setSumScore(String sumScore) {
        this.sumScore = sumScore;
    }

    public double getAgentIncomeScore() {
        return agentIncomeScore;
    }

    public void setAgentIncomeScore(double agentIncomeScore) {
        this.agentIncomeScore = agentIncomeScore;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getPercentageRatio() {
        return percentageRatio;
    }

    public void setPercentageRatio(int percentageRatio) {
        this.percentageRatio = percentageRatio;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
