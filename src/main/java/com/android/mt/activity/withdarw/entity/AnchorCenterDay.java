/*
 * Serializable holder for a count of valid days and an hours value kept as text.
 */
package com.android.mt.activity.withdarw.entity;

import java.io.Serializable;

/**
 * 主播中心：本月有效天数与上麦时长
 */
public class AnchorCenterDay implements Serializable {
    private int validDays;
    private String maiHours;

    public int getValidDays() {
        return validDays;
    }

    public String getMaiHours() {
        return maiHours;
    }
}
