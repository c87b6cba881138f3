package com.android.mt.bean;

/**
 * A searched word kept in the history list.
 */
public class FwSkuListBean {
    private String name;
    private int index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
