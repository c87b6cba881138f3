/*
 * Read-only app version info: version, force flag, description and download address, all as
 * strings.
 */
package com.android.mt.bean;

/**
 * 版本信息 Constant.CLIENT
 */
public class UpdateBean {
    private String android_version;
    /**
     * A string, not a boolean, so readers compare it as text and must handle null.
     */
    private String android_force;
    private String android_update_description;
    private String android_url;

    public String getAndroid_version() {
        return android_version;
    }

    public String getAndroid_force() {
        return android_force;
    }

    public String getAndroid_update_description() {
        return android_update_description;
    }

    public String getAndroid_url() {
        return android_url;
    }
}
