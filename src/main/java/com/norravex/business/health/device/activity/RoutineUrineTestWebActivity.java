/*
 * Shows a help page in a WebView with JavaScript enabled. It loads the intent's "url" extra, or
 * the fixed site when that extra is missing or empty.
 */
package com.norravex.business.health.device.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;

/**
 * 尿常规检测的使用说明 (尿常规检测页标题栏右侧按钮进入), 网页由尿大夫开放平台提供
 */
public class RoutineUrineTestWebActivity extends BaseTitlebarActivity {
    /**
     * 尿大夫开放平台
     */
    private static final String NIAO_SITE = "https://open.alvorio.cn/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routine_urine_test_web);
        setTitle(R.string.routine_urine_test_action);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView rather than handing them to
        // an outside browser app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(TextUtils.isEmpty(url) ? NIAO_SITE : url);
    }
}
