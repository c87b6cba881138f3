/*
 * Plays the voice introduction given by the videoUrl intent extra in a loop and shows its length
 * in seconds. Pressing tv_right stops playback and sends an empty voice_introduction as request
 * 41; a 200 reply closes this screen and opens RecordActivity titled for recording, while any
 * other code shows the server message. onDestroy releases the player and dismisses the base
 * class's dialog.
 */
package com.android.mt.activity.my;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.garvalio.baseframe.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放录制的语音介绍
 */
public class PlayRecordActivity extends BaseActivity {
    /**
     * Set in initView and cleared in onDestroy.
     */
    public static PlayRecordActivity mInstance ;
    private RelativeLayout base_titleview, base_view2;
    private TextView tv_title, tv_right, last_m_view;
    private ImageView iv_left;
    private ImageView play_recorc_view;
    /**
     * Created with the activity and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_play_record);
        ButterKnife.bind(this);
        mInstance=this;
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        base_titleview = findViewById(R.id.base_titleview);
        play_recorc_view = findViewById(R.id.play_recorc_view);
        last_m_view = findViewById(R.id.last_m_view);
        base_view2 = findViewById(R.id.base_view2);

        iv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        getIntent().getStringExtra("title");
        tv_title.setText(getIntent().getStringExtra("title"));
        try {
            Uri uri = Uri.parse(getIntent().getStringExtra("videoUrl"));
            mediaPlayer.setDataSource(PlayRecordActivity.this, uri);
            // Looping makes the introduction repeat until the screen closes or tv_right stops it.
            mediaPlayer.setLooping(true);
            // prepare is synchronous, so start and getDuration run only once the source is ready.
            // Any failure, such as a missing extra, is swallowed, leaving nothing playing and the
            // duration text unset.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The duration is divided as a double, so 5400 ms becomes 5.4 and is shown as 5''.
            double second = mediaPlayer.getDuration() / 1000.0;
            last_m_view.setText(((int) Math.round(second)) + "''");
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                updateRecordPost("");
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    private void updateRecordPost(String voice_introduction) {
        // The dialog shown here is closed in httpCallBack as soon as any reply arrives.
        showProgressDialog("加载中...");

        Map<String, Object> params = new HashMap<>();
        params.put("voice_introduction", voice_introduction);
        post(41, Constant.UPDATE_USER_INFO, params);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Closed before the switch, so it closes for every request id and response code.
        cancelProgressDialog();
        switch (requestId) {

            case 41:
                if (responseCode == 200) {
                    // This screen closes first, then the recording screen opens in its place.
                    finish();
                    startActivity(new Intent(PlayRecordActivity.this, RecordActivity.class).putExtra("title", "语音录制"));
                } else {

                    showToast(msg);
                }
                break;

            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        // mCustomDialog is the base class's dialog; it is dismissed so it does not outlive the
        // activity.
        if(mCustomDialog!=null){
            mCustomDialog.dismiss();

        }
        // Cleared only when it still points to this instance, so a newer instance that has already
        // set it keeps its reference.
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
