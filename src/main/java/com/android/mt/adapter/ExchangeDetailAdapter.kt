/*
 * Binds income records for the exchange center: loads the avatar with Glide and fills in the name,
 * the time and a formatted score.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.mt.R
import com.android.mt.bean.IncomeListDataBean
import com.bumptech.glide.Glide
import com.bytedance.tiktok.base.BaseRvAdapter

//兑换中心收入记录：头像、名称、时间、收入兔豆
class ExchangeDetailAdapter(context: Context) :
    BaseRvAdapter<IncomeListDataBean, IncomeViewHolder>(context, ArrayList()) {

    override fun onBindData(holder: IncomeViewHolder, data: IncomeListDataBean, position: Int) {
        Glide.with(context).load(data.head).into(holder.civAvatar)
        holder.tvName.text = data.name
        holder.tvTime.text = data.createTime
        // The score is inserted into the add_coin_count string resource rather than shown raw.
        holder.tvCoin.text = context.getString(R.string.add_coin_count, data.score)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeViewHolder {
        // 头部（剩余兔豆、兑换按钮）由页面通过 addHeaderView 提供
        if (viewType == HEADER_VIEW) return IncomeViewHolder(headerView!!)
        return IncomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_income_layout, parent, false))
    }
}
