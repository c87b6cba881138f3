/*
 * Holds three string fields, name, cover and num, with plain getters and setters. Implementing
 * Serializable lets instances travel as an Intent or Bundle extra.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class AggregateDataBean implements Serializable {
    private String name;
    private String cover;
    private String num;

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
}
