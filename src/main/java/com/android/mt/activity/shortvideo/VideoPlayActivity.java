/*
 * Plays the local video whose path arrives in the "filepath" extra, with standard playback
 * controls, looping once the player is ready, and a transparent title bar.
 */
package com.android.mt.activity.shortvideo;

import android.net.Uri;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;

import java.io.File;

public class VideoPlayActivity extends BaseActivity {

    VideoView videoView;

    String filepath;

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_play);
        // The "filepath" extra must be set; new File throws NullPointerException when it is null.
        filepath = getIntent().getStringExtra("filepath");
       videoView = (VideoView) findViewById(R.id.video);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);

        File file = new File(filepath);
        videoView.setVideoURI(Uri.fromFile(file));


        //准备完成后循环播放
        videoView.setOnPreparedListener(mp -> {
                    // Runs once the player is prepared; looping makes playback restart at the end,
                    // and the check avoids a second start call if the video is already playing.
                    if (!videoView.isPlaying()) {

                        mp.setLooping(true);
                        videoView.start();
                        // 播放视频
                    }
        });

    }

    @Override
    protected void initData() {
        // Title bar with no text, a white back arrow and a transparent background over the video.
        mBaseTitle.setTitle("");
        mBaseTitle.setLeftView(R.mipmap.left_arrow_white);
        mBaseTitle.setBgColor(R.color.transparent);
    }

    @Override
    protected void initEvent() {

    }
}
