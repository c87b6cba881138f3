/*
 * Stand-in for Umeng one-key login (com.umeng.umverify): the masked number of the phone's SIM.
 */
package com.umeng.umverify.model;

public class UMLoginPhoneInfo {
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
