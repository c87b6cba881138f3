/*
 * Holds a name and an img string with getters and setters. Being Serializable, a list of them can
 * be passed in an Intent or Bundle.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class EmojBean implements Serializable {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
