package com.android.mt.activity.recommend.viewpagerlayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager of the full-screen pages (RecommendFragment snaps them with a
 * PagerSnapHelper).
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
