/*
 * Serializable guild detail record that holds every value as a String with plain accessors; only
 * the getter for guild_dividend_rabbit_coin supplies a default, turning null or empty into an
 * empty string and saving it back.
 */
package com.android.mt.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class GongHuiDetailBean implements Serializable {

    //公会分成兔牙数
    private String guild_dividend_rabbit_coin;
    private String maishi;
    private String name;
    private String head_100;
    private String phone;//创始人手机
    private String real_name;//真人
    private String unionid;
    private String user_id;
    /**
     * Counts such as valid_days and maishi are text, so they need parsing before comparison or
     * arithmetic, and non-numeric content fails only at that point.
     */
    private String valid_days;
    private String rabbit_coin;

    public String getGuild_dividend_rabbit_coin() {
        // TextUtils.isEmpty is true for both null and "", and the replacement is written back to
        // the field, so the first read changes the object, and later reads and serialized copies
        // carry "" rather than null.
        if (TextUtils.isEmpty(guild_dividend_rabbit_coin))
            guild_dividend_rabbit_coin = "";
        return guild_dividend_rabbit_coin;
    }

    /**
     * Accepts null, which the getter above masks; every other getter in this class returns null
     * for a field that was never set.
     */
    public void setGuild_dividend_rabbit_coin(String guild_dividend_rabbit_coin) {
        this.guild_dividend_rabbit_coin = guild_dividend_rabbit_coin;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getValid_days() {
        return valid_days;
    }

    public void setValid_days(String valid_days) {
        this.valid_days = valid_days;
    }

    public String getMaishi() {
        return maishi;
    }

    public void setMaishi(String maishi) {
        this.maishi = maishi;
    }

    public String getRabbit_coin() {
        return rabbit_coin;
    }

    public void setRabbit_coin(String rabbit_coin) {
        this.rabbit_coin = rabbit_coin;
    }
}
