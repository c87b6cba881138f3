/*
 * Turns a downward drag at the start of a subclass-made content view into a pull that grows a
 * header above it. onInterceptTouchEvent decides when a drag becomes a pull, and onTouchEvent then
 * sizes the header and sets its state. The two share mDownY and mPulling.
 */
package com.garvalio.baseframe.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.garvalio.baseframe.pulltorefresh.internal.FlipLoadingLayout;
import com.garvalio.baseframe.pulltorefresh.internal.LoadingLayout;

/**
 * 下拉刷新容器：头部 + 子类创建的可刷新视图。在开头处继续下拉时头部跟随展开，
 * 拉过头部高度提示松开刷新，松开后刷新并收起
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {PULL_FROM_START, PULL_FROM_END}

    public enum Orientation {VERTICAL, HORIZONTAL}

    public enum AnimationStyle {FLIP}

    protected T mRefreshableView;
    private LoadingLayout mHeader;
    private int mTouchSlop;
    private float mDownY;
    private boolean mPulling;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        // Runs inside the constructor before subclass fields are initialized, so subclasses must
        // answer without them; createRefreshableView has the same rule.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.VERTICAL ? VERTICAL : HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new FlipLoadingLayout(context, mode, getPullToRefreshScrollDirection(),
                context.obtainStyledAttributes(attrs, new int[0]));
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets the content fill whatever the header, added at height 0,
        // leaves.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isReadyForPullStart();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTouchSlop && isReadyForPullStart()) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        // The header grows at half the drag distance and never below 0, and threshold is one
        // eighth of this view's height. Example: an 800 px view gives threshold 100, and a 260 px
        // drag gives height 130, past it.
        int height = (int) Math.max(0, (ev.getY() - mDownY) / 2);
        int threshold = getHeight() / 8;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(height);
                // Reports the pull as a fraction of the threshold, e.g. 1.3 above; a zero
                // threshold before layout reports 0.
                mHeader.onPull(threshold == 0 ? 0 : height / (float) threshold);
                if (height > threshold) {
                    mHeader.releaseToRefresh();
                } else {
                    mHeader.pullToRefresh();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like release. Clearing mPulling makes the next gesture start
                // from the intercept check again.
                mPulling = false;
                // Past the threshold the header gets refreshing() before reset(); either way it
                // then collapses to height 0.
                if (height > threshold) {
                    mHeader.refreshing();
                }
                mHeader.reset();
                setHeaderHeight(0);
                break;
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        mHeader.getLayoutParams().height = height;
        mHeader.requestLayout();
    }
}
