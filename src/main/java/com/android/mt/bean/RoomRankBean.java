/*
 * Serializable holder for two String values and a list of FansBean entries, stored and returned by
 * plain accessors.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

public class RoomRankBean implements Serializable {
    private String live_ranking;
    private String djs;
    /**
     * The list is kept by reference, so edits made through getData change this bean.
     */
    private List<FansBean> data;

    public String getLive_ranking() {
        return live_ranking;
    }

    public void setLive_ranking(String live_ranking) {
        this.live_ranking = live_ranking;
    }

    public String getDjs() {
        return djs;
    }

    public void setDjs(String djs) {
        this.djs = djs;
    }

    public List<FansBean> getData() {
        return data;
    }

    public void setData(List<FansBean> data) {
        this.data = data;
    }


}
