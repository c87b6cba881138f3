/*
 * Serializable record of text fields, a duration and counts held as Strings, plus a LiveBean
 * recommendation list; only getContent supplies a default, and the other accessors pass values
 * through unchanged.
 */
package com.android.mt.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class LiveFinishBean implements Serializable {
    private String content;
    private String name;
    private String head_100;
    private String num;//人数
    private String last_live_broadcast;//上次直播时间
    private String cover;
    private String vitality_value;//活力
    /**
     * duration is free text; its unit and format are not checked or converted here.
     */
    private String duration;
    /**
     * Null until set; serialization needs the concrete list to be Serializable, and its LiveBean
     * elements are.
     */
    private List<LiveBean> recommendation;


    public String getContent() {
        // Both null and "" become "", and the result is saved into the field, so the first read
        // changes the object, and content stays non-null unless setContent(null) is called again.
        if (TextUtils.isEmpty(content))
            content = "";
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_100() {
        return head_100;
    }

    public void setHead_100(String head_100) {
        this.head_100 = head_100;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLast_live_broadcast() {
        return last_live_broadcast;//上次直播时间
    }

    public void setLast_live_broadcast(String last_live_broadcast) {
        this.last_live_broadcast = last_live_broadcast;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVitality_value() {
        return vitality_value;
    }

    public void setVitality_value(String vitality_value) {
        this.vitality_value = vitality_value;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by callers change this bean.
     */
    public List<LiveBean> getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(List<LiveBean> recommendation) {
        this.recommendation = recommendation;
    }

}
