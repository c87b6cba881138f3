/*
 * Read-only holder for one VIP plan: price, label and two remark texts, all strings, with getters
 * but no setters. Being Serializable, it can go into an Intent or Bundle as it is.
 */
package com.android.mt.activity.recommend.entity;

import java.io.Serializable;

/**
 * One short-drama VIP plan of the recharge scheme (annual_vip / drama_vip).
 */
public class ShortPlayRechageBean implements Serializable {
    private String price;
    private String label;
    private String remarks;
    private String secondary_remarks;

    public String getPrice() {
        return price;
    }

    public String getLabel() {
        return label;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSecondary_remarks() {
        return secondary_remarks;
    }
}
