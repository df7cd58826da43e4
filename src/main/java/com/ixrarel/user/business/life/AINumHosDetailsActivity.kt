/*
 * Shows a page in a WebView, loading the address passed in the launching intent under a
 * caller-chosen title. `start` puts the "imgPath" and "title" extras. `onCreate` styles the status
 * bar and navigation bar, sets the title and then calls `initView`. `initView` configures the
 * WebView settings and loads the address.
 */
package com.ixrarel.user.business.life

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.utils.StatusBarUtils

class AINumHosDetailsActivity : BaseTitlebarActivity() {

    /**
     * Filled from the "imgPath" extra in `initView`; it is an empty string when the extra is
     * absent.
     */
    private var imgPath = ""

    companion object {
        /**
         * The default title "" is non-null, so the "查看详情" fallback in `onCreate` applies only when
         * a caller passes null explicitly.
         */
        fun start(context: Context, imgPath: String, title: String? = "") {
            val intent = Intent(context, AINumHosDetailsActivity::class.java)
            intent.putExtra("imgPath", imgPath)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_highlights)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.white))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        navigationBar.setLeftIcon(R.mipmap.ic_black_back)
        navigationBar.setTitleColor(R.color.color_333333)
        title = intent.getStringExtra("title") ?: "查看详情"
        initView()
    }

    private fun initView() {
        imgPath = intent.getStringExtra("imgPath") ?: ""

        findViewById<WebView>(R.id.imgWeb).apply {
            settings.javaScriptEnabled = true //支持js
            settings.allowFileAccess = true
            // Together with `loadWithOverviewMode`, the page is laid out at a wide viewport and
            // then zoomed out to fit the screen width.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true // 缩放至屏幕的大小
            settings.setSupportZoom(true) //设置支持缩放
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            // Every load fetches from the network instead of using cached content.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.allowFileAccess = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadsImagesAutomatically = true
            settings.defaultTextEncodingName = "utf-8"
            settings.javaScriptCanOpenWindowsAutomatically = true
            //设置是否开启DOM存储API权限，默认false，未开启，设置为true，WebView能够使用DOM storage API
            settings.domStorageEnabled = true
            settings.blockNetworkImage = false //允许加载网络图片
            // A plain `WebViewClient` keeps link navigation inside this WebView rather than
            // handing it to another app.
            webViewClient = WebViewClient()
        }
        findViewById<WebView>(R.id.imgWeb).loadUrl(imgPath)
    }
}
