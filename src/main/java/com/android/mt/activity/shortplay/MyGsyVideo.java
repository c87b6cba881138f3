/*
 * Extends the GSY standard player so that its owner can learn which item finished playing. The
 * owner sets position and a listener, and onAutoCompletion reports that position after the base
 * completion handling. Starting and stopping a seek-bar drag is only logged; the progress override
 * just defers to the base player.
 */
package com.android.mt.activity.shortplay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyGsyVideo extends StandardGSYVideoPlayer {
    private boolean isStart = false;
    private OnListener mOnListener;
    /**
     * Index handed back to the listener on completion. It stays 0 until setPosition is called.
     */
    int position;

    public MyGsyVideo(Context context) {
        super(context);
    }

    public MyGsyVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // The listener is optional; with none set, completion is handled only by the base player.
        if (mOnListener != null) {
            mOnListener.OnComplete(position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        Log.e("播放状态", "开始播放");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.e("播放状态", "暂停播放");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    public void setOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }


    public interface OnListener {
        void OnComplete(int position);
    }
}
