/*
 * Shows a page whose address and optional title come from the "url" and "title" intent extras, in
 * a plain WebView with JavaScript, pinch zoom without on-screen buttons, and cache-first loading.
 * The toolbar back icon and the hardware back key both step back through web history, and leave
 * the activity only when there is no history left. The web view is paused and resumed with the
 * activity and destroyed with it.
 */
package com.ixrarel.user.business;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;

/**
 * ARouter opens this activity by that path; callers pass the address in the "url" extra.
 */
@Route(path = "/user/home/web_activity")
public class WebActivity extends BaseActivity {
    ImageView callBack;
    WebView detalisView;
    TextView titles;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_web);
        callBack = (ImageView) findViewById(R.id.callBack);
        detalisView = (WebView) findViewById(R.id.detalisView);
        titles = (TextView) findViewById(R.id.titles);
        String servpUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        // A missing title leaves the text set by the layout.
        if (title != null) titles.setText(title);
        Log.e("servpUrl", "servpUrl  " + servpUrl);
        WebSettings setting = detalisView.getSettings();
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置启用JavaScript脚本
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true); // 支持缩放
        setting.setBuiltInZoomControls(true); // 设置出现缩放工具
        setting.setDisplayZoomControls(false); // 去除缩放按钮
        // Cached copies are used even when expired; the network is used only when there is no
        // cached copy.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Pages cannot read local files, and file URLs cannot reach other files or origins.
        detalisView.getSettings().setAllowFileAccess(false);
        detalisView.getSettings().setAllowFileAccessFromFileURLs(false);
        detalisView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        detalisView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        detalisView.getSettings().setLoadsImagesAutomatically(true);
        detalisView.getSettings().setDefaultTextEncodingName("utf-8");

        detalisView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        detalisView.getSettings().setBlockNetworkImage(false);
        detalisView.loadUrl(servpUrl);
        callBack.setOnClickListener(v -> {
            if (detalisView.canGoBack()) detalisView.goBack();
            else finish();
        });

    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed after super.onDestroy.
        super.onDestroy();
        if (detalisView != null)
            detalisView.destroy();
    }

    //设置回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays open while there is history to go
        // back through.
        if (keyCode == KeyEvent.KEYCODE_BACK && detalisView.canGoBack()) {
            detalisView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view's processing while the activity is hidden.
        detalisView.onPause();
        detalisView.getSettings().setLightTouchEnabled(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        detalisView.onResume();
        // JavaScript is switched on again on every resume, including the first one after onCreate.
        detalisView.getSettings().setJavaScriptEnabled(true);
    }


}
