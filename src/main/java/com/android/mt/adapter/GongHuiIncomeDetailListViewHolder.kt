/*
 * Holds the nine text views of an income query row, each resolved by id on first access and then
 * cached. The adapter uses them to set dates, identity, start and end times, duration, day and
 * income.
 */
package com.android.mt.adapter

import android.view.View
import android.widget.TextView
import com.android.mt.R
import com.bytedance.tiktok.base.BaseRvViewHolder

class GongHuiIncomeDetailListViewHolder(view: View) : BaseRvViewHolder(view) {
    /**
     * tvDate1 and tvDate2 are separate views, and the adapter fills them from different bean
     * fields.
     */
    val tvDate1 by lazy {
        itemView.findViewById<TextView>(R.id.tvDate1)
    }
    val tvDate2 by lazy {
        itemView.findViewById<TextView>(R.id.tvDate2)
    }
    val tvName by lazy {
        itemView.findViewById<TextView>(R.id.tvName)
    }
    val tvId by lazy {
        itemView.findViewById<TextView>(R.id.tvId)
    }
    val tvStartTime by lazy {
        itemView.findViewById<TextView>(R.id.tvStartTime)
    }
    val tvEndTime by lazy {
        itemView.findViewById<TextView>(R.id.tvEndTime)
    }
    val tvTime by lazy {
        itemView.findViewById<TextView>(R.id.tvTime)
    }
    val tvDay by lazy {
        itemView.findViewById<TextView>(R.id.tvDay)
    }
    val tvIncome by lazy {
        itemView.findViewById<TextView>(R.id.tvIncome)
    }
}
