/*
 * Read-only holder for one theater page: its name, intro text, cover image and works as
 * ShortRecommendBean items. Nothing here assigns the fields.
 */
package com.android.mt.activity.shortplay;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 剧场主页：剧场名、简介、封面和作品列表。
 */
public class ShortTheaterPersionBean implements Serializable {
    private String name;
    private String content;
    private String drama_cover;
    private ArrayList<ShortRecommendBean> list;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getDrama_cover() {
        return drama_cover;
    }

    public ArrayList<ShortRecommendBean> getList() {
        return list;
    }
}
