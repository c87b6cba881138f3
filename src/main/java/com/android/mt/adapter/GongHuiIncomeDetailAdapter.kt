/*
 * Binds income detail beans into rows inflated from the income list item layout, copying six bean
 * fields straight into the holder's text views without formatting.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.mt.R
import com.android.mt.bean.GongIncomeDetailBean
import com.bytedance.tiktok.base.BaseRvAdapter

/**
 * 公会收入详情
 */
class GongHuiIncomeDetailAdapter(context: Context) :
    BaseRvAdapter<GongIncomeDetailBean, ViewHolder>(context, ArrayList()) {
    /**
     * Each field is assigned as is, so an empty value leaves that view blank rather than showing a
     * placeholder.
     */
    override fun onBindData(holder: ViewHolder, data: GongIncomeDetailBean, position: Int) {
        holder.tvDate.text = data.createTime
        holder.tvName.text = data.name
        holder.tvId.text = data.unionId
        holder.tvTime.text = data.liveTime
        holder.tvDay.text = data.day
        holder.tvIncome.text = data.incomeScore
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_gh_income_list, parent, false)
        )
    }
}
