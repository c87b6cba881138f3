/*
 * Uploads a file, a bitmap or a chain of images as multipart forms and reports the returned
 * addresses to a callback on the main thread. Each public entry builds a body and hands it to
 * post. post adds the stored token as the authorization header, wraps the body to count written
 * bytes, and enqueues it on one shared OkHttp client. The response JSON goes through parseUrls: a
 * non-null result reaches onSuccess with the mode string, and anything else reaches onFailed.
 * Multi-image uploads run one request at a time, each started from the previous success.
 */
package com.android.mt.activity.shortvideo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.mt.application.MyApplication;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 发布页的文件上传：以 multipart 表单（字段 file）POST 到 url，带登录 token，
 * 写出进度交给 ProgressListener。结果在主线程回调：onSuccess(mode, 地址)，多个地址用 "|" 连接；
 * mode 为 "1" 单张图片、"2" 视频、"3" 多张图片、"4" 视频封面帧。
 */
public class HttpUploadFile {
    private static final String TAG = "HttpUploadFile";
    /**
     * One client is shared by every upload, so these timeouts apply to all of them.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .build();
    /**
     * OkHttp callbacks run on background threads, so every result is posted through this handler
     * to the main looper.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 上传一个文件；mode 2 为视频，其余按图片上传。
     */
    public static void uploadVideo(String url, String filePath, int mode, UpLoadFileCallBack callBack) throws IOException {
        File file = new File(filePath);
        // A missing file throws here, before any request is made, instead of reaching onFailed.
        if (!file.exists()) throw new FileNotFoundException(filePath);
        // For example, mode 1 uploads as image/jpeg and later reports mode "1"; only mode 2 uses
        // video/mp4.
        post(url, fileBody(file, mode == 2 ? "video/mp4" : "image/jpeg"), String.valueOf(mode), callBack);
    }

    /**
     * 上传视频的封面帧（JPEG）。
     */
    public static void uploadBitmap(String url, Bitmap bitmap, UpLoadFileCallBack callBack) {
        // The form part's file name is the current time in milliseconds plus .jpg.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", System.currentTimeMillis() + ".jpg",
                        new BitmapRequestBody(bitmap, Bitmap.CompressFormat.JPEG))
                .build();
        post(url, body, "4", callBack);
    }

    /**
     * 依次上传多张图片，全部成功后按选择顺序回调 "a.jpg|b.jpg"；任一张失败即回调失败。
     */
    public static void upLoadMoreImages(String url, List<LocalMedia> list, UpLoadFileCallBack callBack) {
        uploadNext(url, list, 0, new StringBuilder(), callBack);
    }

    private static void uploadNext(String url, List<LocalMedia> list, int index, StringBuilder urls, UpLoadFileCallBack callBack) {
        // This is the end of the chain, reached after every upload succeeded in order. An empty
        // list reaches onSuccess at once, on the caller's thread, with an empty string.
        if (index >= list.size()) {
            callBack.onSuccess("3", urls.toString());
            return;
        }
        File file = new File(list.get(index).getRealPath());
        // The next upload starts only from this success callback, so requests never overlap and
        // addresses stay in list order. The first failure goes to onFailed and stops the chain.
        post(url, fileBody(file, "image/jpeg"), "3", new UpLoadFileCallBack() {
            @Override
            public void onSuccess(String mode, Object object) {
                // The separator goes only between entries: after a.jpg and then b.jpg, the builder
                // holds "a.jpg|b.jpg".
                if (urls.length() > 0) urls.append('|');
                urls.append(object);
                uploadNext(url, list, index + 1, urls, callBack);
            }

            @Override
            public void onFailed(Object object) {
                callBack.onFailed(object);
            }
        });
    }

    private static RequestBody fileBody(File file, String mime) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mime), file))
                .build();
    }

    private static void post(String url, RequestBody body, String mode, UpLoadFileCallBack callBack) {
        // Falls back to the random token when no login token is stored.
        String token = SPHelper.getString(MyApplication.getContext(), Constant.TOKEN, "");
        if (TextUtils.isEmpty(token)) token = SPHelper.getString(MyApplication.getContext(), Constant.random_token, "");
        VideoUploadProgressListener progress = new VideoUploadProgressListener();
        Request request = new Request.Builder().url(url)
                .addHeader("authorization", token)
                .post(new ProgressRequestBody(body, progress))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "upload failed: " + e);
                mainHandler.post(() -> callBack.onFailed("上传失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str;
                try {
                    // Reading the body can fail after the headers have arrived, and that case is
                    // reported like a network failure.
                    str = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    Log.e(TAG, "upload failed: " + e);
                    mainHandler.post(() -> callBack.onFailed("上传失败：" + e.getMessage()));
                    return;
                }
                Log.d(TAG, "upload mode " + mode + " sent " + progress.getBytesTransferred() + "/"
                        + progress.getContentLength() + " bytes, response: " + str);
                String urls = parseUrls(str);
                mainHandler.post(() -> {
                    if (urls != null) callBack.onSuccess(mode, urls);
                    else callBack.onFailed(str);
                });
            }
        });
    }

    /**
     * 解析 {"code":200,"data":...}：data 可为地址字符串、{eos_url} 对象或其数组。失败返回 null。
     */
    private static String parseUrls(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // Any code other than 200, including a missing code that optInt reads as 0, is a
            // failure.
            if (obj.optInt("code") != 200) return null;
            Object data = obj.opt("data");
            if (data instanceof JSONArray) {
                JSONArray array = (JSONArray) data;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < array.length(); i++) {
                    Object item = array.get(i);
                    if (sb.length() > 0) sb.append('|');
                    // Array items are joined with '|': [{"eos_url":"a"},"b"] gives "a|b". An empty
                    // array gives an empty string, which still counts as success.
                    sb.append(item instanceof JSONObject ? urlOf((JSONObject) item) : item.toString());
                }
                return sb.toString();
            }
            if (data instanceof JSONObject) return urlOf((JSONObject) data);
            // Missing data or a JSON null is a failure. Any other value, such as a plain string or
            // a number, is returned as text.
            return data == null || data == JSONObject.NULL ? null : data.toString();
        } catch (Exception e) {
            Log.e(TAG, "parseUrls: " + e);
            return null;
        }
    }

    private static String urlOf(JSONObject item) {
        // Prefers eos_url and falls back to url when eos_url is absent.
        return item.optString("eos_url", item.optString("url"));
    }

    /**
     * 包装请求体，边写边把已写字节数报给 listener。
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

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
            // The total is read once before writing and passed with every report; ProgressListener
            // allows it to be -1.
            long total = contentLength();
            // The forwarding sink counts bytes as they pass to the real sink. Okio.buffer in front
            // of it gathers small writes into chunks.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Reports the running total, e.g. writes of 8192 and then 4096 bytes report
                    // 8192 and then 12288.
                    listener.onProgress(written, total);
                }
            });
            body.writeTo(counting);
            // Without this flush, bytes still held in the counting buffer would never reach the
            // request or the last progress report.
            counting.flush();
        }
    }
}
