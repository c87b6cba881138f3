/*
 * Keeps one process-wide mutable list of VideoBean2 items, exposed to Java as a static field.
 */
package com.android.mt.activity.recommend.entity

class DataCreate {
    companion object {
        @JvmField
        var datas = arrayListOf<VideoBean2>()
    }
}
