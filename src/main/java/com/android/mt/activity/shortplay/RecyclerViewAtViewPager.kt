/*
 * Keeps a paging parent from taking gestures that this list can still scroll. On down it claims
 * the touch stream. On each move it compares the total travel since down on both axes, and it lets
 * the parent intercept only when the list cannot scroll further along the dominant axis. Up or
 * cancel hands control back to the parent.
 */
package com.android.mt.activity.shortplay

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewAtViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = it.x;
                    startY = it.y;
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE ->{
                    val endX = it.x
                    val endY = it.y

                    val disX = abs(endX - startX);
                    val disY = abs(endY - startY);

                    if (disX > disY) {
                        // Example: down at x 100 and a move to x 40 give a direction of 60, so the
                        // list keeps the touch while it can still scroll toward its end.
                        parent.requestDisallowInterceptTouchEvent(canScrollHorizontally((startX - endX).toInt()))
                    } else
                        parent.requestDisallowInterceptTouchEvent(canScrollVertically((startY - endY).toInt()))
                }

                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
