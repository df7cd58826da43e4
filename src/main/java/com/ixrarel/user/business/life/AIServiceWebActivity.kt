/*
 * Shows an H5 page in a WebView, building its address from the H5 base URL, the logged-in user's
 * token and id, and member details that the companion start method puts into intent extras.
 * onCreate inflates the layout, then initView sets up the view and registers the activity with the
 * event bus; onDestroy unregisters it. While it is registered, UserInfoEvent values arrive on the
 * main thread. Their data is parsed from JSON with Gson, and each handled event opens another
 * screen.
 */
package com.ixrarel.user.business.life

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.business.health.UserMemberConfig
import com.norravex.common.UserInfoEvent
import com.norravex.common.UserInfoEvent.HANDLE_SEND_FRIEND
import com.norravex.common.UserInfoEvent.HANDLE_WHC_LOOK
import com.norravex.common.UserInfoEvent.HANDLE_WHC_USE
import com.norravex.common.UserInfoEvent.HANDLE_WHC_WVALUATING
import com.norravex.net.RetrofitManager
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.healthmap.page.LifeDiscIndicationActivity
import com.ixrarel.user.business.home.HomeAndroidtoJs
import com.ixrarel.user.business.life.bean.ConsultingUserBean
import com.ixrarel.user.business.life.bean.TiaoZhuangData
import com.ixrarel.user.business.rongyun.RongForwordHelper

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import kotlinx.android.synthetic.main.activity_chart_web.*

class AIServiceWebActivity : BaseActivity() {
    // Default route. initView replaces it with the "path" extra, which start always puts,
    // defaulting to "myServeIndex".
    private var path = "myServeIndex"

