/*
 * Hashes the UTF-8 bytes of a string with MD5 or SHA-1 and returns two hex digits per byte. That
 * gives 32 characters for MD5 and 40 for SHA-1.
 */
package com.garvalio.baseframe.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要：结果为小写十六进制
 */
public class EncryptUtil {

    public static String md5Digest(String src) {
        return digest("MD5", src);
    }

    public static String shA1Digest(String src) {
        return digest("SHA-1", src);
    }

    private static String digest(String algorithm, String src) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff turns a negative byte into its unsigned value, so -1 prints as ff
            // rather than a sign-extended value.
            for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
