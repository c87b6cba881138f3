/*
 * Mutable row for a message list: id, name, avatar, message text and date as strings, plus an int
 * type and an unread count. Each field has a plain setter, and the class is Serializable.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class ShowMessageBean implements Serializable {
    private String id;
    private String name;
    private String head_100;
    private String message;
    /**
     * Kept as text, not a time type, so any ordering or formatting needs parsing first.
     */
    private String date;
    private int type;
    /**
     * Starts at 0, and setUnReadNum replaces it rather than adding to it, so callers compute the
     * new total themselves.
     */
    private int unReadNum;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
