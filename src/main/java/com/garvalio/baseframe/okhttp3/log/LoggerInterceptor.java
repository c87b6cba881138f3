/*
 * Logs each request's method and url before it is sent. When the response arrives, it logs the
 * status code, the url and a body summary.
 */
package com.garvalio.baseframe.okhttp3.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求地址和文本类型的响应内容（不打印请求头，避免泄露 token）
 */
public class LoggerInterceptor implements Interceptor {
    private final String mTag;

    public LoggerInterceptor(String tag) {
        mTag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.e(mTag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        MediaType type = response.body() == null ? null : response.body().contentType();
        // peekBody copies at most 1 MiB, so the caller can still read the body. Other types log
        // only the media type, e.g. (image/png), or (null) when there is none.
        String body = type != null && ("text".equals(type.type()) || type.subtype().contains("json"))
                ? response.peekBody(1024 * 1024).string() : "(" + type + ")";
        Log.e(mTag, response.code() + " " + request.url() + " " + body);
        return response;
    }
}
