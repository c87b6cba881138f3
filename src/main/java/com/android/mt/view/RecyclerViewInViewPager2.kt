/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may intercept touches, using
 * the integer childOrientation from its styleable attributes. With 2, the parent is always let
 * through. Otherwise the parent is blocked on down. On each move, the larger axis since the down
 * point decides. Horizontal drags are let through when the value is 0, vertical drags when it is
 * 1, and the other cases stay blocked. Up and cancel block the parent again.
 */
package com.android.mt.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.android.mt.R
import kotlin.math.abs

/**
 * viewpager2嵌套recyclerview 滑动冲突的问题 自定义实现
 */
class RecyclerViewInViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    RecyclerView(context, attrs) {

    /**
     * Holds the immediate parent from the first touch on. Disallow requests pass up from it
     * through the rest of the ancestors.
     */
    private val parentView by lazy { parent }
    private var startX: Int = 0
    private var startY: Int = 0
    private val childOrientation: Int

    init {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewInViewPager2)
        // Reads the first attribute of the styleable and defaults to 0 when it is unset.
        childOrientation = obtainStyledAttributes.getInteger(0, 0)
        obtainStyledAttributes.recycle()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (childOrientation == 2) {
            parentView?.requestDisallowInterceptTouchEvent(false)
        } else {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt();
                    startY = ev.y.toInt();
                    parentView?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.x.toInt();
                    val endY = ev.y.toInt();
                    val disX = abs(endX - startX);
                    val disY = abs(endY - startY);
                    // For example, down at (100,100) and move to (160,120) gives disX 60 > disY
                    // 20, a horizontal drag. Equal distances count as vertical.
                    if (disX > disY) {
                        //水平滑动
                        if (childOrientation == 0) {
                            parentView?.requestDisallowInterceptTouchEvent(false);
                        } else {
                            parentView?.requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        //垂直滑动
                        if (childOrientation == 1) {
                            parentView?.requestDisallowInterceptTouchEvent(false);
                        } else {
                            parentView?.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    parentView?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
