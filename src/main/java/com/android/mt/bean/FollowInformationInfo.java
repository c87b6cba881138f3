/*
 * Serializable holder for one user_icon string, four int counters and a nested
 * MembershipLevelBean; plain getters and setters write and read them without checking or
 * transforming values.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class FollowInformationInfo implements Serializable {
    private String user_icon;
    /**
     * The four int counters default to 0 when never set, so a zero read here cannot be told apart
     * from a value that was never supplied.
     */
    private int friends_num;
    private int follow_num;
    private int visitor_num;
    private int fans_num;
    /**
     * Null until set; if it holds an object whose class is not Serializable, serializing this bean
     * throws NotSerializableException.
     */
    private MembershipLevelBean membership_level;

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public int getFriends_num() {
        return friends_num;
    }

    public void setFriends_num(int friends_num) {
        this.friends_num = friends_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getVisitor_num() {
        return visitor_num;
    }

    public void setVisitor_num(int visitor_num) {
        this.visitor_num = visitor_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public MembershipLevelBean getMembership_level() {
        return membership_level;
    }

    public void setMembership_level(MembershipLevelBean membership_level) {
        this.membership_level = membership_level;
    }

}
