package com.android.mt.utils;

import android.text.TextUtils;

/**
 * 脱敏显示：手机号、账号、姓名只露出头尾。
 */
public class StringUtil {

    /** 13812345678 -> 138****5678; shorter text is returned as it is. */
    public static String formatNo(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) return phone == null ? "" : phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** A phone number as formatNo; any other account (e.g. an e-mail) keeps its first and last 2 characters. */
    public static String formatPhoneNo(String account) {
        if (TextUtils.isEmpty(account)) return "";
        if (account.matches("\\d{11}")) return formatNo(account);
        if (account.length() <= 4) return account;
        return account.substring(0, 2) + "****" + account.substring(account.length() - 2);
    }

    /** 张三 -> *三, 欧阳娜娜 -> ***娜: only the last character is shown. */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name)) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < name.length(); i++) sb.append('*');
        return sb.append(name.charAt(name.length() - 1)).toString();
    }
}
