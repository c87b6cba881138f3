/*
 * Mutable holder for itemId, orderId, infos, evaImg and starNum. Unlike most beans in this package
 * it does not implement Serializable, so ObjectOutputStream rejects it.
 */
package com.android.mt.bean;

public class RequestCommentBean {

    /**
     * orderId : string
     * infos : string
     * starNum : 0
     */
    private String itemId;
    private String orderId;
    private String infos;
    private String evaImg;
    /**
     * Reads 0 when never set, and the setter accepts any int without a range check.
     */
    private int starNum;

    public String getEvaImg() {
        return evaImg;
    }

    public void setEvaImg(String evaImg) {
        this.evaImg = evaImg;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
