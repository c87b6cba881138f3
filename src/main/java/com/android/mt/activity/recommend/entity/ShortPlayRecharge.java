/*
 * Serializable holder of two ShortPlayRechageBean values, drama_vip and annual_vip, each with a
 * getter and setter; either stays null until its setter is called.
 */
package com.android.mt.activity.recommend.entity;

import java.io.Serializable;

public class ShortPlayRecharge implements Serializable {
    private ShortPlayRechageBean drama_vip;

    public ShortPlayRechageBean getDrama_vip() {
        return drama_vip;
    }

    public void setDrama_vip(ShortPlayRechageBean drama_vip) {
        this.drama_vip = drama_vip;
    }

    public ShortPlayRechageBean getAnnual_vip() {
        return annual_vip;
    }

    public void setAnnual_vip(ShortPlayRechageBean annual_vip) {
        this.annual_vip = annual_vip;
    }

    private ShortPlayRechageBean annual_vip;
}
