/*
 * Streams the response body into a file, creating the target directory when it is missing and
 * overwriting any existing file. Download progress is posted for each chunk read.
 */
package com.garvalio.baseframe.okhttp3.callback;

import com.garvalio.baseframe.okhttp3.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * 把响应体存为 destFileDir/destFileName，边写边回调下载进度
 */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        // Is -1 when the server sends no length; progress then stays at 0.
        final long total = response.body().contentLength();
        byte[] buf = new byte[8192];
        long sum = 0;
        try (InputStream is = response.body().byteStream(); OutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Example: with total 16384, one full 8192-byte read gives progress 0.5. A read
                // may return fewer bytes than the buffer holds.
                final float progress = total > 0 ? sum * 1f / total : 0f;
                // Each chunk posts a separate main-thread update, tagged with the request id.
                OkHttpUtils.getInstance().runOnUiThread(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
