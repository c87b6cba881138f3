/*
 * Subclasses the rvbanner library's RecyclerViewBanner unchanged, passing the code constructor and
 * the XML attribute constructor straight through.
 */
package com.android.mt.fragment.shortplay;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 剧场/热门页顶部轮播图，用法与 rvbanner 的 RecyclerViewBanner 相同。
 */
public class RecyclerViewBanner extends com.loonggg.rvbanner.lib.RecyclerViewBanner {

    public RecyclerViewBanner(Context context) {
        super(context);
    }

    public RecyclerViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
