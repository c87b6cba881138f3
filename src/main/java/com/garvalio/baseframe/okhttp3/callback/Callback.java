/*
 * Subclasses choose the parsed type T. onError receives a null call when the request could not
 * even be built, and inProgress does nothing unless overridden.
 */
package com.garvalio.baseframe.okhttp3.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调基类：parseNetworkResponse 在网络线程，其余在主线程
 */
public abstract class Callback<T> {

    /** 上传或下载进度，progress 为 0~1 */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
