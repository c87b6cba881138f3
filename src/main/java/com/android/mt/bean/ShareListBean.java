/*
 * Holds a total count and a list of ShareListSonBean users; it does not implement Serializable.
 */
package com.android.mt.bean;

import java.util.List;

public class ShareListBean {
    /**
     * Set independently of userList, so it need not equal that list's size.
     */
    private int countNum;
    private List<ShareListSonBean> userList;

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public List<ShareListSonBean> getUserList() {
        return userList;
    }

    public void setUserList(List<ShareListSonBean> userList) {
        this.userList = userList;
    }
}
