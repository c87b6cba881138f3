package com.android.mt.activity.shortvideo;

/**
 * Receives the outcome of an upload. Success also carries the resulting url.
 */
public interface UpLoadFileCallBack {
    //上传成功回调
    public void onSuccess(String url,Object object);

    //上传失败回调
    public void onFailed(Object object);
}
