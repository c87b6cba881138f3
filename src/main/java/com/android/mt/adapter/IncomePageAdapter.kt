/*
 * Lists income records with an avatar, name, time and coin amount; the coin line is shown only
 * when mType is 2. The adapter starts with an empty list and binds each record into an
 * IncomeViewHolder.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.android.mt.R
import com.android.mt.bean.IncomeListDataBean
import com.bumptech.glide.Glide
import com.bytedance.tiktok.base.BaseRvAdapter

class IncomePageAdapter(
    mContext: Context,
    var mType: Int,
) :
    BaseRvAdapter<IncomeListDataBean, IncomeViewHolder>(mContext, mutableListOf()) {

    override fun onBindData(
        holder: IncomeViewHolder,
        data: IncomeListDataBean,
        position: Int,
    ) {

        Glide.with(context).load(data.head).into(holder.civAvatar)
        holder.tvName.text = data.name
        holder.tvTime.text = data.createTime
        holder.tvCoin.text = context.getString(R.string.add_coin_count, data.score)

        // Any mType other than 2 hides the coin view as GONE, although its text is still set
        // above. Changing mType affects only rows bound after the change.
        holder.tvCoin.isVisible = mType == 2


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_income_layout, parent, false)
        return IncomeViewHolder(v)
    }


}
