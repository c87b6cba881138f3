/*
 * Holds the image for one slot of the three-image block on the short-drama home page.
 */
package com.android.mt.activity.shortplay;

import java.io.Serializable;

/**
 * 短剧首页三图位中的一张图。
 */
public class ShortThreeImage implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
