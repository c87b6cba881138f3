/*
 * Builder contract for setting request parameters, with each call returning the builder so calls
 * can be chained.
 */
package com.garvalio.baseframe.okhttp3.builder;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, Object> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
