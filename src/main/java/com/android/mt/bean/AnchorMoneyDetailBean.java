/*
 * Serializable holder of live_duration, created_time, vitality_value and valid_days, all kept as
 * Strings that are null until set.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class AnchorMoneyDetailBean implements Serializable {
    /**
     * No field is numeric, and text comparison puts "10" before "9", so callers must parse values
     * before comparing or adding them.
     */
    private String live_duration;
    private String created_time;
    private String vitality_value;
    private String valid_days;

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getVitality_value() {
        return vitality_value;
    }

    public void setVitality_value(String vitality_value) {
        this.vitality_value = vitality_value;
    }

    public String getValid_days() {
        return valid_days;
    }

    public void setValid_days(String valid_days) {
        this.valid_days = valid_days;
    }

    public String getLive_duration() {
        return live_duration;
    }

    public void setLive_duration(String live_duration) {
        this.live_duration = live_duration;
    }
}
