/*
 * Holds one comment with its author, reply target and timestamps, while _child nests the replies
 * as further CommentBean instances to form a tree.
 */
package com.android.mt.activity.recommend.entity

class CommentBean {
    var id: Int? = 0
    var arc_id: Int? = 0
    var user_id: Int? = 0
    var to_user_id: Int? = 0
    var comment_id: Int? = 0
    var content: String? = ""
    var playback_id: Int? = 0
    var created_time: String? = ""
    var created_times: String? = ""
    var updated_time: String? = ""
    var region: String? = ""
    var name: String? = ""
    var head_100: String? = ""
    var to_user_name: String? = ""
    var to_head_100: String? = ""
    var _child: List<CommentBean>? = null
}
