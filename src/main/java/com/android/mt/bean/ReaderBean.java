/*
 * Serializable pair of String paths, each stored and returned unchanged; both stay null until
 * their setter runs.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class ReaderBean implements Serializable {
    private String novel_entry_path;
    private String api_entry_path;

    public String getNovel_entry_path() {
        return novel_entry_path;
    }

    public void setNovel_entry_path(String novel_entry_path) {
        this.novel_entry_path = novel_entry_path;
    }

    public String getApi_entry_path() {
        return api_entry_path;
    }

    public void setApi_entry_path(String api_entry_path) {
        this.api_entry_path = api_entry_path;
    }
}
