/*
 * Holds the withdrawal rules and balances for one account, and is Serializable so the whole object
 * can travel in an Android Bundle or Intent extra. Every field except rabbit_coin is a String,
 * amounts and ratios included, so callers must parse them before doing arithmetic. Each field has
 * a plain getter and setter. getPromotion_exchange is the only getter that changes state, because
 * it writes a default back into its field.
 */
package com.android.mt.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class WDRules implements Serializable {
    /**
     * 可提现兔币数量
     * rabbit_coin
     */
    private double rabbit_coin;
    /**
     * 当前主播收益兔币数量
     * anchor_income_rabbit_bean
     */
    private String anchor_income_rabbit_bean;
    /**
     * 当前公会分成收益兔币数量
     * guild_income_rabbit_bean
     */
    private String guild_income_rabbit_bean;
    /**
     * 分红兔币数量
     * dividend_rabbit_coin
     */
    private String dividend_rabbit_coin;
    /**
     * 可提现金额
     * can_i_withdraw_cash
     */
    private String can_i_withdraw_cash;
    /**
     * 推广收益提现
     * promotion_withdrawal
     */
    private String promotion_withdrawal;
    /***
     * 不可提现原因
     */
    private String unable_to_withdraw;
    /**
     * 最低提现金额
     * minimum_amount
     */
    private String minimum_amount;
    /**
     * 最多提现额度
     */
    private String maximum_withdrawal;

    /**
     * 提现认证
     */
    private String name;
    /**
     * Shares the withdrawal-verification heading above with name; neither field is checked or
     * formatted here.
     */
    private String phone;

    /**
     * 提现说明
     */
    private String withdrawal_instructions;
    /**
     * 推广分的换兔比例
     * promotion_exchange
     */
    private String promotion_exchange;

    /**
     * 充值金额换兔币比例
     * ratio_of_recharged_rabbit
     */
    private String ratio_of_recharged_rabbit;

    /**
     * 平台提成分成比例
     * platform_extraction_sharing
     */
    private String platform_extraction_sharing;

    /**
     * 代理分成
     */
    private String agent_score;
    /**
     * 非主播分成
     */
    private String no_anchor_score;

    /**
     * Returns the raw string, which is null if the value was never set, while the maximum is kept
     * in a separate field, maximum_withdrawal.
     */
    public String getMinimum_amount() {
        return minimum_amount;
    }

    public void setMinimum_amount(String minimum_amount) {
        this.minimum_amount = minimum_amount;
    }

    public String getPromotion_exchange() {
        // A null or empty value is replaced by "1" and stored, so later reads and serialization
        // also see "1". For example, a missing ratio parses to 1.0 with Double.parseDouble instead
        // of throwing on null.
        if (TextUtils.isEmpty(promotion_exchange))
            promotion_exchange = "1";
        return promotion_exchange;
    }

    public void setPromotion_exchange(String promotion_exchange) {
        this.promotion_exchange = promotion_exchange;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Because the field is a primitive double, this returns 0.0 when no value was ever set, unlike
     * the String fields, which stay null.
     */
    public double getRabbit_coin() {
        return rabbit_coin;
    }

    public void setRabbit_coin(double rabbit_coin) {
        this.rabbit_coin = rabbit_coin;
    }

    public String getAnchor_income_rabbit_bean() {
        return anchor_income_rabbit_bean;
    }

    public void setAnchor_income_rabbit_bean(String anchor_income_rabbit_bean) {
        this.anchor_income_rabbit_bean = anchor_income_rabbit_bean;
    }

    public String getGuild_income_rabbit_bean() {
        return guild_income_rabbit_bean;
    }

    public void setGuild_income_rabbit_bean(String guild_income_rabbit_bean) {
        this.guild_income_rabbit_bean = guild_income_rabbit_bean;
    }

    public String getDividend_rabbit_coin() {
        return dividend_rabbit_coin;
    }

    public void setDividend_rabbit_coin(String dividend_rabbit_coin) {
        this.dividend_rabbit_coin = dividend_rabbit_coin;
    }

    public String getCan_i_withdraw_cash() {
        return can_i_withdraw_cash;
    }

    public void setCan_i_withdraw_cash(String can_i_withdraw_cash) {
        this.can_i_withdraw_cash = can_i_withdraw_cash;
    }

    public String getPromotion_withdrawal() {
        return promotion_withdrawal;
    }

    public void setPromotion_withdrawal(String promotion_withdrawal) {
        this.promotion_withdrawal = promotion_withdrawal;
    }

    public String getUnable_to_withdraw() {
        return unable_to_withdraw;
    }

    public void setUnable_to_withdraw(String unable_to_withdraw) {
        this.unable_to_withdraw = unable_to_withdraw;
    }

    /**
     * Kept as a string like minimum_amount; nothing here checks that the maximum is not below the
     * minimum.
     */
    public String getMaximum_withdrawal() {
        return maximum_withdrawal;
    }

    public void setMaximum_withdrawal(String maximum_withdrawal) {
        this.maximum_withdrawal = maximum_withdrawal;
    }

    public String getWithdrawal_instructions() {
        return withdrawal_instructions;
    }

    public void setWithdrawal_instructions(String withdrawal_instructions) {
        this.withdrawal_instructions = withdrawal_instructions;
    }

    public String getRatio_of_recharged_rabbit() {
        return ratio_of_recharged_rabbit;
    }

    public void setRatio_of_recharged_rabbit(String ratio_of_recharged_rabbit) {
        this.ratio_of_recharged_rabbit = ratio_of_recharged_rabbit;
    }

    public String getPlatform_extraction_sharing() {
        return platform_extraction_sharing;
    }

    public void setPlatform_extraction_sharing(String platform_extraction_sharing) {
        this.platform_extraction_sharing = platform_extraction_sharing;
    }

    public String getAgent_score() {
        return agent_score;
    }

    public void setAgent_score(String agent_score) {
        this.agent_score = agent_score;
    }

    public String getNo_anchor_score() {
        return no_anchor_score;
    }

    public void setNo_anchor_score(String no_anchor_score) {
        this.no_anchor_score = no_anchor_score;
    }
}
