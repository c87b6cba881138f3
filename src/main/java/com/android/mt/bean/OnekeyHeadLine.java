/*
 * Serializable record of seven String fields and one int, stored and returned through plain
 * accessors with no defaults or parsing.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class OnekeyHeadLine implements Serializable {
    private String name;
    private String cover;
    private String preview;
    /**
     * show_second is text, so using it as a duration needs parsing, and null or non-numeric
     * content fails at that point.
     */
    private String show_second;
    /**
     * is_cartoon is a String rather than a boolean, so tests on it must compare text, for example
     * with equals, and must handle null.
     */
    private String is_cartoon;
    private String gift_id;
    private String headline_description;

    /**
     * Unlike the String fields, num is an int and defaults to 0 when never set.
     */
    private int num;

    public String getIs_cartoon() {
        return is_cartoon;
    }

    public void setIs_cartoon(String is_cartoon) {
        this.is_cartoon = is_cartoon;
    }

    public String getShow_second() {
        return show_second;
    }

    public void setShow_second(String show_second) {
        this.show_second = show_second;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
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

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getHeadline_description() {
        return headline_description;
    }

    public void setHeadline_description(String headline_description) {
        this.headline_description = headline_description;
    }
}
