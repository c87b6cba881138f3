/*
 * Holds the four views of an income row. Each view is found with findViewById on first access and
 * kept for later binds of the same row.
 */
package com.android.mt.adapter

import android.view.View
import android.widget.TextView
import com.android.mt.R
import com.android.mt.utils.CircleImageView
import com.bytedance.tiktok.base.BaseRvViewHolder

class IncomeViewHolder(view: View) : BaseRvViewHolder(view) {
    val civAvatar by lazy { view.findViewById<CircleImageView>(R.id.civAvatar) }
    val tvName by lazy { view.findViewById<TextView>(R.id.tvName) }
    val tvTime by lazy { view.findViewById<TextView>(R.id.tvTime) }
    val tvCoin by lazy { view.findViewById<TextView>(R.id.tvCoin) }
}
