/*
 * Binds violation records into list rows, showing each record's unionid, creation time and
 * content, and rounds each row's background by its position so the rows read as one card.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.mt.R
import com.android.mt.bean.ViolationListBean
import com.bytedance.tiktok.base.BaseRvAdapter

/**
 * 违规记录列表
 */
class ViolationListAdapter(context: Context) :
    BaseRvAdapter<ViolationListBean, ViolationHolder>(context, ArrayList<ViolationListBean>()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViolationHolder =
        ViolationHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_violation_layout,
                parent, false
            )
        )

    override fun onBindData(holder: ViolationHolder, data: ViolationListBean, position: Int) {
        holder.tvId.text = data.unionid
        holder.tvTime.text = data.createdTime
        holder.tvContent.text = data.content
        // One row gets all corners rounded; otherwise the first row gets top corners, the last
        // gets bottom corners, and middle rows are plain white. For example, three rows at
        // positions 0, 1 and 2 get top, white and bottom.
        holder.viewBg.setBackgroundResource(
            if (position == 0) {
                if (itemCount == 1)
                    R.drawable.bg_ffffff_radius_10
                else
                    R.drawable.bg_ffffff_radius_top_10
            } else if (position == datas.size - 1) {
                R.drawable.bg_ffffff_radius_bottom_10
            } else {
                R.color.white
            }
        )
    }
}
