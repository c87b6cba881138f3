/*
 * Registers one page-change callback on the ViewPager2 that forwards scroll offsets, page
 * selection and scroll state to the MagicIndicator unchanged.
 */
package com.android.mt.widget;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 把 ViewPager2 的翻页事件传给 MagicIndicator（ViewPagerHelper 只支持 ViewPager）。
 */
public class ViewPager2Helper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Selects the current page at once, so the indicator matches the pager before any scroll
        // event arrives.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
