/*
 * Pairs a title with a list of ShortBean items, with getters and setters. list is null until set.
 * Being Serializable, a group can be passed in an Intent or Bundle.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 剧场的一个分组：标题和分组内的短剧。
 */
public class BaseShortBean implements Serializable {
    private String title;
    private List<ShortBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ShortBean> getList() {
        return list;
    }

    public void setList(List<ShortBean> list) {
        this.list = list;
    }
}
