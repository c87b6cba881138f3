/*
 * Extends the GSY standard player with a center-cropped cover image, installed as its thumb view
 * during init and loaded by URL through Glide. It also adds a completion callback that carries the
 * list position stored by setPosition.
 */
package com.android.mt.activity.shortplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Episode player that shows the episode cover until playback starts and reports its list position
 * when the episode plays to the end.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;
    private OnListener mOnListener;
    private int position;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // setThumbImageView makes the player show this view as its thumbnail before playback
        // starts.
        setThumbImageView(mCoverImage);
    }

    public void loadCoverImage(String url) {
        // Uses the application context, so the image load is not tied to an activity's lifecycle.
        Glide.with(getContext().getApplicationContext()).load(url).into(mCoverImage);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (mOnListener != null) {
            // Passes the last value given to setPosition, or 0 if it was never set.
            mOnListener.OnComplete(position);
        }
    }

    public void setOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    public interface OnListener {
        void OnComplete(int position);
    }
}
