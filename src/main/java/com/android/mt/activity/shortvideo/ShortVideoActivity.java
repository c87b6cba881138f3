/*
 * Camera screen that takes a photo, records a video of at most 15 seconds, picks media from the
 * gallery, or opens a text post screen, then passes the result to PublishActivity and closes. The
 * RadioGroup listener sets position, and position decides what the capture button and the gallery
 * picker do. A tap on the capture button starts a CameraView snapshot; the camera listener
 * callbacks receive the file and start PublishActivity with its path. While recording,
 * ProgressTimerCount ticks every 100 ms and drives the progress ring and seconds label through the
 * shared count field. When 15 seconds run out, it stops the recording.
 */
package com.android.mt.activity.shortvideo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.utils.GlideEngine;
import com.android.mt.utils.image.ImageUtils;
import com.android.mt.utils.image.MyImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ShortVideoActivity extends BaseActivity {

    CameraView camera;

    RelativeLayout rl_photo_view_a;

    ImageView iv_exchange_photo_view;

    MyImageView iv_photo_view;

    CircularProgressBar circleProgressBar;

    ProgressTimerCount progressTimerCount;

    RelativeLayout rl_photo_view;

    /**
     * Set only by the RadioGroup listener and read by onClick and the gallery picker; the text
     * value lasts only until the listener re-checks the video button.
     */
    public int position = 1;  //0 图片 1 视频 2文本

    RadioGroup rg;


    TextView iv_exchange_photo;

    TextView tv_text_second;

    RelativeLayout rl_open_photos;

    RelativeLayout rl_photo_texiao;

    RelativeLayout rl_start_video;

    RelativeLayout rl_start_photo;

    private static final int FLIP_DISTANCE = 50;

    /**
     * Number of 100 ms timer ticks since the current recording started; reset to 0 when recording
     * stops by tap or by timeout, so the next recording counts from zero.
     */
    int count = 0;

    private static final String TAG = "ShortVideoActivity";


    @SuppressLint("MissingInflatedId")
    @Override
    protected void initView() {
        // Keeps the display on while this screen is shown, so it does not dim or lock during a
        // recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_short_video);
        camera = (CameraView) findViewById(R.id.camera);
        rl_photo_view_a = (RelativeLayout) findViewById(R.id.rl_photo_view_a);
        iv_photo_view = (MyImageView) findViewById(R.id.iv_photo_view);

        circleProgressBar = (CircularProgressBar) findViewById(R.id.cpb_test);
        iv_exchange_photo_view = (ImageView) findViewById(R.id.iv_exchange_photo_view);
        iv_exchange_photo_view.setOnClickListener(this);

        rl_photo_view = (RelativeLayout) findViewById(R.id.rl_photo_view);


        tv_text_second = (TextView) findViewById(R.id.tv_text_second);

        rl_open_photos = (RelativeLayout) findViewById(R.id.rl_open_photos);
        rl_open_photos.setOnClickListener(this);

        rl_photo_texiao = (RelativeLayout) findViewById(R.id.rl_photo_texiao);
        rl_photo_texiao.setOnClickListener(this);

        rg = (RadioGroup) findViewById(R.id.rg);
        rl_photo_view_a.setOnClickListener(this);


        rl_start_video = (RelativeLayout) findViewById(R.id.rl_start_video);
        rl_start_photo = (RelativeLayout) findViewById(R.id.rl_start_photo);
        rl_start_photo.setOnClickListener(this);
        rl_start_video.setOnClickListener(this);
        findViewById(R.id.iv_short_video_back).setOnClickListener(this);


        // If any checked permission is missing, the four permissions are requested in one dialog
        // under PERMISSION_REQUEST_CODE; the answer is only logged in onRequestPermissionsResult,
        // and nothing here waits for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // 权限已经授予，可以执行需要权限的操作
            Log.d(TAG, "initView: 权限都已获得");
        } else {
            // 请求录视频权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    PERMISSION_REQUEST_CODE);

        }

        // Ties the camera to this activity's lifecycle; onResume, onPause and onDestroy below also
        // open, close and destroy it directly.
        camera.setLifecycleOwner(this);


        camera.addCameraListener(new CameraListener() {


            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);
                Log.d(TAG, "onCameraOpened: 相机打开成功");
            }

            // Runs after takePictureSnapshot in photo mode: saves the snapshot as a
            // millisecond-named jpg in an images folder under external storage, then on success
            // opens PublishActivity with the path under "filepath_photo" and closes this screen.
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);


                File file = new File(Environment.getExternalStorageDirectory(), "images");
                // The mkdirs result is only logged; the save below runs either way.
                if (!file.exists()) {
                    boolean mkdirs = file.mkdirs();
                    if (mkdirs) {
                        Log.d(TAG, "bitmapToFile: file:" + file.getAbsolutePath());
                    } else {
                        System.out.println("目录创建失败");
                        Log.d(TAG, "bitmapToFile: file:文件创建失败");
                    }

                }else {
                    Log.d(TAG, "bitmapToFile: 文件夹存在");
                }
                long cuntentTime = System.currentTimeMillis();

                File filea = new File(file.getAbsolutePath(), cuntentTime + ".jpg");
                // toFile writes in the background and calls back with the saved File, or with null
                // on failure; null ends with a log line and the screen stays open.
                result.toFile(filea, new FileCallback() {
                    @Override
                    public void onFileReady(@Nullable File file) {
                        if (file == null) {
                            Log.d(TAG, "onFileReady: 图片保存失败");
                            return;
                        }
                        Log.d(TAG, "onFileReady: file:" + file.getAbsolutePath());
                        Intent intent = new Intent(ShortVideoActivity.this, PublishActivity.class);
                        intent.putExtra("filepath_photo", file.getAbsolutePath());
                        startActivity(intent);
                        finish();
                    }
                });


            }

            // Runs when a recording from takeVideoSnapshot ends, whether by the stop button or by
            // the timer's onFinish; the file is the one from createFileVideo, and its path goes
            // out under "filepath", the same key the gallery video pick uses.
            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);


                Log.d(TAG, "onVideoTaken: 录像完成");
                File file = result.getFile();
                if (file.exists()) {
                    Log.d(TAG, "onVideoTaken: 录像成功");
                    Intent intent = new Intent();
                    intent.putExtra("filepath", file.getAbsolutePath());
                    intent.setClass(ShortVideoActivity.this, PublishActivity.class);
                    startActivity(intent);
                    ShortVideoActivity.this.finish();
                } else {
                    Log.d(TAG, "onVideoTaken: 录像失败");
                }

            }


            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
                Log.d(TAG, "onCameraError: " + exception.toString());
            }
        });

        rl_photo_view_a.setOnClickListener(this);

        // 15000 ms total with a tick each 100 ms gives about 150 ticks, so count ends near 150 and
        // the label near 15.0 seconds.
        progressTimerCount = new ProgressTimerCount(15000, 100);

        // Photo and video buttons set position and the capture button background; any other button
        // opens TextPublishActivity for result 1007 and re-checks the video button, which runs
        // this listener again and sets position back to 1.
        rg.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.rbPhoto) {// 拍照模式
                position = 0;
                rl_photo_view_a.setBackgroundResource(R.drawable.btm_981_bg);
            } else if (id == R.id.rVideo) {// 录像模式
                position = 1;
                rl_photo_view_a.setBackgroundResource(R.drawable.btm_986_bg);
            } else {
                position = 2;
                Intent intent = new Intent(this,TextPublishActivity.class);
                startActivityForResult(intent,1007);
                rg.check(R.id.rVideo);
            }


        });
        // Checking the button fires the listener above, so the starting position and background
        // are set exactly as a user tap would set them.
        rg.check(R.id.rVideo);

    }

    /**
     * 图片发布
     *
     * @param bitmap
     */
    public void photoPublish(Bitmap bitmap) {

        // PNG is lossless, so the quality value 100 has no effect; the bytes are wrapped in a
        // BigBinder and handed to PublishActivity as a binder under "bytes".
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); // 将Bitmap压缩为PNG格式并存储到ByteArrayOutputStream中
        byte[] bitmapBytes = baos.toByteArray();
        BigBinder bigBinder = new BigBinder(bitmapBytes);

        Intent intent = new Intent(this, PublishActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBinder("bytes", bigBinder);

        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Makes an empty millisecond-named mp4 in the app's private MyFolder as the recording target;
     * returns the file whether it was just created or already existed, and null only when
     * createNewFile throws, in which case onClick does not start recording.
     */
    public File createFileVideo() {


        try {


            // 指定目录路径
            File directory = new File(this.getFilesDir(), "MyFolder");

            // 如果目录不存在，则创建它
            if (!directory.exists()) {
                // The mkdirs result is not checked; if the folder is still missing, createNewFile
                // throws IOException and the method returns null.
                directory.mkdirs();
            }

            // 创建文件
            File file = new File(directory, System.currentTimeMillis() + ".mp4");


            // 创建文件
            boolean created = file.createNewFile();
            if (created) {
                System.out.println("文件创建成功");
                return file;
            } else {
                System.out.println("文件已经存在");
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Opens the camera each time the screen comes to the front, and onPause closes it, so the
        // camera is released while another activity covers this one.
        camera.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no tick or onFinish runs against the camera after it is destroyed.
        progressTimerCount.cancel();
        camera.destroy();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_short_video_back://返回
                finish();
                break;
            case R.id.iv_exchange_photo_view://切换前后摄像头
                camera.toggleFacing();
                break;
            case R.id.rl_photo_view_a://拍照或开始录制
                Log.d(TAG, "onClick: ");
                // Photo mode: the camera switches to PICTURE and takes a snapshot, whose result
                // arrives in onPictureTaken.
                if (position == 0) {
                    camera.setMode(Mode.PICTURE);
                    camera.takePictureSnapshot();

                } else if (position == 1) {
                    Log.d(TAG, "onClick:isTakingVideo(): " + camera.isTakingVideo());
                    // Video mode: if a target file exists, the record button is swapped for the
                    // stop button, the camera switches to VIDEO and records into the file, and the
                    // 15 second timer starts; with a null file nothing changes on screen.
                    File file = createFileVideo();
                    if (file != null) {
                        rl_start_video.setVisibility(View.VISIBLE);
                        rl_start_photo.setVisibility(View.INVISIBLE);
                        camera.setMode(Mode.VIDEO);
                        camera.takeVideoSnapshot(file);
                        tv_text_second.setVisibility(View.VISIBLE);
                        progressTimerCount.start();
                    }
                }
                break;
            case R.id.rl_start_video://结束录制
                // stopVideo ends the recording and leads to onVideoTaken; buttons and label return
                // to idle, and the timer is cancelled and count reset so the next recording starts
                // at 0.
                camera.stopVideo();
                rl_start_video.setVisibility(View.INVISIBLE);
                rl_start_photo.setVisibility(View.VISIBLE);
                tv_text_second.setVisibility(View.INVISIBLE);
                progressTimerCount.cancel();
                count = 0;
                break;
            case R.id.rl_open_photos://打开相册

                // Shows images in photo mode and videos otherwise; see openGalleryAndPickImages.
                openGalleryAndPickImages();
                break;

            case R.id.rl_photo_texiao://特效，尚未开放

                Toast.makeText(this, "尚未开放 敬请期待", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Timer for one recording: each tick updates the shared count and the progress views, and its
     * end stops the recording the same way the stop button does.
     */
    public class ProgressTimerCount extends CountDownTimer {

        public ProgressTimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds remaining, only logged; the label uses count instead.
            int v = (int) (millisUntilFinished / 1000);
            Log.d(TAG, "onTick: time:" + v);
            count++;

            // Elapsed seconds from the tick count at 100 ms per tick: count 37 gives 3.7 and the
            // label "3.7秒".
            double secondCount = count / 10.0;
            Log.d(TAG, "onTick: secondCount:" + secondCount);


            // The ring receives the raw tick count, about 150 at the end of 15 seconds.
            circleProgressBar.setProgress(count);
            tv_text_second.setText(secondCount + "秒");

        }

        @Override
        public void onFinish() {

            // Time is up: stopVideo leads to onVideoTaken, and the UI returns to idle like the
            // stop button; no cancel is needed because the timer has already ended.
            camera.stopVideo();
            count = 0;
            rl_start_video.setVisibility(View.INVISIBLE);
            rl_start_photo.setVisibility(View.VISIBLE);
            tv_text_second.setVisibility(View.INVISIBLE);

        }
    }


    private static final int PERMISSION_REQUEST_CODE = 1001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // The first two results follow the request order, camera then audio; the storage
                // results are not looked at, and either outcome is only logged.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // 录视频权限已被用户授予，可以执行相关操作
                    Log.d(TAG, "onRequestPermissionsResult: 录视频权限已被用户授予，可以执行相关操作");
                } else {
                    // 录视频权限被拒绝，您可能需要处理这种情况
                    Log.d(TAG, "onRequestPermissionsResult:  录视频权限被拒绝，您可能需要处理这种情况");
                }
                return;
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode:" + requestCode);
        Log.d(TAG, "onActivityResult: resultCode:" + resultCode);
        // Request 1005 with RESULT_OK: a multi-select result comes as ClipData and is passed on
        // whole under "clipData", a single pick comes as a Uri under "uri"; either way this screen
        // closes, and with no data only a log line is written.
        if (requestCode == 1005 && resultCode == RESULT_OK) {
            if (data != null) {
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    //选择了多图
                    Intent intent = new Intent(this, PublishActivity.class);
                    intent.putExtra("clipData", clipData);

                    startActivity(intent);
                    finish();

                } else if (data.getData() != null) {

                    Intent intent = new Intent(this, PublishActivity.class);
                    intent.putExtra("uri", data.getData());

                    startActivity(intent);
                    finish();
                    Log.d(TAG, "onActivityResult: 选择了一张");
                }
            } else {
                Log.d(TAG, "onActivityResult: data is null");
            }

        }else if (requestCode == 1007) {
            // Request 1007 comes from TextPublishActivity, which returns status "success" only
            // after a 200 reply; a back press there returns no data and leaves this screen open.
            if (data != null) {
               if(data.getStringExtra("status")!=null){
                   //文字发布成功
                   if(data.getStringExtra("status").equals("success")){
                       finish();
                   }
               }
            }
        }

    }


    /**
     * 打开相册，选择一張或者多张图片
     */
    private void openGalleryAndPickImages() {
        // The same style object themes the picker and is passed to the edit interceptor.
        PictureSelectorStyle selectorStyle = ImageUtils.getPictureStyle(this);


        // Photo mode allows 1 to 9 images; video mode allows exactly one video, returned as soon
        // as it is tapped because of isDirectReturnSingle.
        PictureSelector.create(this)
                .openGallery(position == 0 ? SelectMimeType.ofImage() : SelectMimeType.ofVideo())//拍照模式选图片，否则选视频
                .setSelectorUIStyle(selectorStyle)//动态自定义相册主题
                .setImageEngine(GlideEngine.createGlideEngine())
                .setEditMediaInterceptListener(ImageUtils.getCustomEditMediaEvent(this, selectorStyle))// 自定义编辑拦截器
                .isDirectReturnSingle(true) // 单选情况下是否直接返回
                .setMaxSelectNum(position == 0 ? 9 : 1) // 最大选择数量
                .setMinSelectNum(1) // 最小选择数量
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 结果回调
                        Log.e("onCancel", "images=" + result);

                        // Photo mode sends the whole LocalMedia list in a BigBinder under
                        // "images"; video mode sends only the first item's real path under
                        // "filepath", and the minimum of 1 means that item exists.
                        if (position == 0) {

                            BigBinder bigBinder = new BigBinder(result);

                            Intent intent = new Intent(ShortVideoActivity.this, PublishActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putBinder("images",  bigBinder);

                            intent.putExtras(bundle);
                            startActivity(intent);

                        } else {

                            Intent intent = new Intent();
                            intent.putExtra("filepath", result.get(0).getRealPath());
                            intent.setClass(ShortVideoActivity.this, PublishActivity.class);
                            startActivity(intent);
                        }
                        // Closes this screen after either branch; cancelling the picker leaves it
                        // open.
                        ShortVideoActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                        Log.e("onCancel", "onCancel");
                    }
                });
    }

}
