/*
 * Recharge plan holder. Price, score and the diamond counts are read-only strings, while vip,
 * type, checked and inputPrice have setters, so the client can tag and select items.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 充值方案。type 0 为固定金额，type 2 为客户端追加的自定义金额项；checked 与 inputPrice 只在客户端使用
 */
public class RechargeSechemeBean implements Serializable {
    private String id;
    private String price;
    private String score;
    private String diamonds;
    private String reward_diamonds;
    private String zs_diamonds;
    private String vip;
    /**
     * An int, so a plan whose type was never set reads 0, which is the fixed-amount case.
     */
    private int type;
    /**
     * Starts false, so a new plan is unselected.
     */
    private boolean checked;
    /**
     * Null until setInputPrice is called; it is kept separate from price, which has no setter.
     */
    private String inputPrice;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getScore() {
        return score;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public String getReward_diamonds() {
        return reward_diamonds;
    }

    public String getZs_diamonds() {
        return zs_diamonds;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getInputPrice() {
        return inputPrice;
    }

    public void setInputPrice(String inputPrice) {
        this.inputPrice = inputPrice;
    }
}
