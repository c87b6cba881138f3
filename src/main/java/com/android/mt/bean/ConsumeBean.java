/*
 * Page of spending records: last_page and a data list of ConsumeBeanData rows. It has getters
 * only, so absent keys leave last_page 0 and data null.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消费记录分页
 */
public class ConsumeBean implements Serializable {
    private int last_page;
    private List<ConsumeBeanData> data;

    public int getLast_page() {
        return last_page;
    }

    public List<ConsumeBeanData> getData() {
        return data;
    }

    /**
     * 一条消费：consumption_type 1 送给、2 观看、6 购买、7 发送
     */
    public static class ConsumeBeanData implements Serializable {
        /**
         * An int that is 0 when absent, and 0 is none of the listed types.
         */
        private int consumption_type;
        private String b_name;
        private String c_name;
        private String remarks;
        private int num;
        /**
         * money is a String while num is an int, so an amount keeps the reply's own text, e.g.
         * "12.50" stays "12.50".
         */
        private String money;
        private String created_time;

        public int getConsumption_type() {
            return consumption_type;
        }

        public String getB_name() {
            return b_name;
        }

        public String getC_name() {
            return c_name;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }

        public String getCreated_time() {
            return created_time;
        }
    }
}
