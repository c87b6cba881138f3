/*
 * Shows recharge options from RechargeSechemeBean rows in item_charge_scheme cells held by
 * RechargeListViewHolder. The type field picks the panel: 0 shows a priced package and 2 shows an
 * input panel. A check marker follows isChecked. The input field is cleared on every bind.
 */
package com.android.mt.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mt.R
import com.android.mt.bean.RechargeSechemeBean
import com.bytedance.tiktok.base.BaseRvAdapter

class RechargeListAdapter(context: Context) :
    BaseRvAdapter<RechargeSechemeBean, RechargeListViewHolder>(context, ArrayList()) {

    override fun onBindData(
        holder: RechargeListViewHolder,
        data: RechargeSechemeBean,
        position: Int
    ) {

        var type = data.type

        // Only types 0 and 2 change which panel is visible; any other type leaves the visibility
        // as it was.
        if (type == 0) {
            holder.base_price_view.visibility = View.VISIBLE
            holder.base_input_view.visibility = View.GONE

            holder.view1.text = data.score
            holder.imageview.setBackgroundResource(R.mipmap.tb)
            // TextUtils.isEmpty treats both null and "" as empty, so a missing reward gives
            // "送0个钻石".
            val diamonds = if (TextUtils.isEmpty(data.reward_diamonds)) "0" else data.reward_diamonds
            holder.view2.text = "送" + diamonds + "个钻石"
            holder.view2.visibility = View.GONE
            holder.view3.text = "￥" + data.price
            holder.view3.visibility = View.VISIBLE
            holder.imageview.visibility = View.VISIBLE
        }
        if (type == 2) {
            holder.base_price_view.visibility = View.GONE
            holder.base_input_view.visibility = View.VISIBLE
        }
        // Both branches set the marker on each bind, so a recycled row shows exactly this item's
        // selection.
        if (data.isChecked) {
            holder.view4.visibility = View.VISIBLE
        } else {
            holder.view4.visibility = View.GONE
        }
        // Text typed into a recycled row would otherwise carry over to the next item bound to it.
        holder.input_view.setText("")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_charge_scheme, parent, false)
        return RechargeListViewHolder(view)
    }


}
