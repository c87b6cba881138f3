/*
 * Mutable drama row for history or new-release lists: title, cover, drama name, identification and
 * two episode fields. Each has a plain getter and setter, and the class is Serializable for Java
 * serialization.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * 观看历史/最新上线列表里的一部短剧。
 */
public class VideoHistoryBean implements Serializable {
    private String title;
    private String cover;
    private String drama_name;
    /**
     * identification is stored as given, with no format check.
     */
    private String identification;
    /**
     * Both episode fields are text, so compare or count them only after parsing, and expect null
     * when they were never set.
     */
    private String current_episode;
    private String current_updates;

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

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getCurrent_episode() {
        return current_episode;
    }

    public void setCurrent_episode(String current_episode) {
        this.current_episode = current_episode;
    }

    public String getCurrent_updates() {
        return current_updates;
    }

    public void setCurrent_updates(String current_updates) {
        this.current_updates = current_updates;
    }
}
