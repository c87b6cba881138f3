/*
 * Sorts each page by its offset from the current page and calls the matching abstract handler, so
 * a subclass writes one effect per region. The same object serves both ViewPager and ViewPager2.
 */
package com.android.mt.activity.recommend.xbanner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 按页面位置分派变换：position < -1 或 > 1 为不可见页，[-1,0) 左页，0 为中间页，(0,1] 右页。
 * 同时可用于 ViewPager 与 ViewPager2。
 */
public abstract class BasePageTransformer2 implements ViewPager.PageTransformer, ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View view, float position) {
        // -1 and 1 still count as left and right, so a page exactly one width away goes there
        // rather than to the invisible handler. Only an offset of exactly 0 reaches the center
        // handler.
        if (position < -1.0f || position > 1.0f) {
            handleInvisiblePage(view, position);
        } else if (position < 0.0f) {
            handleLeftPage(view, position);
        } else if (position > 0.0f) {
            handleRightPage(view, position);
        } else {
            handleCenterPage(view, position);
        }
    }

    public abstract void handleInvisiblePage(View view, float position);

    public abstract void handleLeftPage(View view, float position);

    public abstract void handleRightPage(View view, float position);

    public abstract void handleCenterPage(View view, float position);
}
