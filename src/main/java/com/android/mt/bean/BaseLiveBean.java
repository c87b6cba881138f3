/*
 * Wraps one list of LiveBean items; data stays null until it is set.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

public class BaseLiveBean implements Serializable {
    private List<LiveBean> data;

    public List<LiveBean> getData() {
        return data;
    }

    public void setData(List<LiveBean> data) {
        this.data = data;
    }
}
