/*
 * Read-only Kotlin row whose text fields default to empty strings and uid to null.
 */
package com.android.mt.bean

/**
 * 推广收益列表中的一条
 */
class IncomeListDataBean {
    val uid: String? = null// 用户id，点头像进入主页
    val head = ""
    val name = ""
    val createTime = ""
    val score = ""
}
