/*
 * Holds four bonus figures (last total, total, next bonus and weight) as Strings with plain
 * accessors. Unlike the other beans it is not Serializable, so it cannot go into a Bundle as a
 * Serializable extra.
 */
package com.android.mt.bean;

public class XiTongFenHongBean {

    private String lastSumBonus;
    private String sumBonus;
    private String nextBonus;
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
