/*
 * Page of SharePersionBean items with last_page and total ints and getters only. The ints default
 * to 0 and data to null when the reply lacks them.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享邀请用户分页
 */
public class BaseSharePersionBean implements Serializable {
    private int last_page;
    private int total;
    private List<SharePersionBean> data;

    public int getLast_page() {
        return last_page;
    }

    public int getTotal() {
        return total;
    }

    public List<SharePersionBean> getData() {
        return data;
    }
}
