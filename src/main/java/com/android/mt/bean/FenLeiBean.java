/*
 * Plain data holder for one search-page category: an id plus the name to show, both kept as
 * strings, with a getter and setter each and Serializable.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 搜索页的一个商品分类。
 */
public class FenLeiBean implements Serializable {
    private String id;
    private String cateName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
