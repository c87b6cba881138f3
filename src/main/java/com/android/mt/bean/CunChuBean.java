/*
 * Holds a set of counts and text-valued amounts with plain accessors. The one exception is that
 * reading moneyCount substitutes a default for missing text.
 */
package com.android.mt.bean;

import android.text.TextUtils;

public class CunChuBean {

    private int holdCount;
    private int lockCount;
    private String moneyCount;
    private int nowCount;
    private String presentPrice;
    private String systemCount;

    public int getHoldCount() {
        return holdCount;
    }

    public void setHoldCount(int holdCount) {
        this.holdCount = holdCount;
    }

    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    /**
     * If moneyCount is null or empty, TextUtils.isEmpty is true and the getter writes "0.00" into
     * the field before returning it, so the default sticks; a string of spaces is not empty and is
     * returned unchanged. Example: after setMoneyCount(null), getMoneyCount() returns "0.00", and
     * later reads see that stored value.
     */
    public String getMoneyCount() {
        if (TextUtils.isEmpty(moneyCount)){
            moneyCount = "0.00";
        }
        return moneyCount;
    }

    public void setMoneyCount(String moneyCount) {
        this.moneyCount = moneyCount;
    }

    public int getNowCount() {
        return nowCount;
    }

    public void setNowCount(int nowCount) {
        this.nowCount = nowCount;
    }

    public String getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }

    public String getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(String systemCount) {
        this.systemCount = systemCount;
    }
}
