/*
 * Builds the personal tab of the home screen: a profile header, horizontally scrolling family
 * member cards, coupon count, wallet balance, four grids of tool entries and a promotional banner.
 * When the view is injected, the fragment binds its views, fills the grids and header from the
 * cached UserInfoConfig user and wires the click handlers. It then starts independent network
 * loads for coupons, balance, family members and insurance, and each one writes straight into its
 * own view when it returns. Most entries gate the same way: with no user they open login unless
 * the login screen reports itself open, an uncertified user is sent to certification, and
 * otherwise the target screen opens. EventBus events, the add-member result and onResume re-run
 * parts of this loading.
 */
package com.ixrarel.user.business.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.Unbinder

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.shape.view.ShapeTextView
import com.norravex.business.health.userconfig.CouponEntity
import com.norravex.common.UserInfoEvent
import com.norravex.entity.UserInfoBean
import com.norravex.glide.GlideUtilsLx
import com.norravex.http.BaseHttpBean
import com.norravex.http.HttpConnection
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.DialogUtil
import com.norravex.uitls.MyUtil
import com.norravex.widget.RoundImageView
import com.ixrarel.user.R
import com.ixrarel.user.UserApp
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.bean.UserAccountBean
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.api.wallet.WalletApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.diseasemanage.page.OrderListActivity
import com.ixrarel.user.business.health.BindMemberActivity
import com.ixrarel.user.business.home.adapter.FamilyInfoCardAdapter
import com.ixrarel.user.business.home.bean.HomeMeToolsBean
import com.ixrarel.user.business.home.fetalheartrate.FarMonitoringActivity
import com.ixrarel.user.business.home.fetalheartrate.ReadingTheReportActivity
import com.ixrarel.user.business.home.view.HomeMeToolsView
import com.ixrarel.user.business.insurance.InsuranceActivity
import com.ixrarel.user.business.insurance.bean.InsuredBean
import com.ixrarel.user.business.life.AIListOfOrdersActivity
import com.ixrarel.user.business.lifereport.HosBuyServiceListActivity
import com.ixrarel.user.business.login.UserLoginActivity
import com.ixrarel.user.business.mine.AddFamilyAty
import com.ixrarel.user.business.mine.AuditRecordsActivity
import com.ixrarel.user.business.mine.DeviceOrderListAty
import com.ixrarel.user.business.mine.FamilyActivity
import com.ixrarel.user.business.mine.FxscOrderListAty
import com.ixrarel.user.business.mine.Hhc100OrderAty
import com.ixrarel.user.business.mine.HhcOrderAty
import com.ixrarel.user.business.mine.JjjcOrderListAty
import com.ixrarel.user.business.mine.JkzcOrderListAty
import com.ixrarel.user.business.mine.OrderQdAty
import com.ixrarel.user.business.mine.UserOrderActivity
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.business.shop.AddressManagerActivity
import com.ixrarel.user.business.wallet.ben.WalletAccountBean
import com.ixrarel.user.business.wallet.page.MyWalletActivity
import com.ixrarel.user.business.yuyue.AlreadyReservationActivity
import com.ixrarel.user.event.FamilyEvent
import com.ixrarel.user.http.NetAdapter
import com.ixrarel.user.share.WeiXinHelp
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.GlideImageLoader
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.lx.IntentUtils
import com.youth.banner.Banner
import com.youth.banner.BannerConfig

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList

/**
 * Overrides the layout and injection hooks of BaseFragment; mContentView, which setListener reads,
 * is inherited from that base class.
 */
class HomeMeFragment : BaseFragment() {

    private lateinit var ivAvatar: RoundImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvMeInfo: TextView
    private lateinit var tvEditInfo: ShapeTextView
    private lateinit var tvFamilyNumber: TextView
    private lateinit var tvCouponNumber: TextView
    private lateinit var tvMoney: TextView
    private lateinit var ivSetting: ImageView
    private lateinit var ivQr: ImageView
    private lateinit var llWallet: LinearLayout

