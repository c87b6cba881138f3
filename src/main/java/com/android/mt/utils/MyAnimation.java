/*
 * Spins a view about its vertical axis through three full turns over three seconds, speeding up as
 * it goes. initialize stores the view's centre and sets the duration and interpolator.
 * applyTransformation builds each frame's matrix from one shared Camera and shifts it so the turn
 * pivots on that centre.
 */
package com.android.mt.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MyAnimation extends Animation {
    Camera camera=new Camera();
    int center_X,center_Y;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        center_X=width/2;
        center_Y=height/2;
        setDuration(3000);
        setInterpolator(new AccelerateInterpolator());
    }

    // 执行logic。transformation主要放执行的变量
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        //interpolatedTime,0~1
        camera.save();
        // The angle runs from 0 to 1080 degrees; at interpolatedTime 0.5 it is 540, one and a half
        // turns.
        camera.rotateY(interpolatedTime*360*3);
        camera.getMatrix(matrix);
        camera.restore();
        //控制翻转的中轴
        matrix.preTranslate(-center_X,-center_Y);
        matrix.postTranslate(center_X,center_Y);
    }
}
