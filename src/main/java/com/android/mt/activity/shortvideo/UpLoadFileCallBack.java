package com.android.mt.activity.shortvideo;

/**
 * Receives the outcome of an upload. Success carries the upload mode and the resulting urls.
 */
public interface UpLoadFileCallBack {
    //上传成功回调
    public void onSuccess(String mode, Object urls);

    //上传失败回调
    public void onFailed(Object object);
}
