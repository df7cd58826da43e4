/*
 * Home-page fragment that binds its views, starts location if permission is already held, caches
 * the service code table, and loads the banner, the recommended doctors and the floating ad before
 * wiring every entry point. A second strand tracks one family member at a time: memberId,
 * mMemberName and lastSelectedDiseaseId decide which member's health map and state counts are
 * shown. These fields are changed by the member popup, EventBus events and onResume. QR scan
 * results come back through onActivityResult and are dispatched by URL content to binding, doctor,
 * device, appointment, invitation or referral handlers, while the red-dot count comes from
 * preferences and events.
 */
package com.ixrarel.user.business.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.Unbinder

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.qzc.customdialog.CustomDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.business.city.CityActivity
import com.norravex.business.city.CityHelp
import com.norravex.business.city.model.LocateState
import com.norravex.common.UserInfoEvent
import com.norravex.glide.GlideApp
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.BaseApp
import com.norravex.kits.network.ApiException
import com.norravex.kits.utils.PreferencesUtil
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.DialogUtil
import com.norravex.uitls.LocationHelper
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.UserApp
import com.ixrarel.user.badge.BadgeNumberManager
import com.ixrarel.user.badge.BadgeNumberManagerXiaoMi
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.bean.AppointDetailBean
import com.ixrarel.user.bean.CouponBean
import com.ixrarel.user.bean.HomePageDoctorBean
import com.ixrarel.user.bean.YaoYueBean
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.api.HomeApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.event.MemberHealthMapNumberEvent
import com.ixrarel.user.business.healthmap.adapter.HealthMemberAdapter
import com.ixrarel.user.business.healthmap.bean.HealthMapStatisticBean
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import com.ixrarel.user.business.healthmap.page.DrawHealthMapActivity
import com.ixrarel.user.business.home.adapter.HomePageDoctorAdapter
import com.ixrarel.user.business.home.ask.FeaturedDoctorActivity
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo
import com.ixrarel.user.business.home.bean.AdvertisingSpaceBean
import com.ixrarel.user.business.home.dialog.InviteChooseActivityDialog
import com.ixrarel.user.business.home.fetalheartrate.ReadingTheReportActivity
import com.ixrarel.user.business.mine.AppointDetailActivity
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean
import com.ixrarel.user.business.yuyue.YuyueActivity
import com.ixrarel.user.dialog.HomeHospitalDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.event.ExerciseInfo
import com.ixrarel.user.event.LocationSuccessEvent
import com.ixrarel.user.http.NetAdapter
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.UrlParse
import com.ixrarel.user.utils.lx.BannerSetUtils
import com.ixrarel.user.utils.lx.FileUtilsLx
import com.ixrarel.user.utils.lx.LogUtil
import com.ixrarel.user.utils.showAgree
import com.ixrarel.user.utils.startHealthMap
import com.ixrarel.user.utils.startReferAFriend
import com.ixrarel.user.utils.invitation
import com.ixrarel.user.utils.sizeSpan
import com.ixrarel.user.utils.spanTop
import com.ixrarel.user.view.DragImageView
import com.ixrarel.user.view.MyPopWindow
import com.youth.banner.Banner
import com.youth.banner.BannerConfig

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import com.norravex.entity.UserInfoBean
import com.ixrarel.user.business.yuyue.ReservationListActivity
import com.ixrarel.user.ecode.QrScanActivity
import com.ixrarel.user.utils.PermissionsUtils

class HomePageFragment : BaseFragment(){


    /**
     * Request code for the city picker, matched in onActivityResult; QR results use 101 or
     * MainActivity.QR_CODE instead.
     */
    private val REQUEST_CHOOSE_CITY = 1001

    private lateinit var etSearch: TextView //搜索框

    private lateinit var ivHomeQr: ImageView //二维码

    private lateinit var ivHomeMessage: ImageView //消息

    private lateinit var tvLocation: TextView //定位文案

    private lateinit var dragImageView: DragImageView

    private lateinit var llNoHealth: LinearLayout

    private lateinit var llHealthyInfo: LinearLayout

    /**
     * Created in initView. The floating image toggles it, and the ad response sets its picture.
     */
    private var homeHospitalDialog: HomeHospitalDialog? = null

    private lateinit var banner: Banner

    private lateinit var cdBanner: View

    private lateinit var tvTop1Tips: TextView

    private lateinit var clTop1: ConstraintLayout

    private lateinit var clTop2: ConstraintLayout

    private lateinit var clTop3: ConstraintLayout

    private lateinit var clTop4: ConstraintLayout

    private lateinit var llService1: TextView

    private lateinit var llService2: TextView

    private lateinit var llService3: TextView

    private lateinit var llService4: TextView

    private lateinit var tvMoreDoctor: TextView

    private lateinit var llMyHealthy: LinearLayout

    private lateinit var tvNormalNumber: TextView

    private lateinit var tvWarningNumber: TextView

    private lateinit var tvErrorNumber: TextView

    private lateinit var tvChangeHealthy: TextView

    private lateinit var tvHealthMore: TextView

    private lateinit var clPrivateDoctor: ConstraintLayout //私人医生

    private lateinit var clFamilyDoctor: ConstraintLayout //家庭医

    private lateinit var recyclerViewDoctor: RecyclerView //推荐医生

    private lateinit var swipeLayout: SwipeRefreshLayout

    private lateinit var tvChatMessage: ShapeTextView //消息小红点

    private var mDoctorAdapter: HomePageDoctorAdapter? = null

    private var popWindow: MyPopWindow? = null

    /**
     * Member whose health map is on screen. Empty means none is chosen yet: onResume then falls
     * back to the user's own member, and map reloads through memberOneDiseaseAll return without
     * doing anything.
     */
    private var memberId = "";
    /**
     * Display name paired with memberId; it is reused when the same member is reloaded.
     */
    private var mMemberName = ""

    /**
     * Last parsed ad response. The floating image and the dialog click only react when its object
     * list is non-empty.
     */
    private var advertisingSpaceBean: AdvertisingSpaceBean? = null // 广告页数据

