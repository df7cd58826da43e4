/*
 * Shows an ECG reading report page inside a bridge-enabled WebView, and closes itself when the
 * page reports a successful submission. onCreate binds the views and sets up the title bar. It
 * then builds the report URL from intent extras and the stored login, configures the WebView,
 * registers the JavaScript bridge handlers and finally loads the page. The handlers are registered
 * before loadUrl so the page can call them as soon as it runs. A progress bar follows the page's
 * load progress and is hidden at 100.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hjhrq1991.library.BridgeHandler;
import com.hjhrq1991.library.BridgeWebView;
import com.hjhrq1991.library.CallBackFunction;
import com.hjhrq1991.library.DefaultHandler;
import com.orhanobut.logger.Logger;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;

public class EcgUnscrambleActivity extends BaseActivity {
    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    ProgressBar progressbar;

    BridgeWebView webView;
    String url;
    String memberid = "";
    String id = "";
    String orderId = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ecg_measuredetail);
        // Binding must run before initView, which uses the view fields; they stay null until
        // bound.
        ButterKnife.bind(this);
        initView();
        initData();
        Log.e("心电解读界面","心电解读界面");

    }

    private void initData() {
        getUrl();
        webView.setWebChromeClient(new WebChromeClient());
        setWebViewSetting();
        webView.getSettings().setAllowFileAccess(false);
        // The page reports "提交成功" once the reading is submitted; any other message is shown as a toast
        webView.registerHandler("ReadFinish", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                if (s.equals("提交成功")){
                    finish();
                } else {
                    ToastUtil.showMessage(s + "");
                }
            }
        });
        webView.setDefaultHandler(new DefaultHandler());
        webView.getSettings().setAllowFileAccess(false);

        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }


    /**
     * Reads memberId, id and orderId from the launching intent and appends them as query
     * parameters of the report route on the H5 base URL, together with the session token and login
     * id. A missing extra comes back null and is concatenated as the text null.
     */
    private void getUrl() {
        memberid = getIntent().getStringExtra("memberId");
        id = getIntent().getStringExtra("id");
        orderId = getIntent().getStringExtra("orderId");

        String s = RetrofitManager.getH5UrlNew();
        String s2 = "/#/report?token=" + UserInfoConfig.instance().getToken() + "&loginId="
                + UserInfoConfig.instance().getId()+"&memberId="+memberid+"&id="+id+"&orderId="+orderId+"&client=user";

        url=s+s2;

    }

    private void initView() {
        tvTitle.setText("解读详情");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The report page needs JavaScript and DOM storage. The mixed-content call is guarded because
     * that method exists only from Lollipop (API 21).
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSetting() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // LOAD_NO_CACHE makes each load go to the network instead of the cache, so a reopened
        // report is fetched fresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The page may call initSignNetPay; here its data is only logged.
        webView.registerHandler("initSignNetPay",(data, function) -> {
            Logger.i(data,function);
        });
        webView.setDefaultHandler(new DefaultHandler());

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, 40 shows the bar filled to 40, and 100 hides it until a later value
                // below 100 shows it again.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

}
