/*
 * Binds history entries to rows that show a rounded cover image, title, visit count, content text
 * and an episode/update position line. onCreateViewHolder inflates each row into a ViewHolder,
 * whose views are looked up lazily. onBindData then fills those views from one HistoryListDataBean
 * for each position.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.mt.R
import com.android.mt.activity.recommend.utils.NumUtils
import com.android.mt.bean.HistoryListDataBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.tiktok.base.BaseRvAdapter
import com.bytedance.tiktok.base.BaseRvViewHolder
import com.garvalio.baseframe.utils.ScreenUtil

class HistoryShortPlayAdapter(
    context: Context,
    mDatas: MutableList<HistoryListDataBean>,
) :
    BaseRvAdapter<HistoryListDataBean, HistoryShortPlayAdapter.ViewHolder>(context, mDatas) {

    override fun onBindData(
        holder: ViewHolder,
        data: HistoryListDataBean,
        position: Int,
    ) {
        // CenterCrop runs before RoundedCorners inside MultiTransformation, so the corners are cut
        // on the already cropped bitmap and stay at the image's visible edges.
        Glide.with(context)
            .load(data.cover)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(context, 10f))))
            .into(holder.iv)

        holder.tvTitle.text = data.title
        // The visit count is turned into a string before it is passed to NumUtils.numberFilter,
        // and that result fills the look_num format string.
        holder.tvLookNum.text = context.getString(R.string.look_num, NumUtils.numberFilter(data.visit.toString()))
        holder.tvContent.text = data.content
        // current_episode comes first and current_updates second, so their order must match the
        // placeholders in watch_location.
        holder.tvLocation.text = context.getString(
            R.string.watch_location,
            data.current_episode,
            data.current_updates
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.item_history_short_play_layout, parent, false)
        return ViewHolder(v)
    }

    class ViewHolder(itemView: View) : BaseRvViewHolder(itemView) {
        /**
         * Each lazy lookup runs findViewById once, on first access, and reuses that view for every
         * later bind of this holder.
         */
        val iv by lazy { itemView.findViewById<ImageView>(R.id.iv) }
        val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tvTitle) }
        val tvLookNum by lazy { itemView.findViewById<TextView>(R.id.tvLookNum) }
        val tvContent by lazy { itemView.findViewById<TextView>(R.id.tvContent) }
        val tvLocation by lazy { itemView.findViewById<TextView>(R.id.tvLocation) }
    }

}
