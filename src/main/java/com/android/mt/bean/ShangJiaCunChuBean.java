/*
 * Serializable holder for four bonus values kept as Strings. There is no arithmetic here, so
 * callers parse them before comparing or summing, and parsing null or non-numeric text throws
 * NumberFormatException.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class ShangJiaCunChuBean implements Serializable {
    private String lastSumBonus;
    private String sumBonus;
    private String nextBonus;
    /**
     * Returned exactly as stored with no default, so it is null until its setter runs.
     */
    private String bonusWeight;

    public String getLastSumBonus() {
        return lastSumBonus;
    }

    public void setLastSumBonus(String lastSumBonus) {
        this.lastSumBonus = lastSumBonus;
    }

    public String getSumBonus() {
        return sumBonus;
    }

    public void setSumBonus(String sumBonus) {
        this.sumBonus = sumBonus;
    }

    public String getNextBonus() {
        return nextBonus;
    }

    public void setNextBonus(String nextBonus) {
        this.nextBonus = nextBonus;
    }

    public String getBonusWeight() {
        return bonusWeight;
    }

    public void setBonusWeight(String bonusWeight) {
        this.bonusWeight = bonusWeight;
    }
}
