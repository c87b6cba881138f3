/*
 * Carries an invite_money_count total and a top_20 list of Top20Bean rows. Each row holds a name,
 * head_100, tou_id, ranking, number, created_time and two double amounts, masonry and money_count.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as is the nested Top20Bean. Java serialization therefore also covers the entries
 * held in top_20.
 */
public class BaseIncomeBean implements Serializable {
    private int invite_money_count;
    /**
     * Null until setTop_20; the list object passed in is stored and returned as is, with no check
     * on its size.
     */
    private List<Top20Bean> top_20;

    public int getInvite_money_count() {
        return invite_money_count;
    }

    public void setInvite_money_count(int invite_money_count) {
        this.invite_money_count = invite_money_count;
    }

    public List<Top20Bean> getTop_20() {
        return top_20;
    }

    public void setTop_20(List<Top20Bean> top_20) {
        this.top_20 = top_20;
    }

    /**
     * No explicit serialVersionUID is declared, so Java derives one from the class's members;
     * adding or removing a field makes earlier serialized instances fail to load with
     * InvalidClassException.
     */
    public static class Top20Bean implements Serializable {
        // 邀请时间
        private String created_time;
        // 头像
        private String head_100;
        // 珍惜值
        private double masonry;
        // 收益
        private double money_count;
        private String name;
        // 邀请人数
        private String number;
        // 排名
        private String ranking;
        // 用户id
        private String tou_id;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getTou_id() {
            return tou_id;
        }

        public void setTou_id(String tou_id) {
            this.tou_id = tou_id;
        }

        /**
         * Ranking comes back as text, and compared as Strings "10" sorts before "2", so parse it
         * before ordering rows.
         */
        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_100() {
            return head_100;
        }

        public void setHead_100(String head_100) {
            this.head_100 = head_100;
        }

        /**
         * A double, so a sum such as 0.1 plus 0.2 gives 0.30000000000000004; round or format
         * before showing amounts.
         */
        public double getMoney_count() {
            return money_count;
        }

        public void setMoney_count(double money_count) {
            this.money_count = money_count;
        }

        public double getMasonry() {
            return masonry;
        }

        public void setMasonry(double masonry) {
            this.masonry = masonry;
        }
    }
}
