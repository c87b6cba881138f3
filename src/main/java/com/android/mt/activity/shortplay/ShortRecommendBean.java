/*
 * Holds one recommended entry as plain properties, each with a getter and a setter: a title, cover
 * and transverse_cover images, category, drama and type ids and names, an identification string,
 * current_updates and a video list id. The int ids read 0 until they are set, and the String
 * fields read null. It implements Serializable so it can be placed in an Intent or Bundle, and
 * BaseBannerInfo so it can be given to an XBanner directly.
 */
package com.android.mt.activity.shortplay;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;

public class ShortRecommendBean implements Serializable, BaseBannerInfo {
    private String title;
    private String transverse_cover;
    private String cover;
    private int cate_id;
    private String cate_name;
    private int drama_id;
    private int type_id;
    private String drama_name;
    private String identification;
    private String current_updates;
    private int video_list_id;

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

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public int getDrama_id() {
        return drama_id;
    }

    public void setDrama_id(int drama_id) {
        this.drama_id = drama_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getDrama_name() {
        return drama_name;
    }

    public void setDrama_name(String drama_name) {
        this.drama_name = drama_name;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getCurrent_updates() {
        return current_updates;
    }

    public void setCurrent_updates(String current_updates) {
        this.current_updates = current_updates;
    }

    public int getVideo_list_id() {
        return video_list_id;
    }

    public void setVideo_list_id(int video_list_id) {
        this.video_list_id = video_list_id;
    }

    public String getTransverse_cover() {
        return transverse_cover;
    }

    public void setTransverse_cover(String transverse_cover) {
        this.transverse_cover = transverse_cover;
    }

    /**
     * Both BaseBannerInfo accessors return null. The entry's images and title are reachable only
     * through getCover, getTransverse_cover and getTitle.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
