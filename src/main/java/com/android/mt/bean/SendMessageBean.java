/*
 * Mutable carrier for one chat or room message that can hold several kinds of payload at once:
 * sender fields, plain text, a target user, gift details, game details and a list of aggregate
 * entries. Nothing ties the fields together. type and message_type are stored as given, so callers
 * decide which fields matter for each message. Some data exist twice under different spellings
 * (user_name and username, toName and to_username), and no setter updates its twin. The nested
 * TouTiaoBean is a separate static holder with its own gift, money, time and two avatar fields.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

public class SendMessageBean implements Serializable {
    /**
     * An int, so an unset type reads 0; it is separate from the String message_type, and nothing
     * keeps the two in step.
     */
    private int type;
    private String id;
    private String name;
    private String icon;
    private String message;
    /**
     * Kept apart from to_username; setting one leaves the other untouched, so a reader must know
     * which one the sender filled.
     */
    private String toName;
    /**
     * The accessors are getgIcon and setgIcon, with a lowercase g after get, so
     * java.beans.Introspector reports the property as gIcon.
     */
    private String gIcon;
    private String gNum;
    private String gift_name;
    private String gift_cover;
    private String gift_num;
    private String message_type;
    /**
     * user_name and username each have their own accessors; neither setter touches the other, so
     * the two can disagree.
     */
    private String user_name;
    private String username;
    private String to_user_id;
    private String to_username;
    private String head_100;
    private String game_id;
    private String game_name;
    /**
     * A third count beside gNum and gift_num; each is stored as text and set independently.
     */
    private String num;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through getAggregate_data; it is null until set.
     */
    private List<AggregateDataBean> aggregate_data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getgIcon() {
        return gIcon;
    }

    public void setgIcon(String gIcon) {
        this.gIcon = gIcon;
    }

    public String getgNum() {
        return gNum;
    }

    public void setgNum(String gNum) {
        this.gNum = gNum;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_cover() {
        return gift_cover;
    }

    public void setGift_cover(String gift_cover) {
        this.gift_cover = gift_cover;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_username() {
        return to_username;
    }

    public void setTo_username(String to_username) {
        this.to_username = to_username;
    }

    public String getHead_100() {
        return head_100;
    }

    public void setHead_100(String head_100) {
        this.head_100 = head_100;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<AggregateDataBean> getAggregate_data() {
        return aggregate_data;
    }

    public void setAggregate_data(List<AggregateDataBean> aggregate_data) {
        this.aggregate_data = aggregate_data;
    }

    /**
     * Static, so it needs no SendMessageBean instance and shares no state with one; it is
     * Serializable on its own.
     */
    public static class TouTiaoBean implements Serializable {
        private String gift_name;
        private String gift_cover;
        private String num;
        /**
         * money and num are text, so parse them before arithmetic and expect null when unset.
         */
        private String money;
        private String toutiao_time;
        /**
         * Two separate avatar fields with independent setters and no checks.
         */
        private String user_head_100;
        private String zb_head_100;

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_cover() {
            return gift_cover;
        }

        public void setGift_cover(String gift_cover) {
            this.gift_cover = gift_cover;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getToutiao_time() {
            return toutiao_time;
        }

        public void setToutiao_time(String toutiao_time) {
            this.toutiao_time = toutiao_time;
        }

        public String getUser_head_100() {
            return user_head_100;
        }

        public void setUser_head_100(String user_head_100) {
            this.user_head_100 = user_head_100;
        }

        public String getZb_head_100() {
            return zb_head_100;
        }

        public void setZb_head_100(String zb_head_100) {
            this.zb_head_100 = zb_head_100;
        }
    }
}
