/*
 * Shows a web page named by the "url" intent extra in a WebView, with a progress bar that follows
 * page loading and a back button that finishes the activity. onCreate binds the views, reads the
 * URL and only then configures the WebView and loads the page, so the field must be set before
 * initWebView runs.
 */
package com.ixrarel.user.business.shop;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;

public class LogisticsActivity extends BaseActivity {

    WebView logistisView;
    ProgressBar progressBar1;
    ImageView callBack;
    private String  url ;



    private void initView() {
        logistisView = findViewById(R.id.logistisView);
        progressBar1 = findViewById(R.id.progressBar1);
        callBack = findViewById( R.id.callBack );
    }
    private void initWebView() {
        // Enables JavaScript, DOM storage and geolocation, and fits wide pages to the screen by
        // combining a wide viewport with overview mode, all before any page is loaded.
        WebSettings webSettings = logistisView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 必须加上这句
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        logistisView.setHorizontalScrollBarEnabled(false); //水平不显示
        logistisView.setVerticalScrollbarOverlay(true);
        logistisView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The chrome client reports load progress from 0 to 100, which is passed straight to the
        // progress bar on each change.
        logistisView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar1.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        logistisView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        initView();
        // Must be read before initWebView, because loadUrl uses this field; if the extra is
        // absent, getStringExtra returns null.
        url = getIntent().getStringExtra("url");
        callBack.setOnClickListener(v -> {
            finish();
        });
        initWebView();
    }
}
