package com.android.mt.bean;

import java.util.List;

/**
 * A page of rows for the mall and authentication lists.
 */
public class ZongEBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
