/*
 * Describes one entry in a withdrawal record list: who made the request, its amounts in several
 * units, the payout account numbers, and its state, times and notes. Every field is a String
 * except withdrawal_state, an int that reads 0 when never set. Some fields are declared after the
 * accessors that use them, which Java allows. getRemarks and getTips turn a null or empty value
 * into "" and store it, so callers always get a non-null String.
 */
package com.android.mt.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable, so a whole record can be handed to another component in a Bundle.
 */
public class WithDarwListBean implements Serializable {

    private String uid;
    private String id;
    private String head_100;
    private String name;
    private String price;
    private String type;
    private String rabbit_coin;
    /**
     * Alipay-style and WeChat-style account numbers are kept in separate fields, and nothing here
     * requires that only one of them be set.
     */
    private String zfb_numbers;
    private String wx_numbers;
    /**
     * A text form kept next to the numeric withdrawal_state; nothing in this class keeps the two
     * in step.
     */
    private String state_info;
    /**
     * Primitive int, so a record without a state reads 0.
     */
    private int withdrawal_state;

    private String created_time;
    private String updated_time;
    private String remarks;

    private String numbers;
    private String diamonds;
    /**
     * 积分收益
     */
    private String score;

    /**
     * 手续费
     */
    private String service_charge;

    public String getState_info() {
        return state_info;
    }

    public void setState_info(String state_info) {
        this.state_info = state_info;
    }

    /**
     * Reads cash_withdrawal_amount, which is declared further down, below getService_charge.
     */
    public String getCash_withdrawal_amount() {
        return cash_withdrawal_amount;
    }

    public void setCash_withdrawal_amount(String cash_withdrawal_amount) {
        this.cash_withdrawal_amount = cash_withdrawal_amount;
    }

    public String getService_charge() {
        return service_charge;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    /**
     * 提现金额
     */
    private String cash_withdrawal_amount;

    private String exchange_rabbit_coins;
    private String exchange_rabbit_beans;
    private String goods_type_info;
    private String withdrawal_method_info;

    public String getExchange_rabbit_coins() {
        return exchange_rabbit_coins;
    }

    public void setExchange_rabbit_coins(String exchange_rabbit_coins) {
        this.exchange_rabbit_coins = exchange_rabbit_coins;
    }

    public String getExchange_rabbit_beans() {
        return exchange_rabbit_beans;
    }

    public void setExchange_rabbit_beans(String exchange_rabbit_beans) {
        this.exchange_rabbit_beans = exchange_rabbit_beans;
    }

    public String getGoods_type_info() {
        return goods_type_info;
    }

    public void setGoods_type_info(String goods_type_info) {
        this.goods_type_info = goods_type_info;
    }

    public String getWithdrawal_method_info() {
        return withdrawal_method_info;
    }

    public void setWithdrawal_method_info(String withdrawal_method_info) {
        this.withdrawal_method_info = withdrawal_method_info;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Its field, withdrawal_rate, is declared near the end of the class next to tips.
     */
    public String getWithdrawal_rate() {
        return withdrawal_rate;
    }

    public void setWithdrawal_rate(String withdrawal_rate) {
        this.withdrawal_rate = withdrawal_rate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getZfb_numbers() {
        return zfb_numbers;
    }

    public void setZfb_numbers(String zfb_numbers) {
        this.zfb_numbers = zfb_numbers;
    }

    public String getWx_numbers() {
        return wx_numbers;
    }

    public void setWx_numbers(String wx_numbers) {
        this.wx_numbers = wx_numbers;
    }

    public String getRabbit_coin() {
        return rabbit_coin;
    }

    public void setRabbit_coin(String rabbit_coin) {
        this.rabbit_coin = rabbit_coin;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 when no value was assigned, since an int cannot be null.
     */
    public int getWithdrawal_state() {
        return withdrawal_state;
    }

    public void setWithdrawal_state(int withdrawal_state) {
        this.withdrawal_state = withdrawal_state;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public String getRemarks() {
        // The empty check covers both null and "". Either one leaves the field holding "", so
        // later serialization also carries "" rather than null.
        if (TextUtils.isEmpty(remarks))
            remarks = "";
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTips() {
        // Same rule as getRemarks: null or "" becomes a stored "".
        if (TextUtils.isEmpty(tips))
            tips = "";
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /***
     * 兔币比例
     */
    private String withdrawal_rate;
    /**
     * Read only through getTips, which swaps a null for "".
     */
    private String tips;
}