    var unbinder: Unbinder? = null

    /**
     * All views are bound before initView, initLocation and the requests, because those steps and
     * their callbacks touch these lateinit fields. setListener runs last, so no tap handler exists
     * before the adapter and the dialog do.
     */
    override fun injectFragment(view: View?) {
        unbinder = ButterKnife.bind(this, view!!);
        etSearch = view.findViewById<View>(R.id.etSearch) as TextView
        ivHomeQr = view.findViewById<View>(R.id.ivHomeQr) as ImageView //二维码
        ivHomeMessage = view.findViewById<View>(R.id.ivHomeMessage) as ImageView //消息
        tvLocation = view.findViewById<View>(R.id.tvLocation) as TextView //定位文案
        dragImageView = view.findViewById<View>(R.id.dragImageView) as DragImageView
        llNoHealth = view.findViewById<View>(R.id.llNoHealth) as LinearLayout
        llHealthyInfo = view.findViewById<View>(R.id.llHealthyInfo) as LinearLayout
        banner = view.findViewById<View>(R.id.banner) as Banner
        cdBanner = view.findViewById<View>(R.id.cdBanner)
        tvTop1Tips = view.findViewById<View>(R.id.tvTop1Tips) as TextView
        clTop1 = view.findViewById<View>(R.id.clTop1) as ConstraintLayout
        clTop2 = view.findViewById<View>(R.id.clTop2) as ConstraintLayout
        clTop3 = view.findViewById<View>(R.id.clTop3) as ConstraintLayout
        clTop4 = view.findViewById<View>(R.id.clTop4) as ConstraintLayout
        llService1 = view.findViewById<View>(R.id.llService1) as TextView
        llService2 = view.findViewById<View>(R.id.llService2) as TextView
        llService3 = view.findViewById<View>(R.id.llService3) as TextView
        llService4 = view.findViewById<View>(R.id.llService4) as TextView
        tvMoreDoctor = view.findViewById<View>(R.id.tvMoreDoctor) as TextView
        llMyHealthy = view.findViewById<View>(R.id.llMyHealthy) as LinearLayout
        clPrivateDoctor = view.findViewById<View>(R.id.clPrivateDoctor) as ConstraintLayout
        clFamilyDoctor = view.findViewById<View>(R.id.clFamilyDoctor) as ConstraintLayout
        recyclerViewDoctor = view.findViewById<View>(R.id.recyclerViewDoctor) as RecyclerView
        tvNormalNumber = view.findViewById<View>(R.id.tvNormalNumber) as TextView
        tvWarningNumber = view.findViewById<View>(R.id.tvWarningNumber) as TextView
        tvErrorNumber = view.findViewById<View>(R.id.tvErrorNumber) as TextView
        tvChangeHealthy = view.findViewById<View>(R.id.tvChangeHealthy) as TextView
        tvHealthMore = view.findViewById<View>(R.id.tvHealthMore) as TextView
        swipeLayout = view.findViewById<View>(R.id.swipeLayout) as SwipeRefreshLayout
        tvChatMessage = view.findViewById<View>(R.id.tvChatMessage) as ShapeTextView //消息小红点
        setTitleText(tvTop1Tips)
        initView()
        initLocation()
        getMAALL()
        requestNetData()
        setListener()
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_home_page
    }

    private fun initView() {
        banner.setIndicatorGravity(BannerConfig.RIGHT)
        //gif
        GlideApp.with(UserApp.getApp()).asGif().load(R.mipmap.ic_home_icon)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.DEFAULT)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(dragImageView)
        // 医院整合的弹窗
        homeHospitalDialog = HomeHospitalDialog(activity)
        // The dialog click loads the first ad's image URL from whatever getFlashScreen stored;
        // with no ads it does nothing.
        homeHospitalDialog?.apply {
            setOnClick(object : HomeHospitalDialog.OnClick {
                override fun OnClick() {
                    if (advertisingSpaceBean?.`object`?.size ?: 0 > 0) {
                        homeHospitalDialog?.setIvContent(advertisingSpaceBean!!.`object`!![0].url)
                    }
                }
            })
        }

