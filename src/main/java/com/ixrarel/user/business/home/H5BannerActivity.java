/*
 * Loads the address from the Intent's "url" extra into a WebView with JavaScript on. Each page
 * title the WebView reports goes into the title bar. The back key steps through the WebView's
 * history before it leaves the screen.
 */
package com.ixrarel.user.business.home;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.base.activity.BaseActivity;
import com.ixrarel.user.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 轮播图链接页: shows the page of the banner's "url" (BannerSetUtils), titled with the page title.
 */
public class H5BannerActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_banner);
        // Binding has to follow setContentView, because the @BindView fields are looked up in that
        // layout.
        ButterKnife.bind(this);
        imgBack.setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        // The title bar changes each time a loaded page reports its title, so it follows in-page
        // navigation.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first undoes navigation inside the page; only on the first loaded page does the
        // activity itself close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
