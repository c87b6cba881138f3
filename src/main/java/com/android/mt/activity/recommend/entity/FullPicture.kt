/*
 * One banner page whose image source is url; it has no title.
 */
package com.android.mt.activity.recommend.entity

import com.stx.xhb.androidx.entity.BaseBannerInfo

/** 全屏图片轮播的一页 */
class FullPicture : BaseBannerInfo {
    var url: String? = null

    override fun getXBannerUrl(): Any? = url

    override fun getXBannerTitle(): String? = null
}
