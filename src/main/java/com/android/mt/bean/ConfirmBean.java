/*
 * Carries a parent order together with the per-item records under it, as a Serializable pair of
 * plain data classes. ConfirmBean keeps order-level values such as the id, user, money text,
 * totals and state, and its orderList holds OrderListBean entries, each with its own ids,
 * quantities, prices and status codes. Neither class computes or checks anything: every getter
 * returns the stored field and every setter overwrites it. A value read back is therefore exactly
 * the last one written, or the Java default of null or 0 if none was.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so a whole instance, list included, can be written out. That works only
 * if every list element and every value in the Object-typed fields is itself serializable;
 * otherwise writing throws NotSerializableException.
 */
public class ConfirmBean implements Serializable {

    private String parentOrderId;
    private String userId;
    /**
     * The order-level money is text while totalFullPrice is a double, so any sum or comparison
     * across them needs the string parsed first. getParentOrderMoney returns it unformatted, and
     * null if it was never set.
     */
    private String parentOrderMoney;
    /**
     * Here shopping is an int, but OrderListBean declares its own shopping as a double. Copying an
     * item value into this field needs an explicit cast that drops the fraction, e.g. 12.5 becomes
     * 12.
     */
    private int shopping;
    private int fullDiscount;
    private double totalFullPrice;
    private int state;
    private String createTime;
    /**
     * fwAddr and addrString are declared as Object, so their setters accept any type and callers
     * must check or cast what the getters return. Both are null when unset.
     */
    private Object fwAddr;
    private Object addrString;
    private String guessId;
    private List<OrderListBean> orderList;

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParentOrderMoney() {
        return parentOrderMoney;
    }

    public void setParentOrderMoney(String parentOrderMoney) {
        this.parentOrderMoney = parentOrderMoney;
    }

    public int getShopping() {
        return shopping;
    }

    public void setShopping(int shopping) {
        this.shopping = shopping;
    }

    public int getFullDiscount() {
        return fullDiscount;
    }

    public void setFullDiscount(int fullDiscount) {
        this.fullDiscount = fullDiscount;
    }

    public double getTotalFullPrice() {
        return totalFullPrice;
    }

