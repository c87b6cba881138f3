/*
 * Serializable holder whose fields start as empty strings and false.
 */
package com.android.mt.activity.billboard

import java.io.Serializable

/**
 * 榜单周期（日榜、周榜……）：id 为请求参数，isChoose 标记当前选中的一项
 */
class BillCateBean : Serializable {
    var id: String = ""
    var cate_name: String = ""
    var isChoose: Boolean = false
}
