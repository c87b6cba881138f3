/*
 * Puts a SwipeMenuListView inside the generic pull-to-refresh container as its vertically
 * scrolling view, and passes adapter, swipe-menu and listener setup straight to it. The base class
 * gets the list through createRefreshableView. Before a pull may begin, it asks
 * isReadyForPullStart or isReadyForPullEnd whether the list sits exactly at its top or bottom
 * edge.
 */
package com.garvalio.baseframe.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import com.android.mt.R;
import com.garvalio.baseframe.view.swipemenulistview.SwipeMenuCreator;
import com.garvalio.baseframe.view.swipemenulistview.SwipeMenuListView;

/**
 * An extension of {@link PullToRefreshBase} which encapsulates a
 * {@link SwipeMenuListView}.
 */
public class PullToRefreshSwipeMenuListView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshSwipeMenuListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshSwipeMenuListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView listView = new SwipeMenuListView(context, attrs);
        // A fixed id lets the view system save and restore the list's state like any other view
        // that has an id.
        listView.setId(R.id.swipemenulistview);
        return listView;
    }

    public void setAdapter(BaseAdapter adapter){
        mRefreshableView.setAdapter(adapter);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator){
        mRefreshableView.setMenuCreator(menuCreator);
    }

    public void setOnMenuItemClickListener(SwipeMenuListView.OnMenuItemClickListener onMenuItemClickListener){
        mRefreshableView.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    public void setOnSwipeListener(SwipeMenuListView.OnSwipeListener onSwipeListener){
        mRefreshableView.setOnSwipeListener(onSwipeListener);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int lastVisiblePostion = mRefreshableView.getLastVisiblePosition();
        // Ready only when the last adapter item is visible and the last child's bottom is no lower
        // than the list's bottom. For example, with 20 items, a last visible position of 19 and a
        // child bottom of 800 against a list bottom of 800, a pull from the end may start.
        return lastVisiblePostion >= mRefreshableView.getAdapter().getCount() - 1 && mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1) != null
                && (mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1).getBottom() <= mRefreshableView
                .getBottom());
    }

    @Override
    protected boolean isReadyForPullStart() {
        int childCount = mRefreshableView.getChildCount();
        // An empty list counts as scrolled to the top, so pulling from the start is allowed.
        if (childCount <= 0)
            return true;
        if (mRefreshableView.getFirstVisiblePosition() == 0) {
            // Being on item 0 is not enough: the first child must also sit exactly at the top
            // padding, not partly scrolled off.
            return mRefreshableView.getChildAt(0).getTop() == mRefreshableView.getPaddingTop();
        }

        return false;
    }

}
