/*
 * Serializable shop bean that mirrors ShopInfoBean's fields with String types in place of Object,
 * adds step, stepTime and isLike, and nests its own OperatingVoBean and ShopAddVoBean. Most
 * accessors simply store and return fields. getStep, getStepTime and getShopSvg, however, call
 * TextUtils.isEmpty and replace a null value with "" before returning, so those three getters
 * never return null. The replacement is written back to the field, so calling one of them changes
 * the bean's state, and these getters depend on android.text.TextUtils being available.
 */
package com.android.mt.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ShopInfoSonBean implements Serializable {

    /**
     * Initialised to "" so a new bean returns "" from the guarded getters before any setter runs.
     * Java deserialization restores the stored value without running this initialiser, so a null
     * can still arrive that way or through a setter, and the getter then normalises it.
     */
    private String shopSvg = "";
    private String step = "";
    private String stepTime = "";
    private String id;
    private String userId;
    private String managerName;
    private String managerPhone;
    private OperatingVoBean operatingVo;
    private String shopHost;
    private String shopName;
    private String shopInfo;
    private String shopImage;
    /**
     * status and dataSex read 0 when unset and accept any int.
     */
    private int status;
    /**
     * Unlike ShopInfoBean, turndown, shopPay and shopCover are Strings here, so they read without
     * casts, but a non-String value cannot be stored.
     */
    private String turndown;
    private String operatingTime;
    private String shopMobile;
    private String shopNotice;
    private String shopLogo;
    private String shopPay;
    private int dataSex;
    private String dataIncome;
    private String shopScore;
    private String shopCover;
    private ShopAddVoBean shopAddVo;
    private String createTime;
    /**
     * An int that reads 0 when unset; no method here restricts it to particular values.
     */
    private int isLike;

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so setStep(null) followed by getStep()
     * returns "" and leaves step equal to "". Any non-empty value, even " ", passes through
     * unchanged.
     */
    public String getStep() {
        if (TextUtils.isEmpty(step))
            step = "";
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    /**
     * Same guard as getStep, applied to stepTime. The setter has no guard, so between a setter
     * call with null and the next get, the field itself holds null.
     */
    public String getStepTime() {
        if (TextUtils.isEmpty(stepTime))
            stepTime = "";
        return stepTime;
    }

    public void setStepTime(String stepTime) {
        this.stepTime = stepTime;
    }

    public OperatingVoBean getOperatingVo() {
        return operatingVo;
    }

    public void setOperatingVo(OperatingVoBean operatingVo) {
        this.operatingVo = operatingVo;
    }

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

    public int getDataSex() {
        return dataSex;
    }

    public void setDataSex(int dataSex) {
        this.dataSex = dataSex;
    }

    public String getDataIncome() {
        return dataIncome;
    }

    public void setDataIncome(String dataIncome) {
        this.dataIncome = dataIncome;
    }

    /**
     * Guarded like getStep: a null shopSvg is replaced by "" and written back, so later reads of
     * the field inside this class also see "".
     */
    public String getShopSvg() {
        if (TextUtils.isEmpty(shopSvg))
            shopSvg = "";
        return shopSvg;
    }

    public void setShopSvg(String shopSvg) {
        this.shopSvg = shopSvg;
    }

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getShopCover() {
        return shopCover;
    }

    public void setShopCover(String shopCover) {
        this.shopCover = shopCover;
    }

    public ShopAddVoBean getShopAddVo() {
        return shopAddVo;
    }

    public void setShopAddVo(ShopAddVoBean shopAddVo) {
        this.shopAddVo = shopAddVo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A distinct type from ShopInfoBean.OperatingVoBean despite identical fields, so values cannot
     * be assigned across the two and must be converted field by field.
     */
    public static class OperatingVoBean implements Serializable {

        private String oid;
        private String iconUrl;
        private String operatingName;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getOperatingName() {
            return operatingName;
        }

        public void setOperatingName(String operatingName) {
            this.operatingName = operatingName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }

    /**
     * busId and remark are Strings here instead of Object; the other fields match
     * ShopInfoBean.ShopAddVoBean.
     */
    public static class ShopAddVoBean implements Serializable {

        private String pid;
        private String busId;
        private String province;
        private String city;
        private String area;
        private String addrInfo;
        /**
         * Primitive coordinates read 0.0 when unset, so a missing location looks like 0.0, 0.0
         * rather than null.
         */
        private double latitude;
        private double longitude;
        private String remark;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getBusId() {
            return busId;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddrInfo() {
            return addrInfo;
        }

        public void setAddrInfo(String addrInfo) {
            this.addrInfo = addrInfo;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Stores the value as given, null included; remark has no empty-string fallback like the
         * guarded outer fields.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
