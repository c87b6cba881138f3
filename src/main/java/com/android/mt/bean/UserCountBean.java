/*
 * Groups four user counters, two counts kept as text and two values kept as double, each with a
 * plain getter and setter that does no conversion or defaulting.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class UserCountBean implements Serializable {
    private String collectCount;//关注主播数
    private double disappear;//拉新消失
    /**
     * As a double it reads 0.0 when never set, while the two String counts read null.
     */
    private double integral;
    private String shopCollectCount;//商品收藏数：

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public double getDisappear() {
        return disappear;
    }

    public void setDisappear(double disappear) {
        this.disappear = disappear;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public String getShopCollectCount() {
        return shopCollectCount;
    }

    public void setShopCollectCount(String shopCollectCount) {
        this.shopCollectCount = shopCollectCount;
    }
}
