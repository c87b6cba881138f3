package com.android.mt.activity;

/**
 * 网页（同 CommonWebViewActivity，extras title 与 url）
 */
public class TextNomalWebViewActivity extends CommonWebViewActivity {
}
