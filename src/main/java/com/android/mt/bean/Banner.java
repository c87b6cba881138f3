/*
 * Two string fields with getters and setters. Being Serializable, a list of banners can be passed
 * in an Intent or Bundle.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 轮播图：图片地址和点击后打开的网页地址。
 */
public class Banner implements Serializable {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
