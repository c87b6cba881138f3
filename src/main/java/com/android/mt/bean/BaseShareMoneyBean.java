/*
 * Page of ShareMoneyBean items with a last_page int. It has getters only, so last_page stays 0 and
 * data null when the reply lacks them.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享收益分页
 */
public class BaseShareMoneyBean implements Serializable {
    private int last_page;
    private List<ShareMoneyBean> data;

    public int getLast_page() {
        return last_page;
    }

    public List<ShareMoneyBean> getData() {
        return data;
    }
}
