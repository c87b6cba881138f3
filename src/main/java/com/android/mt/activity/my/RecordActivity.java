/*
 * Records a voice clip and stores its URL in the user info. A tap on record_view starts an AAC
 * recording in an MPEG-4 file in the cache directory, and a second tap stops it; a non-null
 * mRecorder marks a recording in progress. After stopping, the file is uploaded with
 * AsyncHttpClient, and the first returned URL is sent through request 41. A 200 answer to that
 * request closes the screen.
 */
package com.android.mt.activity.my;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.garvalio.baseframe.Constant;
import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.UploadImageBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录制语音介绍：点一下开始录，再点一下停止，上传后保存为 voice_introduction。
 */
public class RecordActivity extends BaseActivity {
    private static final String TAG = "RecordActivity";
    private TextView tv_title, record_view;
    private Chronometer time_view;
    /**
     * This is null while idle and set only while recording; onClick uses it to choose between
     * start and stop.
     */
    private MediaRecorder mRecorder;
    /**
     * Holds the file of the latest recording; uploadVoice sends it, and a failed stop deletes it.
     */
    private File mFile;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_record);
        tv_title = findViewById(R.id.tv_title);
        record_view = findViewById(R.id.record_view);
        time_view = findViewById(R.id.time_view);
        findViewById(R.id.iv_left).setOnClickListener(this);
        record_view.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.record_view:
                if (mRecorder == null) startRecord();
                else stopRecord();
                break;
        }
    }

    private void startRecord() {
        // Without the permission it only asks and returns. Nothing here restarts recording, so the
        // user must tap again once the permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // A millisecond timestamp in the name keeps each recording in its own file.
        mFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        try {
            // MediaRecorder needs the source before the output format, the format before the
            // encoder and output file, and all of them before prepare and start.
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "startRecord", e);
            // Resetting mRecorder keeps the next tap on the start path.
            mRecorder = null;
            showToast("无法录音");
            return;
        }
        // Basing the chronometer on the current elapsed time makes it count from zero.
        time_view.setBase(SystemClock.elapsedRealtime());
        time_view.start();
        record_view.setText("点击停止");
    }

    private void stopRecord() {
        time_view.stop();
        record_view.setText("点击录音");
        try {
            // stop throws when no valid audio was captured, for example after a very short tap. In
            // that case the clip is deleted instead of uploaded.
            mRecorder.stop();
        } catch (Exception e) {
            Log.e(TAG, "stopRecord", e);
            mRecorder.release();
            mRecorder = null;
            mFile.delete();
            showToast("录音失败");
            return;
        }
        mRecorder.release();
        // The recorder is reset before the upload, so a tap during the upload starts a fresh
        // recording.
        mRecorder = null;
        uploadVoice();
    }

    private void uploadVoice() {
        showProgressDialog("上传中...");
        RequestParams params = new RequestParams();
        try {
            params.put("image", mFile);
        } catch (Exception e) {
            Log.e(TAG, "uploadVoice", e);
        }
        params.put("purpose", "user_voice");
        new AsyncHttpClient().post(this, Constant.UPLOAD_IAMGE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                cancelProgressDialog();
                UploadImageBean bean = JsonUtil.fromJson(new String(bytes), new TypeReference<UploadImageBean>() {
                });
                List<UploadImageBean.DataBean> data = bean == null ? null : bean.getData();
                // Success needs the code "200" as a string and at least one data entry, and only
                // the first entry's eos_url is used.
                if (bean != null && "200".equals(bean.getCode()) && data != null && data.size() > 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("voice_introduction", data.get(0).getEos_url());
                    post(41, Constant.UPDATE_USER_INFO, map);
                } else {
                    // A null bean shows a fixed message; otherwise the server's msg is shown.
                    showToast(bean == null ? "上传失败" : bean.getMsg());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                cancelProgressDialog();
                showToast("上传失败");
            }
        });
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        if (requestId == 41) {
            // Other request ids go only to the base class. A non-200 answer shows msg and keeps
            // the screen open for another try.
            showToast(responseCode == 200 ? "保存成功" : msg);
            if (responseCode == 200) finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A recording still running when the screen closes is released without calling stop.
        if (mRecorder != null) mRecorder.release();
        super.onDestroy();
    }
}
