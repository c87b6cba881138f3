/*
 * Entry point for WeChat callbacks, with all behavior inherited from WXCallbackActivity.
 */
package com.android.mt.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
