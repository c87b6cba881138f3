/*
 * Draws a stroked arc that grows clockwise from twelve o'clock, shaded by a sweep gradient, to
 * show elapsed time as a ring. The geometry comes from circleWidthValue and roundWidth. initView
 * computes circleCenter, radius and oval and creates the paint, which setRoundWidth and onDraw
 * later use with !!. startProgress stores a duration and a callback, then restarts a
 * RingCountDownTimer whose ticks turn elapsed time into a 0..1 fraction. onDraw sweeps 360 times
 * that fraction, and detaching cancels the timer.
 */
package com.android.mt.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.android.mt.R

class CircularRingPercentageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var paint: Paint? = null
    private var circleCenter = 0
    private var radius = 0

    /**
     * 扇形的布局范围
     */
    private var oval: RectF? = null
    private var sweepGradient: SweepGradient? = null

    /**
     * 播放时间总进度
     */
    private var totalTime: Long = 0

    /**
     * Fraction of the ring to draw, expected in 0..1; 0.5 sweeps 180 degrees.
     */
    private var progress = 0f
    private var colors = intArrayOf(
        -39973,
        -10232321,
        -10232321,
        -39973
    )
    /**
     * Rebuilt by each startProgress call, so the timer uses the duration given to that call.
     */
    private var countDownTimer = RingCountDownTimer(totalTime)
    private var circleWidthValue = 0
    private var roundWidth = 0f
    private var callBack: (() -> Unit)? = null

    init {
        // Attributes are read by index into the CircularRing styleable: index 0 gives the stroke
        // width (default 40 px) and index 1 the diameter (default 180 dp converted to pixels).
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularRing)
        roundWidth = typedArray.getDimension(0, 40f)
        circleWidthValue = typedArray.getDimensionPixelOffset(
            1,
            getDpValue(180)
        )
        // initView must run before anything calls setRoundWidth, since that method dereferences
        // oval and paint.
        initView()
        typedArray.recycle()
    }

    /**
     * Converts dp to whole pixels, truncating the result; at density 2.0, 180 dp becomes 360.
     */
    private fun getDpValue(w: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            w.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    var circleWidth: Int
        get() = circleWidthValue
        set(circleWidth) {
            circleWidthValue = circleWidth
            circleCenter = circleWidth / 2
            // Clamps the stroke to half the diameter. With circleWidth 100 and roundWidth 80,
            // roundWidth becomes 50 and radius 25, so the stroke covers the whole disk.
            if (roundWidth > circleCenter) {
                roundWidth = circleCenter.toFloat()
            }
            setRoundWidth(roundWidth)
            // Rebuilds the gradient the same way sweepGradientInit does, centred on the new width.
            sweepGradient = SweepGradient(
                (circleWidth / 2).toFloat(), (circleWidth / 2).toFloat(),
                colors, null
            )
            val matrix = Matrix()
            matrix.setRotate(-90f, (circleWidthValue / 2).toFloat(), (circleWidthValue / 2).toFloat())
            sweepGradient?.setLocalMatrix(matrix)
        }

    //设置渐变色
    fun setColors(colors: IntArray) {
        // SweepGradient rejects a color array with fewer than two entries, so such input is
        // ignored and the old colors stay.
        if (colors.size < 2) {
            return
        }
        this.colors = colors
        // The existing shader holds the old colors, so it must be rebuilt.
        sweepGradientInit()
        invalidate()
    }

    /**
     * 设置动态的圆的宽度
     */
    fun setRoundWidth(roundWidth: Float) {
        this.roundWidth = roundWidth
        if (this.roundWidth > circleCenter) {
            this.roundWidth = circleCenter.toFloat()
        }
        // The stroke is centred on the path, so the radius is pulled in by half the stroke to keep
        // the outer edge at circleCenter: centre 180 with stroke 40 gives radius 160 and an oval
        // spanning 20..340.
        radius = (circleCenter - this.roundWidth / 2).toInt()
        oval!!.left = (circleCenter - radius).toFloat()
        oval!!.right = (circleCenter + radius).toFloat()
        oval!!.bottom = (circleCenter + radius).toFloat()
        oval!!.top = (circleCenter - radius).toFloat()
        paint!!.strokeWidth = this.roundWidth
        invalidate()
    }

    /**
     * 渐变色
     */
    fun sweepGradientInit() {
        sweepGradient = SweepGradient(
            (circleWidthValue / 2).toFloat(), (circleWidthValue / 2).toFloat(),
            colors, null
        )
        // SweepGradient starts at three o'clock. Rotating it by -90 degrees about the centre lines
        // its start up with the arc's start angle of -90.
        val matrix = Matrix()
        matrix.setRotate(-90f, (circleWidthValue / 2).toFloat(), (circleWidthValue / 2).toFloat())
        sweepGradient?.setLocalMatrix(matrix)
    }

    /**
     * 初始化画笔与绘制区域
     */
    fun initView() {
        circleCenter = circleWidthValue / 2
        radius = (circleCenter - roundWidth / 2).toInt()
        sweepGradientInit()

        paint = Paint()
        paint?.style = Paint.Style.STROKE
        paint?.strokeWidth = roundWidth
        paint?.isAntiAlias = true

        oval = RectF(
            (circleCenter - radius).toFloat(),
            (circleCenter - radius).toFloat(),
            (circleCenter + radius).toFloat(),
            (circleCenter + radius).toFloat()
        )
    }

    /**
     * 设置进度
     */
     @Synchronized
    fun setProgress(mProgress: Float) {
        this.progress = mProgress
        // postInvalidate lets this be called off the UI thread.
        postInvalidate()
    }

    fun startProgress(totalTime: Long, callBack: (()->Unit)?) {
        this.callBack = callBack
        this.totalTime = totalTime
        setProgress(0F)
        /**计时器，每0.1秒执行一次*/
        countDownTimer.cancel()
        // The old timer is cancelled first, so an earlier run stops ticking and never reaches its
        // onFinish callback.
        countDownTimer = RingCountDownTimer(totalTime)
        countDownTimer.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shader is set on every draw, so a gradient replaced by setColors or circleWidth is
        // picked up.
        paint!!.shader = sweepGradient
        // useCenter is false, so only the arc stroke is drawn, not a pie wedge.
        canvas.drawArc(oval!!, -90f, 360 * progress, false, paint!!)
    }

    override fun onDetachedFromWindow() {
        countDownTimer.cancel()
        super.onDetachedFromWindow()
    }

    private inner class RingCountDownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 100) {
        override fun onTick(millisUntilFinished: Long) {
            //margin 为总时长与剩余时长的时间差
            val margin = totalTime - millisUntilFinished
            val process = margin / (totalTime * 1.0f)
            setProgress(process)
        }

        override fun onFinish() {
            // The last tick can come before the end, so the ring is forced full before the
            // callback runs.
            setProgress(1f)
            callBack?.invoke()
            cancel()
        }
    }
}
