/*
 * Implements the update library's HttpManager on OkHttp. asyncGet puts params in the query string,
 * and asyncPost sends them as a form body. Both enqueue the call, read the body on OkHttp's
 * thread, and post either onResponse or onError to the main thread through mHandler.
 */
package com.android.mt.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本检查的网络请求，结果回到主线程
 */
public class UpdateAppHttpUtil implements HttpManager {
    /**
     * One client serves all instances, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url; addQueryParameter
        // encodes each key and value.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // FormBody URL-encodes each pair into an application/x-www-form-urlencoded body.
            body.add(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, Callback callBack) {
        // enqueue runs the call on OkHttp's worker threads, which is why every callback below goes
        // through mHandler.
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mHandler.post(() -> callBack.onError(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String body;
                try {
                    // string() does I/O and closes the body, so it has to run here on the worker
                    // thread before posting.
                    body = response.body().string();
                } catch (IOException e) {
                    mHandler.post(() -> callBack.onError(e.getMessage()));
                    return;
                }
                mHandler.post(() -> callBack.onResponse(body));
            }
        });
    }
}
