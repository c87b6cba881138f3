// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video). The real
// player decodes with native cores; this one has no decoder: startPlayLogic reports preparing,
// then prepared and playing, and after CLIP_MS of playing time the auto-completion, so callers'
// episode logic runs; while playing it reports the progress every PROGRESS_MS. A looping player
// starts the clip again instead of completing. Subclasses may give a layout through getLayoutId().
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    /** Playing time of every clip, as there is no decoder to tell the real length. */
    public static final long CLIP_MS = 15000;
    public static final long PROGRESS_MS = 500;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected ImageView mStartButton;
    protected ImageView mBackButton;
    protected View mThumbImageView;
    /** Rotation of the picture in degrees, as the decoder reports it; none here. */
    protected int mRotate;
    private boolean mLooping;
    private boolean mThumbPlay;
    private long mPlayedMs;
    private long mResumedAt;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPrepared = this::onPrepared;
    private final Runnable mCompleted = () -> {
        if (mLooping) {
            mPlayedMs = 0;
            play();
        } else {
            onAutoCompletion();
        }
    };
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            long played = Math.min(CLIP_MS, mPlayedMs + SystemClock.uptimeMillis() - mResumedAt);
            setProgressAndTime(played * 100 / CLIP_MS, 0, played, CLIP_MS, false);
            mHandler.postDelayed(this, PROGRESS_MS);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else {
                startPlayLogic();
            }
        });
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** 0: the player builds its own controls only. */
    public int getLayoutId() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url;
        return true;
    }

    /** Starts the clip from the beginning. */
    public void startPlayLogic() {
        mHandler.removeCallbacks(mPrepared);
        mHandler.removeCallbacks(mCompleted);
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.setCurrent(this);
        mPlayedMs = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mHandler.post(mPrepared);
    }

    public void onPrepared() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            play();
        }
    }

    private void play() {
        mResumedAt = SystemClock.uptimeMillis();
        setStateAndUi(CURRENT_STATE_PLAYING);
        mHandler.postDelayed(mCompleted, CLIP_MS - mPlayedMs);
        mHandler.post(mProgress);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mHandler.removeCallbacks(mCompleted);
            mHandler.removeCallbacks(mProgress);
            mPlayedMs += SystemClock.uptimeMillis() - mResumedAt;
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            play();
        }
    }

    public void onAutoCompletion() {
        mHandler.removeCallbacks(mProgress);
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    public void onSeekComplete() {
    }

    /** Stops playing and goes back to the cover. */
    public void release() {
        mHandler.removeCallbacks(mPrepared);
        mHandler.removeCallbacks(mCompleted);
        mHandler.removeCallbacks(mProgress);
        mPlayedMs = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mThumbImageView != null) {
            mThumbImageView.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        }
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** The view shown over the picture until the clip plays (the cover). */
    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStateAndUi(mCurrentState);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /** Called while playing with the progress in percent and the times in ms. */
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
    }

    /** Decoder information (what, extra); the stand-in has no decoder to send any. */
    public void onInfo(int what, int extra) {
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** The picture size is unknown without a decoder. */
    public int getCurrentVideoWidth() {
        return 0;
    }

    public int getCurrentVideoHeight() {
        return 0;
    }

    /** Applies GSYVideoType's show type to the picture; there is no picture surface here. */
    protected void changeTextureViewShowType() {
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public boolean isThumbPlay() {
        return mThumbPlay;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