    /**
     * Assigned in injectFragment, but its pages and click handler are only configured when the
     * insurance response arrives in getInsuranceList.
     */
    lateinit var mBanner: Banner
    private lateinit var tvGoPayFamily: ShapeTextView
    private lateinit var viewOnlineOrder: HomeMeToolsView
    private lateinit var viewOfflineOrder: HomeMeToolsView
    private lateinit var viewOtherService: HomeMeToolsView
    private lateinit var viewOtherTools: HomeMeToolsView
    private lateinit var recyclerFamilyCard: RecyclerView
    /**
     * Created empty in injectFragment; loadFamily swaps in each new response with setNewData, so
     * the cards always show the latest list rather than an accumulated one.
     */
    private var mFamilyInfoCardAdapter: FamilyInfoCardAdapter? = null

    override fun getViewLayout(): Int {
        return R.layout.fragment_home_me
    }

    /**
     * 添加一个底布局
     */
    private fun getAddFamilyInfoView(): View {
        // Inflated with no parent, so the XML root's layout params are not resolved here; the
        // adapter receives the bare view as its footer.
        val v = LayoutInflater.from(getContext()).inflate(R.layout.view_add_family, null, false)
        v.setOnClickListener {
            // Request code 1006 is matched in onActivityResult, which reloads the family list only
            // if the add screen finishes with RESULT_OK.
            startActivityForResult(Intent(getContext(), AddFamilyAty::class.java), 1006);
        }
        return v
    }

    /**
     * Set by injectFragment and released in onDestroyView.
     */
    var unbinder: Unbinder? = null

    override fun injectFragment(view: View?) {
        // The view is asserted non-null here, and the same root then serves every findViewById
        // below; these lookups must finish before initView and setListener run, because both read
        // the lateinit fields.
        unbinder = ButterKnife.bind(this, view!!)

        ivAvatar = view.findViewById(R.id.ivAvatar)
        tvUserName = view.findViewById(R.id.tvUserName)
        tvMeInfo = view.findViewById(R.id.tvMeInfo)  // 年龄 性别
        tvEditInfo = view.findViewById(R.id.tvEditInfo)   // 去编辑
        tvFamilyNumber = view.findViewById(R.id.tvFamilyNumber)   // 家庭成员
        tvCouponNumber = view.findViewById(R.id.tvCouponNumber)  // 优惠券数量
        tvMoney = view.findViewById(R.id.tvMoney)  // 钱包余额
        ivSetting = view.findViewById(R.id.ivSetting)  //设置
        ivQr = view.findViewById(R.id.ivQr)  // 加入家庭
        llWallet = view.findViewById(R.id.llWallet)  //钱包

        tvGoPayFamily = view.findViewById(R.id.tvGoPayFamily)  //  购买家庭医生卡
        viewOnlineOrder = view.findViewById(R.id.viewOnlineOrder)  // 在线订单
        viewOfflineOrder = view.findViewById(R.id.viewOfflineOrder)  // 离线订单
        viewOtherService = view.findViewById(R.id.viewOtherService)  // 其他服务
        viewOtherTools = view.findViewById(R.id.viewOtherTools)  // 其他工具

        recyclerFamilyCard = view.findViewById(R.id.recyclerFamilyCard)
        mBanner = view.findViewById(R.id.mBanner)

        // A horizontal list that starts empty; the add-member view is registered as the adapter's
        // footer so it is present before any family data arrives.
        recyclerFamilyCard.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mFamilyInfoCardAdapter = FamilyInfoCardAdapter(ArrayList())
        mFamilyInfoCardAdapter?.setFooterView(getAddFamilyInfoView(), 0, LinearLayoutManager.HORIZONTAL)
        recyclerFamilyCard.adapter = mFamilyInfoCardAdapter

        // 1.初始化界面
        initView()

        // 2.初始化点击事件
        setListener()

        //3 检查优惠券
        loadCouponCount()
        // 4.刷新钱包余额
        loadMoney()
        // loadFamily also starts getInsuranceList, so the banner is first built from here.
        loadFamily()
    }

