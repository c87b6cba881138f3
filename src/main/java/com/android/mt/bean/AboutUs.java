package com.android.mt.bean;

/**
 * A text page from the server: its title and its HTML body.
 */
public class AboutUs {
    private String title;
    private String contentText;

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }
}
