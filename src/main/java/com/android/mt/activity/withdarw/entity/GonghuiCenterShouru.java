/*
 * Serializable holder of income figures and a count: month and week sums as long, an overall sum
 * as double, and an int count of current lives. Each has a plain getter and setter with no checks.
 */
package com.android.mt.activity.withdarw.entity;

import java.io.Serializable;

public class GonghuiCenterShouru implements Serializable {

    /**
     * The month and week totals are whole numbers, while the overall total is a double. A
     * fractional value therefore cannot be kept in the first two.
     */
    private long thisMonthIncomeSum;
    private long thisWeekIncomeSum;
    private double incomeSum;
    private int currentLiveNum;

    public long getThisMonthIncomeSum() {
        return thisMonthIncomeSum;
    }

    public void setThisMonthIncomeSum(long thisMonthIncomeSum) {
        this.thisMonthIncomeSum = thisMonthIncomeSum;
    }

    public long getThisWeekIncomeSum() {
        return thisWeekIncomeSum;
    }

    public void setThisWeekIncomeSum(long thisWeekIncomeSum) {
        this.thisWeekIncomeSum = thisWeekIncomeSum;
    }

    public double getIncomeSum() {
        return incomeSum;
    }

    public void setIncomeSum(double incomeSum) {
        this.incomeSum = incomeSum;
    }

    public int getCurrentLiveNum() {
        return currentLiveNum;
    }

    public void setCurrentLiveNum(int currentLiveNum) {
        this.currentLiveNum = currentLiveNum;
    }
}
