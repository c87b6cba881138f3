/*
 * Turns a row long-press into a popup menu anchored on that row, with titles from the creator and
 * each item's id equal to its title's index. The swipe listener brackets the menu's life: it
 * starts before the menu shows and ends when the menu is dismissed, whether or not an item was
 * chosen.
 */
package com.garvalio.baseframe.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.PopupMenu;

/**
 * 可侧滑出菜单的列表：长按列表项弹出 SwipeMenuCreator 创建的菜单
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installing another item long-click listener on this list replaces this one, and the menu
        // goes with it.
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (mMenuCreator == null) {
                // Returning false leaves the long-press unconsumed.
                return false;
            }
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwipeStart(position);
            }
            PopupMenu menu = new PopupMenu(getContext(), view);
            // The creator is read at press time, so it can be set or changed after construction.
            String[] titles = mMenuCreator.create(position);
            for (int i = 0; i < titles.length; i++) {
                menu.getMenu().add(0, i, i, titles[i]);
            }
            // Returns false, keeping the default handling, when no click listener is set or the
            // listener declines the item.
            menu.setOnMenuItemClickListener(item -> mOnMenuItemClickListener != null
                    && mOnMenuItemClickListener.onMenuItemClick(position, item.getItemId()));
            menu.setOnDismissListener(m -> {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onSwipeEnd(position);
                }
            });
            menu.show();
            return true;
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