    /**
     * Rebuilds all four grids from fixed lists and then refreshes the header; the event handlers
     * call it again, so setViewData receives fresh lists on every refresh.
     */
    private fun initView() {
        // 初始化在线订单
        val viewOnlineOrderS = ArrayList<HomeMeToolsBean>()
        viewOnlineOrderS.add(HomeMeToolsBean("医疗健康险", R.drawable.ic_me_order_0))
        viewOnlineOrderS.add(HomeMeToolsBean("在线咨询", R.mipmap.ic_me_order_1))
        viewOnlineOrderS.add(HomeMeToolsBean("服务包", R.mipmap.ic_me_order_2))
        viewOnlineOrderS.add(HomeMeToolsBean("健康快乐\n100分包", R.mipmap.ic_me_order_3))
        viewOnlineOrderS.add(HomeMeToolsBean("健康自测", R.mipmap.ic_me_order_4))
        viewOnlineOrderS.add(HomeMeToolsBean("远程监测", R.mipmap.ic_me_order_5))
        viewOnlineOrderS.add(HomeMeToolsBean("沃慧查/\n沃慧管", R.mipmap.ic_me_order_ai))
        viewOnlineOrderS.add(HomeMeToolsBean("大医院报告", R.drawable.ic_me_hos_order_6))
        // Each entry's position is the index that the matching setOnToolsClickListener switches on
        // in setListener; for example, position 7 opens HosBuyServiceListActivity, so reordering
        // here requires reordering those branches too.
        viewOnlineOrder.setViewData("线上服务订单", viewOnlineOrderS)

        // 初始化离线订单
        val viewOfflineOrderS = ArrayList<HomeMeToolsBean>()
        viewOfflineOrderS.add(HomeMeToolsBean("医院体检", R.mipmap.ic_me_un_order_1))
        viewOfflineOrderS.add(HomeMeToolsBean("门诊快诊", R.mipmap.ic_me_un_order_2))
        viewOfflineOrderS.add(HomeMeToolsBean("健康风险查", R.mipmap.ic_me_un_order_3))
        viewOfflineOrderS.add(HomeMeToolsBean("活动预约", R.mipmap.ic_me_un_order_4))
        viewOfflineOrderS.add(HomeMeToolsBean("慢病·专病签约", R.mipmap.ic_me_un_order_5))
        // Positions 0 to 4 correspond to the offline-order branches in setListener.
        viewOfflineOrder.setViewData("线下服务订单", viewOfflineOrderS)

        // 初始化其他服务
        val viewOhterService = ArrayList<HomeMeToolsBean>()
        viewOhterService.add(HomeMeToolsBean("解读报告", R.mipmap.ic_me_service_1))
        viewOhterService.add(HomeMeToolsBean("我的处方", R.mipmap.ic_me_service_2))
        viewOhterService.add(HomeMeToolsBean("设备订单", R.mipmap.ic_me_service_3))
        viewOhterService.add(HomeMeToolsBean("居家监测", R.mipmap.ic_me_service_4))
        // Positions 0 to 3 correspond to the other-service branches in setListener.
        viewOtherService.setViewData("其他服务", viewOhterService)

        // 初始化工具
        val viewOhterTools = ArrayList<HomeMeToolsBean>()
        viewOhterTools.add(HomeMeToolsBean("收货地址", R.mipmap.ic_me_tools_1))
        viewOhterTools.add(HomeMeToolsBean("关注收藏", R.mipmap.ic_me_tools_2))
        viewOhterTools.add(HomeMeToolsBean("联系客服", R.mipmap.ic_me_tools_3))
        viewOhterTools.add(HomeMeToolsBean("操作指南", R.mipmap.ic_me_tools_4))
        viewOhterTools.add(HomeMeToolsBean("关于我们", R.mipmap.ic_me_tools_5))
        // Positions 0 to 4 correspond to the tool branches, which sit behind the ID card check in
        // setListener.
        viewOtherTools.setViewData("其他工具", viewOhterTools)

        initUserInfo()
    }

