/*
 * Serializable record of eleven String fields, set and read through plain accessors with no
 * defaults, parsing or checks; an unset field reads as null.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class LiveUserInfo implements Serializable {
    /**
     * Prices such as bullet_price and flying_screen_price are text, so any arithmetic needs
     * parsing, which throws NumberFormatException on non-numeric content.
     */
    private String id, name, head_100, icon, fire, share_url, special_users, blind_box_game_rules, live_announcement, flying_screen_price, bullet_price;//special_users  上麦特权用户

    /**
     * Returns the raw string, or null if it was never set, so check for null before parsing.
     */
    public String getBullet_price() {
        return bullet_price;
    }

    public void setBullet_price(String bullet_price) {
        this.bullet_price = bullet_price;
    }

    public String getFlying_screen_price() {
        return flying_screen_price;
    }

    public void setFlying_screen_price(String flying_screen_price) {
        this.flying_screen_price = flying_screen_price;
    }

    public String getLive_announcement() {
        return live_announcement;
    }

    public void setLive_announcement(String live_announcement) {
        this.live_announcement = live_announcement;
    }


    /**
     * Returns the rules text as stored, with no trimming or formatting.
     */
    public String getBlind_box_game_rules() {
        return blind_box_game_rules;
    }

    public void setBlind_box_game_rules(String blind_box_game_rules) {
        this.blind_box_game_rules = blind_box_game_rules;
    }

    /**
     * special_users is a single String; the caller must interpret any structure inside it.
     */
    public String getSpecial_users() {
        return special_users;
    }

    public void setSpecial_users(String special_users) {
        this.special_users = special_users;
    }

    /**
     * Returned unchanged; nothing checks that it is a well-formed URL.
     */
    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getFire() {
        return fire;
    }

    public void setFire(String fire) {
        this.fire = fire;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
