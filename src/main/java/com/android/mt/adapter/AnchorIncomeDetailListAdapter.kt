/*
 * Binds anchor income rows into the guild income row layout and its view holder, hiding the name
 * and ID fields. Each row shows the date and time parts, start and end times, live duration, day
 * and income taken from the bean.
 */
package com.android.mt.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mt.R
import com.android.mt.bean.AnchorIncomeDetailListBean
import com.bytedance.tiktok.base.BaseRvAdapter

//主播收入明细列表：与公会收入明细同一行布局，不显示主播名和ID
class AnchorIncomeDetailListAdapter(context: Context) :
    BaseRvAdapter<AnchorIncomeDetailListBean?, GongHuiIncomeDetailListViewHolder>(context, ArrayList()) {

    override fun onBindData(holder: GongHuiIncomeDetailListViewHolder, data: AnchorIncomeDetailListBean?, position: Int) {
        // A null item is skipped without touching the holder's views.
        data ?: return
        holder.tvDate1.text = data.mdTime
        holder.tvDate2.text = data.hmsTime
        holder.tvName.visibility = View.GONE
        holder.tvId.visibility = View.GONE
        // An empty or null start time shows the not_broadcasting text; otherwise the time is
        // formatted into start_play_time. The end time follows the same rule.
        holder.tvStartTime.text = if (TextUtils.isEmpty(data.startTime)) context.getString(R.string.not_broadcasting)
        else context.getString(R.string.start_play_time, data.startTime)
        holder.tvEndTime.text = if (TextUtils.isEmpty(data.endTime)) context.getString(R.string.not_broadcasting)
        else context.getString(R.string.end_play_time, data.endTime)
        holder.tvTime.text = data.liveTime
        holder.tvDay.text = data.day
        holder.tvIncome.text = data.incomeScore
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GongHuiIncomeDetailListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gonghui_income_detail_layout, parent, false)
        return GongHuiIncomeDetailListViewHolder(view)
    }
}