    /**
     * Does nothing when there is no config or no cached user.
     */
    private fun initUserInfo() {
        val userConfig = UserInfoConfig.instance()
        if (userConfig == null || null == userConfig.userInfo) return
        val user = userConfig.userInfo
        // A null or empty nickname shows "未设置".
        tvUserName.text = if (user.nickName != null && user.nickName.isNotEmpty()) user.nickName else "未设置"

        // An ID card number takes priority, and its age comes from the "age" key of
        // MyUtil.getBirAgeSex. Otherwise a numeric age string is shown as is; for example, "35"
        // shows 35. A non-numeric age is treated as a birth time, passed to getAgeFromBirthTime
        // and reduced by one. With no age at all the text stays empty.
        val text = if (user.idCardClear.isNullOrEmpty()) {
            if (user.age.isNullOrEmpty()) {
                ""
            } else {
                if (MyUtil.isNumeric(user.age)) {
                    user.age
                } else {
                    (MyUtil.getAgeFromBirthTime(userConfig.userInfo.age) - 1).toString()
                }
            }
        } else {
            MyUtil.getBirAgeSex(user.idCardClear)["age"]
        }
        // Sex 0 shows 女 and any other value shows 男; the 岁 suffix appears only with a non-empty
        // age, giving for example "男  35岁", or just "女  " when there is no age.
        tvMeInfo.text = "${if (user.sex == 0) "女" else "男"}  ${if (text.isNullOrEmpty()) "" else "$text" + "岁"}"

        // Loads the avatar URL through GlideUtilsLx with the hosting activity as context.
        GlideUtilsLx.setUserHomeHeadImage1(activity, ivAvatar, user.headImageUrl)
    }


    /**
     * 获取家庭成员列表
     */
    private fun loadFamily() {
        // Posts getFamilyHome(0). On success, the parsed FamilyBean list replaces the adapter
        // data; on failure, the server message is shown as a toast and the cards keep their
        // previous content.
        HttpConnection.getInstance().Post(activity, NetAdapter.INVITE.getFamilyHome(0), object : HttpConnection.NetWorkCall {
            override fun OnResponse(response: BaseHttpBean, code: String) {
                val list = response.getList(FamilyBean::class.java)
                mFamilyInfoCardAdapter?.setNewData(list)
            }

            override fun Faill(str: String, code: String) {
                ToastUtil.showMessage(str)
            }

        })
        // Starts right after the family request is posted, not after its response, so the two
        // calls run independently and either may finish first.
        getInsuranceList();
    }

