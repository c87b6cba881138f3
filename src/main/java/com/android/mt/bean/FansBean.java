/*
 * Serializable record of fourteen values with snake_case names, each exposed unchanged through a
 * getter and setter. Twelve are Strings, including price, money and time values kept as text. The
 * other two are boxed Integers that can hold null.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class FansBean implements Serializable {

    private String fire;
    private String user_id;
    private String created_time;
    /**
     * fensi_price, remaining_time and count_money are text, so arithmetic on them needs parsing,
     * and a non-numeric value makes Double.parseDouble throw NumberFormatException.
     */
    private String fensi_price;
    private String remaining_time;
    private String count_money;
    private String head_portrait;
    private String name;
    private String head_100;
    /**
     * room_number is an Integer, so null marks an unset value. Unboxing it into an int, as in int
     * n = bean.getRoom_number(), throws NullPointerException when it is null.
     */
    private Integer room_number;
    private String zb_fire;
    private String user_fire;
    /**
     * Same boxed type as room_number: comparing it with == 1 unboxes it and fails on null, so
     * check for null first.
     */
    private Integer is_host_authentication;
    /**
     * is_fenshi is a String rather than a boolean or number, so checks against it compare text.
     */
    private String is_fenshi;

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_100() {
        return head_100;
    }

    public void setHead_100(String head_100) {
        this.head_100 = head_100;
    }

    public Integer getRoom_number() {
        return room_number;
    }

    public void setRoom_number(Integer room_number) {
        this.room_number = room_number;
    }

    public String getZb_fire() {
        return zb_fire;
    }

    public void setZb_fire(String zb_fire) {
        this.zb_fire = zb_fire;
    }

    public String getUser_fire() {
        return user_fire;
    }

    public void setUser_fire(String user_fire) {
        this.user_fire = user_fire;
    }

    public Integer getIs_host_authentication() {
        return is_host_authentication;
    }

    public void setIs_host_authentication(Integer is_host_authentication) {
        this.is_host_authentication = is_host_authentication;
    }

    public String getFire() {
        return fire;
    }

    public void setFire(String fire) {
        this.fire = fire;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getIs_fenshi() {
        return is_fenshi;
    }

    public void setIs_fenshi(String is_fenshi) {
        this.is_fenshi = is_fenshi;
    }

    public String getFensi_price() {
        return fensi_price;
    }

    public void setFensi_price(String fensi_price) {
        this.fensi_price = fensi_price;
    }

    public String getRemaining_time() {
        return remaining_time;
    }

    /**
     * Stores the text as given; nothing converts it into a duration.
     */
    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getCount_money() {
        return count_money;
    }

    public void setCount_money(String count_money) {
        this.count_money = count_money;
    }
}
