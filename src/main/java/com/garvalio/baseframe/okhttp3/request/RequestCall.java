/*
 * Binds a configured builder to OkHttpUtils. The request id and the OkHttp request are read from
 * the builder only when execute runs, and execute hands this call and the callback to the shared
 * instance.
 */
package com.garvalio.baseframe.okhttp3.request;

import com.garvalio.baseframe.okhttp3.OkHttpUtils;
import com.garvalio.baseframe.okhttp3.builder.OkHttpRequestBuilder;
import com.garvalio.baseframe.okhttp3.callback.Callback;

import okhttp3.Request;

/**
 * builder.build() 的结果，execute 时才生成 okhttp 请求
 */
public class RequestCall {
    private final OkHttpRequestBuilder<?> mBuilder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        mBuilder = builder;
    }

    public int getId() {
        return mBuilder.getId();
    }

    public Request createRequest(Callback<?> callback) {
        return mBuilder.createRequest(callback);
    }

    public <T> void execute(Callback<T> callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
