/*
 * Serializable holder of operatingName, iconUrl, oid, sendData and an int position, exposed
 * through plain getters and setters with no validation.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class AllOperatingBean implements Serializable {
    private String operatingName;
    private String iconUrl;
    private String oid;
    /**
     * A primitive, so it reads 0 until set, whereas the four String fields read null; a missing
     * position cannot be told apart from position 0.
     */
    private int position;
    private String sendData;

    public String getSendData() {
        return sendData;
    }

    public void setSendData(String sendData) {
        this.sendData = sendData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOperatingName() {
        return operatingName;
    }

    public void setOperatingName(String operatingName) {
        this.operatingName = operatingName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
