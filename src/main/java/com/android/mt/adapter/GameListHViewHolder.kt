/*
 * Holds one row's image view and name text view for a game list, each looked up by id on first
 * access and then reused.
 */
package com.android.mt.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mt.R
import com.bytedance.tiktok.base.BaseRvViewHolder

class GameListHViewHolder(view: View) : BaseRvViewHolder(view) {
    val iv by lazy {
        itemView.findViewById<ImageView>(R.id.iv)
    }
    val tvName by lazy {
        itemView.findViewById<TextView>(R.id.tvName)
    }
}
