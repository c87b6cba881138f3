package com.android.mt.bean;

/**
 * One account returned by login: several IDs can share a phone number, each with its own token.
 * current marks the account in use on the change-account screen.
 */
public class GetUserListBean {
    private String account_number;
    private String name;
    private String head_100;
    private String token;
    private boolean current;

    public String getAccount_number() {
        return account_number;
    }

    public String getName() {
        return name;
    }

    public String getHead_100() {
        return head_100;
    }

    public String getToken() {
        return token;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
