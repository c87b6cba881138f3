/*
 * Makes random alphanumeric strings from SecureRandom and checks phone numbers and blank strings.
 */
package com.garvalio.baseframe.utils;

import java.security.SecureRandom;

/**
 * 字符串工具
 */
public class StringUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** length 位随机字母数字 */
    public static String genRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
    public static boolean isPhoneNo(String phone) {
        // matches requires the whole string to fit, so spaces or a +86 prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean notEmpty(String s) {
        // Strings made only of whitespace count as empty.
        return s != null && s.trim().length() > 0;
    }
}
