/*
 * Page of WithDarwListBean rows with last_page. It has getters only, so missing keys leave
 * last_page 0 and data null.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提现/兑换记录分页
 */
public class BaseWithDarwListBean implements Serializable {
    private int last_page;
    private List<WithDarwListBean> data;

    public int getLast_page() {
        return last_page;
    }

    public List<WithDarwListBean> getData() {
        return data;
    }
}
