/*
 * Shows a white-titled screen with a `WebView` that loads the address given to `start`. `onCreate`
 * inflates the layout first, then styles the status and navigation bars, then calls `initView`.
 * `initView` reads the extra, configures the `WebView` and loads the page.
 */
package com.ixrarel.user.business.insurance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.utils.StatusBarUtils

import kotlinx.android.synthetic.main.activity_insured_submit.*

class InsuredSubmitActivity : BaseTitlebarActivity() {

    // Defaults to "" when the extra is missing, and that empty string is then passed to `loadUrl`.
    private var insureAddress:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insured_submit)
        // The status bar and navigation bar are both set to white, so the dark back icon and dark
        // title color keep them readable.
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this,R.color.white))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
        navigationBar.setLeftIcon(R.mipmap.ic_black_back)
        navigationBar.setTitleColor(R.color.color_333333)
        initView()
    }

    companion object {
        fun start(context: Context, insureAddress:String) {
            var intent = Intent(context, InsuredSubmitActivity::class.java)
            intent.putExtra("insureAddress",insureAddress)
            context.startActivity(intent)
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initView(){
        insureAddress= intent.getStringExtra("insureAddress") ?: ""
        insureWeb.settings.javaScriptEnabled=true
        insureWeb.settings.allowFileAccess=true
        insureWeb.settings.useWideViewPort=true
        insureWeb.settings.loadWithOverviewMode=true
        insureWeb.settings.setSupportZoom(true)
        insureWeb.settings.builtInZoomControls = true
        insureWeb.settings.displayZoomControls = false
        // `LOAD_NO_CACHE` fetches every resource from the network, so the page always reflects the
        // server's current state.
        insureWeb.settings.cacheMode= WebSettings.LOAD_NO_CACHE//不使用缓存，只从网络获取数据.
        insureWeb.settings.setAllowFileAccess(true)
        insureWeb.settings.javaScriptCanOpenWindowsAutomatically=true
        insureWeb.settings.loadsImagesAutomatically=true
        insureWeb.settings.defaultTextEncodingName="utf-8"
        insureWeb.settings.javaScriptCanOpenWindowsAutomatically=true
        insureWeb.settings.domStorageEnabled=true
        insureWeb.settings.blockNetworkImage=false
        // A plain `WebViewClient` keeps link navigation inside this `WebView` instead of passing
        // it to an external browser.
        insureWeb.webViewClient= WebViewClient()

        insureWeb.loadUrl(insureAddress)
    }
}
