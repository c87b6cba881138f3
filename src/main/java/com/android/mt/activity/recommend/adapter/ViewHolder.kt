/*
 * Caches the avatar, live label and name views of a row, each looked up once on first access; each
 * is null if itemView is null or lacks that id.
 */
package com.android.mt.activity.recommend.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mt.R
import com.bytedance.tiktok.base.BaseRvViewHolder

class ViewHolder(itemView: View?) : BaseRvViewHolder(itemView) {
    val ivAvatar by lazy { itemView?.findViewById<ImageView>(R.id.ivAvatar) }
    val tvInLive by lazy { itemView?.findViewById<TextView>(R.id.tvInLive) }
    val tvName by lazy { itemView?.findViewById<TextView>(R.id.tvName) }
}
