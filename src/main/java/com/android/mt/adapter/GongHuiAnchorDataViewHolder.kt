/*
 * Holds the five text views of an anchor data row (anchor, id, valid days, mic time and turnover),
 * each found by id the first time it is read and cached after that.
 */
package com.android.mt.adapter

import android.view.View
import android.widget.TextView
import com.android.mt.R
import com.bytedance.tiktok.base.BaseRvViewHolder

/**
 * 公会主播数据
 */
class GongHuiAnchorDataViewHolder(view: View) : BaseRvViewHolder(view) {
    val tvAnchor by lazy {
        itemView.findViewById<TextView>(R.id.tvAnchor)
    }
    val tvId by lazy {
        itemView.findViewById<TextView>(R.id.tvId)
    }
    val tvDay by lazy {
        itemView.findViewById<TextView>(R.id.tvDay)
    }
    val tvMicTime by lazy {
        itemView.findViewById<TextView>(R.id.tvMicTime)
    }
    val tvTurnover by lazy {
        itemView.findViewById<TextView>(R.id.tvTurnover)
    }
}
