/*
 * Shortens counts for display by scaling values from 10,000 up and adding a unit suffix, while
 * smaller values print unchanged. numberFilter uses 万 and 亿, and numberFilter2 uses w for every
 * scaled range.
 */
package com.android.mt.activity.recommend.utils

import android.text.TextUtils
import java.text.DecimalFormat

object NumUtils {

    @JvmStatic
    fun numberFilter(numberSting:String): String {
        // Empty input counts as 0, but non-numeric text makes toLong throw NumberFormatException.
        val numberLong = if(TextUtils.isEmpty(numberSting)) 0 else numberSting!!.toLong()

        if(numberLong >= 10000 && numberLong < 1_000_000){
            // Example: 12345 / 10000 = 1.2345, which "##.#" formats as "1.2万".
            var df2 = DecimalFormat("##.#")
            return df2.format(numberLong.toFloat() / 10000) + "万"
        }else if(numberLong >= 1_000_000 && numberLong <= 99999999){
            // Integer division truncates, so 1,234,567 becomes "123万".
            return (numberLong / (10000)).toString() + "万"

        }else if(numberLong > 99999999){
            var df2 = DecimalFormat("##.#")
            // Example: 250,000,000 gives "2.5亿".
            return df2.format(numberLong.toFloat() / 100000000) + "亿"
        }else {
            return "" + numberLong
        }
    }

    @JvmStatic
    fun numberFilter2(numberSting:String?): String? {
        // A null input also counts as 0 here, because isEmpty treats null as empty.
        val numberLong = if(TextUtils.isEmpty(numberSting)) 0 else numberSting!!.toLong()
        if(numberLong >= 10000 && numberLong < 1_000_000){
            var df2 = DecimalFormat("##.#")
            return df2.format(numberLong.toFloat() / 10000) + "w"
        }else if(numberLong >= 1_000_000 && numberLong <= 99999999){
            return (numberLong / (10000)).toString() + "w"

        }else if(numberLong > 99999999){
            var df2 = DecimalFormat("##.#")
            // This still divides by 10,000, so 150,000,000 becomes "15000w".
            return df2.format(numberLong.toFloat() / 10000) + "w"

        }else {
            return "" + numberLong
        }
    }
}
