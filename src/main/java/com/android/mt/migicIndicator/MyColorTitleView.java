/*
 * Implements the pager title contract only by toggling the view's selected state, so any
 * state-based text colour set on it follows the current page. The enter and leave callbacks do
 * nothing, so no colour blending or scaling happens during a swipe.
 */
package com.android.mt.migicIndicator;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 首页顶部标题：字号与颜色由首页在翻页时设置，这里只跟随选中状态
 */
public class MyColorTitleView extends AppCompatTextView implements IPagerTitleView {

    public MyColorTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 10 dp to pixels for the left and right padding; for example, a density of 3
        // gives 30 px on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
