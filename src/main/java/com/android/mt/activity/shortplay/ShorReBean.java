/*
 * Holds the recommendation list for the short-drama home carousel; getList returns the stored
 * list, which is null until setList runs.
 */
package com.android.mt.activity.shortplay;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 短剧首页推荐（轮播）列表。
 */
public class ShorReBean implements Serializable {
    private ArrayList<ShortRecommendBean> list;

    public ArrayList<ShortRecommendBean> getList() {
        return list;
    }

    public void setList(ArrayList<ShortRecommendBean> list) {
        this.list = list;
    }
}
