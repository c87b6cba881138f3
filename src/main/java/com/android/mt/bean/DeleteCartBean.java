/*
 * Holds a single String, skuIdS, with a plain getter and setter.
 */
package com.android.mt.bean;

public class DeleteCartBean {

    private String skuIdS;

    public String getSkuIdS() {
        return skuIdS;
    }

    public void setSkuIdS(String skuIdS) {
        this.skuIdS = skuIdS;
    }
}
