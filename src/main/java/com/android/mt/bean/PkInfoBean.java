/*
 * Serializable record of thirteen String fields, stored and returned unchanged, each null until
 * set.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class PkInfoBean implements Serializable {
    /**
     * Shares room_number, pk_value, num and img with PkDataBean but calls its role field role
     * instead of role_type, so copying between the two classes needs that field mapped by hand.
     */
    private String to_uid, u_id, live_id, room_number, pk_value, pk_id, role, num;
    private String name, cover, content, img, background_picture;//pk名称 封面 内容


    /**
     * num is text, as in PkDataBean, so arithmetic or ordering on it needs parsing first.
     */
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

    public String getBackground_picture() {
        return background_picture;
    }

    public void setBackground_picture(String background_picture) {
        this.background_picture = background_picture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * to_uid and u_id are separate fields set independently; nothing here checks that they differ
     * or are related.
     */
    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getPk_value() {
        return pk_value;
    }

    /**
     * Stored as given, with no check that the text is numeric.
     */
    public void setPk_value(String pk_value) {
        this.pk_value = pk_value;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    /**
     * Returns the raw role string, and no allowed values are enforced here.
     */
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
