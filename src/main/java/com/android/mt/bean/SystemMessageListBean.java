/*
 * Mutable holder for one system notice: id, title, content and creation time, all strings with
 * unchecked setters. It is Serializable, so it can be handed on whole.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class SystemMessageListBean implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * The creation time stays raw text; format or parse it where it is shown.
     */
    private String created_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
