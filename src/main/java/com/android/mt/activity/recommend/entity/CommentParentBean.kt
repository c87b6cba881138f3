package com.android.mt.activity.recommend.entity

/** 评论列表：num 评论总数，user_id 作品作者，data 一级评论 */
class CommentParentBean {
    var num: Int? = 0
    var user_id: Int? = 0
    var data: List<CommentBean>? = null
}
