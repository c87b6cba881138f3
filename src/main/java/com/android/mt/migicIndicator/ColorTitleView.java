/*
 * Pager title that keeps the library's colour switch from super and also scales the view to 1.1
 * times its size when selected; deselecting restores a scale of 1.
 */
package com.android.mt.migicIndicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 直播分类/榜单标题：选中时用选中色并放大一点，未选中时用普通色、原大小。
 */
public class ColorTitleView extends SimplePagerTitleView {

    public ColorTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1.1f);
        setScaleY(1.1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }
}
