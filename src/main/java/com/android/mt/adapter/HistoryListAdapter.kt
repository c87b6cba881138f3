/*
 * Renders history as groups: each row shows a group's time as its title and hosts a nested
 * RecyclerView whose adapter and layout depend on the constructor's type. Type 0 uses
 * HistoryLiveAdapter in a white rounded list with 10dp side margins. Type 1 uses
 * HistoryShortPlayAdapter in a list with 13dp margins. Type 2 uses HistoryVideoAdapter in a
 * three-column grid with 8dp margins. Clicks on any inner item reach the host through the single
 * childItemClickListener.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mt.R
import com.android.mt.bean.HistoryDataBean
import com.android.mt.bean.HistoryListDataBean
import com.bytedance.tiktok.base.BaseRvAdapter
import com.bytedance.tiktok.base.BaseRvViewHolder
import com.garvalio.baseframe.utils.ScreenUtil

class HistoryListAdapter(context: Context, val type: Int) :
    BaseRvAdapter<HistoryDataBean, HistoryListAdapter.ViewHolder>(context, ArrayList()) {

    /**
     * Receives the inner item's position within its own group and that item's data; the group's
     * outer position is not passed.
     */
    var childItemClickListener: ((position: Int, data: HistoryListDataBean) -> Unit)? = null

    override fun onBindData(holder: ViewHolder, data: HistoryDataBean, position: Int) {
        holder.tvTitle.text = data.time
        // Only type 0 gets the rounded white background; the other types pass 0, which clears any
        // background a recycled row still carries.
        holder.rv.setBackgroundResource(if (type == 0) R.drawable.bg_ffffff_radius_6 else 0)
        (holder.rv.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // A new inner adapter and layout manager are built on every bind, so a recycled row
            // shows only the current group's list; type values other than 0, 1 and 2 match no
            // branch and leave the row's adapter as it was.
            when (type) {
                0 -> {
                    marginStart = ScreenUtil.dip2px(context, 10f)
                    marginEnd = ScreenUtil.dip2px(context, 10f)
                    holder.rv.layoutManager = LinearLayoutManager(context)
                    holder.rv.adapter = HistoryLiveAdapter(context, data.list).apply {
                        // Inside this lambda, data is the clicked inner HistoryListDataBean,
                        // shadowing the group's data.
                        addItemClickListener { position, data, _ ->
                            childItemClickListener?.invoke(position, data)
                        }
                    }
                }
                1 -> {
                    marginStart = ScreenUtil.dip2px(context, 13f)
                    marginEnd = ScreenUtil.dip2px(context, 13f)
                    holder.rv.layoutManager = LinearLayoutManager(context)
                    holder.rv.adapter = HistoryShortPlayAdapter(context, data.list).apply {
                        addItemClickListener { position, data, _ ->
                            childItemClickListener?.invoke(position, data)
                        }
                    }
                }
                2 -> {
                    marginStart = ScreenUtil.dip2px(context, 8f)
                    marginEnd = ScreenUtil.dip2px(context, 8f)
                    holder.rv.layoutManager = GridLayoutManager(context, 3)
                    holder.rv.adapter = HistoryVideoAdapter(context, data.list).apply {
                        addItemClickListener { position, data, _ ->
                            childItemClickListener?.invoke(position, data)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_history_layout, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : BaseRvViewHolder(itemView) {
        val tvTitle: TextView by lazy { itemView.findViewById(R.id.tvTitle) }
        val rv: RecyclerView by lazy { itemView.findViewById(R.id.rv) }
    }
}
