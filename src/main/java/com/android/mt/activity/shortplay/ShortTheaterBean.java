/*
 * Groups a name and a drama_cover image with a list of ShortRecommendBean entries in data, plus
 * expire_time and user_id strings, all as plain getter and setter properties. ShortRecommendBean
 * is Serializable too, so a group can be serialized together with its entries. data stays null
 * until setData is called.
 */
package com.android.mt.activity.shortplay;

import java.io.Serializable;
import java.util.ArrayList;

public class ShortTheaterBean implements Serializable {
    private String name;
    private String drama_cover;
    private ArrayList<ShortRecommendBean> data;
    private String expire_time;
    private String user_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDrama_cover() {
        return drama_cover;
    }

    public void setDrama_cover(String drama_cover) {
        this.drama_cover = drama_cover;
    }

    public ArrayList<ShortRecommendBean> getData() {
        return data;
    }

    public void setData(ArrayList<ShortRecommendBean> data) {
        this.data = data;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
