/*
 * Stand-in for Aliyun's number-auth SDK (com.mobile.auth.utils.HashUtil), a host service that no registry serves; the
 * repo's com.mobile.auth.result.ResultReporter calls it.
 */
package com.mobile.auth.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of the text, as lower-case hex. */
public class HashUtil {
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
