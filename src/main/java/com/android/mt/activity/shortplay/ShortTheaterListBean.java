/*
 * Wraps two lists: list, holding ShortTheaterBean groups, and cate_list, holding ShortTheaterType
 * entries. Each list is null until its setter runs. The class is Serializable, and so are its
 * ShortTheaterBean elements.
 */
package com.android.mt.activity.shortplay;

import java.io.Serializable;
import java.util.ArrayList;

public class ShortTheaterListBean implements Serializable {
    private ArrayList<ShortTheaterBean> list;
    private ArrayList<ShortTheaterType> cate_list;

    public ArrayList<ShortTheaterBean> getList() {
        return list;
    }

    public void setList(ArrayList<ShortTheaterBean> list) {
        this.list = list;
    }

    public ArrayList<ShortTheaterType> getCate_list() {
        return cate_list;
    }

    public void setCate_list(ArrayList<ShortTheaterType> cate_list) {
        this.cate_list = cate_list;
    }
}
