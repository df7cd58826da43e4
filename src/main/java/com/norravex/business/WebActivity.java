/*
 * Shows a web page in a WebView and gives its JavaScript an object named "android" with two calls,
 * and both calls do nothing unless the page now loading has the same scheme, host and port as the
 * launch URL. onCreate sets up the view, records the launch origin, registers the bridge and then
 * loads the URL. The WebViewClient updates pageUrl whenever a page starts loading. A pay call
 * opens the payment route, and a RESULT_OK coming back closes this screen.
 */
package com.norravex.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.entity.FollowUpBean;

public class WebActivity extends BaseTitlebarActivity {

    WebView webView;

    private FollowUpBean followUpBean;
    /**
     * Written on the UI thread and read by bridge calls, which WebView runs on its own thread, so
     * both fields are volatile.
     */
    private volatile String allowedOrigin;
    private volatile String pageUrl;

    private static String originOf(String url) {
        if (url == null) return null;
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    /**
     * Before the first onPageStarted pageUrl is null, so this returns false.
     */
    private boolean isTrustedPage() {
        String origin = originOf(pageUrl);
        return origin != null && origin.equals(allowedOrigin);
    }

    private void setWebSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);//去掉缩放按钮
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setJavaScriptEnabled(true);// 启用JS脚本
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Keeps the URL of the page actually loading, not the one first requested, for the
                // bridge's origin check.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setLoadWithOverviewMode(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 按屏幕密度设置默认缩放
        int mDensity = dm.densityDpi;
        // Only exact densityDpi values match: 120 gives CLOSE, 160 gives MEDIUM, 213, 240 and 320
        // give FAR, and any other value such as 480 falls to MEDIUM.
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Replaces the SINGLE_COLUMN layout set at the start of this method, so NARROW_COLUMNS is
        // the one in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked: any child result of RESULT_OK, including the payment
        // screen opened by pay(), finishes this screen and passes RESULT_OK on.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.detalisView).setVisibility(View.GONE);
        setWebSetting();
        setTitle(getIntent().getStringExtra("title"));
        followUpBean = (FollowUpBean)getIntent().getParcelableExtra("followUp");
        // Taken before loadUrl so the bridge has a value to compare against; a missing "url" extra
        // leaves it null and every bridge call is ignored.
        allowedOrigin = originOf(getIntent().getStringExtra("url"));
        webView.addJavascriptInterface(new AndroidtoJs(), "android");// AndroidtoJs类对象映射到js的android对象
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public class AndroidtoJs{
        //定义JS需要调用的方法
        //被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void gohref(String title){
            // The title argument is unused.
            if (!isTrustedPage()) return;
            setResult(RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void pay(String money, String drugRecordId){
            if (!isTrustedPage()) return;
            // Request code 10 brings the payment result back to onActivityResult; order_id and
            // data come from the followUp extra, which must have been passed.
            ARouter.getInstance().build("/user/prescription/pay")
                    .withString("order_id",followUpBean.getId() + "")
                    .withString("money",money)
                    .withParcelable("data", followUpBean)
                    .withString("drugRecordId",drugRecordId)
                    .navigation((Activity) mContext, 10);
        }
    }
}
