/*
 * Posts one file as an application/octet-stream body, wrapped in a counting RequestBody that
 * reports upload progress. Bytes pass through a ForwardingSink, and each write posts inProgress to
 * the main thread with the request's id.
 */
package com.garvalio.baseframe.okhttp3.builder;

import com.garvalio.baseframe.okhttp3.OkHttpUtils;
import com.garvalio.baseframe.okhttp3.callback.Callback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * POST 一个文件作为请求体，上传进度回调 inProgress
 */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private File mFile;

    public PostFileBuilder file(File file) {
        mFile = file;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, Callback<?> callback) {
        final RequestBody body = RequestBody.create(mFile, MediaType.parse("application/octet-stream"));
        // Read once here so the progress lambdas carry the id the request was built with.
        final int id = getId();
        RequestBody counting = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                // A new counting sink is made per writeTo call, so a retried upload counts from
                // zero again.
                BufferedSink counter = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // Example: a 1,000,000-byte file after 8192 bytes gives 0.008192. A length
                        // of zero or less reports 1.
                        final float progress = total > 0 ? written * 1f / total : 1f;
                        OkHttpUtils.getInstance().runOnUiThread(() -> callback.inProgress(progress, total, id));
                    }
                });
                body.writeTo(counter);
                // Pushes the last buffered bytes through the counter, so the final progress update
                // reaches 1.
                counter.flush();
            }
        };
        return builder.post(counting).build();
    }
}
