/*
 * Binds anchor data beans into rows inflated from the anchor data item layout, filling in the
 * name, id, valid days, mic hours and flow score for each row.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.mt.R
import com.android.mt.bean.GongHuiAnchorDataListBean
import com.bytedance.tiktok.base.BaseRvAdapter

//公会主播数据列表
class GongHuiAnchorDataListAdapter(context: Context) :
    BaseRvAdapter<GongHuiAnchorDataListBean, GongHuiAnchorDataViewHolder>(context, ArrayList()) {
    override fun onBindData(
        holder: GongHuiAnchorDataViewHolder,
        data: GongHuiAnchorDataListBean,
        position: Int
    ) {
        holder.tvAnchor.text = data.name
        // The id goes through toString so that a non-text id type can still be set on the view.
        holder.tvId.text = data.unionId.toString()
        // Days and hours are put into format strings from resources rather than shown raw.
        holder.tvDay.text = context.getString(R.string.day_format, data.validDays)
        holder.tvMicTime.text = context.getString(R.string.hour_format, data.maiHours)
        holder.tvTurnover.text = data.flowScore
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GongHuiAnchorDataViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_gonghui_anchor_data_layout, parent, false)
        return GongHuiAnchorDataViewHolder(view)
    }
}
