/*
 * Binds one live-history entry per row. Glide loads the avatar URL with a circle crop and then
 * applies GlideCircleTransform with a red colour. The live marker's visibility is set from
 * is_live, and the content and name fill the two text views. The list is supplied at construction,
 * and each holder looks up its views lazily.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.mt.R
import com.android.mt.bean.HistoryListDataBean
import com.android.mt.utils.GlideCircleTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.tiktok.base.BaseRvAdapter
import com.bytedance.tiktok.base.BaseRvViewHolder

class HistoryLiveAdapter(context: Context, mDatas: List<HistoryListDataBean>) :
    BaseRvAdapter<HistoryListDataBean, HistoryLiveAdapter.ViewHolder>(context, mDatas) {

    override fun onBindData(holder: ViewHolder, data: HistoryListDataBean, position: Int) {
        Glide.with(context)
            .load(data.head_100)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .transform(GlideCircleTransform(context, 2, ContextCompat.getColor(context, R.color.color_ff3838)))
            .into(holder.iv)
        // Only is_live equal to 0 hides the marker; any other value shows it, and the safe call
        // skips this step when the layout has no tvInLive.
        holder.tvInLive?.visibility = if (data.is_live == 0) View.GONE else View.VISIBLE
        holder.tvTitle.text = data.content
        holder.tvName.text = data.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_history_live_layout, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : BaseRvViewHolder(itemView) {
        /**
         * Each lookup runs once per holder, on first access during binding, and the found view is
         * reused whenever the holder is rebound.
         */
        val iv: ImageView by lazy { itemView.findViewById(R.id.iv) }
        val tvInLive: View? by lazy { itemView.findViewById<View>(R.id.tvInLive) }
        val tvTitle: TextView by lazy { itemView.findViewById(R.id.tvTitle) }
        val tvName: TextView by lazy { itemView.findViewById(R.id.tvName) }
    }
}
