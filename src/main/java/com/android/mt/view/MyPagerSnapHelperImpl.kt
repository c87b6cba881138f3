/*
 * Targets the page next to the snapped one, in the fling direction on the scrolling axis.
 */
package com.android.mt.view

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 替换 ViewPager2 内部的 PagerSnapHelper：快速滑动一次只翻一页。
 */
class MyPagerSnapHelperImpl : PagerSnapHelper() {
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val current = findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: return RecyclerView.NO_POSITION
        val forward = if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0
        // Example: snapped at 3 with velocityX 1500 on a horizontal pager gives 4. The result is
        // clamped to the first and last item.
        return (if (forward) current + 1 else current - 1).coerceIn(0, layoutManager.itemCount - 1)
    }
}
