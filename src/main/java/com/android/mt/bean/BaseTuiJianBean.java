/*
 * Holds one page's TuiJianBean list and pages as an int. pages stays 0 and list stays null until
 * set, so a caller comparing its page counter with pages must handle 0.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果分页：当前页商品和总页数。
 */
public class BaseTuiJianBean implements Serializable {
    private List<TuiJianBean> list;
    private int pages;

    public List<TuiJianBean> getList() {
        return list;
    }

    public void setList(List<TuiJianBean> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
