/*
 * Mutable holder for one user entry with the string fields user_id, name, icon, head_100 and fire.
 * Each field has a plain getter and setter with no checks, and the class is Serializable.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class QinMiBangSonBean implements Serializable {
    private String user_id;
    private String name;
    private String icon;
    private String head_100;
    /**
     * fire is text, so any number in it must be parsed by the reader, who must also expect null
     * when it is unset.
     */
    private String fire;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHead_100() {
        return head_100;
    }

    public void setHead_100(String head_100) {
        this.head_100 = head_100;
    }

    public String getFire() {
        return fire;
    }

    public void setFire(String fire) {
        this.fire = fire;
    }
}
