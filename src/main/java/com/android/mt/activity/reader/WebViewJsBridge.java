/*
 * Exposes a hello method to page JavaScript that writes the given message to the error log.
 */
package com.android.mt.activity.reader;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class WebViewJsBridge {

    /**
     * 注解 用于 页面js调用
     */
    @JavascriptInterface
    public void hello(String msg) {
        Log.e("WebViewJsBridge", msg);
    }

}
