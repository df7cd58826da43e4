/*
 * Drives the home health-map screen: it binds the screen's click handlers and lists, and on the
 * first injection it starts a batch of asynchronous API requests whose observers write results
 * back into the views or into this fragment's public fields. Shared state (memberId,
 * selectedDiseaseId and selectedDiseaseName, dataHealth, mHealthMapStatisticBean,
 * mHealthImageType) is read by the helper listeners and observers, which receive the fragment
 * itself. setDiseaseTitleData chooses the selected disease from dataHealth, and
 * getMemberIndexCdpData sends that selection, so the selection must be made before the per-disease
 * data is requested. EventBus handlers for login, refresh, member or disease jumps, tag results
 * and person choices change memberId or changeDiseaseId and then reload the health data.
 */
package com.ixrarel.user.business.healthmap.page

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AdapterViewFlipper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.common.UserInfoEvent
import com.norravex.uitls.MyUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.diseasemanage.bean.RenewalOrderBean
import com.ixrarel.user.business.diseasemanage.page.OrderDetailsActivity
import com.ixrarel.user.business.diseasemanage.page.OrderListActivity
import com.ixrarel.user.business.healthmap.adapter.HealthDiseaseKnowledgeAdapter
import com.ixrarel.user.business.healthmap.adapter.HealthDiseaseOrderAdapter
import com.ixrarel.user.business.healthmap.adapter.HealthMapChoosePersonAdapter
import com.ixrarel.user.business.healthmap.adapter.HealthTitleBarAdapter
import com.ixrarel.user.business.healthmap.bean.HealthMapStatisticBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean
import com.ixrarel.user.business.healthmap.bean.MemberImgTypeBean
import com.ixrarel.user.business.healthmap.bean.MemberLifeDetailBean
import com.ixrarel.user.business.healthmap.bean.MemberMapCdpBean
import com.ixrarel.user.business.healthmap.view.AddHealthyTagUtil
import com.ixrarel.user.business.healthmap.view.HealthBannerView
import com.ixrarel.user.business.healthmap.view.HealthDoctorRecommendView
import com.ixrarel.user.business.healthmap.view.HealthHighRiskDiseaseView
import com.ixrarel.user.business.healthmap.view.HealthMapHeadView
import com.ixrarel.user.business.healthmap.view.HealthRoundHeaderView
import com.ixrarel.user.business.healthmap.view.HealthTargetStatusView
import com.ixrarel.user.business.life.AIServiceWebActivity
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean
import com.ixrarel.user.business.wallet.adapter.ViewFlipperAdapter
import com.ixrarel.user.business.wallet.ben.DrawBroadcastData
import com.ixrarel.user.business.wallet.page.MyWalletActivity
import com.ixrarel.user.business.wallet.page.RedLuckyDrawActivity
import com.ixrarel.user.business.wallet.page.WinListActivity
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.event.AddTagResultEvent
import com.ixrarel.user.event.HealthJumpEvent
import com.ixrarel.user.utils.CenterLayoutManager
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.showAgree
import com.ixrarel.user.utils.spanColor
import com.ixrarel.user.view.HealthyImageView

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

class HomeHealthMapFragment : BaseFragment() {
    /**
     * Set by setDiseaseTitleData from the chosen dataHealth entry. It is sent with the index data
     * request and passed to the target views, the banner and the goals screen, and it stays empty
     * until a disease has been selected.
     */
    var selectedDiseaseId = ""
    var selectedDiseaseName = ""
    var memberId = ""
    /**
     * Prefix for the title passed to MyHealthMapActivity; the click handlers read it at click
     * time, so a later change is picked up by the next click.
     */
    var memberTitle = "我"
    /**
     * setHealthMapData does nothing while this is null.
     */
    var mHealthMapStatisticBean: HealthMapStatisticBean? = null
    /**
     * Disease entries shown in the title bar; setDiseaseTitleData indexes into this list, so it
     * must hold at least one entry by then.
     */
    var dataHealth = arrayListOf<MemberDiseaseDtosBean>()
    /**
     * setHealthMapData passes mHealthImageType > 4 to setHealthTarget as isWomen, so 5 picks the
     * woman image and 4 or less picks the man image.
     */
    var mHealthImageType = 1
    /**
     * Guards the initial request batch so it runs once per fragment instance; the view binding in
     * injectFragment still runs on every call.
     */
    private var isFirstInit = true
    /**
     * Set by onHealthJumpEvent; when non-empty, setDiseaseTitleData selects the entry with this
     * disease id instead of the middle one.
     */
    private var changeDiseaseId: String = ""
    /**
     * Bound at the end of injectFragment; the broadcast callback writes to these views, so it
     * relies on the response arriving after injectFragment has returned.
     */
    private lateinit var mViewWinPrizeInfo: AdapterViewFlipper
    private lateinit var tvDrawBoBao: TextView
    private lateinit var tvDrawWait: TextView
    private lateinit var imgBoBaoNext: ImageView
    /**
     * Replaced by a new adapter on every non-empty broadcast response.
     */
    private lateinit var mMyAdapterViewFlipper: ViewFlipperAdapter

