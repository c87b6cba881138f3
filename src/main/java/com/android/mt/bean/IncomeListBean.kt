/*
 * Read-only Kotlin page holder; before filling, result is empty, total is 0 and currentPage is 1.
 */
package com.android.mt.bean

/**
 * 推广邀请/收益列表的一页：result 为本页条目，total 为总条数，currentPage 为服务端返回的页码
 */
class IncomeListBean {
    val result: MutableList<IncomeListDataBean> = mutableListOf()
    val total = 0
    val currentPage = 1
}
