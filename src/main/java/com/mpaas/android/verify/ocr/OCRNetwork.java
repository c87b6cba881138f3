/*
 * Sends an OCR image through FaceVerifyRpcService using a hybrid scheme. A fresh 16-byte session
 * key encrypts the meta text and the image with AES, and an RSA public key read from an asset
 * encrypts that session key. verify packs the base64 results, the type and an MD5 hex signature
 * into a ZimOCRRequest and returns the RPC response. The RPC service is set up once in the
 * constructor for the given environment and reused by each verify call.
 */
package com.mpaas.android.verify.ocr;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mobilecommon.rpc.RSAEncrypt;
import com.alipay.bis.common.service.facade.gw.zim.ZimOCRRequest;
import com.alipay.bis.common.service.facade.gw.zim.ZimOCRResponse;
import com.alipay.face.utils.MiscUtil;
import com.alipay.zoloz.android.net.FaceVerifyRpcService;
import com.alipay.zoloz.android.phone.mrpc.core.AESEncrypt;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class OCRNetwork {
    private final Context context;
    private final FaceVerifyRpcService rpcService;

    public OCRNetwork(Context context, String env) {
        this.context = context;
        this.rpcService =
                FaceVerifyRpcService.setupRpcService(context, env);
    }

    /**
     * The asset is read again on every verify call, not cached.
     */
    private static String publicKeyForEncrypt(Context context) {
        return MiscUtil.readAssetsFile(context, "future-key-public.key");
    }

    public ZimOCRResponse verify(String certifyId, String meta, String type, byte[] image) {
        // session random key
        byte[] sessionKey = MiscUtil.random(16);

        // The key is new for each call, so no two requests share AES material.
        String publicKey = publicKeyForEncrypt(this.context);
        try {

            // encrypt key then to base64
            RSAPublicKey rsaPublicKey = RSAEncrypt.loadPublicKeyByStr(publicKey);
            // contentSig carries the RSA-encrypted session key, which the receiver needs in order
            // to decrypt meta and image.
            String contentSig = MiscUtil.base64Encode(RSAEncrypt.encrypt(rsaPublicKey, sessionKey));
            // A null meta or image throws an unchecked exception that the catch below does not
            // handle.
            String encryptMeta = MiscUtil.base64Encode(AESEncrypt.encrypt(meta.getBytes(Charset.forName("UTF-8")), sessionKey));
            String encryptImage = MiscUtil.base64Encode(
                    AESEncrypt.encrypt(image, sessionKey));
            // This base64 of the raw key is used only as signature input and is not set on the
            // request.
            String encryptSessionKey = MiscUtil.base64Encode(sessionKey);

            // md5 sign
            String md5Sign = md5(encryptMeta + encryptSessionKey + encryptImage);

            // content and ocr rpc request
            ZimOCRRequest.ZimOCRData zimOCRData = new ZimOCRRequest.ZimOCRData();
            // The data object is serialized to JSON with fastjson and sent as the request content.
            zimOCRData.setImage(encryptImage);
            zimOCRData.setType(type);
            zimOCRData.setMeta(encryptMeta);
            zimOCRData.setSign(md5Sign);

            ZimOCRRequest request = new ZimOCRRequest();
            request.setContent(JSON.toJSONString(zimOCRData));
            request.setContentSig(contentSig);
            request.setCertifyId(certifyId);
            return this.rpcService.ocr(request);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException | UnsupportedEncodingException e) {
            // Every checked crypto failure becomes the same unchecked exception, and the original
            // cause is not attached.
            throw new RuntimeException("Encrypt error");
        }
    }

    private static String md5(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] md5Bytes = md5.digest(str.getBytes("UTF-8"));
        StringBuilder builder = new StringBuilder(md5Bytes.length * 2);
        for (byte b : md5Bytes) {
            // Pads single-digit bytes so the result is always 32 lowercase hex characters; for
            // example, byte 0x0A gives "0a" and byte -1 gives "ff".
            if ((255 & b) < 0x10) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(b & 0xff));
        }
        return builder.toString();
    }
}
