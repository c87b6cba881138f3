/*
 * Read-only Kotlin record; unionid, content and createdTime default to empty strings.
 */
package com.android.mt.bean

/**
 * 违规记录
 */
class ViolationListBean {
    val unionid = ""
    val content = ""
    val createdTime = ""
}
