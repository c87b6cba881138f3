/*
 * Binds followed users from BaseMyFansBean.DataBean into rows of item_focus_layout. Each row shows
 * a circular avatar, the name, and a live label when the user is live. The list starts empty.
 */
package com.android.mt.activity.recommend.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.android.mt.R
import com.android.mt.bean.BaseMyFansBean
import com.android.mt.utils.GlideCircleTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.tiktok.base.BaseRvAdapter

class FocusListAdapter(context: Context) : BaseRvAdapter<BaseMyFansBean.DataBean, ViewHolder>(
    context, mutableListOf()
) {


    override fun onBindData(holder: ViewHolder, data: BaseMyFansBean.DataBean, position: Int) {

        // The avatar gets a circle crop plus a GlideCircleTransform with width 2 and color_ff3838.
        // The !! throws if the layout lacks ivAvatar.
        Glide.with(context).load(data.head_100).apply(RequestOptions.bitmapTransform(CircleCrop()))
            .transform(
                GlideCircleTransform(
                    context,
                    2,
                    ContextCompat.getColor(context, R.color.color_ff3838)
                )
            ).into(holder.ivAvatar!!)

        // Only is_live == 0 hides the label; any other value, for example 1 or 2, shows it.
        holder.tvInLive?.visibility = if (data.is_live == 0) View.GONE else View.VISIBLE

        holder.tvName?.text = data.name

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false, so RecyclerView attaches the row itself.
        val v = LayoutInflater.from(context).inflate(R.layout.item_focus_layout, parent, false)

        return ViewHolder(v)
    }

}
