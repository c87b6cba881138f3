/*
 * Holds six string fields: room_number, is_live, live_type, cate_id, kick_status and block_status,
 * each with a getter and setter. Flag-like values such as is_live are kept as text, not as
 * booleans or numbers. Any field that is never set stays null.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class AnchorInformation implements Serializable {
    private String room_number;
    /**
     * A String, so compare it with equals() rather than ==, and guard against null.
     */
    private String is_live;
    private String live_type;
    private String cate_id;
    private String kick_status;
    private String block_status;

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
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

    public String getKick_status() {
        return kick_status;
    }

    public void setKick_status(String kick_status) {
        this.kick_status = kick_status;
    }

    public String getBlock_status() {
        return block_status;
    }

    public void setBlock_status(String block_status) {
        this.block_status = block_status;
    }
}
