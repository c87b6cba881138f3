/*
 * Holds the two doubles of a withdrawal result, each 0.0 until set, with plain accessors; double
 * arithmetic on them can round, e.g. 0.1 + 0.2 gives 0.30000000000000004.
 */
package com.android.mt.bean;

/**
 * 提现结果数据
 */
public class GetWithDrawBean {
    private double integral;//实际得到金额
    private double poundage;//手续费

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public double getPoundage() {
        return poundage;
    }

    public void setPoundage(double poundage) {
        this.poundage = poundage;
    }
}
