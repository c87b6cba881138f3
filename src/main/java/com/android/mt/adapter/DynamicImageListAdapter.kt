/*
 * Shows each image URL of a post in its own grid cell, loaded with Glide and center-cropped.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.android.mt.R
import com.bumptech.glide.Glide
import com.bytedance.tiktok.base.BaseRvAdapter
import com.bytedance.tiktok.base.BaseRvViewHolder

/**
 * 动态里的多图九宫格
 */
class DynamicImageListAdapter(context: Context, urls: List<String>) :
    BaseRvAdapter<String, BaseRvViewHolder>(context, urls) {

    override fun onBindData(holder: BaseRvViewHolder, data: String, position: Int) {
        // The root of item_dynamic_image is itself cast to ImageView, so that layout must have an
        // ImageView as its root view.
        Glide.with(context).load(data).centerCrop().into(holder.itemView as ImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRvViewHolder =
        BaseRvViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_image, parent, false))
}
