/*
 * Stand-in for Alipay's real-person verification SDK (com.alipay.mobile.android.verify.OCRType), a host service that no registry
 * serves.
 */
package com.alipay.mobile.android.verify;

/** What an OCR request reads: the "ocrType" option of IService.startService. */
public class OCRType {
    public static final String ID_CARD_FRONT = "ID_CARD_FRONT";
    public static final String ID_CARD_BACK = "ID_CARD_BACK";
    public static final String BANK_CARD = "BANK_CARD";
}
