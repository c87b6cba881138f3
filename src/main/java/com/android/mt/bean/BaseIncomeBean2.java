/*
 * Holds an invite_money_count and a top_20 list of its own nested Top20Bean rows, each with name,
 * head_100, tou_id, ranking, number, created_time, masonry and money_count. Moving data to or from
 * BaseIncomeBean means copying it field by field.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Same fields as BaseIncomeBean, but a separate type, so the two are not interchangeable. Top20Bean
 * is Serializable as well, so the entries of top_20 are serialized along with this bean.
 */
public class BaseIncomeBean2 implements Serializable {
    private int invite_money_count;
    /**
     * Null until setTop_20 and kept by reference, so edits made through getTop_20 alter this bean.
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
     * Without an explicit serialVersionUID, Java derives one from this class's members, so adding
     * or removing a field breaks reading instances serialized before the change.
     */
    public static class Top20Bean implements Serializable {
        private String created_time;
        private String head_100;
        /**
         * ranking and number are Strings, so numeric order needs parsing: as text, "10" sorts
         * before "2".
         */
        private String ranking;
        private double masonry;
        private String name;
        private String tou_id;
        private String number;
        /**
         * money_count and masonry are doubles; summing 0.1 and 0.2 yields 0.30000000000000004, so
         * round before display.
         */
        private double money_count;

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

        public String getHead_100() {
            return head_100;
        }

        public void setHead_100(String head_100) {
            this.head_100 = head_100;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public double getMasonry() {
            return masonry;
        }

        public void setMasonry(double masonry) {
            this.masonry = masonry;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTou_id() {
            return tou_id;
        }

        public void setTou_id(String tou_id) {
            this.tou_id = tou_id;
        }

        public double getMoney_count() {
            return money_count;
        }

        public void setMoney_count(double money_count) {
            this.money_count = money_count;
        }
    }
}
