/*
 * Read-only pair of icon address and title for one home grid cell.
 */
package com.android.mt.bean;

/**
 * 首页分类宫格的一项：图标地址和标题。
 */
public class HomeViewPagerBean {
    private String logo;
    private String title;

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }
}
