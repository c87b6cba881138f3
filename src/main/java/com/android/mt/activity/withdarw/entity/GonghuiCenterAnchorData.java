/*
 * Serializable record that Jackson fills from JSON, binding each field to the key of the same name
 * through @JsonProperty and exposing it through a getter and setter pair. Most number and flag
 * fields are boxed, so a missing key leaves them null. The sort field is a primitive int and
 * defaults to 0 instead. getRatio is the only accessor that replaces a null with a default.
 */
package com.android.mt.activity.withdarw.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GonghuiCenterAnchorData implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("cover")
    private String cover;
    /**
     * Typed as Object, so Jackson binds whatever JSON shape arrives: a string, a number, a map for
     * an object or a list for an array. Callers must check the runtime type before using it.
     */
    @JsonProperty("liveCateName")
    private Object liveCateName;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("backgroundImg")
    private String backgroundImg;
    /**
     * liveType, roomNumber, unionId and userId are boxed Integers that stay null when their key is
     * absent. Unboxing them into an int then throws a NullPointerException.
     */
    @JsonProperty("liveType")
    private Integer liveType;
    @JsonProperty("zbFire")
    private String zbFire;
    @JsonProperty("head")
    private String head;
    @JsonProperty("roomNumber")
    private Integer roomNumber;
    @JsonProperty("nickName")
    private String nickName;
    @JsonProperty("unionId")
    private Integer unionId;
    @JsonProperty("userId")
    private Integer userId;
    /**
     * A primitive, so an absent key leaves 0, and sorting treats such records as 0.
     */
    @JsonProperty("sort")
    private int sort;
    /**
     * May be null when the key is missing, so unboxing getIsLive into a boolean needs a null check
     * first.
     */
    @JsonProperty("isLive")
    private Boolean isLive;
    @JsonProperty("ratio")
    private Double ratio;

    public Double getRatio() {
        // The int 0 and the Double promote to double, so the result is never null. For example, a
        // null ratio gives 0.0 and a ratio of 1.5 gives 1.5.
        return ratio==null?0:ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Object getLiveCateName() {
        return liveCateName;
    }

    public void setLiveCateName(Object liveCateName) {
        this.liveCateName = liveCateName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public String getZbFire() {
        return zbFire;
    }

    public void setZbFire(String zbFire) {
        this.zbFire = zbFire;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Integer getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getUnionId() {
        return unionId;
    }

    public void setUnionId(Integer unionId) {
        this.unionId = unionId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Boolean getIsLive() {
        return isLive;
    }

    public void setIsLive(Boolean isLive) {
        this.isLive = isLive;
    }

}
