// Stand-in for the TikTok-clone demo's com.bytedance.tiktok.base.BaseRvAdapter (not published):
// a RecyclerView adapter over a list, with an optional header row (view type 273) before the data,
// and item / child-view click listeners.
package com.bytedance.tiktok.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRvAdapter<T, VH : BaseRvViewHolder>(val context: Context, datas: List<T>?) :
    RecyclerView.Adapter<VH>() {

    fun interface OnItemClickListener<T> {
        fun onItemClick(position: Int, data: T, view: View)
    }

    fun interface OnItemChildClickListener<T> {
        fun onItemChildClick(id: Int, position: Int, data: T, view: View)
    }

    /** A caller's ArrayList is kept, so changes it makes show after a notify. */
    @Suppress("UNCHECKED_CAST")
    var datas: MutableList<T> = if (datas is java.util.ArrayList<*>) datas as MutableList<T> else ArrayList(datas ?: emptyList())
        private set
    var headerView: View? = null
        private set

    fun getMDatas(): MutableList<T> = datas
    private var itemClickListener: OnItemClickListener<T>? = null
    private var childClickListener: OnItemChildClickListener<T>? = null
    private var childIds = IntArray(0)

    protected abstract fun onBindData(holder: VH, data: T, position: Int)

    /** Replaces the list with a copy of data and redraws. */
    fun setNewData(data: List<T>?) {
        datas = ArrayList(data ?: emptyList())
        notifyDataSetChanged()
    }

    /** Appends data after the current items. */
    fun addDatas(data: List<T>?) {
        if (data.isNullOrEmpty()) return
        val start = headerCount() + datas.size
        datas.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun removeDataFromPosition(position: Int) {
        if (position < 0 || position >= datas.size) return
        datas.removeAt(position)
        notifyItemRemoved(headerCount() + position)
        notifyItemRangeChanged(headerCount() + position, datas.size - position)
    }

    fun addHeaderView(header: View) {
        val had = headerView != null
        headerView = header
        if (had) notifyItemChanged(0) else notifyItemInserted(0)
    }

    fun addItemClickListener(listener: OnItemClickListener<T>) {
        itemClickListener = listener
    }

    /** listener gets the clicked child's id, the row position and its item. */
    fun addItemChildClickListener(vararg ids: Int, listener: OnItemChildClickListener<T>) {
        childIds = ids
        childClickListener = listener
    }

    private fun headerCount() = if (headerView != null) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < headerCount()) HEADER_VIEW else 0

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (position < headerCount()) return // the header row holds its own view
        val index = position - headerCount()
        val data = datas[index]
        // Listeners go on first, so a subclass may still set its own in onBindData.
        itemClickListener?.let { l -> holder.itemView.setOnClickListener { l.onItemClick(index, data, it) } }
        childClickListener?.let { l ->
            for (id in childIds) holder.itemView.findViewById<View>(id)
                ?.setOnClickListener { l.onItemChildClick(id, index, data, it) }
        }
        onBindData(holder, data, index)
    }

    override fun getItemCount(): Int = headerCount() + datas.size

    companion object {
        /** View type of the header row, as BaseQuickAdapter numbers it. */
        const val HEADER_VIEW = 273
    }
}
