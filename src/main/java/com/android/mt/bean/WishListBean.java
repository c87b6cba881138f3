/*
 * Mutable wish item: id, name, cover and num as strings, plus had_num as a long, each with a plain
 * getter and setter.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class WishListBean implements Serializable {
    private String id;
    private String name;
    private String cover;
    private String num;
    /**
     * had_num is a long while num is a String, so comparing them needs num parsed first; had_num
     * starts at 0.
     */
    private long had_num;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public long getHad_num() {
        return had_num;
    }

    public void setHad_num(long had_num) {
        this.had_num = had_num;
    }
}
