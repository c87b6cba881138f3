/*
 * Holds what every request shares: url, tag and headers. Subclasses add the method and body. The
 * self type T lets the setters chain while returning the subclass.
 */
package com.garvalio.baseframe.okhttp3.builder;

import com.garvalio.baseframe.okhttp3.callback.Callback;
import com.garvalio.baseframe.okhttp3.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 请求构造基类：地址、标签、请求头；子类决定请求方法和请求体
 */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /** 同名请求头后加的覆盖先加的 */
    public T addHeader(String key, String val) {
        headers.put(key, val == null ? "" : val);
        return (T) this;
    }

    /**
     * The RequestCall keeps this builder, so changes made after build() still reach the request
     * created at execute time.
     */
    public RequestCall build() {
        return new RequestCall(this);
    }

    /** 回调里的 id：整数 tag（HttpManager 传的 requestId），否则 0 */
    public int getId() {
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    public Request createRequest(Callback<?> callback) {
        // The same tag object is set on the OkHttp request and, when it is an Integer, also
        // becomes the callback id.
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        // Headers are applied first, and the subclass finishes the builder with its method and
        // body.
        return buildRequest(builder, callback);
    }

    protected abstract Request buildRequest(Request.Builder builder, Callback<?> callback);
}
