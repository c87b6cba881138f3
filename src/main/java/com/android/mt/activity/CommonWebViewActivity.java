/*
 * Shows a web page in a WebView from the title and url extras, with a back button in the header.
 * JavaScript and DOM storage are enabled, and a JavaScript bridge object is exposed to the page.
 * Back presses walk the WebView's own history before leaving the activity.
 */
package com.android.mt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.mt.R;
import com.android.mt.activity.reader.WebViewJsBridge;

/**
 * 网页：extras title（标题，空时取网页标题）与 url
 */
public class CommonWebViewActivity extends AppCompatActivity {
    protected WebView mWebView;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.web_view);
        findViewById(R.id.iv_left).setOnClickListener(v -> onBackPressed());
        // The WebViewClient below captures title; a null or empty extra leaves the header blank
        // until a page supplies its own title.
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面脚本经 window.WebViewJsBridge.hello(msg) 回到原生（只记日志）
        mWebView.addJavascriptInterface(new WebViewJsBridge(), "WebViewJsBridge");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after each finished load, so with no title extra the header follows
                // the page title as the user navigates; a title extra is never replaced.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                    mTitle.setText(view.getTitle());
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
