/*
 * Mutable holder for one ranked drama or novel: title, cover address, drama name and content, and
 * an identification string. Each has a getter and setter with no checks, and the class is
 * Serializable, so a whole instance can go through Java serialization.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 排行榜里的一部短剧/小说。
 */
public class RankListBean implements Serializable {
    private String title;
    private String cover;
    private String drama_name;
    private String drama_content;
    /**
     * Stored exactly as given; the setter accepts null and empty strings alike.
     */
    private String identification;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDrama_name() {
        return drama_name;
    }

    public void setDrama_name(String drama_name) {
        this.drama_name = drama_name;
    }

    public String getDrama_content() {
        return drama_content;
    }

    public void setDrama_content(String drama_content) {
        this.drama_content = drama_content;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }
}
