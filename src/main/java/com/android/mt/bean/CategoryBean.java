/*
 * Carries two lists from one reply: cate_data of CateDataBean tabs and drama_data of DramaDataBean
 * items, with getters and setters. Either list is null if the reply lacks it.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类页：分类列表和所选分类下的短剧。
 */
public class CategoryBean implements Serializable {
    private List<CateDataBean> cate_data;
    private List<DramaDataBean> drama_data;

    public List<CateDataBean> getCate_data() {
        return cate_data;
    }

    public void setCate_data(List<CateDataBean> cate_data) {
        this.cate_data = cate_data;
    }

    public List<DramaDataBean> getDrama_data() {
        return drama_data;
    }

    public void setDrama_data(List<DramaDataBean> drama_data) {
        this.drama_data = drama_data;
    }
}
