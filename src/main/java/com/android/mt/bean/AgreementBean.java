/*
 * Maps the reply to one content field. Because of ignoreUnknown, Jackson skips every other JSON
 * key instead of failing on it.
 */
package com.android.mt.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The agreement text (HTML) returned by Constant.AGREEMENT.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgreementBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
