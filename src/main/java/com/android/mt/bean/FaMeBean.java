/*
 * Serializable record of thirty-one values tied to one shop entry, with plain getters and setters
 * and no logic. Most fields are Strings, covering ids, times, names and phone text, while dataSex
 * and status are ints and lineCustomer and offlineShangjia are doubles. Every accessor reads or
 * writes exactly one field, so values come back as last stored, or as null or 0 when never set.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * Being Serializable, an instance can be passed whole wherever objects are serialized. All its
 * fields are Strings or primitives, which serialize directly.
 */
public class FaMeBean implements Serializable {

    private String id;
    private String userId;
    private String shopId;
    private String createBy;
    /**
     * createTime and updateTime are plain text and never parsed here, so date ordering or
     * arithmetic needs the caller to parse them.
     */
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String shangjia;
    private String operatingName;
    private String managerName;
    /**
     * managerPhone and shopMobile are Strings, so leading zeros and symbols such as + survive. No
     * format is checked.
     */
    private String managerPhone;
    private String shopHost;
    private String shopName;
    private String shopInfo;
    private String shopImage;
    private String dataRange;
    /**
     * dataSex is an int while dataAge, dataIncome and dataRange are Strings, so only dataSex
     * defaults to 0 rather than null when absent.
     */
    private int dataSex;
    private String dataAge;
    private String dataIncome;
    /**
     * status is an int code defaulting to 0, and this class attaches no meaning to its values.
     * turndown beside it is free text.
     */
    private int status;
    private String turndown;
    /**
     * lineCustomer and offlineShangjia are doubles, so amounts carry floating-point rounding; a
     * value computed as 0.1 + 0.2 before setting is stored as 0.30000000000000004.
     */
    private double lineCustomer;
    private String operatingTime;
    private String shopMobile;
    private String shopNotice;
    private String shopLogo;
    private String shopPay;
    private double offlineShangjia;
    private String shopCover;
    /**
     * shopScore is text rather than a number, so ordering by score needs parsing first; as text,
     * "10" sorts before "9".
     */
    private String shopScore;
    private String shopSvg;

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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getShangjia() {
        return shangjia;
    }

    public void setShangjia(String shangjia) {
        this.shangjia = shangjia;
    }

    public String getOperatingName() {
        return operatingName;
    }

    public void setOperatingName(String operatingName) {
        this.operatingName = operatingName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getShopHost() {
        return shopHost;
    }

    public void setShopHost(String shopHost) {
        this.shopHost = shopHost;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(String shopInfo) {
        this.shopInfo = shopInfo;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getDataRange() {
        return dataRange;
    }

    public void setDataRange(String dataRange) {
        this.dataRange = dataRange;
    }

    /**
     * Returns 0 both when dataSex was never set and when it was set to 0, so the two cases cannot
     * be told apart.
     */
    public int getDataSex() {
        return dataSex;
    }

    public void setDataSex(int dataSex) {
        this.dataSex = dataSex;
    }

    public String getDataAge() {
        return dataAge;
    }

    public void setDataAge(String dataAge) {
        this.dataAge = dataAge;
    }

    public String getDataIncome() {
        return dataIncome;
    }

    public void setDataIncome(String dataIncome) {
        this.dataIncome = dataIncome;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTurndown() {
        return turndown;
    }

    public void setTurndown(String turndown) {
        this.turndown = turndown;
    }

    /**
     * No rounding or range check is applied: the double is returned exactly as stored, negatives
     * included.
     */
    public double getLineCustomer() {
        return lineCustomer;
    }

    public void setLineCustomer(double lineCustomer) {
        this.lineCustomer = lineCustomer;
    }

    public String getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(String operatingTime) {
        this.operatingTime = operatingTime;
    }

    public String getShopMobile() {
        return shopMobile;
    }

    public void setShopMobile(String shopMobile) {
        this.shopMobile = shopMobile;
    }

    public String getShopNotice() {
        return shopNotice;
    }

    public void setShopNotice(String shopNotice) {
        this.shopNotice = shopNotice;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopPay() {
        return shopPay;
    }

    public void setShopPay(String shopPay) {
        this.shopPay = shopPay;
    }

    public double getOfflineShangjia() {
        return offlineShangjia;
    }

    public void setOfflineShangjia(double offlineShangjia) {
        this.offlineShangjia = offlineShangjia;
    }

    public String getShopCover() {
        return shopCover;
    }

    public void setShopCover(String shopCover) {
        this.shopCover = shopCover;
    }

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getShopSvg() {
        return shopSvg;
    }

    /**
     * Stores whatever String is given, null included; like every setter here, it performs no
     * validation.
     */
    public void setShopSvg(String shopSvg) {
        this.shopSvg = shopSvg;
    }
}
