/*
 * Auto-scrolls a row of views like a marquee. startLoop seeds a LinearLayout and launches a
 * main-scope flow that advances scrollOffset by 5 px every 15 ms and runs onTick. When the row can
 * scroll no further, onTick drops a leading child that has fully scrolled past and asks the
 * callback for the next view. A null result, or an empty row, calls stop, which cancels the job,
 * zeroes the offset and clears the row.
 */
package com.android.mt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

open class HorizontalLoopView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs), CoroutineScope{
    private var getLayoutCallBack : (() -> Pair<Boolean, View?>?)? = null
    private val loopLayout by lazy { LinearLayout(context) }
    private var scrollOffset = 0
    private var job : Job? = null
    private val mainScope = MainScope()
    private val onTick  = {
        if (canScrollHorizontally(1)) {
            scrollTo(scrollOffset, 0)
        } else if (loopLayout.childCount > 0) {
            // A leading child narrower than the offset is fully off screen. Subtracting its width
            // keeps the visible content in place: a 200 px child at offset 205 leaves offset 5.
            if ((loopLayout.getChildAt(0)?.width ?: 0) < scrollOffset) {
                scrollOffset -= loopLayout.getChildAt(0).width
                loopLayout.removeViewAt(0)
                scrollTo(scrollOffset, 0)
            }
            getLayoutCallBack?.invoke()?.let {
                val ifContinue = it.first
                it.second?.let { view ->
                    if (!ifContinue) {
                        loopLayout.addView(View(context),
                            width - paddingStart - paddingEnd, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                    loopLayout.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            } ?: let { stop() }
        } else stop()
    }
    init {
        isHorizontalScrollBarEnabled=false
        addView(loopLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT))
    }
    open fun startLoop(loopView: View?, getLayoutCallBack: () -> Pair<Boolean, View?>?) {
        this.getLayoutCallBack = getLayoutCallBack
        if (loopView != null) {
            // The row is cleared only when a new seed view is given; otherwise existing children
            // keep scrolling.
            loopLayout.removeAllViews()
            loopLayout.addView(loopView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // The previous job is cancelled so two loops never advance scrollOffset at once.
        job?.cancel()
        // Collection runs in mainScope, so onTick touches views on the main thread. About 333 px
        // per second is the nominal speed.
        job = flow<Int> {
            while (true) {
                emit(scrollOffset)
                delay(15)
                scrollOffset += 5
            }
        }.onEach {
            onTick()
        }.launchIn(this)
    }
    fun isLoop() = job?.isActive?:false
    fun stop() {
        job?.cancel()
        scrollOffset = 0
        loopLayout.removeAllViews()
    }
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE stops the loop; INVISIBLE keeps it running.
        if(visibility == GONE) stop()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * Consumes every touch without calling super, so the user cannot drag the scroller.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
    public override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
}
