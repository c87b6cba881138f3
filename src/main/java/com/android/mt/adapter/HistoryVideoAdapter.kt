/*
 * Shows history entries as tiles that carry only a rounded cover image and a like count.
 * onCreateViewHolder inflates item_history_video_layout into a ViewHolder. onBindData fills its
 * two lazily found views from each HistoryListDataBean.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.mt.R
import com.android.mt.bean.HistoryListDataBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.tiktok.base.BaseRvAdapter
import com.bytedance.tiktok.base.BaseRvViewHolder
import com.garvalio.baseframe.utils.ScreenUtil

class HistoryVideoAdapter(
    context: Context,
    mDatas: MutableList<HistoryListDataBean>,
) :
    BaseRvAdapter<HistoryListDataBean, HistoryVideoAdapter.ViewHolder>(context, mDatas) {

    override fun onBindData(
        holder: ViewHolder,
        data: HistoryListDataBean,
        position: Int,
    ) {

        // This uses the same crop-then-round order as HistoryShortPlayAdapter, with a smaller
        // radius argument of 4f passed to ScreenUtil.dip2px.
        Glide.with(context)
            .load(data.cover)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(context, 4f))))
            .into(holder.iv)
        // fabulous is shown in its plain toString form, with no number formatting.
        holder.tvLikeCount.text = data.fabulous.toString()

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_history_video_layout, parent, false)
        return ViewHolder(v)
    }

    class ViewHolder(itemView: View) : BaseRvViewHolder(itemView) {
        /**
         * These lazy lookups resolve on the first bind and stay cached in the holder afterward.
         */
        val iv by lazy { itemView.findViewById<ImageView>(R.id.iv) }
        val tvLikeCount by lazy { itemView.findViewById<TextView>(R.id.tvLikeCount) }
    }

}
