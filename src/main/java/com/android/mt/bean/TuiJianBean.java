/*
 * Mutable product row from search results: title, logo address, a real and a virtual price, and
 * tops. All are strings with unchecked getters and setters, and the class is Serializable.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 搜索结果里的一件商品。
 */
public class TuiJianBean implements Serializable {
    private String title;
    private String logo;
    /**
     * Both prices are text, so any comparison or sum must parse them and handle null or
     * non-numeric values.
     */
    private String realPrice;
    private String virtualPrice;
    private String tops;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getVirtualPrice() {
        return virtualPrice;
    }

    public void setVirtualPrice(String virtualPrice) {
        this.virtualPrice = virtualPrice;
    }

    public String getTops() {
        return tops;
    }

    public void setTops(String tops) {
        this.tops = tops;
    }
}
