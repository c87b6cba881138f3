/*
 * Holds one row of anchor income detail, with every field a read-only string that starts empty.
 */
package com.android.mt.bean

class AnchorIncomeDetailListBean {
    val createTime = ""
    val mdTime = ""
    val hmsTime = ""
    val startTime = ""
    val endTime = ""
    val maiSecond = ""// 观看时长
    val liveTime = ""// 直播时长
    val day = ""// 日期
    val incomeScore = ""// 收益
}
