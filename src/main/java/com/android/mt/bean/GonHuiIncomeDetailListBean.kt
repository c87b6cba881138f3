/*
 * Holds one income detail row keyed by union id and name; its strings start empty, and its start
 * and end times stay null unless set inside the class.
 */
package com.android.mt.bean

class GonHuiIncomeDetailListBean {
    val createTime = ""
    val mdTime = ""
    val sfmTime = ""
    val unionId = ""
    val name = ""
    val maiSecond = ""// 观看时长
    val liveTime = ""// 直播时长
    val day = ""// 日期
    val incomeScore = ""// 收益
    var startTime: String? = null
        private set
    var endTime: String? = null
        private set
}
