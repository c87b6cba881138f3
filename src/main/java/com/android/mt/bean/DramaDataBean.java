/*
 * Serializable holder of three Strings, identification, drama_name and cover, each read and
 * written unchanged by its accessor.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class DramaDataBean implements Serializable {
    private String identification;
    /**
     * The underscore names carry into the accessors as getDrama_name and setDrama_name, so
     * renaming the field changes callers too.
     */
    private String drama_name;
    private String cover;

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getDrama_name() {
        return drama_name;
    }

    public void setDrama_name(String drama_name) {
        this.drama_name = drama_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
