/*
 * Binds the share panel's row of entries: each item_share cell gets its ShareBean's icon resource
 * and label.
 */
package com.android.mt.activity.recommend.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.mt.R
import com.android.mt.activity.recommend.entity.ShareBean
import com.bytedance.tiktok.base.BaseRvAdapter

/**
 * 分享面板的一排图标（微信、朋友圈、复制链接、举报…）
 */
class ShareAdapter(context: Context?, list: ArrayList<ShareBean>) :
    BaseRvAdapter<ShareBean, ViewHolder>(context!!, list) {

    /**
     * The icon and name views are null-checked, so a layout that lacks either one simply skips it.
     */
    override fun onBindData(holder: ViewHolder, data: ShareBean, position: Int) {
        holder.ivAvatar?.setImageResource(data.iconRes)
        holder.tvName?.text = data.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share, parent, false))
}
