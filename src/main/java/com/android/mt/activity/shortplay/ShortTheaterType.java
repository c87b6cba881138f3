/*
 * One theater category tab with an int id and a display name; a new instance has id 0 and a null
 * name until the setters run.
 */
package com.android.mt.activity.shortplay;

import java.io.Serializable;

/**
 * 剧场分类标签：id 为分类 id（本地“推荐”为 -1），cate_name 为名称。
 */
public class ShortTheaterType implements Serializable {
    private int id;
    private String cate_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }
}
