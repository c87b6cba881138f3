/*
 * Serializable holder for four double amounts and a default AddressBean; setters store values as
 * given, and nothing here derives one amount from the others.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class ReadyOrderBean implements Serializable {
    /**
     * Amounts are doubles, so they carry binary rounding error (0.1 + 0.2 gives
     * 0.30000000000000004) and read 0.0 when never set.
     */
    private double shopping;
    private AddressBean defaultAddr;
    private double orderMoney;
    private double fullAmount;
    private double overAmount;

    public double getOverAmount() {
        return overAmount;
    }

    public void setOverAmount(double overAmount) {
        this.overAmount = overAmount;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public AddressBean getDefaultAddr() {
        return defaultAddr;
    }

    public void setDefaultAddr(AddressBean defaultAddr) {
        this.defaultAddr = defaultAddr;
    }

    public double getShopping() {
        return shopping;
    }

    public void setShopping(double shopping) {
        this.shopping = shopping;
    }

    public double getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(double fullAmount) {
        this.fullAmount = fullAmount;
    }
}
