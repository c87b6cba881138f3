/*
 * Serializable wrapper for a single String field named VIP, with a plain getter and setter.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class RechargeSechemeVipBean implements Serializable{
    private String VIP;

    public String getVIP() {
        return VIP;
    }

    public void setVIP(String VIP) {
        this.VIP = VIP;
    }

}
