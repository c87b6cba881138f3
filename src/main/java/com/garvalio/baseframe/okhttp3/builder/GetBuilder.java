/*
 * Builds GET requests whose parameters are appended to the url's query string in insertion order.
 */
package com.garvalio.baseframe.okhttp3.builder;

import com.garvalio.baseframe.okhttp3.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求，参数拼到地址的查询串里
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    @Override
    public GetBuilder params(Map<String, Object> params) {
        // Replaces all earlier parameters; addParams adds to or overwrites a single key.
        mParams.clear();
        if (params != null) mParams.putAll(params);
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        mParams.put(key, val);
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, Callback<?> callback) {
        // Query parameters already in the url stay. For example, a url ending ?a=1 with params
        // {b=2, c=null} gives ?a=1&b=2, since null values are skipped and the rest are
        // percent-encoded.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : mParams.entrySet()) {
            if (e.getValue() != null) urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
