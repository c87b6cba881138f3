/*
 * Shows games as a grid of icon-and-name cells and forwards taps to a Kotlin lambda. When attached
 * to a RecyclerView that has no layout manager, it installs a four-column grid itself.
 */
package com.android.mt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mt.R
import com.android.mt.bean.GameListBean
import com.android.mt.utils.GlideUtils
import com.bytedance.tiktok.base.BaseRvAdapter

/**
 * 设置弹窗里的游戏宫格（每行 4 个）：图标和名称，点击回调 (位置, 游戏, 视图)。
 */
class GameListAdapter(context: Context) : BaseRvAdapter<GameListBean, GameListHViewHolder>(context, null) {

    fun addItemClickListener(listener: (Int, GameListBean, View) -> Unit) {
        // Wraps the lambda in the base adapter's OnItemClickListener so Kotlin callers can pass a
        // plain function.
        addItemClickListener(OnItemClickListener { position, data, view -> listener(position, data, view) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameListHViewHolder =
        GameListHViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_list, parent, false))

    override fun onBindData(holder: GameListHViewHolder, data: GameListBean, position: Int) {
        GlideUtils.loadImage(context, data.image, holder.iv)
        holder.tvName.text = data.name
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only fills in a missing layout manager, so a manager set by the page is kept.
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = GridLayoutManager(context, 4)
    }
}
