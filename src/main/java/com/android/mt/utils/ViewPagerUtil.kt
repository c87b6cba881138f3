/*
 * Adds an extension that makes a ViewPager2 less sensitive to swipes by changing its private parts
 * through reflection. It clears the inner RecyclerView's fling listener, triples its touch slop,
 * and puts a MyPagerSnapHelperImpl attached to that RecyclerView in place of the pager's own snap
 * helper. Any exception is caught and logged, and steps finished before it stay in effect.
 */
package com.android.mt.utils

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.mt.view.MyPagerSnapHelperImpl

object ViewPagerUtil {

    /**
     * ViewPager2脱敏
     */
    fun ViewPager2.desensitization() {
        try {
            val mRecyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            mRecyclerViewField.isAccessible = true
            val mRecyclerView = mRecyclerViewField.get(this) as RecyclerView
            // A SnapHelper throws on attach if the RecyclerView already has an OnFlingListener, so
            // the old helper's listener must be cleared before the new one is attached.
            mRecyclerView.onFlingListener = null
            val mTouchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            mTouchSlopField.isAccessible = true
            val mTouchSlop = mTouchSlopField.get(mRecyclerView) as Int
            // For example, a slop of 8 becomes 24, so a drag has to travel three times as far
            // before paging starts.
            mTouchSlopField.set(mRecyclerView, mTouchSlop * 3)
            val mPagerSnapHelperField =
                ViewPager2::class.java.getDeclaredField("mPagerSnapHelper")
            mPagerSnapHelperField.isAccessible = true
            val pImpl = MyPagerSnapHelperImpl()
            pImpl.attachToRecyclerView(mRecyclerView)
            mPagerSnapHelperField.set(this, pImpl)
        } catch (e: Exception) {
            Log.e("==========", "============" + e.message)
        }
    }

}
