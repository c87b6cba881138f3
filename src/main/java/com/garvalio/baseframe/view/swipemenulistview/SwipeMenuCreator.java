/*
 * Called on each row long-press to give that row's menu titles.
 */
package com.garvalio.baseframe.view.swipemenulistview;

/**
 * 为列表项创建侧滑菜单（菜单项的标题）
 */
public interface SwipeMenuCreator {
    String[] create(int position);
}
