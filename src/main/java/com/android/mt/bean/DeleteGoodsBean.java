/*
 * Holds a single String, spuId, with a plain getter and setter.
 */
package com.android.mt.bean;

public class DeleteGoodsBean {

    private String spuId;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }
}
