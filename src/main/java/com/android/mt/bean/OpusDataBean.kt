/*
 * Holds one page of video results: the paging counters can only be set inside the class, and
 * Jackson fills the videos from the JSON key data.
 */
package com.android.mt.bean

import com.android.mt.activity.recommend.entity.VideoBean2
import com.fasterxml.jackson.annotation.JsonProperty

class OpusDataBean {
    var current_page = 0
        private set
    var last_page = 0
        private set
    var per_page = 0
        private set
    var total = 0
        private set

    @JsonProperty("data")
    val dataList: MutableList<VideoBean2> = ArrayList()
}
