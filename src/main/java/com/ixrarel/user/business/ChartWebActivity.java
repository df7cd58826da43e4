/*
 * Shows a page in a WebView under a title taken from the starting intent's "title" extra, loading
 * the address from its "url" extra. Before loading, the view is set up for JavaScript, zoom
 * without on-screen controls, wide-viewport fitting, DOM storage and cache-first loading. The back
 * key steps back through the page history before it leaves the screen, while the back image closes
 * it at once. The WebView is destroyed along with the activity.
 */
package com.ixrarel.user.business;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;

public class ChartWebActivity extends BaseActivity {
    ImageView callBack;
    WebView detalisView;
    TextView titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_web);
        callBack = (ImageView) findViewById(R.id.callBack);
        detalisView = (WebView) findViewById(R.id.detalisView);
        titles = (TextView) findViewById(R.id.titles);

        callBack.setOnClickListener(view-> finish());
        // title and url are fields declared further down the class.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        titles.setText(title);
        Log.e("url",url);
        WebSettings setting = detalisView.getSettings();
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 使能javascrip支持
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);

        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        // A cached copy is used even if it is stale; the network is only used when nothing is
        // cached.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setAllowFileAccess(true);
        //是否支持通过js打开新窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setDefaultTextEncodingName("utf-8");// 设置编码格式
            setting.setJavaScriptCanOpenWindowsAutomatically(true);
            setting.setBlockNetworkImage(false);
            setting.setDomStorageEnabled(true);

        detalisView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its renderer; the null check covers an activity torn
        // down before setup.
        if (detalisView != null){
            detalisView.destroy();
        }
    }

    private String title;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when the WebView has history is back consumed here; otherwise the activity handles
        // it and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && detalisView.canGoBack()) {
            detalisView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String url;
}
