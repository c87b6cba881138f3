/*
 * Serializable holder of seven String figures: sumDay, sumMonth, sumYear, sum, sumDisappear,
 * presentPrice and increase, with plain getters and setters.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class ChanChuBean implements Serializable {
    /**
     * Only sumDay has a default, "0", so getSumDay returns "0" before any set, while the other six
     * getters return null and need a null check.
     */
    private String sumDay = "0";
    private String sumMonth;
    private String presentPrice;
    private String sumYear;
    private String sum;
    private String sumDisappear;
    /**
     * Values are text: Double.parseDouble turns "1.5" into 1.5, but throws NullPointerException on
     * a field that is still null.
     */
    private String increase;

    public String getSumDay() {
        return sumDay;
    }

    public void setSumDay(String sumDay) {
        this.sumDay = sumDay;
    }

    public String getSumMonth() {
        return sumMonth;
    }

    public void setSumMonth(String sumMonth) {
        this.sumMonth = sumMonth;
    }

    public String getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }

    public String getSumYear() {
        return sumYear;
    }

    public void setSumYear(String sumYear) {
        this.sumYear = sumYear;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getSumDisappear() {
        return sumDisappear;
    }

    public void setSumDisappear(String sumDisappear) {
        this.sumDisappear = sumDisappear;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }
}
