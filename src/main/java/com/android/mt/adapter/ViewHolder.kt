/*
 * Holds six text views of a row: date, name, ID, time, day and income. Each is looked up lazily on
 * first access and then cached.
 */
package com.android.mt.adapter

import android.view.View
import android.widget.TextView
import com.android.mt.R
import com.bytedance.tiktok.base.BaseRvViewHolder

class ViewHolder(view: View) : BaseRvViewHolder(view) {
    val tvDate: TextView by lazy { itemView.findViewById(R.id.tvDate) }
    val tvName: TextView by lazy { itemView.findViewById(R.id.tvName) }
    val tvId: TextView by lazy { itemView.findViewById(R.id.tvId) }
    val tvTime: TextView by lazy { itemView.findViewById(R.id.tvTime) }
    val tvDay: TextView by lazy { itemView.findViewById(R.id.tvDay) }
    val tvIncome: TextView by lazy { itemView.findViewById(R.id.tvIncome) }
}
