/*
 * Stand-in for Alipay's real-person verification / OCR SDK (com.alipay.zoloz.android.net.FaceVerifyRpcService), a host service that no
 * registry serves. Alipay's verification\n * server cannot be reached from here, so every OCR request answers with a network failure.
 */
package com.alipay.zoloz.android.net;

import android.content.Context;

import com.alipay.bis.common.service.facade.gw.zim.ZimOCRRequest;
import com.alipay.bis.common.service.facade.gw.zim.ZimOCRResponse;

public class FaceVerifyRpcService {
    public static final int RET_NETWORK_ERROR = 2002;
    private final String mEnv;

    private FaceVerifyRpcService(String env) {
        mEnv = env;
    }

    public static FaceVerifyRpcService setupRpcService(Context context, String env) {
        return new FaceVerifyRpcService(env);
    }

    public ZimOCRResponse ocr(ZimOCRRequest request) {
        ZimOCRResponse response = new ZimOCRResponse();
        response.retCode = RET_NETWORK_ERROR;
        response.retMessage = "verification server (" + mEnv + ") is not reachable";
        return response;
    }
}
