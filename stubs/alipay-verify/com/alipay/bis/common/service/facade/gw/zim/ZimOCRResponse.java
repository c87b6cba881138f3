/*
 * Stand-in for Alipay's real-person verification / OCR SDK (com.alipay.bis.common.service.facade.gw.zim.ZimOCRResponse), a host service that no
 * registry serves.
 */
package com.alipay.bis.common.service.facade.gw.zim;

public class ZimOCRResponse {
    public int retCode;
    public String retMessage = "";
    public String ocrInfo = "";
}
