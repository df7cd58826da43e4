/*
 * Shows a disease package's highlights page by loading the URL carried in the launching Intent
 * into a WebView. start() puts the package bean into the Intent under the "bean" key. onCreate
 * styles the title bar white with a dark back icon and title, then calls initView. initView reads
 * the bean back, configures the WebView and loads the URL.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.utils.StatusBarUtils

import kotlinx.android.synthetic.main.activity_highlights.*

/**
 * 服务包亮点特色
 */
class HighlightsActivity : BaseTitlebarActivity() {

    // Keeps its initial value when the Intent carries no bean, and that value is what gets passed
    // to loadUrl.
    private var imgPath: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_highlights)
        // Paints the status bar white to match the navigation bar below it.
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.white))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        navigationBar.setLeftIcon(R.mipmap.ic_black_back)
        navigationBar.setTitleColor(R.color.color_333333)
        setTitle("亮点/特色")
        initView()

    }

    //获取图片设置的属性信息
    private fun getBitmapOption(inSampleSize: Int): BitmapFactory.Options {
        System.gc()
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        options.inSampleSize = inSampleSize
        return options
    }

    private fun initView() {
        // The key must match the one used in start(); a missing extra yields null and skips the
        // assignment.
        val bean = intent.getParcelableExtra<DiseasePackageListBean>("bean")
        if (bean != null) {
            imgPath = bean.featuredHighlightsUrl
        }
        val settings = imgWeb.settings
        settings.javaScriptEnabled = true
        val webSettings = imgWeb.settings
        webSettings.allowFileAccess = true
        settings.useWideViewPort = true // 自适应屏幕

        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // LOAD_NO_CACHE makes each visit fetch the page from the network instead of reusing cached
        // content.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.allowFileAccess = true // 设置允许访问文件数据
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true // 支持自动加载图片
        settings.defaultTextEncodingName = "utf-8"//设置编码格式
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true

        settings.blockNetworkImage = false
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        imgWeb.setWebViewClient(WebViewClient())

        imgWeb.loadUrl(imgPath)
    }

    companion object {
        /**
         * The bean must be Parcelable for putExtra, which getParcelableExtra in initView relies
         * on.
         */
        fun start(context: Context, bean: DiseasePackageListBean) {
            val intent = Intent(context, HighlightsActivity::class.java)
            intent.putExtra("bean", bean)
            context.startActivity(intent)
        }
    }

}
