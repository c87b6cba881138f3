/*
 * Holds the views of one recharge option cell. Each view is found by ID once, on first access, and
 * then cached. RechargeListAdapter switches between the price panel and the input panel and fills
 * the price texts and the check marker.
 */
package com.android.mt.adapter

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.mt.R
import com.bytedance.tiktok.base.BaseRvViewHolder

class RechargeListViewHolder(view: View) : BaseRvViewHolder(view) {
    val base_view: View by lazy { itemView.findViewById(R.id.base_view) }
    val base_input_view: View by lazy { itemView.findViewById(R.id.base_input_view) }
    val view4: View by lazy { itemView.findViewById(R.id.view4) }

    /**
     * This view and base_input_view are the two panels that RechargeListAdapter toggles by type.
     */
    val base_price_view: View by lazy { itemView.findViewById(R.id.base_price_view) }
    val imageview: ImageView by lazy { itemView.findViewById(R.id.imageview) }
    val view1: TextView by lazy { itemView.findViewById(R.id.view1) }
    val view2: TextView by lazy { itemView.findViewById(R.id.view2) }
    val view3: TextView by lazy { itemView.findViewById(R.id.view3) }
    val view5: TextView by lazy { itemView.findViewById(R.id.view5) }
    val input_view: EditText by lazy { itemView.findViewById(R.id.input_view) }
}
