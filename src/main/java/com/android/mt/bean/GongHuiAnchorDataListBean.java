/*
 * Row of per-anchor figures bound from JSON by Jackson; @JsonProperty pins each field to a fixed
 * key, so renaming a field or accessor does not change which key it reads or writes.
 */
package com.android.mt.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GongHuiAnchorDataListBean {
    @JsonProperty("name")
    private String name;
    /**
     * Boxed Integer fields stay null when their key is absent or null in the JSON, so unboxing one
     * to int throws NullPointerException.
     */
    @JsonProperty("unionId")
    private Integer unionId;
    @JsonProperty("userId")
    private Integer userId;
    @JsonProperty("validDays")
    private Integer validDays;
    @JsonProperty("maiHours")
    private Integer maiHours;
    /**
     * Typed Object, so Jackson stores whatever JSON type arrives, such as a String, a number or a
     * Map, and readers must check its runtime type before using it.
     */
    @JsonProperty("createTime")
    private Object createTime;
    @JsonProperty("flowScore")
    private String flowScore;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Integer getValidDays() {
        return validDays;
    }

    public void setValidDays(Integer validDays) {
        this.validDays = validDays;
    }

    public Integer getMaiHours() {
        return maiHours;
    }

    public void setMaiHours(Integer maiHours) {
        this.maiHours = maiHours;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getFlowScore() {
        return flowScore;
    }

    public void setFlowScore(String flowScore) {
        this.flowScore = flowScore;
    }
}
