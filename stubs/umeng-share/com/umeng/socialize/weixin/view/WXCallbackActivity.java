/*
 * Stand-in for Umeng share's WeChat callback activity (com.umeng.socialize.weixin.view.WXCallbackActivity),
 * a host service that no registry serves. Umeng would pass WeChat's share/sign-in result to its share
 * handler; this stand-in has no pending WeChat request, so an entry activity that does not handle
 * WeChat responses itself (IWXAPIEventHandler) closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(this instanceof IWXAPIEventHandler)) {
            finish();
        }
    }
}
