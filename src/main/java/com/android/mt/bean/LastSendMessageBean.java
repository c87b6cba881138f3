/*
 * Serializable pair of a SendMessageBean list and one String, both stored and returned by
 * reference with no copying, no checks and no link kept between them.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

public class LastSendMessageBean implements Serializable {
    /**
     * Serializing this bean fails with NotSerializableException unless the concrete list and each
     * of its elements are Serializable.
     */
    private List<SendMessageBean> sendMessageBeanList;
    private String sendMessageStr;

    public List<SendMessageBean> getSendMessageBeanList() {
        return sendMessageBeanList;
    }

    public void setSendMessageBeanList(List<SendMessageBean> sendMessageBeanList) {
        this.sendMessageBeanList = sendMessageBeanList;
    }

    public String getSendMessageStr() {
        return sendMessageStr;
    }

    public void setSendMessageStr(String sendMessageStr) {
        this.sendMessageStr = sendMessageStr;
    }
}
