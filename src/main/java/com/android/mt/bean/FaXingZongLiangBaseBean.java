/*
 * Groups a set of totals with two nested detail objects and a list of FaXingZongLiangBean entries,
 * all behind plain getters and setters. Counters such as the VIP tiers, userCount and commonAll
 * are ints, presentPrice and holdShangJiaAll are doubles, and sumBonus is text. The nested
 * UserBean and WithdrawBean are static, so each can be created without an outer instance. None of
 * these classes implements Serializable.
 */
package com.android.mt.bean;

import java.util.List;

/**
 * Unlike ConfirmBean and FaMeBean it is not Serializable, so serializing an instance, or any
 * object holding one, throws NotSerializableException.
 */
public class FaXingZongLiangBaseBean {

    private String sumBonus;
    private double holdShangJiaAll;
    private int threeVIPAll;
    private int twoVIPAll;
    private int cityVIPAll;
    private int areaVIPAll;
    private int provinceVIPAll;
    private int lockShangJiaAll;
    private int oneVIPAll;
    /**
     * VIPAll is an int counter separate from the tier counters, and nothing here keeps it equal to
     * their sum. For example, setting oneVIPAll to 2 and twoVIPAll to 3 leaves VIPAll at whatever
     * was last set.
     */
    private int VIPAll;
    private int userCount;
    /**
     * presentPrice is a double here while CunChuBean keeps a field of the same name as a String,
     * so moving a value between them needs parsing or formatting.
     */
    private double presentPrice;
    private int commonAll;
    /**
     * The only field with an initializer: it reads "0" before any set instead of null, but
     * setPresentShangJiaNum(null) still stores null.
     */
    private String presentShangJiaNum = "0";
    private UserBean user;
    private WithdrawBean withdraw;
    private List<FaXingZongLiangBean> shangJia;

    public String getSumBonus() {
        return sumBonus;
    }

    public void setSumBonus(String sumBonus) {
        this.sumBonus = sumBonus;
    }

    public double getHoldShangJiaAll() {
        return holdShangJiaAll;
    }

    public void setHoldShangJiaAll(double holdShangJiaAll) {
        this.holdShangJiaAll = holdShangJiaAll;
    }

    public int getThreeVIPAll() {
        return threeVIPAll;
    }

    public void setThreeVIPAll(int threeVIPAll) {
        this.threeVIPAll = threeVIPAll;
    }

    public int getCommonAll() {
        return commonAll;
    }

    public void setCommonAll(int commonAll) {
        this.commonAll = commonAll;
    }

    public String getPresentShangJiaNum() {
        return presentShangJiaNum;
    }

    public void setPresentShangJiaNum(String presentShangJiaNum) {
        this.presentShangJiaNum = presentShangJiaNum;
    }

    public int getOneVIPAll() {
        return oneVIPAll;
    }

    public void setOneVIPAll(int oneVIPAll) {
        this.oneVIPAll = oneVIPAll;
    }

    public int getVIPAll() {
        return VIPAll;
    }

    public void setVIPAll(int VIPAll) {
        this.VIPAll = VIPAll;
    }

    public int getCityVIPAll() {
        return cityVIPAll;
    }

    public void setCityVIPAll(int cityVIPAll) {
        this.cityVIPAll = cityVIPAll;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(double presentPrice) {
        this.presentPrice = presentPrice;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getLockShangJiaAll() {
        return lockShangJiaAll;
    }

    public void setLockShangJiaAll(int lockShangJiaAll) {
        this.lockShangJiaAll = lockShangJiaAll;
    }

    public int getProvinceVIPAll() {
        return provinceVIPAll;
    }

    public void setProvinceVIPAll(int provinceVIPAll) {
        this.provinceVIPAll = provinceVIPAll;
    }

    public int getAreaVIPAll() {
        return areaVIPAll;
    }

    public void setAreaVIPAll(int areaVIPAll) {
        this.areaVIPAll = areaVIPAll;
    }

    public int getTwoVIPAll() {
        return twoVIPAll;
    }

    public void setTwoVIPAll(int twoVIPAll) {
        this.twoVIPAll = twoVIPAll;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public WithdrawBean getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(WithdrawBean withdraw) {
        this.withdraw = withdraw;
    }

    /**
     * Returns the stored list itself, so edits through the result change this bean. It is null
     * until setShangJia runs.
     */
    public List<FaXingZongLiangBean> getShangJia() {
        return shangJia;
    }

    public void setShangJia(List<FaXingZongLiangBean> shangJia) {
        this.shangJia = shangJia;
    }

    /**
     * Static nested holder in which integralUserAll and shangJiaUserAll are doubles,
     * tecShangJiaUserAll and manShangJiaUserAll are ints, and disapperUserAll is a String.
     */
    public static class UserBean {

        private double integralUserAll;
        private double shangJiaUserAll;
        private int tecShangJiaUserAll;
        private String disapperUserAll;
        private int manShangJiaUserAll;

        public double getIntegralUserAll() {
            return integralUserAll;
        }

        public void setIntegralUserAll(double integralUserAll) {
            this.integralUserAll = integralUserAll;
        }

        public double getShangJiaUserAll() {
            return shangJiaUserAll;
        }

        public void setShangJiaUserAll(double shangJiaUserAll) {
            this.shangJiaUserAll = shangJiaUserAll;
        }

        public int getTecShangJiaUserAll() {
            return tecShangJiaUserAll;
        }

        public void setTecShangJiaUserAll(int tecShangJiaUserAll) {
            this.tecShangJiaUserAll = tecShangJiaUserAll;
        }

        /**
         * disapperUserAll is text, unlike its numeric siblings, so adding it to them needs parsing
         * first.
         */
        public String getDisapperUserAll() {
            return disapperUserAll;
        }

        public void setDisapperUserAll(String disapperUserAll) {
            this.disapperUserAll = disapperUserAll;
        }

        public int getManShangJiaUserAll() {
            return manShangJiaUserAll;
        }

        public void setManShangJiaUserAll(int manShangJiaUserAll) {
            this.manShangJiaUserAll = manShangJiaUserAll;
        }
    }

    /**
     * Holds two int totals, so a fractional amount cannot be stored; a cast from 12.75 would keep
     * 12.
     */
    public static class WithdrawBean {

        private int withdrawIntegral;
        private int withdrawMoney;

        public int getWithdrawIntegral() {
            return withdrawIntegral;
        }

        public void setWithdrawIntegral(int withdrawIntegral) {
            this.withdrawIntegral = withdrawIntegral;
        }

        public int getWithdrawMoney() {
            return withdrawMoney;
        }

        public void setWithdrawMoney(int withdrawMoney) {
            this.withdrawMoney = withdrawMoney;
        }
    }
}
