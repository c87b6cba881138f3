/*
 * Holds one gift. The fields without setters (id, name, cover, price and num) can only be read.
 * The client can change cate_name, giftCount and checked through their setters.
 */
package com.android.mt.bean;

/**
 * A gift: price, cover, how many, and whether it is picked.
 */
public class GiftBean {
    private String id;
    private String name;
    private String cover;
    private String price;
    private String num;
    private String cate_name;
    /**
     * An int count kept apart from the String num and settable on its own; it starts at 0 and
     * nothing keeps the two in step.
     */
    private int giftCount;
    /**
     * Starts false; setChecked overwrites it, so keeping a single gift checked is up to the
     * caller.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
