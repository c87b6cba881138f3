package com.garvalio.baseframe.okhttp3;

/**
 * HttpManager 请求结果回调，在主线程调用
 */
public interface HttpCallback {
    /**
     * @param requestId 请求时传入的编号
     * @param code      HttpManager.SUCCESS 或错误码
     * @param data      成功时为 data 字段（为空时为 msg），失败时为 data 或错误说明
     * @param msg       服务器返回的 msg
     */
    void httpCallBack(int requestId, int code, String data, String msg);
}