    @SuppressLint("SetJavaScriptEnabled")
    fun initView() {
        path = intent.getStringExtra("path")
        titles.text = "我的服务";
        callBack.setOnClickListener { finish() }
        // The activity stays registered until onDestroy, so events are still handled while a
        // screen opened from here is on top.
        EventBusUtils.register(this)
        val h5 = RetrofitManager.getH5UrlNew()
        val token = UserInfoConfig.instance().token
        val uid = UserInfoConfig.instance().id
        // Falls back to 0L when the extra is absent; start always puts one, with 0L as its own
        // default.
        val memberId = intent.getLongExtra("memberId", 0L)
        val headPortrait = intent.getStringExtra("headPortrait")
        val name = intent.getStringExtra("name")
        val age = intent.getStringExtra("age")
        val sex = intent.getStringExtra("sex")
        // Everything after "#/" is the URL fragment, so these query-style parameters reach the
        // page's script and are not sent to the server. Each string goes through Uri.encode so
        // that a value cannot split the parameter list; for example, the name "A&B" becomes
        // "A%26B". memberId is a Long and is inserted as is.
        val url = "$h5#/$path?token=${Uri.encode(token)}&userId=${Uri.encode(uid.toString())}&memberId=$memberId" +
                "&headPortrait=${Uri.encode(headPortrait)}&name=${Uri.encode(name)}&age=${Uri.encode(age)}&sex=${Uri.encode(sex)}"
        // Page scripts reach the HomeAndroidtoJs object, built with this activity, under the name
        // AndroidWebView.
        detalisView.addJavascriptInterface(HomeAndroidtoJs(this), "AndroidWebView")
        detalisView.settings.javaScriptEnabled = true //开启js
        detalisView.settings.allowFileAccess = true
        detalisView.getSettings().setUseWideViewPort(true)
        detalisView.getSettings().setLoadWithOverviewMode(true)
        detalisView.getSettings().setSupportZoom(true)
        detalisView.getSettings().setBuiltInZoomControls(true)
        detalisView.getSettings().setDisplayZoomControls(false)
        // LOAD_NO_CACHE fetches every resource from the network instead of from cached copies.
        detalisView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        detalisView.getSettings().setAllowFileAccess(true)
        detalisView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        detalisView.getSettings().setLoadsImagesAutomatically(true)
        detalisView.getSettings().setDefaultTextEncodingName("utf-8")
        //支持自动打开多窗口
        detalisView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        // Lets page scripts use localStorage and sessionStorage.
        detalisView.getSettings().setDomStorageEnabled(true) //本地存储
        detalisView.getSettings().setBlockNetworkImage(false)
        detalisView.loadUrl(url)
        // Link navigation stays inside this view only while it remains on the H5 host; pages on
        // other hosts open in the browser instead.
        val h5Host = Uri.parse(h5).host
        detalisView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null || Uri.parse(url).host == h5Host) return false
                try {
                    // When no app can handle the URL, the exception is swallowed and true is still
                    // returned, so the tap does nothing.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because the synthetic references titles, callBack and
        // detalisView resolve against this inflated layout.
        setContentView(R.layout.activity_chart_web)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    fun updateMemberList(event: UserInfoEvent) {
        // Each branch matches the event by comparison with a UserInfoEvent constant, then parses
        // event.data.toString() as JSON. Events that match no constant are ignored.
        when (event) {
            HANDLE_WHC_WVALUATING -> {
                mTiaoZhuangData1 = Gson().fromJson(event.data.toString(), TiaoZhuangData::class.java)
                // The member id comes from UserMemberConfig's current bean, not from the memberId
                // extra.
                val memberId: String = UserMemberConfig.getCurrentBean().id.toString()
                LifeDiscIndicationActivity.start(this, 0, memberId, 2, mTiaoZhuangData1.id2)
            }
            HANDLE_WHC_LOOK -> {
                mTiaoZhuangData2 = Gson().fromJson(event.data.toString(), TiaoZhuangData::class.java)
                val memberId: String = UserMemberConfig.getCurrentBean().id.toString()
                LifeDiscIndicationActivity.start(this, 0, memberId, 2, mTiaoZhuangData2.id2)
            }
            HANDLE_WHC_USE -> {
                mConsultingUserBean = Gson().fromJson(event.data.toString(), ConsultingUserBean::class.java)
                // All chat arguments are read from the parsed bean: the ryId and nickName from its
                // nested doctorDto, its own id as a string, and doctorId.
                RongForwordHelper.toWordChatAcitivty(activity,
                        mConsultingUserBean.doctorDto.ryId,
                        mConsultingUserBean.doctorDto.nickName, mConsultingUserBean.id.toString(),
                        mConsultingUserBean.doctorId,
                        null
                )
            }
            HANDLE_SEND_FRIEND -> {
                mTiaoZhuangData3 = Gson().fromJson(event.data.toString(), TiaoZhuangData::class.java)
                // Opens AIServiceGivingActivity for the serviceCardId taken from the event data.
                AIServiceGivingActivity.start(this, mTiaoZhuangData3.serviceCardId)
            }
            else -> {

            }
        }

    }

    // These fields are assigned only in updateMemberList, just before each is read. Reading one
    // before its event arrives throws UninitializedPropertyAccessException.
    lateinit var mConsultingUserBean: ConsultingUserBean
    lateinit var mTiaoZhuangData1: TiaoZhuangData
    lateinit var mTiaoZhuangData2: TiaoZhuangData
    lateinit var mTiaoZhuangData3: TiaoZhuangData

    companion object {
        /**
         * memberId and path have defaults, so callers can omit them. Each argument is stored under
         * the key that initView reads back.
         */
        fun start(context: Context, headPortrait: String, name: String?, age: String?, memberId: Long = 0L, sex: String, path: String? = "myServeIndex") {
            val intent = Intent(context, AIServiceWebActivity::class.java)
            intent.putExtra("headPortrait", headPortrait)
            intent.putExtra("name", name)
            intent.putExtra("age", age)
            intent.putExtra("memberId", memberId)
            intent.putExtra("sex", sex)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }
}