    /**
     * Recreated empty on each injectFragment and attached to the title RecyclerView;
     * setDiseaseTitleData fills it with dataHealth.
     */
    lateinit var mDiseaseTitleAdapter: HealthTitleBarAdapter

    /**
     * The safe call in onAddTagResultEvent skips tag results while this is null.
     */
    var tagUtil: AddHealthyTagUtil? = null

    override fun getViewLayout(): Int {
        return R.layout.health_map_home_fragment
    }

    override fun injectFragment(view: View?) {
        // Falls back to an empty string when the user info or its member dto is null, so the first
        // requests may go out with an empty id.
        memberId = (UserInfoConfig.instance().userInfo?.memberDto?.id ?: "").toString()
        mDiseaseTitleAdapter = HealthTitleBarAdapter(arrayListOf())
        if (isFirstInit) {
            isFirstInit = false
            // These requests run asynchronously and in no guaranteed order; only
            // getLifeDiscHomeData shows a progress dialog here.
            getAddAdv(memberId)
            getWhgFreeEnd()
            getLotteryAlert(memberId)
            getServiceGiving()
            getBroadcastDraw()
            getHealthData()
            getLifeDiscHomeData()
        }

        view?.apply {
            // spanColor(0, 2, ...) colours only the first two characters of the heading.
            findViewById<TextView>(R.id.diseaseTitle).text = "免费慢病·专病初筛".spanColor(0, 2,
                ContextCompat.getColor(context, R.color.color_F94C59))
            //-----------------匹配------------------
            findViewById<RecyclerView>(R.id.recyclerHealth).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.recyclerOrder).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.recyclerOrder).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            //------------------标题栏------------------
            findViewById<RecyclerView>(R.id.recyclerTitle).layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Assigning paintFlags replaces the existing flags with underline plus anti-alias.
            findViewById<ShapeTextView>(R.id.tvAboutHealth).paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            findViewById<ShapeTextView>(R.id.tvAboutHealth).setOnClickListener(HealthAboutClickListener(this,this@HomeHealthMapFragment))
            //------------------健康动态------------------
            findViewById<LinearLayout>(R.id.llLookLife).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // memberId is read when the click happens, so a member switched by an event is
                    // used.
                    LifeDiscActivity.start(getActivity(), memberId, true)
                }
            })
            //-----------------绘制地图---------------
            findViewById<TextView>(R.id.btnGoDrawMap).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Title is memberTitle followed by the map suffix, built at click time.
                    MyHealthMapActivity.start(activity, memberId, memberTitle + "的健康地图")
                }
            })
            findViewById<ShapeTextView>(R.id.tvGoDisease).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showAgree(activity)
                }
            })
            //-----------------邀月功能-----------------
            findViewById<TextView>(R.id.tvGoYaoYue).setOnClickListener(LocationClickListener(this@HomeHealthMapFragment))
            findViewById<HealthRoundHeaderView>(R.id.tvHeaderOrder).setRightClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    OrderListActivity.start(getActivity())
                }
            })
            findViewById<HealthRoundHeaderView>(R.id.tvHeader3).setRightClickListener(HealthScienceClickListener(this,this@HomeHealthMapFragment))
            findViewById<HealthRoundHeaderView>(R.id.tvHeader2).setRightClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    MyWalletActivity.start(activity)
                }
            })
            findViewById<RecyclerView>(R.id.recyclerTitle).adapter = mDiseaseTitleAdapter
            findViewById<ImageView>(R.id.imgRedDraw).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    RedLuckyDrawActivity.Companion.start(getActivity(), memberId)
                }
            })
            // 跳转地图评测
            findViewById<ImageView>(R.id.imgMapEvaluation).setOnClickListener(MapEvaluationClickListener(this,this@HomeHealthMapFragment))
            //中奖名单
            findViewById<ShapeLinearLayout>(R.id.lyRollDraw).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    WinListActivity.Companion.start(getActivity())
                }
            })
        }
        //------------------轮播-------------
        mViewWinPrizeInfo = view!!.findViewById(R.id.mViewWinPrizeInfo)
        tvDrawBoBao = view.findViewById(R.id.tvDrawBoBao)
        tvDrawWait = view.findViewById(R.id.tvDrawWait)
        imgBoBaoNext = view.findViewById(R.id.imgBoBaoNext)
    }

    /**
     * Only delegates to the base class; showing the fragment again does not reload anything.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    fun getAddAdv(memberId: String) {
        // The login-check result and memberId go to AddAdvObserver, which also receives the
        // fragment.
        HealthMapApiHelper.INSTANCE.getWhcLoginCheck(memberId).subscribe(AddAdvObserver(this, memberId))
    }

    /**
     * These fields are read from the current user info each time they are used, so a new login
     * is reflected.
     */
    private val sex get() = UserInfoConfig.instance().userInfo.sex
    /**
     * Subtracts one from what MyUtil.getAgeFromBirthTime returns; if it returns 30, the string is
     * "29".
     */
    private val ageString get() = (MyUtil.getAgeFromBirthTime((UserInfoConfig.instance().userInfo.getAge())) - 1).toString()
    private val name get() = UserInfoConfig.instance().userInfo.nickName
    private val headImageUrl get() = UserInfoConfig.instance().userInfo.headImageUrl
    /**
     * Opens the AI service page with the current head image, nickname, ageString, the numeric
     * member id and a gender label chosen from sex.
     */
    fun getThemeInputs() {
        val id = memberId.toLongOrNull() ?: return
        // Only sex == 1 takes the first label; 0, 2 or any other value takes the else branch.
        if (sex == 1) {
            // Nothing is opened when memberId is empty or not numeric.
            AIServiceWebActivity.start(getActivity(), headImageUrl, name, ageString, id, "男")
        } else {
            AIServiceWebActivity.start(getActivity(), headImageUrl, name, ageString, id, "女")
        }
    }

    /**
     * 免费时长获取
     */
    private fun getWhgFreeEnd() {
        // The free-time result is handled by WhgFreeEndObserver, which writes back through the
        // fragment.
        HealthMapApiHelper.INSTANCE.getWhgFreeEnd(memberId).subscribe(WhgFreeEndObserver(this))
    }

    /**
     * The parameter shadows the memberId field; injectFragment passes the field, so both hold the
     * same value there.
     */
    private fun getLotteryAlert(memberId: String) {
        HealthMapApiHelper.INSTANCE.getLotteryAlert(memberId).subscribe(LotteryAlertObserver(this))
    }

    /**
     * Claims the award with this id; money, desc and imageUrl are not sent but are handed to
     * AcceptAwardObserver for its display.
     */
    fun getAcceptAward(id: Int, money: Double, desc: String, imageUrl: String?) {
        HealthMapApiHelper.INSTANCE.getAcceptAward(id).subscribe(AcceptAwardObserver(this, money, desc, imageUrl))
    }

    private fun getServiceGiving() {
        // The stored age is either a plain number or a value that MyUtil converts from a birth
        // time, so it is normalised before use.
        val ageOfUser = UserInfoConfig.instance().userInfo.age
        // A null or empty age gives "", a numeric age such as "35" is used as is, and any other
        // value goes through the birth-time conversion minus one, as in ageString.
        val ageUser = if (ageOfUser.isNullOrEmpty()) {
            ""
        } else {
            if (!MyUtil.isNumeric(ageOfUser)) {
                (MyUtil.getAgeFromBirthTime((UserInfoConfig.instance().userInfo.getAge())) - 1).toString()
            } else {
                ageOfUser
            }
        }
        // Only memberId is sent; ageUser goes to ServiceGivingObserver for its own handling.
        HealthMapApiHelper.INSTANCE.getTipServiceGiving(memberId).subscribe(ServiceGivingObserver(this,ageUser))
    }

    private fun memberDiseaseList() {
        // The disease list result is handled by MemberDiseaseObserver, which receives the
        // fragment.
        HealthMapApiHelper.INSTANCE.memberDiseaseList(memberId).subscribe(MemberDiseaseObserver(this))
    }

    private fun getBroadcastDraw() {
        // On success, a non-empty win list shows the flipper and the next arrow and hides the
        // waiting text; an empty list does the reverse and sets the plain heading.
        HealthMapApiHelper.INSTANCE.getBroadcastDraw().subscribe(object : DisposableErrorObserver<DrawBroadcastData>() {
                override fun onSuccess(data: DrawBroadcastData?) {
                    if (!data!!.winList.isEmpty()) {
                        mMyAdapterViewFlipper = ViewFlipperAdapter(getActivity(), data.winList)
                        mViewWinPrizeInfo.adapter = mMyAdapterViewFlipper
                        imgBoBaoNext.visibility = View.VISIBLE
                        mViewWinPrizeInfo.visibility = View.VISIBLE
                        tvDrawWait.visibility = View.GONE
                        tvDrawBoBao.text = "最新一期开奖播报"
                    } else {
                        imgBoBaoNext.visibility = View.GONE
                        mViewWinPrizeInfo.visibility = View.GONE
                        tvDrawWait.visibility = View.VISIBLE
                        tvDrawBoBao.text = "开奖播报"
                    }
                }

                // Failures are ignored, so the broadcast views keep their layout defaults.
                override fun onFail(e: Throwable) {

                }
            })
    }


    // 添加订单
    fun renewalOrderID(memberId: String, diseaseId: String, packageId: String) {
        DiseaseApiHelper.INSTANCE.renewalOrder(memberId, diseaseId, packageId).subscribe(object : DisposableObserver<RenewalOrderBean>() {
            override fun onNext(data: RenewalOrderBean) {
                // The progress dialog is closed on both success and error, so a dialog the caller
                // opened beforehand is dismissed either way.
                ProgressDialogUtil.closeProgressDialog()
                data.id?.let { OrderDetailsActivity.start(getActivity(), it) }
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                // The error message is shown in a TipDialog whose confirm action does nothing
                // further.
                TipDialog.show(getActivity(), e.message, "好的", renewalOrderErrorAction)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Property initialisers run at construction, so this is set before any order callback can read
     * it.
     */
    private val renewalOrderErrorAction = TipDialog.OnConfirmListener { }

    /**
     * Starts two independent requests, the risk rank and the disease list, with no ordering
     * between their responses.
     */
    fun getHealthData() {
        getMemberLifeDetailBean()
        memberDiseaseList()
    }

    /**
     * 计算风险
     */
    private fun getMemberLifeDetailBean() {
        HealthMapApiHelper.INSTANCE.memberBodyRisk(memberId).subscribe(object : DisposableObserver<MemberLifeDetailBean>() {
            @SuppressLint("SetTextI18n")
            override fun onNext(t: MemberLifeDetailBean) {
                ProgressDialogUtil.closeProgressDialog()
                mContentView.apply {
                    findViewById<FrameLayout>(R.id.llLifeStatus).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivHealthLine).visibility = View.VISIBLE
                    val tvLifeStatus = findViewById<TextView>(R.id.tvLifeStatus)
                    val lifeText = "此刻的您："
                    var lifeLevel: String
                    // Ranks 1 to 6 each pick their own label and image; any other rank, such as 0
                    // or 7, shows the same label and image as rank 1.
                    when (t.rank) {
                        1 -> {
                            lifeLevel = "低风险"
                            findViewById<ImageView>(R.id.ivHealthLife).setImageResource(R.mipmap.ic_health_life_low)
                        }
                        2 -> {
                            lifeLevel = "中低风险"
                            findViewById<ImageView>(R.id.ivHealthLife).setImageResource(R.mipmap.ic_health_life_low2)
                        }
                        3 -> {
                            lifeLevel = "中风险"
                            findViewById<ImageView>(R.id.ivHealthLife).setImageResource(R.mipmap.ic_health_life_nor)
                        }
                        4 -> {
                            lifeLevel = "中高风险"
                            findViewById<ImageView>(R.id.ivHealthLife).setImageResource(R.mipmap.ic_health_life_nor2)
                        }
                        5 -> {
                            lifeLevel = "高风险"
                            findViewById<ImageView>(R.id.ivHealthLife).setImageResource(R.mipmap.ic_health_life_hig)
                        }
                        6 -> {
                            lifeLevel = "超高风险"
                            findViewById<ImageView>(R.id.ivHealthLife).setImageResource(R.mipmap.ic_health_life_hig2)
                        }
                        else -> {
                            lifeLevel = "低风险"
                            findViewById<ImageView>(R.id.ivHealthLife).setImageResource(R.mipmap.ic_health_life_low)
                        }
                    }
                    // Text is the fixed prefix followed by the risk label.
                    tvLifeStatus.text = lifeText + lifeLevel
                }
            }

            override fun onError(e: Throwable) {
                // On error only the dialog is closed; the life-status views keep their previous
                // visibility.
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onComplete() {}
        })
    }

    /**
     * 判断健康图
     */
    fun getHealthMapImage(memberId: String, callback:(type:Int, name:String)->Unit) {
        HealthMapApiHelper.INSTANCE.memberType(memberId).subscribe(object : DisposableObserver<MemberImgTypeBean>() {
            override fun onNext(t: MemberImgTypeBean) {
                val avatar = t.portraitImgType
                val nickName = t.name
                callback.invoke(avatar, nickName?:"我")
            }

            override fun onError(e: Throwable) {
                showToast(e.message)
            }

            override fun onComplete() {}
        })
    }
    /**
     * 健康状态数量 风险
     */
    fun getMemberIndexCdpData() {
        // Sends the current selectedDiseaseId, so setDiseaseTitleData should have run first;
        // otherwise an empty id is sent.
        HealthMapApiHelper.INSTANCE.indexCdpData(memberId, selectedDiseaseId)
            .subscribe(object : DisposableObserver<MemberMapCdpBean>() {
                override fun onNext(t: MemberMapCdpBean) {
                    ProgressDialogUtil.closeProgressDialog()
                    // The progress dialog is closed on both paths, so the dialog opened by
                    // getHealthStatusNumber is dismissed by this request.
                    setUIData(t)
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Opens a progress dialog and starts two parallel requests; only the index data request closes
     * the dialog, and HealthStatusNumberHandler gets the image type and name.
     */
    fun getHealthStatusNumber(){
        ProgressDialogUtil.showProgressDialog(activity)
        getMemberIndexCdpData()
        getHealthMapImage(memberId, HealthStatusNumberHandler(this))
    }

    /**
     * 设置专病信息
     */
    fun setDiseaseTitleData() {
        mContentView?.run {
            // Scrolls the page back to the top before the disease area is shown.
            findViewById<NestedScrollView>(R.id.nestedScroll).scrollTo(0, 0)
            findViewById<LinearLayout>(R.id.llDiseaseList).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvGoodStatus).visibility = View.GONE
            // Defaults to the middle entry: size 5 gives 2, size 4 gives 2 and size 1 gives 0.
            // With an empty list the index is 0 and the lookup below throws.
            var defaultIndex = (dataHealth.size) / 2
            // When several entries match changeDiseaseId, the last match wins; with no match the
            // middle index stays. changeDiseaseId is not cleared here, so later calls keep
            // preferring it.
            if (changeDiseaseId.isNotEmpty()) {
                dataHealth.forEachIndexed { index, memberDiseaseDtosBean ->
                    if (memberDiseaseDtosBean.healthMapDiseaseId.toString() == changeDiseaseId) {
                        defaultIndex = index
                    }
                }
            }
            val bean = dataHealth[defaultIndex]
            // Only the chosen bean's flag is set here; the other beans keep whatever flag they
            // already carry.
            bean.isSelected = true
            selectedDiseaseId = bean.healthMapDiseaseId.toString()
            selectedDiseaseName = bean.healthMapDiseaseName.toString()
            mDiseaseTitleAdapter.setNewData(dataHealth)
            // The scroll to defaultIndex is run by SmoothScrollRunnable on a new thread.
            Thread(SmoothScrollRunnable(mContentView,defaultIndex,this@HomeHealthMapFragment)).start()
            // Registered on every call, replacing the previous item click listener.
            mDiseaseTitleAdapter.setOnItemClickListener(DiseaseTitleItemClickListener(mContentView,this@HomeHealthMapFragment))
            // 加
            findViewById<ImageView>(R.id.ivHealthAdd).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    MyHealthMapActivity.start(activity, memberId, memberTitle + "的健康地图")
                }
            })
        }
    }

    /**
     * 设置健康图、进度
     */
    fun setHealthMapData() {
        // Counts for stateId 1, 2 and 3; other ids are ignored and a repeated id keeps its last
        // num. For example, states (1, 4) and (3, 2) give normal 4, low 0, high 2.
        var normal = 0
        var low = 0
        var high = 0
        mHealthMapStatisticBean?.run {
            states.forEach {
                when (it.stateId) {
                    1 -> {
                        normal = it.num
                    }
                    2 -> {
                        low = it.num
                    }
                    3 -> {
                        high = it.num
                    }
                }
            }

            mContentView?.apply {
                findViewById<HealthTargetStatusView>(R.id.viewNeedUpdate).visibility = View.VISIBLE
                // viewNeedUpdate is always shown here; its flag is true only when lackTargetNum is
                // 0.
                findViewById<HealthTargetStatusView>(R.id.viewNeedUpdate).setViewData(this@HomeHealthMapFragment.memberId, selectedDiseaseId, normalTargetNum, lackTargetNum != null && lackTargetNum == 0, scaleTotalNum, HealthMapDangerClickListener(this, this@run, normal,low,high,this@HomeHealthMapFragment))
                // viewNeedMange appears only for a positive lackTargetNum, so the flag passed to
                // it is always true.
                if (lackTargetNum > 0) {
                    findViewById<HealthTargetStatusView>(R.id.viewNeedMange).visibility = View.VISIBLE
                    findViewById<HealthTargetStatusView>(R.id.viewNeedMange).setViewData(this@HomeHealthMapFragment.memberId, selectedDiseaseId, lackTargetNum, lackTargetNum > 0, unTestScaleNum, HealthMapWarningClickListener(this, this@run, normal,low,high,this@HomeHealthMapFragment))
                } else {
                    findViewById<HealthTargetStatusView>(R.id.viewNeedMange).visibility = View.GONE
                }
                if (abnormalTargetNum > 0) {
                    findViewById<RelativeLayout>(R.id.viewNeedError).visibility = View.VISIBLE
                    // An abnormal count of 3 shows "异常3项" together with the selected disease name.
                    findViewById<ShapeTextView>(R.id.tvStatusError).text = "异常$abnormalTargetNum" + "项"
                    findViewById<TextView>(R.id.tvLifeName).text = selectedDiseaseName
                    findViewById<TextView>(R.id.btnGoError).setOnClickListener(HealthMapNormalClickListener(this,this@run,normal,low,high,this@HomeHealthMapFragment))
                } else {
                    findViewById<RelativeLayout>(R.id.viewNeedError).visibility = View.GONE
                }

                // post defers HealthyViewUpdater until the view has been laid out; the safe call
                // skips it when the view is absent.
                findViewById<HealthyImageView>(R.id.healthyView)?.post(HealthyViewUpdater(this,this@run,normal,low,high,this@HomeHealthMapFragment))
                setHealthTarget(mHealthImageType > 4)
            }
        }
    }

    /**
     * 设置健康目标
     */
    fun setHealthTarget(isWomen: Boolean) {
        mContentView.run {
            findViewById<ImageView>(R.id.ivHealthTarget).setImageResource(if (isWomen) R.mipmap.ic_health_target_woman else R.mipmap.ic_health_target_man)
            findViewById<ImageView>(R.id.ivHealthTarget).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    HealthGoalsActivity.start(this@HomeHealthMapFragment.context, selectedDiseaseId)
                }
            })
        }
    }

    /**
     * 设置UI数据
     */
    private fun setUIData(bean: MemberMapCdpBean) {
        mContentView?.apply {
            findViewById<TextView>(R.id.tvMyMoney).text = bean.userAmountTotal.toString()
            findViewById<TextView>(R.id.tvOtherMoney).text = bean.userMemberAmountTotal.toString()
            findViewById<HealthDoctorRecommendView>(R.id.viewDoctorRecommend).setViewData(bean.doctorInfos, bean.doctorType)
            findViewById<HealthRoundHeaderView>(R.id.tvHeaderOrder).setViewTitle(selectedDiseaseName)
            // A null or empty order list shows the empty layout in place of the list.
            if (bean.packageOrders.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.llOrderEmpty).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerOrder).visibility = View.GONE
            } else {
                findViewById<RecyclerView>(R.id.recyclerOrder).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llOrderEmpty).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerOrder).run {
                    // A new adapter and child click handler are built for every response, and the
                    // handler receives the bean it was built from.
                    val healthDiseaseOrderAdapter = HealthDiseaseOrderAdapter(bean.packageOrders)
                    healthDiseaseOrderAdapter.setOnItemChildClickListener(HealthDiseaseOrderChildClickListener(healthDiseaseOrderAdapter,this@apply,this@HomeHealthMapFragment,bean))
                    this.adapter = healthDiseaseOrderAdapter
                }
            }
            // 高危病
            findViewById<HealthHighRiskDiseaseView>(R.id.viewHighRisk).setViewData(bean.themeHealthMapDiseases,AddTagOnDiseaseSelected(this,this@HomeHealthMapFragment,bean))
            //健康banner
            findViewById<HealthBannerView>(R.id.healthBanner).setViewData(39, selectedDiseaseId)
            // The knowledge section is hidden when the list is null or empty; otherwise its header
            // shows the selected disease name with a suffix.
            if (bean.scienceKnowledges.isNullOrEmpty()) {
                findViewById<RelativeLayout>(R.id.rlHealthKnow).visibility = View.GONE
            } else {
                findViewById<HealthRoundHeaderView>(R.id.tvHeader3).setViewTitle(selectedDiseaseName+"健康科普")
                findViewById<RelativeLayout>(R.id.rlHealthKnow).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerHealth).adapter = HealthDiseaseKnowledgeAdapter(bean.scienceKnowledges)
            }
        }
    }

    private fun getLifeDiscHomeData() {
        // Opens a progress dialog that both the success and the failure branch close.
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.getLifeDiscIndicationInfo(memberId, 1).subscribe(object : DisposableErrorObserver<LifeDiscIndicationInfoBean>() {
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog();
                }

                override fun onSuccess(bean: LifeDiscIndicationInfoBean?) {
                    ProgressDialogUtil.closeProgressDialog()
                    // A null bean or detail leaves basicInfo and calIndications unchanged.
                    bean?.run {
                        detail?.run {
                            basicInfo = dolTheme
                            calIndications = dolTheme?.calIndications
                        }
                    }
                }
            })
    }

    /**
     * Hold the last theme and indications loaded by getLifeDiscHomeData; both stay null until a
     * response carries them.
     */
    var basicInfo: LifeDiscIndicationInfoBean.Detail.DolTheme? = null
    var calIndications: List<LifeDiscIndicationDetailBean.CalIndications>? = null

    /**
     * LOGIN_SUC switches to the new member, resets the header and reloads the advert check, the
     * service gift and the health data; USER_HEALTH_REFRESH reloads only the health data.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEventChanged(event: UserInfoEvent?) {
        if (event != null) {
            if (event == UserInfoEvent.LOGIN_SUC) {
                memberId = UserInfoConfig.instance().userInfo.memberDto.id.toString()
                mContentView!!.findViewById<HealthMapHeadView>(R.id.memberHeaderView).setDefaultMember(memberId,true)
                getAddAdv(memberId)
                getServiceGiving()
                getHealthData()
            }
            if (event == UserInfoEvent.USER_HEALTH_REFRESH) {
                getHealthData()
            }
        }
    }

    /**
     * Switches to the event's member and disease, then reloads the health data so
     * setDiseaseTitleData can select that disease.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onHealthJumpEvent(event: HealthJumpEvent?) {
        event?.run {
            this@HomeHealthMapFragment.memberId = this.memberId
            // A null or empty disease id keeps the current selection, so the reload stays on the
            // same disease.
            changeDiseaseId = if (diseaseId.isNullOrEmpty()) selectedDiseaseId else diseaseId
            mContentView!!.findViewById<HealthMapHeadView>(R.id.memberHeaderView).setDefaultMember(this@HomeHealthMapFragment.memberId)
            getHealthData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onAddTagResultEvent(event: AddTagResultEvent?) {
        event?.run {
            tagUtil?.addOrCancelTagResult(getActivity(), isAdd, memberId, diseaseId, bean.diseaseName, bean, showAddSuccessDialog)
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUpdatePersonSure(event: HealthMapChoosePersonAdapter.ChoosePersonSureEvent?) {
        // Reacts only when the event's hashCode equals this fragment's context hashCode, so only
        // the screen whose context sent the event handles it.
        if (event != null && context.hashCode() == event.hashCode) {
            ProgressDialogUtil.showProgressDialog(getActivity())
            // Opens a progress dialog, then asks whether the chosen member's life disc is open;
            // PersonSureObserver receives the event and the fragment.
            HealthMapApiHelper.INSTANCE.getLifeDiscIsOpen(event.data.memberId).subscribe(PersonSureObserver(event,this,event))
        }
    }
}
