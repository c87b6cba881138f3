/*
 * Turns a numeric string into a double, giving 0 for null or empty text. Any other non-number
 * throws NumberFormatException.
 */
package com.garvalio.baseframe.utils;

import android.text.TextUtils;

/**
 * description:共用工具类
 */
public class AllUtils {

    public double stringToDouble(String data) {
        double lastData = 0;
        if (TextUtils.isEmpty(data)) {
            lastData = 0;
        } else {
            lastData = Double.parseDouble(data);
        }
        return lastData;
    }

}
