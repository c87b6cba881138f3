/*
 * Binds income query beans into rows of the income detail layout. Most fields are copied as is,
 * but the start and end times are checked first, and a not broadcasting label is used when one is
 * missing.
 */
package com.android.mt.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.mt.R
import com.android.mt.bean.GonHuiIncomeDetailListBean
import com.bytedance.tiktok.base.BaseRvAdapter

//公会查询收入列表
class GongHuiIncomeDetailListAdapter(context: Context) :
    BaseRvAdapter<GonHuiIncomeDetailListBean, GongHuiIncomeDetailListViewHolder>(
        context,
        ArrayList()
    ) {
    override fun onBindData(
        holder: GongHuiIncomeDetailListViewHolder,
        data: GonHuiIncomeDetailListBean,
        position: Int
    ) {
        holder.tvDate1.text = data.mdTime
        // The second date view shows the start time raw, while the start time view below shows it
        // formatted.
        holder.tvDate2.text = data.startTime
        holder.tvName.text = data.name
        holder.tvId.text = data.unionId
        // TextUtils.isEmpty is true for null as well as for an empty string, so either case shows
        // the not broadcasting text instead of an empty formatted time.
        if (TextUtils.isEmpty(data.startTime)) {
            holder.tvStartTime.text = context.getString(R.string.not_broadcasting)
        } else {
            holder.tvStartTime.text =
                context.getString(R.string.start_play_time, data.startTime)
        }
        // The end time is checked apart from the start time, so a row can show a formatted start
        // time beside the not broadcasting label for the end.
        if (TextUtils.isEmpty(data.endTime)) {
            holder.tvEndTime.text = context.getString(R.string.not_broadcasting)
        } else {
            holder.tvEndTime.text =
                context.getString(R.string.end_play_time, data.endTime)
        }
        holder.tvTime.text = data.liveTime
        holder.tvDay.text = data.day
        holder.tvIncome.text = data.incomeScore
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GongHuiIncomeDetailListViewHolder {
        // Inflates with the parent's context and attachToRoot false, leaving the RecyclerView to
        // attach the view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_gonghui_income_detail_layout,
            parent, false
        )
        return GongHuiIncomeDetailListViewHolder(view)
    }
}
