/*
 * Stand-in for Alipay's real-person verification / OCR SDK (com.alipay.bis.common.service.facade.gw.zim.ZimOCRRequest), a host service that no
 * registry serves.
 */
package com.alipay.bis.common.service.facade.gw.zim;

public class ZimOCRRequest {
    private String certifyId;
    private String content;
    private String contentSig;

    public String getCertifyId() { return certifyId; }
    public void setCertifyId(String certifyId) { this.certifyId = certifyId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContentSig() { return contentSig; }
    public void setContentSig(String contentSig) { this.contentSig = contentSig; }

    /** The encrypted OCR payload; its getters let fastjson write it as JSON. */
    public static class ZimOCRData {
        private String image;
        private String type;
        private String meta;
        private String sign;

        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getMeta() { return meta; }
        public void setMeta(String meta) { this.meta = meta; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
    }
}
