/*
 * Page wrapper with total and zb_user_name at the top and data holding one DataBean per person.
 * There are getters only, so values arrive only through reflection-based filling such as JSON
 * parsing. A key missing from the reply leaves ints at 0 and strings and lists null.
 */
package com.android.mt.bean;

import java.util.List;

/**
 * A page of fans, follows, friends or visitors.
 */
public class BaseMyFansBean {
    private int total;
    private String zb_user_name;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public String getZb_user_name() {
        return zb_user_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One person's row. is_live and is_online are ints that default to 0 when absent, while
     * room_number, num and friends are strings that stay null.
     */
    public static class DataBean {
        private String user_id;
        private String name;
        private String head_100;
        private String icon;
        private String num;
        private String friends;
        private String created_time;
        private int is_live;
        private String room_number;
        private int is_online;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getHead_100() {
            return head_100;
        }

        public String getIcon() {
            return icon;
        }

        public String getNum() {
            return num;
        }

        public String getFriends() {
            return friends;
        }

        public String getCreated_time() {
            return created_time;
        }

        public int getIs_live() {
            return is_live;
        }

        public String getRoom_number() {
            return room_number;
        }

        public int getIs_online() {
            return is_online;
        }
    }
}
