/*
 * Stand-in for Alipay's real-person verification SDK (com.alipay.mobile.android.verify.sdk.interfaces.IService), a host service that no registry
 * serves.
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface IService {
    /** OCR of options' "image" bitmap, of kind "ocrType". */
    void startService(Map<String, Object> options, ICallback callback);

    /** Face verification of "certifyId" for "bizCode". */
    void startService(Map<String, Object> requestInfo, boolean showLoading, ICallback callback);
}
