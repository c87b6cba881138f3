/*
 * Wraps one scrollable child inside a ViewPager2 page and settles whether the child or the pager
 * gets a drag. While intercepting, it looks for the nearest ViewPager2 ancestor. It blocks parent
 * interception on down, and once a move passes the touch slop it compares the drag with the
 * pager's axis. Cross-axis drags release the parent. Drags along the axis stay blocked only while
 * canChildScroll allows it. It never intercepts by itself; it only toggles the parent's disallow
 * flag and returns the FrameLayout default.
 */
package com.android.mt.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import com.android.mt.R
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * ViewPager2内部的项目
 * 需要把子View嵌套在这个里面
 * 这个的作用是:
 * 处理VIewPager2和其子view的滑动冲突
 */

class ViewPage2ChildWrapView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Down position; both move deltas are measured from it.
     */
    private var initialX: Float = 0f
    private var initialY: Float = 0f
    private val childOrientation: Int
    private val parentCanScroller: Boolean
    private var touchSlop: Int = 0

    init {


        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.ViewPage2ChildWrapView)
        childOrientation =
            obtainStyledAttributes.getInteger(0, -1)
        parentCanScroller =
            obtainStyledAttributes.getBoolean(1, true)
        obtainStyledAttributes.recycle()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    /**
     * Only the first child is ever checked.
     */
    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The direction is opposite to the drag's sign. A finger moving +30 asks whether the child
        // can scroll toward -1.
        val direction = -delta.sign.toInt()
        return if (childOrientation != -1) {
            orientation == childOrientation
        } else {
            if (!parentCanScroller) {
                true
            } else {
                when (orientation) {
                    ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction) ?: false
                    ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction) ?: false
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        // Nothing happens without a ViewPager2 ancestor.
        val orientation = getParentViewPager()?.orientation ?: return
        // A child that cannot scroll either way leaves the parent free, and no down position is
        // recorded.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(
                orientation,
                1f
            )
        ) return

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

            // Halving the pager-axis distance favours the cross axis. In a horizontal pager, dx 40
            // and dy 30 give 20 and 30, so with a slop below 30 the drag counts as vertical and
            // the parent is released.
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // The signed delta along the pager's axis picks the scroll direction to test.
                    val canScroll = canChildScroll(orientation, if (isVpHorizontal) dx else dy)
                    if (canScroll) {
                        //子View可以滚动，让子View先消费滑动事件(父不能拦截)
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        //子View无法滚动，父 ViewPager2 自行处理滑动事件
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }
}
