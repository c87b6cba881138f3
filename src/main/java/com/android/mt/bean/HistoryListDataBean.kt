/*
 * Extends the video entity with history fields such as category, timestamps, visit count and
 * episode progress, and is Serializable so whole entries can be serialized.
 */
package com.android.mt.bean

import com.android.mt.activity.recommend.entity.VideoBean2
import java.io.Serializable

class HistoryListDataBean : VideoBean2(), Serializable {
    var cate_id = 0
    var cate_name = ""
    var type_id = 0
    var k_created_time = ""
    var simple_time = ""
    var updated_time = ""
    var content = ""
    var visit = 0//浏览量
    /**
     * Java callers and reflection see this getter as getPicture_collection_2, not the default
     * name.
     */
    @get:JvmName("getPicture_collection_2")
    var picture_collection: String? = null
    var current_updates = 0//已更新
    var which_episode = 0//全集
    var current_episode = 0//更新到
}
