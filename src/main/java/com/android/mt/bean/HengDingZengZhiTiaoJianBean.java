/*
 * Row for one growth condition: a range given by two doubles, a growth amount, a threshold and a
 * count, read and written through plain accessors with no check that the range is ordered.
 */
package com.android.mt.bean;

/**
 * 会员成长体系：公裕字成长/里程值成长条件模块数据类
 * */
public class HengDingZengZhiTiaoJianBean {

    /**
     * id : 2
     * phase : 1(阶段一)
     * money : 0（区间開始）
     * consumptionQuota : 0（区间结束）
     * growth : 1（成长值）
     * endMoney : 41.0（满足标准）
     * count : 41.0
     */

    private String id;
    private String phase;
    /**
     * Unset doubles read 0.0, the same as the sample range start of 0, so a missing money value
     * cannot be told apart from a real zero.
     */
    private double money;
    private double consumptionQuota;
    private double growth;
    private double endMoney;
    /**
     * count is a String while endMoney is a double, though the sample shows 41.0 for both, so
     * comparing them needs count parsed first.
     */
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getConsumptionQuota() {
        return consumptionQuota;
    }

    public void setConsumptionQuota(double consumptionQuota) {
        this.consumptionQuota = consumptionQuota;
    }

    public double getGrowth() {
        return growth;
    }

    public void setGrowth(double growth) {
        this.growth = growth;
    }

    public double getEndMoney() {
        return endMoney;
    }

    public void setEndMoney(double endMoney) {
        this.endMoney = endMoney;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
