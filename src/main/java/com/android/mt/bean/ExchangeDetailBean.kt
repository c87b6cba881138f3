/*
 * result and list are nullable vals, and surplusScore starts at 0.
 */
package com.android.mt.bean

/**
 * 兑换中心：剩余兔豆与收入记录
 */
class ExchangeDetailBean {
    val result: Result? = null

    class Result {
        val surplusScore = 0
        val list: List<IncomeListDataBean>? = null
    }
}
