/*
 * Holds one feed item with its author, media links, live state and engagement counters. Every
 * field is mutable and has a default value, so a freshly built instance has no null fields except
 * picture_collection.
 */
package com.android.mt.activity.recommend.entity

class VideoBean {
    var id :Int?=0                                          // 视频id
    var name :String?=""                                    // 视频名
    var user_id :String?=""                                 // 用户id
    var head_100 :String?=""                                // 头像
    var cover :String?=""                                   // 封面
    var room_number :String?=""                             // 直播间号
    var brief_introduction :String?=""                      // 描述
    var background_picture :String?=""                      // 背景
    var title :String?=""                                   // 视频标题
    /**
     * The default is null rather than an empty list, so readers must null-check before iterating.
     */
    var picture_collection :List<String> ?=null             // 图片集合
    var video_url :String?=""                               // 视频链接
    /**
     * These three link fields are non-null Strings, unlike the rest, so they never need null
     * checks, and this class does not combine the prefix and suffix into video.
     */
    var video_suffix : String =""                           // 视频后缀
    var video_url_prefix : String =""                       // 视频链接前缀
    var video     : String =""                              // 完整视频链接
    var is_live : Int?=0                                    // 是否直播间状态
    var is_follow :Int?=0                                   // 是否关注
    var is_like_or_not :Int?=0                              // 是否点赞
    /**
     * The counters are raw Ints; only the flags above hold states, not counts.
     */
    var fabulous :Int?=0                                    // 点赞量
    var number_of_comments :Int?=0                          // 评论
    var share :Int?=0                                       // 分享
    var data_type :Int?=0                                   // UGC数据类型
    var data_type_info :String?=""                          // 数据参数
    var identification :String?=""                          // UGC标识
    var operation_object :String?=""                        // 操作对象 id
}
