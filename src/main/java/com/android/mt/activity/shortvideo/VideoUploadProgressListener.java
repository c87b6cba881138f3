/*
 * Stores the latest byte counts passed to onProgress, replacing the previous ones, so callers can
 * read them back through the two getters.
 */
package com.android.mt.activity.shortvideo;

public class VideoUploadProgressListener implements ProgressListener {
    private long bytesTransferred;
    private long contentLength;

    @Override
    public void onProgress(long progress, long total) {
        // 更新上传进度
        bytesTransferred = progress;
        contentLength = total;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public long getContentLength() {
        return contentLength;
    }
}