    /**
     * Chooses the banner pages according to whether the current member has any insurance records.
     */
    private fun getInsuranceList() {
        val userConfig = UserInfoConfig.instance();
        // Without a cached user there is no member id, so the banner is left as it was.
        if (userConfig == null || null == userConfig.userInfo) return
        // The member id comes from the cached user's memberDto, not from the user id used by
        // loadMoney.
        val memberId = userConfig.getUserInfo().getMemberDto().getId();
        // Sends null, the member id as a string and 0; on failure the exception message is shown
        // as a toast.
        HealthMapApiHelper.INSTANCE.getInsuranceList(null, memberId.toString(), 0).subscribe(object : DisposableErrorObserver<ArrayList<InsuredBean>>() {
            override fun onFail(e: Throwable) {
                showToast(e.message)
            }

            override fun onSuccess(t: ArrayList<InsuredBean>?) {
                // 购买过保险时额外展示保险入口
                if (t == null || t.isEmpty()) {
                    Log.e("QQQQQQQQ", "3333333333333");
                    val objects = ArrayList<Int>()
                    objects.add(R.drawable.ic_img_me_health_doctor)
                    mBanner.setIndicatorGravity(BannerConfig.RIGHT)
                    mBanner.setImageLoader(GlideImageLoader()).setImages(objects).isAutoPlay(false).start()
                    mBanner.setOnBannerListener {
                        ARouter.getInstance().build("/user/home/family_doctor").navigation();
                    }
                } else {
                    Log.e("QQQQQQQQ", "0000000000");
                    if (t.size > 0) {
                        Log.e("QQQQQQQQ", "111111111111");
                        // With records, the banner has two pages, insurance first and family
                        // doctor second, with auto play off and the indicator on the right.
                        val objects = ArrayList<Int>()
                        objects.add(R.drawable.ic_img_me_health_insure)
                        objects.add(R.drawable.ic_img_me_health_doctor)
                        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
                        mBanner.setImageLoader(GlideImageLoader()).setImages(objects).isAutoPlay(false).start()
                        // The click position is the page index in objects: 0 opens
                        // InsuranceActivity with 0, and any other position opens the family-doctor
                        // route. Changing the page order above requires changing this mapping.
                        mBanner.setOnBannerListener { position ->
                            Log.e("点击+++++++++", position.toString())
                            if (position == 0) {
                                InsuranceActivity.start(activity,0);
                            } else {
                                ARouter.getInstance().build("/user/home/family_doctor").navigation();
                            }
                        }
                    } else {
                        Log.e("QQQQQQQQ", "22222222222");
                        val objects = ArrayList<Int>()
                        objects.add(R.drawable.ic_img_me_health_doctor)
                        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
                        mBanner.setImageLoader(GlideImageLoader()).setImages(objects).isAutoPlay(false).start()
                        mBanner.setOnBannerListener {
                            ARouter.getInstance().build("/user/home/family_doctor").navigation();
                        }
                    }
                }
            }
        })
    }

    /**
     * 刷新钱包
     */
    private fun loadMoney() {
        // Requests the balance only when a user is cached, passing that user's id as a string.
        val user = UserInfoConfig.instance().userInfo
        if (user != null) {
            DiseaseApiHelper.INSTANCE.userAccountIndex(UserInfoConfig.instance().userInfo.id.toString() + "", 0).subscribe(object : DisposableObserver<UserAccountBean>() {
                override fun onComplete() {

                }

                // The balance is formatted with the priceShow extension. Errors and completion are
                // ignored, so a failed call leaves whatever tvMoney already shows.
                override fun onNext(t: UserAccountBean) {
                    tvMoney.text = t.enableBalance.priceShow().toString()
                }

                override fun onError(e: Throwable) {
                }
            })
        }
    }

