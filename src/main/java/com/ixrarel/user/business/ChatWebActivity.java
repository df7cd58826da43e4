/*
 * Opens the "url" extra of the starting intent, URL-decoded, in a WebView under a title bar that
 * shows the "title" extra. It also copies the undecoded address to the clipboard.
 * setWebViewSetting runs before any load. It enables JavaScript, multiple windows, zoom and DOM
 * storage, turns caching off, attaches default clients and picks a default zoom from the screen
 * density. Pressing back clears cookies and all web storage before the activity closes, so stored
 * web data does not survive into the next opening.
 */
package com.ixrarel.user.business;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norravex.base.activity.BaseTitlebarActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.StatusBarUtils;

public class ChatWebActivity extends BaseTitlebarActivity {

    WebView webView;

    public static final int AUTOGRAPH = 10;


    private void setWebViewSetting() {

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        // This is later replaced by NARROW_COLUMNS at the end of the method, which is the layout
        // that stays.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);//support zoom
        settings.setSupportZoom(true);//support zoom
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(false);

        // Every load goes to the network and nothing is read from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);//offline


        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // A plain WebChromeClient is needed for JavaScript dialogs and window requests to be
        // handled at all.
        webView.setWebChromeClient(new WebChromeClient());
        // 当APP为Activity时，webview支持硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        settings.setLoadWithOverviewMode(true);
        // 自适应屏幕
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int mDensity = dm.densityDpi;

        // The density in dpi picks the default zoom. High (240), xhigh and TV densities get FAR,
        // medium (160) gets MEDIUM and low (120) gets CLOSE. Any other value, such as 480, falls
        // back to MEDIUM.
        if (mDensity == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    public void onBackPressed() {
        // On older versions, CookieSyncManager must be created before getInstance can be used in
        // the else branch.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The null callback means session cookies are removed asynchronously with no notice.
            // flush then writes the cleared store to disk.
            cookieManager.removeSessionCookies(null);//移除
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();

        }
        // Clears local and database storage for every origin, not just the page that was shown.
        WebStorage.getInstance().deleteAllData();
        // The super call comes last so that clearing finishes before the activity closes.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.activity_chat_web);
        webView = findViewById(R.id.webView);
        setTitle(getIntent().getStringExtra("title"));
        setWebViewSetting();
        String url = getIntent().getStringExtra("url");
        Log.e("urlurlurl", String.valueOf(Uri.decode(url)));
        // A missing or empty address stops here, so nothing loads and the clipboard is left
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Decoding turns escapes such as "%2F" back into "/" before loading.
        webView.loadUrl(Uri.decode(url));
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip;
        // The clipboard gets the address as received, still encoded.
        myClip = ClipData.newPlainText("Label", url);
        myClipboard.setPrimaryClip(myClip);
    }


}
