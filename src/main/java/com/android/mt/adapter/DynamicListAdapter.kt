/*
 * Fills each row of a feed list from a VideoBean2: avatar, live badge, sex icon, a position and
 * age line, a cover image or a nested image grid, the like, comment and share counts, and the
 * follow, more and accost buttons. The follow, more and accost buttons depend on whether the
 * item's user_id matches the stored id of the current user. Cover, play-button, type-5 title and
 * grid-image taps all go to one optional callback. Because holders are recycled, each bind resets
 * visibility and listeners rather than relying on earlier state.
 */
package com.android.mt.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mt.R
import com.android.mt.activity.recommend.entity.VideoBean2
import com.android.mt.utils.CircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.tiktok.base.BaseRvAdapter
import com.bytedance.tiktok.base.BaseRvViewHolder
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.utils.SPHelper
import com.garvalio.baseframe.utils.ScreenUtil

/**
 * 动态列表适配器
 */
class DynamicListAdapter(mContext: Context, type: Int) : BaseRvAdapter<VideoBean2, DynamicListAdapter.ViewHolder>(mContext, ArrayList()) {

    /**
     * Read from SPHelper on first access and then cached for the adapter's lifetime, so a later
     * change to the stored id is not seen. It is compared as a string against
     * data.user_id.toString().
     */
    private val mineUserId by lazy { SPHelper.getString(context, Constant.id) }
    /**
     * The Int is the row position for cover, play and title taps, but the image index within
     * picture_collection for taps in the multi-image grid. While this is null, taps do nothing.
     */
    private var mediaClickListener: ((Int, VideoBean2) -> Unit)? = null
    fun setMediaClickListener(mediaClickListener: ((Int, VideoBean2) -> Unit)?) { this.mediaClickListener = mediaClickListener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dynalic_list_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindData(holder: ViewHolder, data: VideoBean2, position: Int) {

        // 头像
        holder.ivAvatar?.let {
            Glide.with(context).load(data.head_100).into(it)
        }

        // 直播状态
        holder.viewLine.visibility = if (data.is_live == 1) View.VISIBLE else View.GONE
        holder.tvInLive?.visibility = if (data.is_live == 0) View.GONE else View.VISIBLE
        holder.tvName?.text = data.name

        // 性别
        if (TextUtils.isEmpty(data.sex)) {
            holder.ivSex.visibility = View.GONE
        } else {
            // Any non-empty value other than "男" shows the girl icon.
            val isBoy = data.sex == "男"
            holder.ivSex.visibility = View.VISIBLE
            holder.ivSex.setImageResource(if (isBoy) R.mipmap.boy else R.mipmap.girl)
        }

        // 基本信息
        holder.tvInfo.text = StringBuilder().apply {
            // Non-empty parts are joined with "·", and 岁 is appended after the age. For example,
            // position "engineer" and age "25" give "engineer·25岁".
            arrayOf(data.position, data.age).forEachIndexed { index, part ->
                if (!TextUtils.isEmpty(part)) {
                    if (index != 0) append("·")
                    append(part)
                    if (part == data.age) {
                        append("岁")
                    }
                }
            }
        }

        holder.tvTitle.text = data.brief_introduction

        // 播放按钮
        holder.ivVideoPause.visibility = if (data.data_type in arrayOf(1, 2, 4)) View.VISIBLE else View.GONE

        // 封面/单图片显示
        holder.ivCover.visibility = if (data.data_type in arrayOf(1, 2, 4) || data.picture_collection.size == 1) View.VISIBLE else View.GONE
        // Uses the single picture only when data_type is 3 and there is exactly one picture;
        // otherwise it uses cover. The 10dp corner radius is converted to pixels for this screen.
        // The load runs even when ivCover has just been hidden.
        Glide.with(context)
                .load(if (data.data_type == 3 && data.picture_collection.size == 1) data.picture_collection.first() else data.cover)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(context, 10f))))
                .into(holder.ivCover)

        // 多图片
        holder.rvIcon.visibility = if (data.data_type == 3 && data.picture_collection.size > 1) View.VISIBLE else View.GONE
        // A new adapter is built on every bind with more than one picture, whatever the data_type.
        // With one picture or none, the previous adapter stays attached, but rvIcon is hidden in
        // that case because its visibility check also requires more than one picture.
        if (data.picture_collection.size > 1) {
            holder.rvIcon.adapter = DynamicImageListAdapter(context, data.picture_collection).apply {
                // Reports the tapped image's index rather than the row position, together with the
                // whole item.
                addItemClickListener { pos, _, _ ->
                    mediaClickListener?.invoke(pos, data)
                }
            }
        }

        // 封面点击事件
        holder.ivCover.setOnClickListener {
            // Captures the position given at bind time, which can differ from the item's current
            // position if the list changes without a rebind.
            mediaClickListener?.invoke(position, data)
        }

        // 播放按钮点击事件
        holder.ivVideoPause.setOnClickListener {
            mediaClickListener?.invoke(position, data)
        }

        // 标题点击事件
        if (data.data_type == 5) {
            holder.tvTitle.setOnClickListener {
                mediaClickListener?.invoke(position, data)
            }
        } else {
            // A recycled holder drops the listener of the type-5 item it showed before.
            holder.tvTitle.setOnClickListener(null)
            // setOnClickListener makes a view clickable, and clearing the listener does not undo
            // that. Resetting isClickable is needed so a recycled title stops taking taps.
            holder.tvTitle.isClickable = false
        }

        // 创建时间
        holder.tvCreateTime.text = context.getString(R.string.create_time, data.created_time)

        // 喜欢数
        holder.ivLike.setImageResource(if (data.is_like_or_not == 1) R.mipmap.like_on else R.mipmap.like_off)
        holder.tvLike.text = data.fabulous.toString()
        // 评论数
        holder.tvComment.text = data.number_of_comments.toString()
        // 分享数
        holder.tvShare.text = data.share.toString()

        // 更多
        holder.ivMore.visibility = if (mineUserId != data.user_id.toString()) View.VISIBLE else View.GONE

        // 关注
        holder.tvFocus.visibility = if (mineUserId != data.user_id.toString() && data.is_follow != 1) View.VISIBLE else View.GONE

        // 搭讪
        holder.tvAccost.visibility = if (mineUserId == data.user_id.toString()) View.GONE else View.VISIBLE
    }

    /**
     * Each view is looked up with findViewById on first access and then cached for the holder's
     * lifetime. ivAvatar and tvInLive are declared nullable, so bind uses safe calls and skips
     * them when the lookup finds nothing.
     */
    class ViewHolder(itemView: View) : BaseRvViewHolder(itemView) {
        val ivAvatar: CircleImageView? by lazy { itemView.findViewById<CircleImageView>(R.id.ivAvatar) }
        val viewLine: View by lazy { itemView.findViewById<View>(R.id.viewLine) }
        val tvInLive: View? by lazy { itemView.findViewById<View>(R.id.tvInLive) }
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tvName) }
        val ivSex by lazy { itemView.findViewById<ImageView>(R.id.ivSex) }
        val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tvInfo) }
        val ivVideoPause by lazy { itemView.findViewById<View>(R.id.ivVideoPause) }
        val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tvTitle) }
        val ivCover by lazy { itemView.findViewById<ImageView>(R.id.ivCover) }
        val rvIcon by lazy { itemView.findViewById<RecyclerView>(R.id.rvIcon) }
        val tvFocus by lazy { itemView.findViewById<TextView>(R.id.tvFocus) }
        val ivLike by lazy { itemView.findViewById<ImageView>(R.id.ivLike) }
        val tvLike by lazy { itemView.findViewById<TextView>(R.id.tvLike) }
        val tvComment by lazy { itemView.findViewById<TextView>(R.id.tvComment) }
        val tvShare by lazy { itemView.findViewById<TextView>(R.id.tvShare) }
        val ivMore by lazy { itemView.findViewById<View>(R.id.ivMore) }
        val tvAccost by lazy { itemView.findViewById<View>(R.id.tvAccost) }
        val tvCreateTime by lazy { itemView.findViewById<TextView>(R.id.tvCreateTime) }
    }
}