    /**
     * 刷新优惠券
     */
    private fun loadCouponCount() {
        // Requests the coupon list with null, null, 0, 0 and -1, and displays only a count, not
        // the coupons themselves.
        HttpConnection.getInstance().Post(activity, NetAdapter.PAY.getCouponListRX(null, null, 0, 0, -1), object : HttpConnection.NetWorkCall {
            override fun OnResponse(response: BaseHttpBean, code: String) {
                val couponList = response.getList(CouponEntity::class.java)
                var count = 0
                // Counts coupons whose isUse is anything but 1; for example, isUse values 1, 0 and
                // 2 give a count of 2. On failure the count text is left unchanged.
                for (k in couponList.indices) {
                    if (couponList[k].isUse != 1) {
                        count++
                    }
                }
                tvCouponNumber.text = count.toString() + ""
            }

            override fun Faill(str: String, code: String) {
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun saveUserInfo() {
        // Fetches the profile and stores it in UserInfoConfig. Only if the config then reports a
        // login does it re-initialise the app's user config, rebuild the header and grids, and
        // reload the family cards and banner.
        HttpConnection.getInstance().Post(activity, NetAdapter.USER.getUserInfo(), object : HttpConnection.NetWorkCall {
            override fun Faill(str: String, code: String) {
                ToastUtil.showMessage(str)
            }

            override fun OnResponse(response: BaseHttpBean, code: String) {
                val user = response.getModel(UserInfoBean::class.java)
                UserInfoConfig.instance().saveUser(user)
                if (UserInfoConfig.instance().isLogin) {
                    UserApp.getApp().initUserConfig()
                    initView()
                    loadFamily()
                }
            }
        })

    }

    private fun setListener() {
        // A logged-in user opens BindMemberActivity. Otherwise login opens, unless
        // UserLoginActivity reports it is already open, in which case the tap does nothing.
        ivQr.setOnClickListener {
            when {
                UserInfoConfig.instance().userInfo != null -> startActivity(Intent(activity, BindMemberActivity::class.java))
                !UserLoginActivity.isIsOpen() -> ARouter.getInstance().build("/user/login").navigation()
            }
        }

        // Settings follows the same login rule as the QR icon.
        ivSetting.setOnClickListener {
            when {
                UserInfoConfig.instance().userInfo != null -> ARouter.getInstance().build("/user/mine/setting").navigation()
                !UserLoginActivity.isIsOpen() -> ARouter.getInstance().build("/user/login").navigation()

            }
        }

        // 钱包
        llWallet.setOnClickListener { MyWalletActivity.start(activity) }

        // 在线订单
        viewOnlineOrder.setOnToolsClickListener {
            // Among the online orders, only position 2 checks login and certification; every other
            // position opens its screen directly.
            when (it) {
                0 -> {
                    InsuranceActivity.start(activity,1);
                }
                // UserOrderActivity receives "index" 1 for consultations here and 0 for service
                // packs in the branch below.
                1 -> startActivity(Intent(activity, UserOrderActivity::class.java).putExtra("index", 1))
                2 -> {
                    if (UserInfoConfig.instance().userInfo != null) {
                        if (UserInfoConfig.instance().userInfo.isCertity) {
                            startActivity(Intent(activity, UserOrderActivity::class.java).putExtra("index", 0))
                        } else {
                            // greenChannel makes ARouter skip its interceptors for this
                            // navigation.
                            ARouter.getInstance().build("/user/certify").greenChannel().navigation()
                        }
                    } else if (!UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation()
                    }
                }
                3 -> startActivity(Intent(activity, Hhc100OrderAty::class.java))
                4 -> startActivity(Intent(activity, JkzcOrderListAty::class.java))
                5 -> startActivity(Intent(activity, FarMonitoringActivity::class.java))
                6 -> startActivity(Intent(activity, AIListOfOrdersActivity::class.java))
                7 -> startActivity(Intent(activity, HosBuyServiceListActivity::class.java))
            }
        }


        // 离线订单
        viewOfflineOrder.setOnToolsClickListener {
            // Offline order entries open their screens with no login or certification check.
            when (it) {
                0 -> startActivity(Intent(activity, HhcOrderAty::class.java))
                1 -> startActivity(Intent(activity, OrderQdAty::class.java))
                2 -> startActivity(Intent(activity, FxscOrderListAty::class.java))
                3 -> AlreadyReservationActivity.start(activity, 0)
                4 -> OrderListActivity.start(activity)
            }
        }

        // 其他服务
        viewOtherService.setOnToolsClickListener {
            when (it) {
                0 -> {
                    // Report reading checks for a logged-in user first, then certification.
                    if (UserInfoConfig.instance().userInfo == null) {
                        if (!UserLoginActivity.isIsOpen()) {
                            ARouter.getInstance().build("/user/login").navigation()
                        }
                    } else if (UserInfoConfig.instance().userInfo.isCertity) {
                        //解读报告
                        startActivity(Intent(activity, ReadingTheReportActivity::class.java))
                    } else {
                        ARouter.getInstance().build("/user/certify").greenChannel().navigation()
                    }
                }
                1 -> {
                    if (UserInfoConfig.instance().userInfo != null) {
                        // A certified user gets AuditRecordsActivity through IntentUtils, with the
                        // memberDto id passed as the "memberId" extra.
                        if (UserInfoConfig.instance().userInfo.isCertity) {
                            //我的处方
                            IntentUtils.startSingleActivity(activity, AuditRecordsActivity::class.java, "memberId", "" + UserInfoConfig.instance().getUserInfo().getMemberDto().getId())
                        } else
                            ARouter.getInstance().build("/user/certify").greenChannel().navigation()
                    } else {
                        if (!UserLoginActivity.isIsOpen()) {
                            ARouter.getInstance().build("/user/login").navigation()
                        }
                    }
                }
                // Device and home-monitoring orders open directly, with no user check.
                2 -> startActivity(Intent(activity,DeviceOrderListAty::class.java));
                3 -> startActivity(Intent(activity,JjjcOrderListAty::class.java));
            }
        }

       // Goes to the same family-doctor route as the banner.
       tvGoPayFamily.setOnClickListener {
            ARouter.getInstance().build("/user/home/family_doctor").navigation()
        }

        // 其他工具
        viewOtherTools.setOnToolsClickListener {
            // For a logged-in user, every tool entry, including customer service and about-us,
            // first requires an ID card number. With none, only the real-name dialog is shown and
            // the selected index is ignored.
            if (UserInfoConfig.instance().userInfo != null && (UserInfoConfig.instance().userInfo.idCard == null || UserInfoConfig.instance().userInfo.idCard == "")) {
                // Confirming the dialog opens certification without greenChannel, so ARouter
                // interceptors still apply to this navigation.
                DialogUtil.showChooseDialog(activity, "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定") {
                    ARouter.getInstance().build("/user/certify").navigation()
                }
            } else {
                when (it) {
                    0 -> {
                        if (UserInfoConfig.instance().userInfo != null) {
                            if (UserInfoConfig.instance().userInfo.isCertity) {
                                // The address manager opens with "index" 1 and request code 102;
                                // onActivityResult acts only on 1006.
                                startActivityForResult(Intent(activity, AddressManagerActivity::class.java).apply { putExtra("index",1) },102)
                            } else {
                                ARouter.getInstance().build("/user/certify").greenChannel().navigation()
                            }
                        } else {
                            if (!UserLoginActivity.isIsOpen()) {
                                ARouter.getInstance().build("/user/login").navigation()
                            }
                        }
                    }
                    // The favourites list needs only a logged-in user, not certification.
                    1 -> if (UserInfoConfig.instance().userInfo != null) {
                        ARouter.getInstance().build("/user/mine/focus_list").navigation()
                    } else {
                        if (!UserLoginActivity.isIsOpen()) {
                            ARouter.getInstance().build("/user/login").navigation()
                        }
                    }
                    // Customer service goes through WeiXinHelp and has no user check of its own
                    // beyond the ID card gate above.
                    2 ->WeiXinHelp.weChatCustomerService()
                    3 -> if (UserInfoConfig.instance().userInfo != null) {
                        // Opens the link page with a fixed title, the user's operationGuide URL
                        // and an index of -1.
                        ARouter.getInstance().build("/user/home/user/link").withString("title", "操作指南").withString("url", UserInfoConfig.instance().userInfo.operationGuide).withInt("index", -1).navigation()
                    } else {
                        if (!UserLoginActivity.isIsOpen()) {
                            ARouter.getInstance().build("/user/login").navigation()
                        }
                    }
                    // FAboutUsActivity is not imported, so it resolves from this package.
                    4 ->  startActivity(Intent(activity, FAboutUsActivity::class.java))
                }
            }
        }

        // The family row is looked up from mContentView and uses the same login, then
        // certification, gate, passing a status of 0 to FamilyActivity.
        mContentView.findViewById<LinearLayout>(R.id.llFamily).setOnClickListener {
            if (UserInfoConfig.instance().userInfo != null) {
                if (UserInfoConfig.instance().userInfo.isCertity) {
                    //家庭成员
                    val intent = Intent(activity, FamilyActivity::class.java)
                    intent.putExtra("status", 0)
                    startActivity(intent)
                } else {
                    ARouter.getInstance().build("/user/certify").greenChannel().navigation()
                }
            } else {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation()
                }
            }
        }

        // A logged-in user opens the coupon page with isMain set to true.
        mContentView.findViewById<LinearLayout>(R.id.llCoupon).setOnClickListener {
            //优惠劵
            if (UserInfoConfig.instance().userInfo != null) {
                ARouter.getInstance().build("/user/mine/my_coupon_activity").withBoolean("isMain", true).navigation()
            } else {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation()
                }
            }
        }

        // Editing the profile sends a logged-in user to the certification route, without
        // greenChannel.
        mContentView.findViewById<ShapeTextView>(R.id.tvEditInfo).setOnClickListener {
            //编辑个人信息
            if (UserInfoConfig.instance().userInfo != null) {
                ARouter.getInstance().build("/user/certify").navigation()
            } else {
                if (!UserLoginActivity.isIsOpen()) {
                    ARouter.getInstance().build("/user/login").navigation()
                }
            }
        }
    }

    //onDestroyView 用法 （官方文档注释） 当fragment的布局文件将被删除时调用此方法。
    override fun onDestroyView() {
        super.onDestroyView()
        // The unbinder is asserted non-null, so this relies on injectFragment having run for this
        // view.
        unbinder!!.unbind()
    }

    /**
     * Does nothing for any UserInfoEvent. The refresh work lives in onUserEventChanged, which
     * receives the same event type.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEventChanged(event: UserInfoEvent) {
        when (event) {
            UserInfoEvent.REFRESH_HOME -> {
            }
            else -> {}
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEventChanged(event: FamilyEvent?) {
        // Any FamilyEvent, even a null one, reloads the family cards and, through loadFamily, the
        // banner.
        loadFamily()
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEventChanged(event: UserInfoEvent?) {
        // REFRESH_HOME rebuilds from the cache at once, recounts coupons and then fetches the
        // profile, which rebuilds again once the response confirms a login. REFRESH_MINE only
        // fetches the profile. LOGIN and LOGOUT only rebuild from the cache, with no network call.
        if (event != null) {
            when (event) {
                UserInfoEvent.REFRESH_HOME -> {
                    initView()
                    loadCouponCount()
                    saveUserInfo()
                }
                UserInfoEvent.REFRESH_MINE -> saveUserInfo()
                UserInfoEvent.LOGIN -> {
                    initView()
                }
                UserInfoEvent.LOGOUT -> {
                    initView()
                }
                else -> {}
            }
        }
    }

    /**
     * startActivityForResult 才会进
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1006 with RESULT_OK reloads the family list; a cancelled add or any other
        // request code does nothing beyond the super call.
        when (requestCode) {
            /**
             * 添加家庭成员返回
             */
            1006 -> if (resultCode == Activity.RESULT_OK) {
                //刷新列表
                loadFamily()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. Both this call and loadMoney write tvMoney, and whichever returns
        // last wins: this one shows enableBalance unformatted, or "0.00" on error, while loadMoney
        // formats its value with priceShow.
        WalletApiHelper.getInstance().requestDefaultAccountInfo().subscribe(object : DisposableObserver<WalletAccountBean>() {
            override fun onError(e: Throwable) {
                tvMoney.text = "0.00"
            }

            override fun onNext(t: WalletAccountBean) {
                tvMoney.text = "${t.enableBalance}"
            }

            override fun onComplete() {

            }
        })
    }

}
