/*
 * Draws a ring-shaped progress indicator: a full background ring, then an arc on top that sweeps
 * clockwise from twelve o'clock in proportion to a clamped progress value out of MAX.
 */
package com.android.mt.activity.shortvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录制按钮外的环形进度条：从 12 点方向顺时针画出已录制部分。
 */
public class CircularProgressBar extends View {
    /**
     * 录制上限 15 秒、每 100 毫秒一格，共 150 格。
     */
    private static final int MAX = 150;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is 5 dp converted to pixels with the screen density, e.g. 15 px at density
        // 3.
        float stroke = 5 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(0x66FFFFFF);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.parseColor("#FE2C55"));
    }

    public void setProgress(int progress) {
        // Clamps the value into 0..MAX, so 200 becomes 150 and -5 becomes 0, then invalidate()
        // schedules onDraw with the new value.
        mProgress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        // Insets the oval by half the stroke so the stroke, which is centred on the path, stays
        // inside the view.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // -90 degrees is twelve o'clock, and the float multiply keeps fractions, e.g. progress 75
        // sweeps 360 * 75 / 150 = 180 degrees.
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mPaint);
    }
}
