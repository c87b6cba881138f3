/*
 * Scans codes from the camera preview. initView starts the scan-line animation and asks for camera
 * permission; surfaceCreated opens the camera and surfaceDestroyed releases it. onPreviewFrame
 * hands one frame at a time to a worker thread for ZXing decoding. The volatile mDecoding flag is
 * shared between the camera callback and that worker. The first decoded text finishes the activity
 * from the UI thread.
 */
package com.android.mt.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 扫一扫：相机预览铺满屏幕，取景框内扫描线上下移动；预览帧在后台线程用 ZXing 识别，
 * 识别到码后以 RESULT_OK 返回其文本（extra "result"）。没有相机或未授权时只显示界面。
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";
    @BindView(R.id.capture_preview)
    SurfaceView capturePreview;
    @BindView(R.id.capture_mask_top)
    ImageView captureMaskTop;
    @BindView(R.id.capture_scan_line)
    ImageView captureScanLine;
    @BindView(R.id.capture_crop_view)
    RelativeLayout captureCropView;
    @BindView(R.id.capture_mask_bottom)
    ImageView captureMaskBottom;
    @BindView(R.id.capture_mask_left)
    ImageView captureMaskLeft;
    @BindView(R.id.capture_mask_right)
    ImageView captureMaskRight;
    @BindView(R.id.capture_container)
    RelativeLayout captureContainer;

    /**
     * Non-null only between a successful surfaceCreated and releaseCamera.
     */
    private Camera mCamera;
    /**
     * Shared by every decode thread; mDecoding keeps it to one decode at a time.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Cleared only by a failed decode, so after a success every later frame is dropped while the
     * activity finishes.
     */
    private volatile boolean mDecoding;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        findViewById(R.id.iv_left).setOnClickListener(this);
        // Moves the line from the top of its parent down to 95% of the parent's height over 2000
        // ms, repeating forever.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.95f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        captureScanLine.startAnimation(animation);
        capturePreview.getHolder().addCallback(this);
        // Without permission, Camera.open fails in surfaceCreated and the toast shows; a later
        // grant recreates the activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 授权后重建页面，surfaceCreated 会再次打开相机
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) recreate();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            // Returns null when there is no back-facing camera; the next call then throws into the
            // catch.
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "surfaceCreated: 无法打开相机 " + e);
            // Releases anything opened before the failure and nulls mCamera, so the later
            // surfaceDestroyed does nothing.
            releaseCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * 同一时间只识别一帧，忙时丢帧。整帧识别，二维码不受预览方向影响。
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDecoding || data == null) return;
        mDecoding = true;
        // Read here rather than on the worker; the whole frame is decoded, not only the on-screen
        // crop box.
        Camera.Size size = camera.getParameters().getPreviewSize();
        new Thread(() -> {
            try {
                // ZXing reads only the first width*height bytes, the luminance plane of the
                // default NV21 buffer; for 1280x720 that is 921600 bytes. false means no
                // mirroring.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false);
                // Throws when no code is found; that catch is the only place mDecoding is cleared.
                Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
                runOnUiThread(() -> {
                    setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
                    finish();
                });
            } catch (Exception e) {
                // 本帧没有可识别的码
                mDecoding = false;
            } finally {
                mReader.reset();
            }
        }).start();
    }

    private void releaseCamera() {
        if (mCamera == null) return;
        // Cleared first so that no frame reaches onPreviewFrame for a camera being released.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }
}
