/*
 * Shows a list of VideoBean2 items, each as a rounded cover image, a like count and a pin marker.
 * The list starts as an empty ArrayList passed to BaseRvAdapter. onCreateViewHolder inflates
 * item_opus_layout into the nested ViewHolder, and onBindData then fills that holder's views for
 * each item.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.mt.R
import com.android.mt.activity.recommend.entity.VideoBean2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.tiktok.base.BaseRvAdapter
import com.bytedance.tiktok.base.BaseRvViewHolder
import com.garvalio.baseframe.utils.ScreenUtil

/**
 * @Description: 作品列表
 */
class OpusListAdapter(context: Context) :
    BaseRvAdapter<VideoBean2, OpusListAdapter.ViewHolder>(context, ArrayList()) {
    override fun onBindData(holder: ViewHolder, data: VideoBean2, position: Int) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image. The 10dp radius is converted to pixels for the current screen.
        Glide.with(context).load(data.cover).transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(ScreenUtil.dip2px(context, 10f))
            )
        ).into(holder.iv)
        holder.tvLikeCount.text = data.fabulous.toString()
        // The pin marker shows only when topping is positive, so 0 hides it. It is set on every
        // bind so a recycled row never keeps the marker of an earlier item.
        holder.ivToTop.isVisible = data.topping > 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_opus_layout, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : BaseRvViewHolder(itemView) {
        /**
         * Each view is looked up once, on first access, and then cached for the life of the
         * holder.
         */
        val iv: ImageView by lazy { itemView.findViewById(R.id.iv) }
        val tvLikeCount: TextView by lazy { itemView.findViewById(R.id.tvLikeCount) }
        val ivToTop: ImageView by lazy { itemView.findViewById(R.id.ivToTop) }
    }
}
