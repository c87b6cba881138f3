/*
 * Serializable page of GonghuiCenterAnchorData items, with the current page number and the page
 * count.
 */
package com.android.mt.activity.withdarw.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公会中心：主播分页列表
 */
public class GonghuiCenterAnchor implements Serializable {
    private int currentPage;
    private int totalPage;
    /**
     * The page's items, returned by getResult as the same list object.
     */
    private List<GonghuiCenterAnchorData> result;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<GonghuiCenterAnchorData> getResult() {
        return result;
    }
}
