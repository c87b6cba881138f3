/*
 * Stand-in for Alipay's real-person verification / OCR SDK (com.alipay.android.phone.mobilecommon.rpc.RSAEncrypt), a host service that no
 * registry serves.
 */
package com.alipay.android.phone.mobilecommon.rpc;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/** RSA with a Base64 X.509 public key, PKCS#1 padding. */
public class RSAEncrypt {
    public static RSAPublicKey loadPublicKeyByStr(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String body = publicKey == null ? "" : publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            byte[] der = Base64.decode(body, Base64.DEFAULT);
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (IllegalArgumentException e) {
            throw new InvalidKeySpecException(e);
        }
    }

    public static byte[] encrypt(RSAPublicKey key, byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
