/*
 * Carries the values of one withdrawal request, namely the amount, the payee name and phone, and
 * the pay password, all as unvalidated Strings. It is Serializable, so it can be passed whole
 * between components.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class WithdrawBean implements Serializable {
    /**
     * 提现金额
     */
    private String money;
    /**
     * 提现昵称
     */
    private String aliUserName;
    /**
     * 提现电话
     */
    private String aliPhone;
    /**
     * 提现密码
     */
    private String payPassWord;

    public String getAliPhone() {
        return aliPhone;
    }

    public void setAliPhone(String aliPhone) {
        this.aliPhone = aliPhone;
    }

    public String getAliUserName() {
        return aliUserName;
    }

    public void setAliUserName(String aliUserName) {
        this.aliUserName = aliUserName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayPassWord() {
        return payPassWord;
    }

    public void setPayPassWord(String payPassWord) {
        this.payPassWord = payPassWord;
    }
}
