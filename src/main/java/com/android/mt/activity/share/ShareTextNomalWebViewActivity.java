package com.android.mt.activity.share;

import com.android.mt.activity.CommonWebViewActivity;

/**
 * 分享说明网页（extras title 与 url）
 */
public class ShareTextNomalWebViewActivity extends CommonWebViewActivity {
}
