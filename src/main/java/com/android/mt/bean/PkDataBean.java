/*
 * Serializable record of five String fields, set and read as given; pk_value and num are text, not
 * numbers.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class PkDataBean implements Serializable {
    private String role_type, room_number, pk_value, num, img; //img是头像  pk_value pk值    num 人数

    /**
     * role_type is returned as stored, and no set of allowed values is enforced here.
     */
    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    /**
     * Returns text, so comparing two pk_value strings directly ranks "9" above "10"; parse them
     * before comparing scores.
     */
    public String getPk_value() {
        return pk_value;
    }

    public void setPk_value(String pk_value) {
        this.pk_value = pk_value;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
