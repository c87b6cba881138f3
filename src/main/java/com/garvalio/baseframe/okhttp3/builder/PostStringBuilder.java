/*
 * Posts one text body; content defaults to empty and the type to plain UTF-8 text.
 */
package com.garvalio.baseframe.okhttp3.builder;

import com.garvalio.baseframe.okhttp3.callback.Callback;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 一段文本（如 JSON）
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String mContent = "";
    private MediaType mMediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        // A null content is sent as an empty body.
        mContent = content == null ? "" : content;
        return this;
    }

    /**
     * To send JSON, set a JSON type here; the text is encoded with this type's charset.
     */
    public PostStringBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, Callback<?> callback) {
        return builder.post(RequestBody.create(mContent, mMediaType)).build();
    }
}
