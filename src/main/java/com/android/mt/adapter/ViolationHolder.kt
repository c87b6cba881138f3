/*
 * Holds one violation-list row, finding its three text views and background view by id on first
 * access and reusing them afterwards.
 */
package com.android.mt.adapter

import android.view.View
import android.widget.TextView
import com.android.mt.R
import com.bytedance.tiktok.base.BaseRvViewHolder

class ViolationHolder(view: View) : BaseRvViewHolder(view) {

    val tvId by lazy {
        view.findViewById<TextView>(R.id.tvId)
    }
    val tvTime by lazy {
        view.findViewById<TextView>(R.id.tvTime)
    }
    val tvContent by lazy {
        view.findViewById<TextView>(R.id.tvContent)
    }
    val viewBg by lazy {
        view.findViewById<View>(R.id.viewBg)
    }
}
