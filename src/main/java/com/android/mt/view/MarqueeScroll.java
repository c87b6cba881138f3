/*
 * Scrolls a snapshot of the single inflated child leftwards in an endless loop instead of
 * scrolling the live child. On the first draw after inflation, onDraw paints the child into a
 * bitmap, records the view's own size, removes the child and starts run(). From then on, run()
 * invalidates and reposts itself, so each onDraw moves the picture left by step pixels. The loop
 * stops when the view is detached and restarts on re-attach if a snapshot already exists.
 */
package com.android.mt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class MarqueeScroll extends HorizontalScrollView implements Runnable {
    /**
     * Current horizontal draw offset of the snapshot; it runs from 0 down towards -width, then
     * wraps back to 0.
     */
    private int x;
    private int step = 1;
    /**
     * Width of the snapshot in pixels, taken from the child's measured width when the bitmap is
     * made.
     */
    private int width;
    private View inner;
    private Bitmap bitmap = null;
    private int pWidth;
    private int pHeight;

    /**
     * Used only as the queue for postDelayed(this, 1); its handleMessage adds nothing beyond the
     * default.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    public MarqueeScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child is kept only when exactly one exists; otherwise inner stays null and no
        // snapshot or scrolling ever starts.
        if (getChildCount() == 1) {
            inner = getChildAt(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the frame loop after a re-attach, since onDetachedFromWindow removed the
        // pending callback.
        if (bitmap != null) {
            run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once the child is removed the view can lay out with zero width, so it is forced back to
        // the size recorded when the snapshot was taken.
        if (getWidth() == 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = pWidth;
            lp.height = pHeight;
            setLayoutParams(lp);
        }
        if (bitmap == null) {
            if (inner != null) {
                // Render the child once into a bitmap, then drop the child and scroll the bitmap
                bitmap = Bitmap.createBitmap(width = inner.getMeasuredWidth(), inner.getHeight(),
                        Bitmap.Config.RGB_565);
                Canvas canvas2 = new Canvas(bitmap);
                inner.draw(canvas2);
                // The size is recorded before the child is removed, while the layout still
                // reflects it.
                pWidth = getWidth();
                pHeight = getHeight();
                if (inner != null) {
                    removeViewInLayout(inner);
                    inner = null;
                }
                run();
            }
        }
        if (bitmap != null) {
            // Example with width 300 and step 1: the first frame draws at -1 and at 299, so the
            // cut-off head reappears at the right edge. At nowX -300 the second copy lands exactly
            // at 0 and x resets to 0, which looks the same.
            int nowX = x;
            nowX = nowX - step;
            canvas.drawBitmap(bitmap, nowX, 0, null);
            if (nowX < 0) {
                canvas.drawBitmap(bitmap, width + nowX, 0, null);
            }
            if (nowX <= -width)
                nowX = 0;

            x = nowX;
        }
        super.onDraw(canvas);
    }

    @Override
    public void run() {
        // Each frame schedules the next one about 1 ms later, so the scroll speed is bound to how
        // often frames are actually drawn.
        invalidate();
        handler.postDelayed(this, 1);
    }
}
