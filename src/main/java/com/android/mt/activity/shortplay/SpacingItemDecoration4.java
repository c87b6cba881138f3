/*
 * Applies the same gaps as SpacingItemDecoration3, under a separate type used for the theater
 * grid.
 */
package com.android.mt.activity.shortplay;

/**
 * 短剧首页剧场网格的间距，规则同 SpacingItemDecoration3。
 */
public class SpacingItemDecoration4 extends SpacingItemDecoration3 {

    public SpacingItemDecoration4(int horizontal, int vertical) {
        super(horizontal, vertical);
    }
}
