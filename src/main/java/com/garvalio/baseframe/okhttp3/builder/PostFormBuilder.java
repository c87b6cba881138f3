/*
 * Builds POST form requests: url-encoded when no files were added, multipart form data otherwise.
 * In the multipart case the parameters come first, then one part per file.
 */
package com.garvalio.baseframe.okhttp3.builder;

import com.garvalio.baseframe.okhttp3.callback.Callback;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 表单 POST；带文件时为 multipart，文件都用同一个字段名
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    /**
     * Keyed by the file name sent in each part; files() adds to it and never clears it.
     */
    private final Map<String, File> mFiles = new LinkedHashMap<>();
    private String mFileKey;

    /**
     * @param key   文件字段名
     * @param files 文件名 -> 文件
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        mFileKey = key;
        if (files != null) mFiles.putAll(files);
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, Object> params) {
        mParams.clear();
        if (params != null) mParams.putAll(params);
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        mParams.put(key, val);
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, Callback<?> callback) {
        if (mFiles.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : mParams.entrySet()) {
                // String.valueOf turns a null value into the text "null".
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return builder.post(form.build()).build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : mParams.entrySet()) {
            multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        for (Map.Entry<String, File> e : mFiles.entrySet()) {
            // The content type is guessed from the file name's extension, falling back to
            // application/octet-stream. Example: key "img" with {"a.png": f} gives a part named
            // img, file name a.png, type image/png.
            String type = URLConnection.getFileNameMap().getContentTypeFor(e.getKey());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            // Every file uses the same field name mFileKey, so the server sees several values for
            // one field.
            multipart.addFormDataPart(mFileKey, e.getKey(), RequestBody.create(e.getValue(), mediaType));
        }
        return builder.post(multipart.build()).build();
    }
}