        // Starts empty in a two-column grid; getHotDepartmentList replaces the data on each load.
        mDoctorAdapter = HomePageDoctorAdapter(ArrayList<HomePageDoctorBean>())
        recyclerViewDoctor.layoutManager = GridLayoutManager(context, 2)
        recyclerViewDoctor.adapter = mDoctorAdapter
    }

    @SuppressLint("CheckResult")
    private fun initLocation() {
        // Only checks the coarse-location permission and starts locating when it is already
        // granted; it never asks for it. The REFRESH_LOCATION event calls this again.
        val rxPermissions = RxPermissions(activity!!)
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation()
        }
    }

    /**
     * 推荐医生
     */
    private fun getHotDepartmentList() {
        // Both outcomes stop the pull-to-refresh spinner. This is the only request that does so,
        // so it is the one that ends a refresh started by swipeLayout.
        HttpConnection.getInstance()
            .Post(activity,
                NetAdapter.DATA.getHomePageDoctor(),
                object : HttpConnection.NetWorkCall {
                    override fun OnResponse(response: BaseHttpBean, code: String) {
                        swipeLayout.isRefreshing = false
                        val list = response.getList(HomePageDoctorBean::class.java)
                        mDoctorAdapter?.setNewData(list)
                    }

                    override fun Faill(str: String, code: String) {
                        swipeLayout.isRefreshing = false
                    }
                })
    }

    private fun setTitleText(view: TextView) {
        // spanTop receives the range 3 to 4 of the text, which starts at the '+' after the three
        // digits.
        view.text = "400+病症可服务".spanTop(3, 4)
    }

    /**
     * 服务码表获取
     */
    private fun getMAALL() {
        // Writes the response's object as JSON into the file named MAAll; a failure only shows a
        // toast.
        HttpConnection.getInstance()
            .Post(activity, NetAdapter.DATA.getMAALL(), object : HttpConnection.NetWorkCall {
                override fun OnResponse(response: BaseHttpBean, code: String) {
                    Log.e("码表数据11", Gson().toJson(response))
                    FileUtilsLx.writeFileData(
                        activity,
                        "MAAll",
                        Gson().toJson(response.`object`)
                    )
                }

                override fun Faill(str: String, code: String) {
                    ToastUtil.showMessage(str)
                }
            })
    }

    /**
     * Called by initial setup, pull-to-refresh and the REFRESH_HOME event. It does not reload the
     * health map, which the refresh listener requests separately.
     */
    private fun requestNetData() {
        // banner
        BannerSetUtils.getInstance().setBanner(activity, banner, cdBanner, 1, 4, null)
        // 热门科室接口
        getHotDepartmentList()
        // 广告页请求
        getFlashScreen()
    }

    private fun startLocation() {
        // Error code 0 means success. The character 市 is stripped from the city name, then the
        // coordinates and address are saved, user info is refetched from the server, and
        // LocationSuccessEvent is posted.
        LocationHelper.init(activity) { aMapLocation ->
            if (aMapLocation.errorCode == 0) {
                updateLocateState(LocateState.SUCCESS, aMapLocation.getCity().replace("市", ""))
                UserInfoConfig.instance().saveLat(aMapLocation.latitude, aMapLocation.longitude)
                UserInfoConfig.instance().saveAddress(aMapLocation.address)
                // 更新用户信息
                saveUserInfo()
                EventBusUtils.post(LocationSuccessEvent())
            } else {
                // On failure the state is stored as FAILED with an empty city; the label then
                // shows whatever CityHelp.getCity() returns, or the fallback text.
                updateLocateState(LocateState.FAILED, "")
                Log.d("CityActivity", "accept() called with: aBoolean = [$aMapLocation]")
            }
        }
    }

    private fun updateLocateState(locateState: LocateState, city: String) {
        CityHelp.setLocateState(locateState, city)
        // The label reads the city back from CityHelp instead of using the argument, and falls
        // back to 全部 when that city is empty.
        tvLocation.text = if (MyUtil.isEmpty(CityHelp.getCity())) "全部" else CityHelp.getCity()
    }

    /**
     * 更新用户信息
     */
    @SuppressLint("CheckResult")
    private fun saveUserInfo() {
        // The response goes to SaveUserInfoCall, which stores the user and reinitialises app user
        // config while logged in.
        HttpConnection.getInstance()
            .Post(activity, NetAdapter.USER.getUserInfo(), SaveUserInfoCall())
    }

    private fun setListener() {
        // 悬浮窗的点击
        dragImageView.setOnClickListener {
            // Taps that end a drag are ignored, and the dialog only toggles after at least one ad
            // entry has been loaded.
            if (!dragImageView.isDrag) {
                if (advertisingSpaceBean?.`object`?.size ?: 0 > 0) {
                    if (homeHospitalDialog?.isShowing == true) {
                        // 关闭弹框
                        homeHospitalDialog?.dismiss()
                    } else {
                        homeHospitalDialog?.show()
                    }
                }
            }
        }
        // 选择城市
        tvLocation.setOnClickListener {
            // The chosen city comes back to onActivityResult under REQUEST_CHOOSE_CITY.
            startActivityForResult(
                Intent(activity, CityActivity::class.java),
                REQUEST_CHOOSE_CITY
            )
        }
        ivHomeMessage.setOnClickListener {
            context.startActivity(Intent(context, MessageActivity::class.java))
        }
        // The camera permission is checked before the scanner opens; see ScanClickListener.
        ivHomeQr.setOnClickListener(ScanClickListener(this))
        etSearch.setOnClickListener {
            ARouter.getInstance().build("/user/home/search").navigation()
        }
        clTop1.setOnClickListener {
            startActivity(Intent(activity, LaboratoryAty::class.java))
        }
        // 风险筛查
        clTop2.setOnClickListener {
            startActivity(Intent(activity, RiskScreeningAty::class.java))
        }
        clTop3.setOnClickListener {
            startActivity(Intent(context, SearchAndAskAty::class.java))
        }
        clTop4.setOnClickListener {
            //发起邀约
            showAgree(activity!!)
        }
        llService1.setOnClickListener {
            startActivity(Intent(activity, HospitalServiceActivity::class.java))
        }
        llService2.setOnClickListener{
            // 指南资料库
            startActivity(Intent(context, GuidanceMaterialAty::class.java))
        }
        llService3.setOnClickListener {
            val intent = Intent(activity, CheckDataAty::class.java)
            startActivity(intent)
        }
        llService4.setOnClickListener {
            val userInfo = UserInfoConfig.instance().userInfo
            // Reading a report requires a certified user; anyone else is routed to certification.
            // greenChannel makes ARouter skip its interceptors for that route.
            if (userInfo.isCertity) {
                startActivity(Intent(activity, ReadingTheReportActivity::class.java))
            } else {
                ARouter.getInstance().build("/user/certify").greenChannel().navigation()
            }
        }
        clPrivateDoctor.setOnClickListener {
            ARouter.getInstance().build("/user/home/private_doctor").navigation()
        }
        clFamilyDoctor.setOnClickListener {
            ARouter.getInstance().build("/user/home/family_doctor").navigation()
        }
        tvMoreDoctor.setOnClickListener {
            startActivity(Intent(context, FeaturedDoctorActivity::class.java))
        }
        // 查询所有成员的健康地图
        tvChangeHealthy.setOnClickListener {
            memberDiseaseAll()
        }
        // Reloads the home data and the current member's map; with an empty memberId only the home
        // data reloads.
        swipeLayout.setOnRefreshListener {
            // 重新请求接口
            requestNetData()
            memberOneDiseaseAll(memberId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHOOSE_CITY) {
            // A null result or a missing extra leaves the label unchanged. An empty city shows the
            // fallback label without storing anything in CityHelp.
            val city = data?.getStringExtra("data")
            if (city != null) {
                val isEmpty = MyUtil.isEmpty(city)
                if (!isEmpty) {
                    tvLocation.text = city
                    CityHelp.setCity(city)
                } else {
                    tvLocation.text = "全部"
                }
            }
        } else if (requestCode == 101 || requestCode == MainActivity.QR_CODE) {//二维码返回
            // Branches are tried in order and the first matching substring wins, so the
            // "doctor/qr_code?" branch must stay before the broader "doctorId" one.
            data?.let {
                val url = it.getStringExtra("data")
                when {
                    url.contains("/user/bind_member?") ->{ //家人绑定
                            // The invite code is the second '='-separated segment, or the third
                            // when the URL contains that app-store link. For a plain
                            // …bind_member?inviteCode=AB12, the split gives ["…?inviteCode",
                            // "AB12"], and AB12 is sent.
                            val invites = if (url.contains("http://a.app.qq.com/o/simple.jsp?")) {
                                url.split("=".toRegex()).toTypedArray()[2]
                            } else {
                                url.split("=".toRegex()).toTypedArray()[1]
                            }
                            // The binding request takes a list of maps, here holding a single
                            // entry keyed inviteCode.
                            val mapInvite: MutableList<Map<String, Any>> = ArrayList()
                            val map: MutableMap<String, Any> = HashMap()
                            map["inviteCode"] = invites
                            mapInvite.add(map)
                            memberApplyRecordUploadInfo(mapInvite)
                        }
                    url.contains("doctor/qr_code?") ->{
                        try {
                            // Only the text from qr_code? onward is parsed. For a URL ending in
                            // qr_code?doctorId=12 the parameter yields 12; a missing or
                            // non-numeric id throws and shows the parameter-error toast.
                            scanDoctor(url.substring(url.indexOf("qr_code?")).let {
                                Uri.parse(
                                    it
                                )
                            }.getQueryParameter("doctorId")!!.toInt(), true)
                        } catch (e: Exception) {
                            showToast("参数出错")
                        }
                    }
                    url.contains("byDeviceCode")-> {//设备扫码
                        // The device code is the second ':'-separated segment, or the third when
                        // the URL contains the app-store link, because that link adds a colon of
                        // its own.
                        val device =
                            if (url.contains("https://android.myapp.com/myapp/detail.htm")) {
                                url.split(":".toRegex()).toTypedArray()[2]
                            } else {
                                url.split(":".toRegex()).toTypedArray()[1]
                            }
                        scanDeviceQrCode(device)
                    }


                    url.contains("doctorId")->{
                        try {
                            // Removing /# turns a hash-routed address into one whose query Uri can
                            // read. …/#/page?doctorId=5 becomes …/page?doctorId=5 and yields 5;
                            // without the removal the doctorId would sit in the fragment and
                            // getQueryParameter would return null.
                            scanDoctor(
                                (if (url.contains("/#")) url.replace(
                                    "/#",
                                    ""
                                ) else url).let {
                                    Uri.parse(
                                        it
                                    )
                                }.getQueryParameter("doctorId")!!
                                    .toInt(), true
                            )
                        } catch (e: Exception) {
                            showToast("参数出错")
                        }
                    }

                    url.contains("activityNumber")->{
                        // The text after the activityNumber= marker is used as the code. The try
                        // only guards the indexing and the call setup; network failures arrive in
                        // getAppointDetail's Faill.
                        var activityNumber = url.split("activityNumber=".toRegex()).toTypedArray()
                        if(activityNumber.isNotEmpty()){
                            try {
                                getAppointDetail(activityNumber[1])
                            } catch (e: Exception) {
                                showToast("参数出错")
                            }
                        }
                    }
                    url.contains("inviteDoctorId")->{ //电子邀约
                        // An appointmentId that is empty or "0" means there is no concrete
                        // appointment, so the doctor's activities are searched to offer a choice.
                        // Any other id opens the booking preview directly. Missing parameters
                        // default to empty strings.
                        var urlParams = UrlParse.getUrlParams(url)
                        var appointmentId = urlParams.get("appointmentId") ?: ""
                        var inviteDoctorId = urlParams.get("inviteDoctorId") ?: ""
                        var hospitalId = urlParams.get("hospitalId") ?: ""
                        if(TextUtils.isEmpty(appointmentId) || appointmentId == "0"){
                            searchInviteActivity(inviteDoctorId, hospitalId)
                        }else{
                            //测试邀约（回诊活动上预约）
                            goYaoyueTest(appointmentId, inviteDoctorId, hospitalId)
                        }

                    }
                    url.contains("#/shareIndex")->{ //H5邀请码返回数据
                        // Opens the referral page, then passes the scanned URL on to invitation.
                        startReferAFriend(context)
                        invitation(url)
                    }
                    else -> {

                        showToast("无法识别该二维码")

                    }
                }
            }

        }



    }

    /**
     * 跳转用户预约详情
     *
     */
    private fun getAppointDetail(QrCode:String){
        HttpConnection.getInstance().Post(activity,NetAdapter.NEW.getAppointDetail(QrCode),object :HttpConnection.NetWorkCall{
            override fun OnResponse(response: BaseHttpBean, code: String) {
                val bean=response.getModel(AppointDetailBean::class.java)
                val calendar=Calendar.getInstance()
                try {
                    // returnTime is taken from the response wrapper, not the bean. A yyyy-MM-dd
                    // day becomes the millis of that day's local midnight. On a parse failure the
                    // bean keeps its deserialized returnTime, and the detail page still opens.
                    calendar.time= SimpleDateFormat("yyyy-MM-dd").parse(response.returnTime)
                    bean.setReturnTime(calendar.timeInMillis)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                var intent =Intent();
                intent.putExtra("data", bean)
                intent.setClass(activity, AppointDetailActivity::class.java)
                startActivity(intent)


            }

            override fun Faill(str: String, code: String) {
                // A failure shows the server message in a full-width dialog whose confirm button
                // only dismisses it.
                var dialog=CustomDialog.with(activity).setLayoutId(R.layout.layout_finish_dialog).setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create()
                val tvContent = dialog.findViewById<TextView>(R.id.tv_content)
                tvContent.text = str;
                dialog.setCustomClick(R.id.tv_sure, CustomDialog.CustomClickListener { view, di -> di.dismiss() })
                dialog.show()
            }

        })
    }


    /**
     * 测试邀约模拟显示页面（回诊活动"我要预约"）
     * */
    private fun goYaoyueTest(appointmentId:String, inviteDoctorId:String, hospitalId:String) {

        // The booking info is fetched first, and YuyueActivity opens only on success, carrying the
        // three ids and the bean. Errors show the exception message in TipDialog.
        HomeApiHelper.INSTANCE.getYaoyueInfo(appointmentId, inviteDoctorId, hospitalId)
                .subscribe(object : DisposableObserver<YaoYueBean>() {
                    override fun onError(e: Throwable) {
                        // TipDialog dismisses itself on confirm.
                        TipDialog.show(activity, e.message, TipDialog.OnConfirmListener { })
                    }

                    override fun onComplete() {}

                    override fun onNext(data: YaoYueBean) {
                        val intent = Intent(activity, YuyueActivity::class.java)
                        intent.putExtra("id", appointmentId);
                        intent.putExtra("doctorId", inviteDoctorId)
                        intent.putExtra("hospitalId",hospitalId)
                        intent.putExtra("data", data)
                        startActivity(intent)
                    }
                })
    }


    private fun searchInviteActivity(inviteDoctorId:String, hospitalId:String) {
        HttpConnection.getInstance().Post(
            activity,
            NetAdapter.NEW.searchInviteActivity(inviteDoctorId),
            object : HttpConnection.NetWorkCall {
                override fun OnResponse(response: BaseHttpBean, code: String) {
                    // An empty list shows a no-activity message. Otherwise the chooser dialog
                    // receives the list cast to ArrayList.
                    val list = response.getList(YaoYueBean::class.java)
                    if (list.isEmpty()) {
                        DialogUtil.showMsg(context, "暂无活动信息")
                    } else {
                        InviteChooseActivityDialog(
                            context,
                            inviteDoctorId,
                            hospitalId,
                            list as ArrayList<YaoYueBean>
                        ).show()
                    }
                }

                override fun Faill(str: String, code: String) {
                    DialogUtil.showMsg(context, str)
                }
            })
    }

    /**
     *
     * 设备二维码扫码领取
     */
    @SuppressLint("CheckResult")
    private fun scanDeviceQrCode(device: String) {
        HttpConnection.getInstance()
            .Post(activity, NetAdapter.DATA.scanDeviceQrCode(device), object : HttpConnection.NetWorkCall {
                override fun Faill(str: String, code: String) {
                    ToastUtil.showMessage(str)
                }

                override fun OnResponse(response: BaseHttpBean, code: String) {
                    // REFRESH_HOME is posted before the dialog choice, so the home data reloads
                    // even when the response has no coupon model.
                    EventBusUtils.post(UserInfoEvent.REFRESH_HOME)
                    val couponBeans = response.getModel(CouponBean::class.java)
                    if (couponBeans != null) {
                        // esType 1 picks the family-doctor dialog; every other value picks the
                        // online-consultation dialog.
                        if(couponBeans.esType==1)//家庭医生
                        popHomeDoctorDialog(couponBeans.esType, couponBeans.userCode)
                        else
                            popFreeChatDialog(couponBeans.esType, couponBeans.userCode)
                    }
                }


            })
    }

    /**
     * 弹出家庭医生弹框
     *
     * @param type 1 家庭医生 2 在线问诊
     */
    private fun popHomeDoctorDialog(type: Int, userCode: String) {
        // Builds the dialog and wires its two buttons. The use button dismisses it and opens the
        // family-doctor route with userCode and esType 1. The service link dismisses it and points
        // the user to the coupon page.
        var dialog = CustomDialog.with(activity).setLayoutId(R.layout.dialog_home_doctor).setCancelStrategy(true, true).setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).create()
        dialog.setCustomClicks(object :CustomDialog.CustomClicksListener{
            override fun onCustomClicks(view: View, v: View?, di: DialogInterface?) {
                when(view.id){
                    R.id.btn_use->{
                        dialog.dismiss();
                        ARouter.getInstance().build("/user/home/family_doctor")
                            .withString("userCode", userCode).withInt("esType", 1).navigation();
                    }
                    R.id.tv_service->
                    {
                        dialog.dismiss();
                        DialogUtil.showMsgWithClick(
                            activity, "领取成功", "请到\"我的\"-\"优惠券\"页面查看",
                            "知道了",
                            null
                        )
                    }

                }
            }

        })

    }

    /**
     * 弹出在线问诊弹框
     *
     * @param type 1 家庭医生 2 在线问诊
     */
    private fun popFreeChatDialog(type: Int, userCode: String) {
        // Same shape as popHomeDoctorDialog, but the use button opens SearchAndAskAty with
        // isFromQR true, userCode and esType 1 in a bundle.
        var dialog = CustomDialog.with(activity).setLayoutId(R.layout.dialog_free_chat).setCancelStrategy(true, true).setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).create()
        dialog.setCustomClicks(object :CustomDialog.CustomClicksListener{
            override fun onCustomClicks(view: View, v: View?, di: DialogInterface?) {
                when(view.id){
                   R.id.btn_use->
                   {
                        dialog.dismiss();
                        var bundle = Bundle()
                        bundle.putBoolean("isFromQR", true)
                        bundle.putString("userCode", userCode)
                        bundle.putInt("esType", 1)
                        var intent = Intent(activity, SearchAndAskAty::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)

                    }
                    R.id.tv_service->
                    {
                        dialog.dismiss();
                        DialogUtil.showMsgWithClick(
                            activity, "领取成功", "请到\"我的\"-\"优惠券\"页面查看",
                            "知道了",
                            null
                        )
                    }
                }
            }

        })

    }

    /**
     * 广告页
     */
    private fun getFlashScreen() {
        HttpConnection.getInstance()
            .Post(activity, NetAdapter.DATA.getADVERTISINGSPACE(1, 3,null), object : HttpConnection.NetWorkCall {
                // Failures are ignored, so advertisingSpaceBean keeps whatever it held before.
                override fun Faill(str: String, code: String) {
                }

                override fun OnResponse(response: BaseHttpBean, code: String) {
                    LogUtil.e("广告页数据A22", Gson().toJson(response))
                    // A response whose object is an empty JSON object is skipped by checking the
                    // serialized text. Otherwise the response is round-tripped through JSON to get
                    // a typed AdvertisingSpaceBean, and the first entry's URL is loaded into the
                    // dialog image.
                    if(!Gson().toJson(response).contains("\"object\":{}")) {
                        advertisingSpaceBean = Gson().fromJson(Gson().toJson(response),
                            AdvertisingSpaceBean::class.java)
                        if (advertisingSpaceBean?.`object`?.size ?: 0 > 0) {
                            homeHospitalDialog?.apply {
                                setIvContent(advertisingSpaceBean!!.`object`!![0].url)
                            }
                        }
                    }
                }

            })
    }
    /**
     * 绑定家人
     */
    private fun memberApplyRecordUploadInfo(data: List<Map<String, Any>>) {
        // The progress dialog opened here is closed by MemberApplyRecordUploadCall on both success
        // and failure.
        ProgressDialogUtil.showProgressDialog(activity)
        HttpConnection.getInstance().Post(
            activity,
            NetAdapter.INVITE.memberApplyRecordUploadInfo(data),
            MemberApplyRecordUploadCall()
        )
    }

    @SuppressLint("CheckResult")
    private fun getNewDetail(doctorId: Int) {
        HttpConnection.getInstance()
            .Post(activity, NetAdapter.DATA.getNewDetail(doctorId.toLong()), object : HttpConnection.NetWorkCall {
                override fun OnResponse(response: BaseHttpBean, code: String) {
                    // Toasts the doctor's nickname from the response, then opens the doctor detail
                    // screen with the Int id.
                    ToastUtil.showMessage("你已经被" + response.getModel(AskDoctorInfo::class.java).nickName + "医生纳入管理")
                    val intent = Intent(activity, DoctorDetailAty::class.java)
                    intent.putExtra("doctorId", doctorId)
                    startActivity(intent)
                }

                override fun Faill(str: String, code: String) {
                    ToastUtil.showMessage(str)
                }
            })
    }
    /**
     * @param flag 是否要求跳转
     */
    private fun scanDoctor(doctorId: Int, flag: Boolean) {
        HttpConnection.getInstance()
            .Post(activity, NetAdapter.DATA.scanQRCode(doctorId), object : HttpConnection.NetWorkCall {
                override fun OnResponse(response: BaseHttpBean, code: String) {
                    // The scan is registered first, and getNewDetail follows only when flag is
                    // true. Both call sites in onActivityResult pass true.
                    if (flag) getNewDetail(doctorId)
                }



                override fun Faill(str: String, code: String) {
                    ToastUtil.showMessage(str)
                }
            })
    }

    /**
     * Reads the field memberId rather than a parameter, so callers must set it first;
     * updateHealthData does this before calling here. A dialog opened for isNeedLoading is closed
     * in onNext and in onError.
     */
    private fun getStatusNumber(diseaseId: String, isNeedLoading: Boolean = true) {
        if (isNeedLoading) {
            ProgressDialogUtil.showProgressDialog(activity)
        }
        HealthMapApiHelper.INSTANCE.statistics(memberId, diseaseId).subscribe(object : DisposableObserver<HealthMapStatisticBean>() {
            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onComplete() {

            }

            override fun onNext(t: HealthMapStatisticBean) {

                var errorNumber = 0
                var warningNumber = 0
                var normalNumber = 0

                ProgressDialogUtil.closeProgressDialog()

                // stateId 1 counts as error, 2 as warning and 3 as normal. Missing states stay at
                // 0, and a repeated state keeps its last num.
                t.states.forEach {
                    if (it.stateId == 1) errorNumber = it.num
                    if (it.stateId == 2) warningNumber = it.num
                    if (it.stateId == 3) normalNumber = it.num
                }

                // Only the digits are resized, to 20: for 12 errors the text 12项 gets sizeSpan(0,
                // 2, 20).
                tvErrorNumber.text = "${errorNumber}项".sizeSpan(0,
                    errorNumber.toString().length,20)

                tvWarningNumber.text =
                    "${warningNumber}项".sizeSpan(0,
                    warningNumber.toString().length,20)

                tvNormalNumber.text = "${normalNumber}项".sizeSpan(0,
                    normalNumber.toString().length,20)

            }
        })
    }

    // 当前选择的
    private var lastSelectedDiseaseId = ""

    /**
     * Wires the member popup: it hides the empty-state and add-family views, lists the members
     * with the current memberId marked, and switches the map when a different member is tapped.
     */
    private fun handleLogic(view: View, list: ArrayList<MemberDiseasesInfoBean>) {
        var emptyMember: ShapeLinearLayout = view.findViewById(R.id.llEmptyMember)
        var btnAddMember: ShapeTextView = view.findViewById(R.id.tvAddMember)
        var tvAddMember: ShapeTextView = view.findViewById(R.id.tvAddFamily)
        emptyMember.visibility = View.GONE
        tvAddMember.visibility = View.GONE
        val memberRecyclerView = view.findViewById<RecyclerView>(R.id.memberRecyclerView)
        memberRecyclerView.layoutManager = LinearLayoutManager(context)
        val memberAdapter = HealthMemberAdapter(list, memberId)
        memberRecyclerView.adapter = memberAdapter
        memberAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Tapping the member already on screen only closes the popup.
                if ((memberAdapter.data[position] as MemberDiseasesInfoBean).memberId.toString() == memberId) {
                    popWindow?.dissmiss()
                    return
                }
                var item = memberAdapter.data[position] as MemberDiseasesInfoBean
                // updateHealthData rewrites memberId first, so the adapter below receives the
                // newly chosen id. The list is only redrawn when that member has diseases.
                updateHealthData(
                    item.memberDiseases, item.memberId, item.memberName
                )
                if (!item.memberDiseases.isNullOrEmpty()) {
                    memberAdapter.updateMemberId(memberId)
                    memberAdapter.notifyDataSetChanged()
                }
                popWindow?.dissmiss()
            }
        })
    }

    private fun memberDiseaseAll() {
        ProgressDialogUtil.showProgressDialog(activity)
        // Lists all members under the logged-in user's own member id, whichever member is
        // currently displayed.
        HealthMapApiHelper.INSTANCE.memberDiseaseAll(UserInfoConfig.instance().userInfo.memberDto.id.toString())
            .subscribe(object : DisposableObserver<ArrayList<MemberDiseasesInfoBean>>() {
                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onNext(t: ArrayList<MemberDiseasesInfoBean>) {
                    showMemberPop(t)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onComplete() {

                }

            })
    }

    private fun showMemberPop(list: ArrayList<MemberDiseasesInfoBean>) {
        // Any popup still open is closed before the new one is built, so repeated taps do not
        // stack popups.
        popWindow?.dissmiss()
        val inflate = LayoutInflater.from(context).inflate(R.layout.pop_family_healthy_map, null)
        handleLogic(inflate, list)
        // Shown as a drop-down under tvChangeHealthy with an x offset of 0 and a y offset of -20.
        popWindow = MyPopWindow.PopupWindowBuilder(context).setView(inflate).create()
            .showAsDropDown(tvChangeHealthy, 0, -20)
    }

    private fun memberOneDiseaseAll(memberId: String) {
        // An empty id makes this a no-op. Errors are ignored, and the result reuses mMemberName
        // and skips the loading dialog.
        if (memberId.isEmpty()) return
        HealthMapApiHelper.INSTANCE.memberDiseaseList(memberId)
            .subscribe(object : DisposableObserver<ArrayList<MemberDiseaseDtosBean>>() {
                override fun onError(e: Throwable) {

                }

                override fun onNext(t: ArrayList<MemberDiseaseDtosBean>) {
                    updateHealthData(t, memberId, mMemberName, false)
                }

                override fun onComplete() {

                }

            })
    }

    private fun updateHealthData(
        t: List<MemberDiseaseDtosBean>?,
        memberId: String,
        mMemberName: String,
        isNeedLoading: Boolean = true
    ) {
        // The fields are set before anything else, because getStatusNumber and the card's click
        // listener read this.memberId.
        this.memberId = memberId
        this.mMemberName = mMemberName
        // 判断是不是自己
        if (UserInfoConfig.instance().userInfo.memberDto.id.toString() == memberId) {
            tvChangeHealthy.text = "我的健康地图"
        } else {
            tvChangeHealthy.text = mMemberName+"的健康地图"
        }
        if (t != null && t.isNotEmpty()) {
            llNoHealth.visibility = View.GONE
            llHealthyInfo.visibility = View.VISIBLE
            // A random disease is picked unless lastSelectedDiseaseId matches one. With three
            // diseases and a remembered id equal to the third item's id, index becomes 2. The
            // remembered id is cleared after one use, whether it matched or not.
            var index = t.indices.random()
            if (lastSelectedDiseaseId.isNotEmpty()) {
                t.forEachIndexed { i, memberDiseaseDtosBean ->
                    if (memberDiseaseDtosBean.healthMapDiseaseId.toInt()
                            .toString() == lastSelectedDiseaseId
                    ) {
                        index = i
                    }
                }
                lastSelectedDiseaseId = ""
            }
            getStatusNumber(t[index].healthMapDiseaseId.toString(), isNeedLoading)
            tvHealthMore.text = t[index].healthMapDiseaseName
            // The listener captures this list and index, so it opens the same disease whose counts
            // are shown.
            llMyHealthy.setOnClickListener{
                startHealthMap(activity!!, this.memberId, t[index].healthMapDiseaseId.toString())
            }
        } else {
            // With no diseases the empty state is shown, and tapping the card opens the drawing
            // screen instead.
            tvHealthMore.text = "更多"
            llNoHealth.visibility = View.VISIBLE
            llHealthyInfo.visibility = View.GONE
            llMyHealthy.setOnClickListener {
                startActivity(
                    Intent(
                        activity,
                        DrawHealthMapActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * An event without a member name refreshes only when it names the member on screen. An event
     * with a name switches to that member and remembers diseaseId, so that updateHealthData
     * selects that disease.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onHealthNumberChanged(event: MemberHealthMapNumberEvent?) {
        event?.let {
            if (it.memberName.isNullOrEmpty()
            ) {
                if (it.memberId == memberId) {
                    memberOneDiseaseAll(memberId)
                }
            } else {
                memberId = it.memberId
                mMemberName = it.memberName
                lastSelectedDiseaseId = it.diseaseId
                memberOneDiseaseAll(memberId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onExerciseInfo(event: ExerciseInfo) {
        memberOneDiseaseAll(memberId)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun AppExceptionHandle(exception: ApiException) {
        // Error code 501 clears memberId, so the next onResume reloads the map for the user's own
        // member.
        when (exception.code) {
            "501" -> {
                memberId = ""
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // memberId is only seeded when none is chosen, so a member picked in the popup is kept
        // across onResume.
        if (memberId.isEmpty() && UserInfoConfig.instance() != null) {
            if (UserInfoConfig.instance()!!.userInfo != null) {
                if (UserInfoConfig.instance()!!.userInfo!!.memberDto != null) {
                    memberId = UserInfoConfig.instance()!!.userInfo!!.memberDto!!.id.toString()
                    memberOneDiseaseAll(memberId)
                }
            }
        }

        // 小红点显示
        val messageNumber = PreferencesUtil.getInt(
            BaseApp.getApp(),
            "receive_measure_msg" + UserInfoConfig.instance().id
        )
        // The red dot shows the count stored under this user's key, and the same count is written
        // back unchanged.
        if (messageNumber > 0) {
            tvChatMessage.setVisibility(View.VISIBLE)
            tvChatMessage.text = messageNumber.toString()
            PreferencesUtil.putInt(
                BaseApp.getApp(),
                "receive_measure_msg" + UserInfoConfig.instance().id,
                messageNumber
            )
        } else {
            tvChatMessage.setVisibility(View.GONE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEventChanged(tag: UserInfoEvent) {
        when (tag) {
            // REFRESH_HOME is also posted from this file after a device scan and after a
            // successful family binding.
            UserInfoEvent.REFRESH_HOME -> requestNetData()
            UserInfoEvent.REFRESH_LOCATION -> initLocation()
            UserInfoEvent.USER_HEALTH_REFRESH -> memberOneDiseaseAll(memberId)
            // Besides updating the red dot, a positive count is forwarded as
            // RECEIVE_MEASURE_MSG_SERVER carrying that number.
            UserInfoEvent.RECEIVE_MEASURE_MSG -> {
                // 小红点显示
                val messageNumber = PreferencesUtil.getInt(
                    BaseApp.getApp(),
                    "receive_measure_msg" + UserInfoConfig.instance().id
                )
                if (messageNumber > 0) {
                    tvChatMessage.setVisibility(View.VISIBLE)
                    tvChatMessage.text = messageNumber.toString()
                    PreferencesUtil.putInt(
                        BaseApp.getApp(),
                        "receive_measure_msg" + UserInfoConfig.instance().id,
                        messageNumber
                    )
                    EventBusUtils.post(
                        UserInfoEvent.RECEIVE_MEASURE_MSG_SERVER.setData(
                            messageNumber
                        )
                    )
                } else {
                    tvChatMessage.setVisibility(View.GONE)
                }
            }
            UserInfoEvent.MSG_COUNT_CHANGED -> {
                // data must hold an Int. A count of 0 or less hides the dot and clears the
                // launcher badge. The manufacturer-specific manager is used when
                // Build.MANUFACTURER equals the string checked below, and the generic one
                // otherwise.
                val count: Int = tag.data as Int
                if (count > 0) {
                    tvChatMessage.setVisibility(View.VISIBLE)
                    tvChatMessage.text = count.toString()
                } else {
                    tvChatMessage.setVisibility(View.GONE)
                    // 移除角标
                    if (Build.MANUFACTURER == "Xiaomi") {
                        // 小米手机
                        BadgeNumberManagerXiaoMi(activity, 0).setXiaomiBadgeNumber()
                    } else {
                        // 其他手机
                        BadgeNumberManager.from(activity).setBadgeNumber(0)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unbinder is set in injectFragment, which must therefore have run before the view is
        // destroyed.
        unbinder!!.unbind()
    }


    /**
     * 定位点击监听器
     */
    class LocationClickListener(private val fragment: HomePageFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Opens the reservation list with 0 only after the location permission check passes.
            PermissionsUtils.checkLocation(fragment.activity!!) {
                ReservationListActivity.start(fragment.activity!!, 0)
            }
        }
    }

    /**
     * 扫一扫点击监听器
     */
    class ScanClickListener(private val fragment: HomePageFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            PermissionsUtils.checkCamera(fragment.activity!!) {
                // Started from the fragment so the scan result comes back to the fragment's
                // onActivityResult with request code QR_CODE.
                fragment.startActivityForResult(
                    Intent(fragment.activity!!, QrScanActivity::class.java), MainActivity.QR_CODE
                )
            }
        }
    }

    /**
     * 搜索点击监听器
     */
    object SearchClickListener : View.OnClickListener {
        /**
         * Holds no state and navigates to the same search route as the search box in setListener.
         */
        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build(
                    "/user/home/search"
                )
                .navigation()
        }
    }

    /**
     * 家庭医生点击监听器
     */
    object FamilyDoctorClickListener : View.OnClickListener {
        /**
         * Same route as clFamilyDoctor's listener in setListener.
         */
        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build(
                    "/user/home/family_doctor"
                )
                .navigation()
        }
    }

    /**
     * 私人医生点击监听器
     */
    object PrivateDoctorClickListener : View.OnClickListener {
        /**
         * Same route as clPrivateDoctor's listener in setListener.
         */
        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build(
                    "/user/home/private_doctor"
                )
                .navigation()
        }
    }

    /**
     * 检查清单点击监听器
     */
    object ChecklistClickListener : View.OnClickListener {
        /**
         * Holds no state and only navigates to the checklist route.
         */
        override fun onClick(v: View?) {

            ARouter.getInstance()
                .build(
                    "/user/home/checklist"
                )
                .navigation()
        }
    }

    /**
     * 保存用户表信息回调
     */
    class SaveUserInfoCall : HttpConnection.NetWorkCall {
        override fun Faill(str: String, code: String) {
            ToastUtil.showMessage(str)
        }

        override fun OnResponse(response: BaseHttpBean, code: String) {
            // Stores the fetched user, then reruns app-level user setup only while logged in.
            val data = response.getModel<UserInfoBean>(UserInfoBean::class.java)
            UserInfoConfig.instance().saveUser(data)
            if (UserInfoConfig.instance().isLogin) {
                UserApp.getApp().initUserConfig()
            }
        }
    }

    /**
     * 成员上传申请记录回调
     */
    class MemberApplyRecordUploadCall : HttpConnection.NetWorkCall {
        override fun Faill(str: String, code: String) {
            ToastUtil.showMessage(str)
            ProgressDialogUtil.closeProgressDialog()
        }

        override fun OnResponse(response: BaseHttpBean, code: String) {
            // Success posts REFRESH_HOME, which makes onEventChanged reload the home data.
            ToastUtil.showMessage("成功添加为亲友")
            ProgressDialogUtil.closeProgressDialog()
            EventBusUtils.post(UserInfoEvent.REFRESH_HOME)
        }
    }

    /**
     * 预约确认监听器
     */
    object YaoyueConfirmListener : TipDialog.OnConfirmListener {
        override fun onConfirm() {
        }
    }

    /**
     * 预约详情关闭监听器
     */
    object AppointDetailDismissListener : CustomDialog.CustomClickListener {
        override fun onCustomClick(v: View?, di: DialogInterface?) {
            // Dismisses the dialog it is given; di must be non-null.
            di!!.dismiss()
        }
    }
}