    public void setTotalFullPrice(double totalFullPrice) {
        this.totalFullPrice = totalFullPrice;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getFwAddr() {
        return fwAddr;
    }

    public void setFwAddr(Object fwAddr) {
        this.fwAddr = fwAddr;
    }

    public Object getAddrString() {
        return addrString;
    }

    public void setAddrString(Object addrString) {
        this.addrString = addrString;
    }

    public String getGuessId() {
        return guessId;
    }

    public void setGuessId(String guessId) {
        this.guessId = guessId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean. It is null until setOrderList is called.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here. Passing null clears it.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Static nested type, so an item keeps no hidden reference to an enclosing ConfirmBean and can
     * be built and serialized on its own; its tie to a parent order lies only in field values such
     * as parentOrderId. It is Serializable as well, which the outer class needs for its orderList
     * to serialize.
     */
    public static class OrderListBean implements Serializable {

        private String id;
        private String parentOrderId;
        private String spuId;
        private String skuId;
        /**
         * This and the other Object-typed fields below accept any value and come back as Object,
         * so readers must check the runtime type before casting. All of them start as null.
         */
        private Object fwSpu;
        private Object fwSku;
        /**
         * spuNumber is an int defaulting to 0, and its setter does no range check, so zero or
         * negative counts are stored as given.
         */
        private int spuNumber;
        private String addrId;
        private Object fwAddr;
        private Object addrString;
        private Object isAppraise;
        private Object afterSaleState;
        private Object afterSaleRemark;
        private int fullDiscount;
        /**
         * removeFlag, like status and isQuiz, is a plain int code with default 0. Nothing in this
         * class gives the numbers meaning or limits them.
         */
        private int removeFlag;
        private double totalFullPrice;
        private String shopId;
        private Object fwShop;
        private int status;
        /**
         * shopping is a double here but an int in ConfirmBean, and totalPrice and totalFullPrice
         * are doubles too. Sums of these values therefore carry binary floating-point rounding,
         * e.g. 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double shopping;
        private Object outTradeNo;
        private Object payType;
        private Object createBy;
        /**
         * createTime is kept as raw text and never parsed, while updateTime is an Object, so
         * comparing or sorting by either needs the caller to convert it first.
         */
        private String createTime;
        private Object updateBy;
        private Object updateTime;
        private Object serverQr;
        private int isQuiz;
        private double totalPrice;
        private String userId;
        private Object disappear;
        private Object courierName;
        private Object courierNumber;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getIsQuiz() {
            return isQuiz;
        }

        public void setIsQuiz(int isQuiz) {
            this.isQuiz = isQuiz;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getTotalFullPrice() {
            return totalFullPrice;
        }

        public void setTotalFullPrice(double totalFullPrice) {
            this.totalFullPrice = totalFullPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getShopping() {
            return shopping;
        }

        public void setShopping(double shopping) {
            this.shopping = shopping;
        }

        public Object getDisappear() {
            return disappear;
        }

        public void setDisappear(Object disappear) {
            this.disappear = disappear;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public Object getFwShop() {
            return fwShop;
        }

        public void setFwShop(Object fwShop) {
            this.fwShop = fwShop;
        }

        public Object getCourierName() {
            return courierName;
        }

        public void setCourierName(Object courierName) {
            this.courierName = courierName;
        }

        public Object getCourierNumber() {
            return courierNumber;
        }

        public void setCourierNumber(Object courierNumber) {
            this.courierNumber = courierNumber;
        }

        public Object getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(Object outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public Object getPayType() {
            return payType;
        }

        public void setPayType(Object payType) {
            this.payType = payType;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getServerQr() {
            return serverQr;
        }

        public void setServerQr(Object serverQr) {
            this.serverQr = serverQr;
        }

        public String getParentOrderId() {
            return parentOrderId;
        }

        public void setParentOrderId(String parentOrderId) {
            this.parentOrderId = parentOrderId;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public Object getFwSpu() {
            return fwSpu;
        }

        public void setFwSpu(Object fwSpu) {
            this.fwSpu = fwSpu;
        }

        public Object getFwSku() {
            return fwSku;
        }

        public void setFwSku(Object fwSku) {
            this.fwSku = fwSku;
        }

        public int getSpuNumber() {
            return spuNumber;
        }

        public void setSpuNumber(int spuNumber) {
            this.spuNumber = spuNumber;
        }

        public String getAddrId() {
            return addrId;
        }

        public void setAddrId(String addrId) {
            this.addrId = addrId;
        }

        public Object getFwAddr() {
            return fwAddr;
        }

        public void setFwAddr(Object fwAddr) {
            this.fwAddr = fwAddr;
        }

        public Object getAddrString() {
            return addrString;
        }

        public void setAddrString(Object addrString) {
            this.addrString = addrString;
        }

        public Object getIsAppraise() {
            return isAppraise;
        }

        public void setIsAppraise(Object isAppraise) {
            this.isAppraise = isAppraise;
        }

        public Object getAfterSaleState() {
            return afterSaleState;
        }

        public void setAfterSaleState(Object afterSaleState) {
            this.afterSaleState = afterSaleState;
        }

        public Object getAfterSaleRemark() {
            return afterSaleRemark;
        }

        public void setAfterSaleRemark(Object afterSaleRemark) {
            this.afterSaleRemark = afterSaleRemark;
        }

        /**
         * fullDiscount is an int in both classes, unlike the double totals, so a fractional
         * discount cannot be held here.
         */
        public int getFullDiscount() {
            return fullDiscount;
        }

        public void setFullDiscount(int fullDiscount) {
            this.fullDiscount = fullDiscount;
        }

        public int getRemoveFlag() {
            return removeFlag;
        }

        public void setRemoveFlag(int removeFlag) {
            this.removeFlag = removeFlag;
        }
    }
}
