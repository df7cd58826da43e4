/*
 * Shows a web page in a titled screen and lets that page call back into the app through a
 * JavaScript bridge. onCreate configures the WebView, records the origin of the launch URL,
 * installs the bridge and loads the page. The WebViewClient records each page URL as loading
 * starts. Bridge calls run only while the current page's origin equals the launch origin. One call
 * closes the screen with an OK result; the other opens the payment route, and an OK from that
 * route is passed back the same way.
 */
package com.ixrarel.user.business.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.entity.FollowUpBean;
import com.ixrarel.user.R;

@Route(path = "/user/home/doctor_pic")
public class WebActivity extends BaseTitlebarActivity {
    WebView webView;
    private FollowUpBean followUpBean;
    /**
     * Both fields are volatile because onPageStarted writes pageUrl on the UI thread, while the
     * bridge methods read both fields on the WebView's JavaScript bridge thread.
     */
    private volatile String allowedOrigin;
    private volatile String pageUrl;

    private static String originOf(String url) {
        if (url == null) return null;
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    /**
     * A null pageUrl (no page started yet) or a null allowedOrigin makes this false, so bridge
     * calls are then ignored.
     */
    private boolean isTrustedPage() {
        String origin = originOf(pageUrl);
        return origin != null && origin.equals(allowedOrigin);
    }

    private void setWebSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);//隐藏放大缩小按钮
        webSettings.setAllowFileAccess(true);

        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setSupportZoom(true);//设置使支持缩放

        //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);    // 更多的窗口权限
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true); // 开启H5(APPCache)缓存功能
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updated at the start of every navigation, so isTrustedPage judges the page now
                // loading rather than the launch URL.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Chooses the default zoom from screen density: 120 dpi gets CLOSE; 160 and any unlisted
        // density get MEDIUM; 240, DENSITY_XHIGH and DENSITY_TV get FAR.
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // This second layout call replaces the SINGLE_COLUMN set at the top, so NARROW_COLUMNS is
        // the one in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, so an OK from any launched screen closes this screen with OK
        // too. The payment route started with request code 10 is one such screen.
        if(resultCode== Activity. RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webs);
        webView = (WebView) findViewById(R.id.webView);
        setWebSetting();
        setTitle(getIntent().getStringExtra("title"));
        followUpBean = getIntent().getParcelableExtra("followUp");

        // The trusted origin is set before the bridge is added and the URL loaded. A missing "url"
        // extra leaves it null, and every bridge call is then refused.
        allowedOrigin = originOf(getIntent().getStringExtra("url"));
        // Page scripts see this object as window.android; only its @JavascriptInterface methods
        // can be called.
        webView.addJavascriptInterface(new AndroidtoJs(), "android");
        Log.e("tag","url  "+getIntent().getStringExtra("url"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public class AndroidtoJs //定义JS需要调用的方法
    {
 //被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void gohref(String url){
            if (!isTrustedPage()) return;
            setResult(Activity.RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void pay(String money,String drugRecordId){
            if (!isTrustedPage()) return;
            // Starts the payment route with the follow-up id as order_id, the page-supplied money
            // and drug record id, and the whole bean. Request code 10 sends its result to
            // onActivityResult.
            ARouter.getInstance().build("/user/prescription/pay").withString("order_id", followUpBean.getId() + "").withString("money", money).withParcelable("data", followUpBean).withString("drugRecordId", drugRecordId).navigation((Activity) mContext,10);
        }
    }
}
