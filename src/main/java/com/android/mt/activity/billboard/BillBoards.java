/*
 * Holds one serializable record (name, icon, user_fire, zb_fire, is_host_authentication, head_100,
 * sum and to_user), each behind a getter and setter that read or assign the field with no checks
 * or logic. Being Serializable lets an instance travel as an Intent extra or in a Bundle. Until a
 * setter runs, numeric fields read as 0 and String fields as null.
 */
package com.android.mt.activity.billboard;

import java.io.Serializable;

public class BillBoards implements Serializable {
    private String name;
    private String icon;
    private String user_fire;
    /**
     * zb_fire is a long while user_fire is a String, so copying between the two needs a
     * conversion.
     */
    private long zb_fire;
    private int is_host_authentication;

    private String head_100;
    private long sum;
    private int to_user;

    public int getTo_user() {
        return to_user;
    }

    public void setTo_user(int to_user) {
        this.to_user = to_user;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public String getHead_100() {
        return head_100;
    }

    public void setHead_100(String head_100) {
        this.head_100 = head_100;
    }

    public int getIs_host_authentication() {
        return is_host_authentication;
    }

    public void setIs_host_authentication(int is_host_authentication) {
        this.is_host_authentication = is_host_authentication;
    }

    public long getZb_fire() {
        return zb_fire;
    }

    public void setZb_fire(long zb_fire) {
        this.zb_fire = zb_fire;
    }

    public String getUser_fire() {
        return user_fire;
    }

    public void setUser_fire(String user_fire) {
        this.user_fire = user_fire;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
