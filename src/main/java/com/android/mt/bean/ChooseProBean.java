/*
 * Holds an id and a remark string with getters and setters. Being Serializable, it can be put in
 * an Intent or Bundle extra.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class ChooseProBean implements Serializable {
    private String id;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
