/*
 * Serializable description of a shop: identity, manager, contact, status and score fields, plus
 * two nested beans, OperatingVoBean and ShopAddVoBean, reached through operatingVo and shopAddVo.
 * Every member is a plain getter or setter, so nothing is validated or derived here. Several
 * fields are typed Object, so callers must check and cast what they read, and serialization needs
 * whatever is stored there to be Serializable. ShopInfoSonBean has the same field names but String
 * types and its own nested classes, so neither the two beans nor their nested types can be
 * assigned to each other.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class ShopInfoBean implements Serializable {

    /**
     * id and userId are Strings, so equality checks need equals() rather than ==.
     */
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
     * status and dataSex read 0 when unset, and their setters accept any int; this class fixes no
     * meaning for particular values.
     */
    private int status;
    /**
     * Declared as Object, so getTurndown returns whatever was stored, possibly null. A caller
     * wanting text must test with instanceof before casting, or a ClassCastException is thrown.
     */
    private Object turndown;
    private String operatingTime;
    private String shopMobile;
    private String shopNotice;
    private String shopLogo;
    /**
     * Also Object; if a non-Serializable value is stored here, writing this bean with
     * ObjectOutputStream throws NotSerializableException.
     */
    private Object shopPay;
    private int dataSex;
    /**
     * dataIncome and shopScore are Strings, so numeric use needs parsing, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String dataIncome;
    private String shopSvg;
    private String shopScore;
    private Object shopCover;
    private ShopAddVoBean shopAddVo;
    /**
     * Kept as a raw String; no date parsing happens in this class.
     */
    private String createTime;

    /**
     * Returns the stored nested bean itself, or null if none was set, so callers need a null check
     * before reading its fields.
     */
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

    public Object getTurndown() {
        return turndown;
    }

    public void setTurndown(Object turndown) {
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

    public Object getShopPay() {
        return shopPay;
    }

    public void setShopPay(Object shopPay) {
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

    public String getShopSvg() {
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

    public Object getShopCover() {
        return shopCover;
    }

    public void setShopCover(Object shopCover) {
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
     * Static nested and Serializable, so it can be written as part of ShopInfoBean. It is a
     * separate type from ShopInfoSonBean.OperatingVoBean even though its fields match.
     */
    public static class OperatingVoBean implements Serializable {
        /**
         * oid : string
         * operatingName : string
         * iconUrl : string
         */

        private String oid;
        private String operatingName;
        private String iconUrl;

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
     * Address part of the shop, also static nested and Serializable. busId and remark are Object,
     * like the outer bean's loose fields, while the place-name fields are Strings.
     */
    public static class ShopAddVoBean implements Serializable {

        private String pid;
        private Object busId;
        private String province;
        private String city;
        private String area;
        private String addrInfo;
        /**
         * Coordinates are primitive doubles, so an address without them reads 0.0, 0.0 rather than
         * null, and an unset value cannot be told apart from a real point at that location.
         */
        private double latitude;
        private double longitude;
        /**
         * Object-typed like busId, so the same instanceof-then-cast rule applies when reading it.
         */
        private Object remark;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public Object getBusId() {
            return busId;
        }

        public void setBusId(Object busId) {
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

        public Object getRemark() {
            return remark;
        }

        /**
         * Accepts any object, including null; no conversion to String happens.
         */
        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }
}
