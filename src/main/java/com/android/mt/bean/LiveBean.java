/*
 * Serializable record of one live room entry and the element type of the lists in GongHuiInfoBean
 * and LiveFinishBean; it has mostly String fields plus two ints, all stored and returned exactly
 * as given.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class LiveBean implements Serializable {
    /**
     * Identifiers and figures in this group, such as room_number and vitality_value, are Strings,
     * so ordering them as text puts "10" before "9", and any arithmetic needs parsing.
     */
    private String id, name, cover, vitality_value, live_type, room_number, is_live,icon;
    private String cate_id;//分类id
    private String user_id;
    private String content;
    private String live_type_name;
    private String live_cate_name;
    private String background_picture;
    private String zb_fire;
    /**
     * An int that defaults to 0, so an entry whose position was never set reads as position 0.
     */
    private int currentPosition;
    /**
     * Defaults to 0 when unset, which matches neither documented value, 1 or 2, so code branching
     * on it needs a case for 0.
     */
    private int horizontal_and_vertical_screens; //1横屏    2竖屏  是 否横竖屏

    public String getBackground_picture() {
        return background_picture;
    }

    public void setBackground_picture(String background_picture) {
        this.background_picture = background_picture;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Returns the raw String with no parsing; null means the field was never set, so
     * "1".equals(getIs_live()) avoids a NullPointerException.
     */
    public String getIs_live() {
        return is_live;
    } //0 不在直播    1 直播中

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getZb_fire() {
        return zb_fire;
    }

    public void setZb_fire(String zb_fire) {
        this.zb_fire = zb_fire;
    }

    /**
     * user_id is a separate field from id; the two are set independently, and nothing here keeps
     * them related.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVitality_value() {
        return vitality_value;
    }

    public void setVitality_value(String vitality_value) {
        this.vitality_value = vitality_value;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getLive_type_name() {
        return live_type_name;
    }

    public void setLive_type_name(String live_type_name) {
        this.live_type_name = live_type_name;
    }


    public String getLive_cate_name() {
        return live_cate_name;
    }

    public void setLive_cate_name(String live_cate_name) {
        this.live_cate_name = live_cate_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the stored int unchanged; the field comment gives the meaning of 1 and 2, and an
     * unset field reads as 0.
     */
    public int getHorizontal_and_vertical_screens() {
        return horizontal_and_vertical_screens;
    }

    public void setHorizontal_and_vertical_screens(int horizontal_and_vertical_screens) {
        this.horizontal_and_vertical_screens = horizontal_and_vertical_screens;
    }
}
