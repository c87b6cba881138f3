/*
 * Loading indicator for pull-to-refresh that flips an arrow image by 180 degrees when the pull
 * crosses the release point, and flips it back when the pull drops below it. While refreshing, it
 * hides the arrow and the progress view and loads a drawable into gif_image with Glide. On reset,
 * it clears the rotation, shows the arrow again and loads an empty string into gif_image. The base
 * layout calls the Impl methods as the pull state changes.
 */
package com.garvalio.baseframe.pulltorefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.android.mt.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvalio.baseframe.pulltorefresh.PullToRefreshBase;

public class FlipLoadingLayout extends LoadingLayout {

    static final int FLIP_ANIMATION_DURATION = 150;

    private final Animation mRotateAnimation, mResetRotateAnimation;

    public FlipLoadingLayout(Context context, PullToRefreshBase.Mode mode,
                             PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // Start-mode headers turn by -180 and end-mode footers by +180, so the two arrows flip in
        // opposite directions.
        final int rotateAngle = mode == PullToRefreshBase.Mode.PULL_FROM_START ? -180 : 180;

        mRotateAnimation = new RotateAnimation(0, rotateAngle,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
        // Fill-after keeps the arrow at its end angle once the 150 ms animation stops, instead of
        // snapping back to 0.
        mRotateAnimation.setFillAfter(true);

        mResetRotateAnimation = new RotateAnimation(rotateAngle, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mResetRotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
        mResetRotateAnimation.setFillAfter(true);

    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
        if (null != imageDrawable) {
            imageDrawable.getIntrinsicHeight();
            imageDrawable.getIntrinsicWidth();
        }
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {

    }

    @Override
    protected void pullToRefreshImpl() {
        // Only start reverse iff we're currently displaying the RELEASE Label
        if (mRotateAnimation == mHeaderImage.getAnimation()) {
            mHeaderImage.startAnimation(mResetRotateAnimation);
        }
    }

    @Override
    protected void refreshingImpl() {
        // Clearing first drops the fill-after rotation, so the arrow is unrotated when resetImpl
        // makes it visible again.
        mHeaderImage.clearAnimation();
        mHeaderImage.setVisibility(View.INVISIBLE);
        mHeaderProgress.setVisibility(View.INVISIBLE);

        RequestOptions mRequestOptions = new RequestOptions();
        // RESOURCE caches the decoded result on disk rather than the source data.
        mRequestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(getContext()).load(R.drawable.ic_pulltorefresh_arrow).apply(mRequestOptions).into(gif_image);
    }

    @Override
    protected void releaseToRefreshImpl() {
        mHeaderImage.startAnimation(mRotateAnimation);
    }

    @Override
    protected void resetImpl() {
        mHeaderImage.clearAnimation();
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderImage.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load("").apply(new RequestOptions()).into(gif_image);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.ic_pulltorefresh_arrow;
    }

    private float getDrawableRotationAngle() {
        // Maps mode and direction to an angle: end with vertical gives 180, end with horizontal
        // gives 90, start with horizontal gives 270, and start with vertical gives 0. Any other
        // mode keeps 0.
        float angle = 0f;
        switch (mMode) {
            case PULL_FROM_END:
                if (mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL) {
                    angle = 90f;
                } else {
                    angle = 180f;
                }
                break;
            case PULL_FROM_START:
                if (mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL) {
                    angle = 270f;
                } else {
                    angle = 0f;
                }
                break;
        }

        return angle;
    }
}
