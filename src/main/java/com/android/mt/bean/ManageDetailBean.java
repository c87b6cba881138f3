/*
 * Plain holder for six String fields, with accessors and no checks; unlike most beans in this
 * package it does not implement Serializable, so it cannot go where Java serialization is
 * required.
 */
package com.android.mt.bean;

public class ManageDetailBean {

    private String id;
    private String shopId;
    private String wordTitle;
    private String wordShow;
    private String wordText;
    /**
     * createTime is raw text; the caller must do any conversion to a date or time.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getWordTitle() {
        return wordTitle;
    }

    public void setWordTitle(String wordTitle) {
        this.wordTitle = wordTitle;
    }

    public String getWordShow() {
        return wordShow;
    }

    public void setWordShow(String wordShow) {
        this.wordShow = wordShow;
    }

    public String getWordText() {
        return wordText;
    }

    public void setWordText(String wordText) {
        this.wordText = wordText;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
