/*
 * Serializable holder for six String fields, each null until set and stored and returned as given
 * with no check.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class ShortBean implements Serializable {
    private String cover;// 封面
    private String title;// 大标题
    private String identification;//标识
    private String drama_name;// 短剧名称
    /**
     * drama_id and cate_id are Strings, so comparing them needs equals(), and numeric use needs
     * parsing, which throws NumberFormatException on null or non-numeric text.
     */
    private String drama_id;// 短剧id
    private String cate_id;// 分类ID

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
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

    public String getDrama_id() {
        return drama_id;
    }

    public void setDrama_id(String drama_id) {
        this.drama_id = drama_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        // No validation: any String, including null or empty, replaces the previous value.
        this.cate_id = cate_id;
    }
}
