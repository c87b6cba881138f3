/*
 * Reports double taps on its area to onLikeListener through a GestureDetector.
 */
package com.android.mt.activity.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * 点赞手势层：双击时回调 onLikeListener（列表里默认隐藏）。
 */
class LikeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    /**
     * While this is null, double taps are still consumed but do nothing.
     */
    var onLikeListener: (() -> Unit)? = null
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown claims the gesture; without it the detector would not get the
        // later events it needs to recognize a double tap.
        override fun onDown(e: MotionEvent): Boolean = true
        override fun onDoubleTap(e: MotionEvent): Boolean {
            onLikeListener?.invoke()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
