/*
 * Builds a pull-to-refresh header: a frame holding one centered horizontal row with an arrow
 * image, a progress bar, an animation image and hint text, placed at the frame's bottom. Each of
 * the four public state methods sets the hint text and then calls the matching abstract hook, so
 * subclasses only drive the images and never touch the text. The constructor loads the subclass's
 * default drawable into the arrow image and ends with reset(), so a new header starts in the
 * pull-to-refresh state.
 */
package com.garvalio.baseframe.pulltorefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.mt.R;
import com.garvalio.baseframe.pulltorefresh.PullToRefreshBase;

/**
 * 下拉刷新的头部：箭头、进度、刷新动画图与提示文字，状态变化交给子类的 xxxImpl
 */
public abstract class LoadingLayout extends FrameLayout {
    protected final ImageView mHeaderImage;
    protected final ProgressBar mHeaderProgress;
    protected final ImageView gif_image;
    protected final PullToRefreshBase.Mode mMode;
    protected final PullToRefreshBase.Orientation mScrollDirection;
    private final TextView mHeaderText;

    /**
     * The subclass hooks called here (getDefaultDrawableResId, onLoadingDrawableSet and resetImpl
     * through reset) run before the subclass's own field initializers. They may therefore use only
     * the fields assigned in this constructor.
     */
    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = scrollDirection;
        LinearLayout inner = new LinearLayout(context);
        inner.setGravity(Gravity.CENTER);
        mHeaderImage = new ImageView(context);
        mHeaderProgress = new ProgressBar(context);
        gif_image = new ImageView(context);
        mHeaderText = new TextView(context);
        inner.addView(mHeaderImage);
        inner.addView(mHeaderProgress);
        inner.addView(gif_image);
        inner.addView(mHeaderText);
        // Gravity.BOTTOM keeps the row against the bottom edge whenever the frame is taller than
        // the row.
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        Drawable drawable = context.getDrawable(getDefaultDrawableResId());
        mHeaderImage.setImageDrawable(drawable);
        onLoadingDrawableSet(drawable);
        reset();
    }

    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        mHeaderText.setText(R.string.pull_to_refresh);
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        mHeaderText.setText(R.string.release_to_refresh);
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        mHeaderText.setText(R.string.refreshing);
        refreshingImpl();
    }

    public final void reset() {
        mHeaderText.setText(R.string.pull_to_refresh);
        resetImpl();
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}
