/*
 * Receives upload progress as bytes written so far against the total.
 */
package com.android.mt.activity.shortvideo;

/**
 * 上传进度回调：progress 为已写出的字节数，total 为总字节数（未知时为 -1）。
 */
public interface ProgressListener {
    void onProgress(long progress, long total);
}
