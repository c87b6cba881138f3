/*
 * Runs requests built by the builders on one shared OkHttpClient. A builder's build() gives a
 * RequestCall, whose execute comes here. Here the OkHttp request is created and enqueued, and its
 * outcome becomes onResponse or onError posted through mDelivery to the main thread.
 */
package com.garvalio.baseframe.okhttp3;

import android.os.Handler;
import android.os.Looper;

import com.garvalio.baseframe.okhttp3.builder.GetBuilder;
import com.garvalio.baseframe.okhttp3.builder.OtherRequestBuilder;
import com.garvalio.baseframe.okhttp3.builder.PostFileBuilder;
import com.garvalio.baseframe.okhttp3.builder.PostFormBuilder;
import com.garvalio.baseframe.okhttp3.builder.PostStringBuilder;
import com.garvalio.baseframe.okhttp3.callback.Callback;
import com.garvalio.baseframe.okhttp3.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 请求入口：各 builder 构造请求，回调在主线程执行
 */
public class OkHttpUtils {
    /**
     * Volatile so that the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile OkHttpUtils mInstance;
    /**
     * Replaced by initClient; each execute reads it at call time, so only later requests use a new
     * client.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) mInstance = new OkHttpUtils();
            }
        }
        return mInstance;
    }

    /**
     * 使用调用方配置好的客户端（超时、Cookie、日志）
     */
    public static OkHttpUtils initClient(OkHttpClient client) {
        getInstance().mOkHttpClient = client;
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    public static OtherRequestBuilder delete() {
        return new OtherRequestBuilder("DELETE");
    }

    public void runOnUiThread(Runnable runnable) {
        mDelivery.post(runnable);
    }

    /**
     * 异步执行：非2xx、解析异常都走 onError
     */
    public <T> void execute(RequestCall requestCall, final Callback<T> callback) {
        final int id = requestCall.getId();
        Call call;
        try {
            // Building the request can throw, for example on a malformed url; that error reaches
            // onError with a null call.
            call = mOkHttpClient.newCall(requestCall.createRequest(callback));
        } catch (Exception e) {
            sendFail(null, e, callback, id);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed when this block ends, so parseNetworkResponse must read
                // everything it needs from the body before returning.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // Any non-2xx code, such as 404, becomes an IOException carrying that
                        // code.
                        sendFail(call, new IOException("request failed , reponse's code is : " + r.code()), callback, id);
                        return;
                    }
                    // Parsing runs on the OkHttp thread; only the parsed value is posted to the
                    // main thread.
                    final T o = callback.parseNetworkResponse(r, id);
                    runOnUiThread(() -> callback.onResponse(o, id));
                } catch (Exception e) {
                    // Parse failures are reported the same way as network failures.
                    sendFail(call, e, callback, id);
                }
            }
        });
    }

    private void sendFail(Call call, Exception e, Callback<?> callback, int id) {
        runOnUiThread(() -> callback.onError(call, e, id));
    }
}
