/*
 * Image view that lets the user pinch to zoom. Every touch goes to a ScaleGestureDetector. Its
 * listener multiplies a running scale by each gesture step, clamps the result and applies it as a
 * uniform scale matrix.
 */
package com.android.mt.utils.image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {
    private ScaleGestureDetector scaleGestureDetector;
    private Matrix matrix = new Matrix();
    private float scale = 1.f;
    public MyImageView(Context context) {
        super(context);
        // 创建对象变量
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // Returning true claims every touch, so the detector keeps getting the rest of the
        // gesture.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // 每次触摸更新伸缩率
            scale *= detector.getScaleFactor();

            // 限定伸缩率
            scale = Math.max(0.1f, Math.min(scale, 5.0f));

            // setScale replaces the whole matrix and pivots on the top-left corner. For example,
            // scale 4 times a step of 1.5 gives 6, which is clamped to 5.
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);

            return true;
        }
    }

}
