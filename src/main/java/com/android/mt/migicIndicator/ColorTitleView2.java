/*
 * Pager title that keeps the library's colour switch from super and adds weight: the selected
 * title is drawn bold, and a deselected one returns to the default typeface.
 */
package com.android.mt.migicIndicator;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 标题：选中时用选中色并加粗，未选中时用普通色。
 */
public class ColorTitleView2 extends SimplePagerTitleView {

    public ColorTitleView2(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
