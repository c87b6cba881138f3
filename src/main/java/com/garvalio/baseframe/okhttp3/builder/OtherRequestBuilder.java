/*
 * Builds requests for a method name given at construction, with an optional plain-text body.
 */
package com.garvalio.baseframe.okhttp3.builder;

import com.garvalio.baseframe.okhttp3.callback.Callback;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * PUT / DELETE 等请求；PUT 没有内容时发空文本
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String mMethod;
    private String mContent;

    public OtherRequestBuilder(String method) {
        mMethod = method;
    }

    public OtherRequestBuilder requestBody(String content) {
        mContent = content;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, Callback<?> callback) {
        RequestBody body = null;
        // DELETE without content gets no body. Any other method without content gets an empty
        // text/plain body, since OkHttp rejects PUT with a null body. DELETE with content sends
        // that content.
        if (mContent != null || !"DELETE".equals(mMethod)) {
            body = RequestBody.create(mContent == null ? "" : mContent, MediaType.parse("text/plain;charset=utf-8"));
        }
        return builder.method(mMethod, body).build();
    }
}
