/*
 * Shrinks banner pages as they move away from the centre, scaling each to 1 minus the absolute
 * position but never below 0.79; for example position 0.1 gives 0.9 and position 0.5 gives 0.79.
 * Left pages pivot on their right edge and right pages on their left edge, so shrinking keeps the
 * side facing the centre in place.
 */
package com.android.mt.activity.recommend.xbanner;

import android.view.View;

public class ScalePageTransformer2 extends BasePageTransformer2 {
    private static final float MIN_SCALE = 0.79f;

    @Override
    public void handleInvisiblePage(View view, float position) {
        // Only the vertical scale is set here; horizontal scale and pivots keep whatever values
        // they last had.
        view.setScaleY(MIN_SCALE);
    }

    @Override
    public void handleLeftPage(View view, float position) {
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight() / 2);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }

    @Override
    public void handleRightPage(View view, float position) {
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        view.setPivotX(0);
        view.setPivotY(view.getHeight() / 2);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }

    @Override
    public void handleCenterPage(View view, float position) {
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
