/*
 * One report category, with its id and display title.
 */
package com.android.mt.activity.recommend.entity

/** 举报类型 */
class JubaoType {
    var id: Int = 0
    var title: String? = ""
}
