/*
 * Shows a purchase screen where the user picks a service card and optional extra digital services,
 * then turns the choice into an order. onCreate sets up the title bar and reads themeId and
 * indicationId. It then fetches the optional service list (getByInstance) and the card list
 * (getData). getDays fills in the default card and getOnClick switches cards; both write
 * onlinePrice, offlinePrice, actualPrice and serviceCardId, which later pricing reads. doctorId
 * stays null until onActivityResult takes it from a scanned code, and from then on the pay button
 * charges offlinePrice instead of onlinePrice. getOrder creates the order, opens AIPayActivity and
 * closes this screen.
 */
package com.ixrarel.user.business.life

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.util.Log
import android.view.View

import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.glide.GlideUtilsLx
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.dialog.BuyPromptDialog
import com.ixrarel.user.business.dialog.TipQrErrorDialog
import com.ixrarel.user.business.dialog.TipQrSuccesDialog
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo
import com.ixrarel.user.business.life.adapter.AIBuyServiceAdapter
import com.ixrarel.user.business.life.adapter.NumServiceAdapter
import com.ixrarel.user.business.life.bean.AIPayBean
import com.ixrarel.user.business.life.bean.ServiceCardBean
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.ecode.QrScanActivity
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.GlideImageLoader
import com.ixrarel.user.utils.PermissionsUtils
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.cardread.DoubleUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_ai_buy_service.*

class AIBuyServiceActivity : BaseTitlebarActivity() {
    // Ids of the digital services ticked when the pay button was last tapped. The pay button
    // replaces this list on each tap and hands it to getOrder.
    var numServiceId: ArrayList<Int>? = null
    // Prices of the ticked digital services. Both the pay button and the selection listener
    // rebuild it, so it only reflects the most recent pass over the adapter data.
    var numServicePrice: ArrayList<Double>? = null
    private var mAIBuyServiceAdapter: AIBuyServiceAdapter? = null
    // Stays null until onActivityResult reads a doctorId from a scanned code. Whether it is null
    // decides, across this class, whether totals use onlinePrice or offlinePrice.
    var doctorId: String? = null
    // Id of the currently chosen card, kept as a string. getDays and getOnClick set it, and
    // getOrder sends it.
    private var serviceCardId: String? = null
    // Card price charged once doctorId is set. It is also shown as the amount left to pay after
    // the deduction.
    var offlinePrice: Double = 0.0
    // Card price charged while doctorId is null.
    var onlinePrice: Double = 0.0
    // Deduction amount, onlinePrice minus offlinePrice: for example 199.0 and 99.0 give 100.0. It
    // is shown in tv_ai_order_info3 and passed to the pay screen.
    var actualPrice: Double = 0.0
    // HTML snippets for the chosen card's consultation and interpretation counts, rendered with
    // Html.fromHtml.
    private var inquiryTimes: String = ""
    private var interpretTimes: String = ""
    // Built in getDays by putting each agency name and a comma in front of the text so far: names
    // A then B give "B,A,". mAgencyName keeps the result for BuyPromptDialog.
    private var agencyName: String = ""
    var mAgencyName: String = ""
    // HTML voucher line naming the hospital. It is rebuilt when the hospital name arrives and
    // whenever a card is picked after a scan.
    private var lingqu: String = ""
    private var mHospitalName: String = ""
    private var yyName: String = ""
    var mNumServiceAdapter: NumServiceAdapter? = null
    // Ticked DigitalReportData items collected by the pay button and passed on as the
    // digitalReportData extra.
    var mDigitalReportDataList = ArrayList<DigitalReportData>()

    // Name and icon of the bean loaded by getData, passed to the pay screen.
    var orderName = ""
    var orderPhotoUrl = ""


    private var numHosPrice = 0.00//添加健康服务码的金额

    // Read from the launching intent in onCreate, defaulting to 0, and sent by getData in its card
    // request.
    private var themeId = 0
    private var indicationId = 0

    //数字化服务ID
    private var digitalHealthServiceId = 0

    // The banner only auto-plays while the activity is visible; onStop pauses it again.
    override fun onStart() {
        super.onStart()
        imgBanner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        imgBanner.stopAutoPlay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_buy_service)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_2CD0AD))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2CD0AD))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        navigationBar.setTitleColor(R.color.color_ffffff)
        navigationBar.setLeftButtonOnClickListener {
            finish()
        }
        setTitle("购买服务")
        navigationBar.rightText.text = "去扫码"
        navigationBar.setRightTextColor(R.color.color_ffffff)
        // These must be read before getData runs below, because that request sends both values.
        themeId = intent.getIntExtra("themeId", 0)
        indicationId = intent.getIntExtra("indicationId", 0)
        // The scanner is started with MainActivity.QR_CODE, so its result lands in
        // onActivityResult. The launch is passed as a callback to PermissionsUtils.checkCamera.
        navigationBar.setRightButtonOnClickListener {
            PermissionsUtils.checkCamera(getActivity()!!) {
                startActivityForResult(Intent(getActivity()!!, QrScanActivity::class.java), MainActivity.QR_CODE)
            }
        }

        // initView runs first so mNumServiceAdapter exists before getByInstance gives it data and
        // before getDays writes into the views.
        try {
            initView()
            getByInstance()
            getData()
            getPageFlag()
        } catch (e: java.lang.Exception) {
        }
    }

    // Sets up the banner, the card grid and the optional-service list, plus the two listeners that
    // compute totals from the ticked services.
    fun initView() {
        val imgs = ArrayList<Int>()
        imgs.add(R.mipmap.ic_img_ai_banner6)
        imgs.add(R.mipmap.ic_img_ai_banner5)
        // The banner shows the two local images and rotates every 5000 ms.
        imgBanner.setImageLoader(GlideImageLoader()).setImages(imgs).isAutoPlay(true).setDelayTime(5000).start()

        // Only position 1, the second image added above, opens AIBannerDetailsActivity; every
        // position is logged.
        imgBanner.setOnBannerListener { position ->
            Log.e("点击+++++++++", position.toString())
            if (position == 1) {
                startActivity(Intent(getActivity(), AIBannerDetailsActivity::class.java))
            }
        }

        mAIBuyServiceAdapter = AIBuyServiceAdapter(ArrayList())
        mRvBuy.adapter = mAIBuyServiceAdapter

        // The card grid shows three items per row.
        mRvBuy.layoutManager = GridLayoutManager(this, 3)
        mNumServiceAdapter = NumServiceAdapter(ArrayList<DigitalReportData>())
        mSvRv.adapter = mNumServiceAdapter
        mSvRv.layoutManager = LinearLayoutManager(this)
        tv_ai_order_info1.text = Html.fromHtml("扫<font><b>示例健康平台注册认证的工作人员</b></font>的健康服务码")
        tv_ai_order_hos_privilege_content.text = Html.fromHtml("获得选购知名大型<font color='#CC8836'><b>三甲医院数字医疗健康服务</b></font>的专享权")
        // Pay button: rebuilds the id, price and item lists from scratch on each tap, so repeated
        // taps never add an item twice. It then sums the ticked prices into numPrice.
        tvGoPay.setOnClickListener {
            val data = mNumServiceAdapter?.data
            numServiceId = ArrayList()
            numServicePrice = ArrayList()
            mDigitalReportDataList.clear()
            data?.forEachIndexed { _, mDigitalReportData ->
                if (mDigitalReportData.isSel) {
                    numServicePrice!!.add(mDigitalReportData.price)
                    numServiceId!!.add(mDigitalReportData.id)
                    mDigitalReportDataList.add(mDigitalReportData)
                }
            }
            // Example: ticked services at 30.0 and 20.0 give a numPrice of 50.0.
            var numPrice = 0.00
            numServicePrice!!.forEach {
                numPrice += it
            }
            var onlinePrices = 0.00
            // Without a scanned doctor code, BuyPromptDialog asks whether to order at the online
            // price or scan first. It receives the deduction and the total the offline price would
            // give, e.g. 50.0 + 99.0 = 149.0.
            if (doctorId == null) {
                BuyPromptDialog(getActivity(), mAgencyName, actualPrice, (numPrice + offlinePrice), object : BuyPromptDialog.OnItemClickListener {
                    // Ordering without a code charges the extras plus onlinePrice, e.g. 50.0 +
                    // 199.0 = 249.0, and passes onlinePrice as mPriceMoney.
                    override fun onNoQrItemClick() {
                        onlinePrices = numPrice + onlinePrice
                        getOrder(DoubleUtils.toTwoDouble(onlinePrices), numServiceId!!, DoubleUtils.toTwoDouble(onlinePrice))
                    }

                    // Scanning from the dialog places no order here; the result returns through
                    // onActivityResult, which sets doctorId, and the user taps pay again.
                    override fun onQrItemClick() {
                        PermissionsUtils.checkCamera(getActivity()!!) {
                            getActivity().startActivityForResult(Intent(getActivity()!!, QrScanActivity::class.java), MainActivity.QR_CODE)
                        }
                    }
                }).show()
            } else {
                // This local shadows the actualPrice field, so the stored deduction is left
                // unchanged. The order charges the extras plus offlinePrice.
                var actualPrice = numPrice + offlinePrice
                getOrder(DoubleUtils.toTwoDouble(actualPrice), numServiceId!!, DoubleUtils.toTwoDouble(offlinePrice))
            }

        }
        // Runs whenever a service is ticked or unticked. It recomputes numHosPrice from all ticked
        // items and refreshes the shown total using the price that matches doctorId.
        mNumServiceAdapter?.setSelectClick(object : NumServiceAdapter.OnSelectItemListener {
            override fun onSelectService(mDigitalReportData: DigitalReportData) {
                val data = mNumServiceAdapter?.data
                numServicePrice = ArrayList()
                data?.forEachIndexed { _, mDigitalReportData ->
                    if (mDigitalReportData.isSel) {
                        numServicePrice!!.add(mDigitalReportData.price)
                    }
                }
                // Reset before summing so the total covers only the current selection and not
                // earlier ones.
                numHosPrice = 0.00
                numServicePrice!!.forEach {
                    numHosPrice += it
                }

                if (doctorId == null) {
                    // A local value used only for display; the field actualPrice keeps holding the
                    // deduction.
                    var actualPrice = numHosPrice + onlinePrice
                    tv_buy_service_price.text = priceShow(DoubleUtils.toTwoDouble(actualPrice))
                } else {
                    var actualPrice = numHosPrice + offlinePrice
                    tv_buy_service_price.text = priceShow(DoubleUtils.toTwoDouble(actualPrice))
                }

            }
        })

    }

    //获取页面标识
    fun getPageFlag() {
        // Failures are shown as a toast; a successful result is not read.
        HealthMapApiHelper.INSTANCE.getPageFlag()
                .subscribe(object : DisposableErrorObserver<Any>() {
                    override fun onFail(e: Throwable) {
                        ToastUtil.showMessage(e.message)
                    }

                    override fun onSuccess(it: Any?) {

                    }

                })
    }


    //获取可选的数字化服务列表
    private fun getByInstance() {
        // Loads the optional digital services. An empty list hides the whole rlAIHosNum section,
        // and the adapter keeps its empty data, so the pay button sums no extras.
        HealthMapApiHelper.INSTANCE.getByInstance()
                .subscribe(object : DisposableErrorObserver<ArrayList<DigitalReportData>>() {
                    override fun onFail(e: Throwable) {
                        e.message?.let { showToast(it) }
                    }

                    override fun onSuccess(t: ArrayList<DigitalReportData>?) {
                        if (t!!.size > 0){
                            rlAIHosNum.visibility = View.VISIBLE
                            mNumServiceAdapter?.setNewData(t)
                        }else{
                            rlAIHosNum.visibility = View.GONE
                        }
                    }
                })
    }

    //获取服务卡列表
    fun getData() {
        // The progress dialog is closed in both onNext and onError. A missing id extra becomes an
        // empty string, while memberId is passed as it is.
        ProgressDialogUtil.showProgressDialog(getActivity())
        HealthMapApiHelper.INSTANCE.getByConstantDetect(getIntent().getStringExtra("id") ?: "", getIntent().getStringExtra("memberId"), themeId, indicationId).subscribe(object : DisposableObserver<ServiceCardBean>() {

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                showToast(e.message)
            }

            @SuppressLint("SetTextI18n")
            override fun onNext(t: ServiceCardBean) {
                ProgressDialogUtil.closeProgressDialog()
                // Name and icon are stored before the card-list check, so getOrder can pass them
                // on even when the list is empty.
                GlideUtilsLx.setUserHomeHeadImage1(getActivity(), imgAIThumal, t.icon)
                orderName = t.name
                orderPhotoUrl = t.icon
                // 服务卡列表为空时不执行后续代码
                if (t.serviceCardList != null && !t.serviceCardList.isEmpty()) {
                    // getDays picks the default card. The six click targets below map the day tabs
                    // and deduction boxes to card indexes 0, 1 and 2, and getOnClick ignores any
                    // index past the end of the list.
                    getDays(t)
                    tv_ai_buy_day1.setOnClickListener {
                        getOnClick(0, t)
                    }
                    tv_ai_buy_day2.setOnClickListener {
                        getOnClick(1, t)
                    }
                    tv_ai_buy_day3.setOnClickListener {
                        getOnClick(2, t)
                    }

                    llAiBuyDeduction1.setOnClickListener {
                        getOnClick(0, t)
                    }
                    llAiBuyDeduction2.setOnClickListener {
                        getOnClick(1, t)
                    }
                    llAiBuyDeduction3.setOnClickListener {
                        getOnClick(2, t)
                    }

                }
            }

            override fun onComplete() {

            }


        })

    }

    //设置默认服务卡
    fun getDays(bean: ServiceCardBean) {
        // The default card is the second one when there are at least two, otherwise the first: a
        // list of 3 gives index 1, a list of 1 gives index 0.
        val def = if (bean.serviceCardList.size > 1) 1 else 0
        tv_ai_buy_service_name.text = bean.serviceCardList[def].name
        // The agency text and its HTML line are only set when at least one agency name is present.
        if (!bean.agencyNameList.isEmpty()) {
            for (s in bean.agencyNameList) {
                agencyName = s + "," + agencyName
            }
            mAgencyName = agencyName
            tv_ai_order_info2.text = Html.fromHtml("或者到<font><b>$agencyName</b></font>扫工作人员的健康服务码")
        }
        // A null times value is shown as days with unlimited use; otherwise the text shows days
        // and a count.
        if (bean.serviceCardList[def].times == null) {
            tv_ai_order_details_desc.text = Html.fromHtml("<font color='#CC8836'><b>${bean.serviceCardList[def].days}天不限次</b></font>,随时可用；评测${bean.serviceCardList[def].diseaseAssess}等相关风险指征可达<font color='#FB2E19'><b>${bean.serviceCardList[def].detectNum}项</b></font>以上。")
        } else {
            tv_ai_order_details_desc.text = Html.fromHtml("<font color='#CC8836'><b>${bean.serviceCardList[def].days}天${bean.serviceCardList[def].times}次</b></font>,随时可用；评测${bean.serviceCardList[def].diseaseAssess}等相关风险指征可达<font color='#FB2E19'><b>${bean.serviceCardList[def].detectNum}项</b></font>以上。")
        }
        tv_ai_order_details_detect_names.text = bean.serviceCardList[def].constantDetectNames

        inquiryTimes = "在线（语音电话或视频/图文）咨询服务<font color='#CC8836'><b>${bean.serviceCardList[def].inquiryTimes}次</b></font>"
        interpretTimes = "在线（图文）指标解读咨询服务<font color='#CC8836'><b>${bean.serviceCardList[def].interpretTimes}次</b></font>"
        tv_ai_order_details_detect_num.text = Html.fromHtml(inquiryTimes)
        tv_ai_order_details_detect_interpret.text = Html.fromHtml(interpretTimes)

        // Stores the default card's prices in the same fields getOnClick writes, so later totals
        // start from this card.
        actualPrice = bean.serviceCardList[def].onlinePrice - bean.serviceCardList[def].offlinePrice
        onlinePrice = bean.serviceCardList[def].onlinePrice
        offlinePrice = bean.serviceCardList[def].offlinePrice
        tv_ai_order_info3.text = "即可抵扣${DoubleUtils.toTwoDouble(actualPrice)}元，仅需付${DoubleUtils.toTwoDouble(bean.serviceCardList[def].offlinePrice)}元!"
        // Shows onlinePrice plus any extras already ticked; numHosPrice is 0.0 if nothing has been
        // selected yet.
        tv_buy_service_price.text = "￥${DoubleUtils.toTwoDouble((bean.serviceCardList[def].onlinePrice + numHosPrice))}"
        serviceCardId = bean.serviceCardList[def].id.toString()

        // Each box shows its card's onlinePrice struck through beside its offlinePrice.
        ap_tv_ai_buy_service_price1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        ap_tv_ai_buy_service_price2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        ap_tv_ai_buy_service_price3.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG



        // The first box is always filled. Boxes 2 and 3 are only filled when the list has that
        // many cards; otherwise they keep their layout text.
        ap_tv_ai_buy_service_days1.text = bean.serviceCardList[0].days.toString()
        ap_tv_ai_buy_service_price1.text = "￥${bean.serviceCardList[0].onlinePrice}"
        ap_tv_ai_buy_service_money1.text = "￥${bean.serviceCardList[0].offlinePrice}"
        ap_tv_ai_buy_service_sale_money1.text = bean.serviceCardList[0].offlinePriceDay


        if (bean.serviceCardList.size > 1) {
        ap_tv_ai_buy_service_days2.text = bean.serviceCardList[1].days.toString()
        ap_tv_ai_buy_service_price2.text = "￥${bean.serviceCardList[1].onlinePrice}"
        ap_tv_ai_buy_service_money2.text = "￥${bean.serviceCardList[1].offlinePrice}"
        ap_tv_ai_buy_service_sale_money2.text = bean.serviceCardList[1].offlinePriceDay
        }


        if (bean.serviceCardList.size > 2) {
        ap_tv_ai_buy_service_days3.text = bean.serviceCardList[2].days.toString()
        ap_tv_ai_buy_service_price3.text = "￥${bean.serviceCardList[2].onlinePrice}"
        ap_tv_ai_buy_service_money3.text = "￥${bean.serviceCardList[2].offlinePrice}"
        ap_tv_ai_buy_service_sale_money3.text = bean.serviceCardList[2].offlinePriceDay
        }


    }

    //查询医院名称
    fun getHospitalName() {
        // Runs after the user taps through the scan-success dialog. It looks up the hospital for
        // doctorId, builds the voucher line from the current deduction and offlinePrice, and swaps
        // ll_ai_order_info for rl_ai_order_info.
        HealthMapApiHelper.INSTANCE.getHospitalName(doctorId).subscribe(object : DisposableErrorObserver<AskDoctorInfo>() {
            override fun onFail(e: Throwable) {
                ToastUtil.showMessage(e.message)
            }

            override fun onSuccess(bean: AskDoctorInfo?) {
                mHospitalName = bean!!.hospitalName
                lingqu = "已领取<font><b>$mHospitalName</b></font>的<font color='#FB2E19'><b>${DoubleUtils.toTwoDouble(actualPrice)}元抵扣券,仅需支付${offlinePrice}</b></font>"
                tv_ai_order_lingqu.text = Html.fromHtml(lingqu)
                ll_ai_order_info.visibility = View.GONE
                rl_ai_order_info.visibility = View.VISIBLE

            }

        })
    }

    //服务卡点击方法
    @SuppressLint("SetTextI18n")
    fun getOnClick(int: Int, bean: ServiceCardBean) {
        // Guard: tapping a tab whose card does not exist, such as index 2 when there are two
        // cards, does nothing.
        if (int >= bean.serviceCardList.size) return
        // The three branches differ only in which box and tab are highlighted. Each then copies
        // the chosen card's texts and prices into the same fields getDays sets.
        when (int) {
            0 -> {
                llAiBuyDeduction1.setBackgroundResource(R.mipmap.ic_img_ai_buy__box)
                llAiBuyDeduction2.setBackgroundResource(R.drawable.bg_dialog)
                llAiBuyDeduction3.setBackgroundResource(R.drawable.bg_dialog)

                tv_ai_buy_day1.setTextColor(Color.parseColor("#2EC9AB"))
                tv_ai_buy_day2.setTextColor(Color.parseColor("#333333"))
                tv_ai_buy_day3.setTextColor(Color.parseColor("#333333"))

                tv_ai_buy_day1.setBackgroundResource(R.drawable.bg_ai_buy_days_select)
                tv_ai_buy_day2.setBackgroundResource(R.drawable.bg_ai_buy_days_no)
                tv_ai_buy_day3.setBackgroundResource(R.drawable.bg_ai_buy_days_no)

                tv_ai_buy_service_name.text = bean.serviceCardList[int].name
                if (bean.serviceCardList[int].times == null) {
                    tv_ai_order_details_desc.text = Html.fromHtml("<font color='#CC8836'><b>${bean.serviceCardList[int].days}天不限次</b></font>,随时可用；评测${bean.serviceCardList[int].diseaseAssess}等相关风险指征可达<font color='#FB2E19'><b>${bean.serviceCardList[int].detectNum}项</b></font>以上。")
                } else {
                    tv_ai_order_details_desc.text = Html.fromHtml("<font color='#CC8836'><b>${bean.serviceCardList[int].days}天${bean.serviceCardList[int].times}次</b></font>,随时可用；评测${bean.serviceCardList[int].diseaseAssess}等相关风险指征可达<font color='#FB2E19'><b>${bean.serviceCardList[int].detectNum}项</b></font>以上。")
                }

                tv_ai_order_details_detect_names.text = bean.serviceCardList[int].constantDetectNames

                inquiryTimes = "在线（语音电话或视频/图文）咨询服务<font color='#CC8836'><b>${bean.serviceCardList[int].inquiryTimes}次</b></font>"
                interpretTimes = "在线（图文）指标解读咨询服务<font color='#CC8836'><b>${bean.serviceCardList[int].interpretTimes}次</b></font>"
                tv_ai_order_details_detect_num.text = Html.fromHtml(inquiryTimes)
                tv_ai_order_details_detect_interpret.text = Html.fromHtml(interpretTimes)
                serviceCardId = bean.serviceCardList[int].id.toString()
                onlinePrice = bean.serviceCardList[int].onlinePrice
                offlinePrice = bean.serviceCardList[int].offlinePrice

                // For example, online 199.0 and offline 99.0 give a deduction of 100.0.
                actualPrice = bean.serviceCardList[int].onlinePrice - bean.serviceCardList[int].offlinePrice

                tv_ai_order_info3.text = "即可抵扣${DoubleUtils.toTwoDouble(actualPrice)}元，仅需付${DoubleUtils.toTwoDouble(offlinePrice)}元!"

                // Without a doctor code the total is onlinePrice plus extras. With one it is
                // offlinePrice plus extras, and the voucher line is rebuilt using whatever
                // getHospitalName last stored in mHospitalName.
                if (doctorId == null) {
                    tv_buy_service_price.text = "￥${DoubleUtils.toTwoDouble((onlinePrice + numHosPrice))}"
                } else {
                    tv_buy_service_price.text = "￥${DoubleUtils.toTwoDouble((offlinePrice + numHosPrice))}"
                    lingqu = "已领取<font><b>$mHospitalName</b></font>的<font color='#FB2E19'><b>${DoubleUtils.toTwoDouble(actualPrice)}元抵扣券,仅需支付${offlinePrice}</b></font>"
                    tv_ai_order_lingqu.text = Html.fromHtml(lingqu)
                }

            }
            // Same steps as index 0, with the second box and tab highlighted.
            1 -> {
                llAiBuyDeduction1.setBackgroundResource(R.drawable.bg_dialog)
                llAiBuyDeduction2.setBackgroundResource(R.mipmap.ic_img_ai_buy__box)
                llAiBuyDeduction3.setBackgroundResource(R.drawable.bg_dialog)


                tv_ai_buy_day1.setTextColor(Color.parseColor("#333333"))
                tv_ai_buy_day2.setTextColor(Color.parseColor("#2EC9AB"))
                tv_ai_buy_day3.setTextColor(Color.parseColor("#333333"))

                tv_ai_buy_day1.setBackgroundResource(R.drawable.bg_ai_buy_days_no)
                tv_ai_buy_day2.setBackgroundResource(R.drawable.bg_ai_buy_days_select)
                tv_ai_buy_day3.setBackgroundResource(R.drawable.bg_ai_buy_days_no)


                tv_ai_buy_service_name.text = bean.serviceCardList[int].name
                if (bean.serviceCardList[int].times == null) {
                    tv_ai_order_details_desc.text = Html.fromHtml("<font color='#CC8836'><b>${bean.serviceCardList[int].days}天不限次</b></font>,随时可用；评测${bean.serviceCardList[int].diseaseAssess}等相关风险指征可达<font color='#FB2E19'><b>${bean.serviceCardList[int].detectNum}项</b></font>以上。")
                } else {
                    tv_ai_order_details_desc.text = Html.fromHtml("<font color='#CC8836'><b>${bean.serviceCardList[int].days}天${bean.serviceCardList[int].times}次</b></font>,随时可用；评测${bean.serviceCardList[int].diseaseAssess}等相关风险指征可达<font color='#FB2E19'><b>${bean.serviceCardList[int].detectNum}项</b></font>以上。")
                }

                tv_ai_order_details_detect_names.text = bean.serviceCardList[int].constantDetectNames

                inquiryTimes = "在线（语音电话或视频/图文）咨询服务<font color='#CC8836'><b>${bean.serviceCardList[int].inquiryTimes}次</b></font>"
                interpretTimes = "在线（图文）指标解读咨询服务<font color='#CC8836'><b>${bean.serviceCardList[int].interpretTimes}次</b></font>"
                tv_ai_order_details_detect_num.text = Html.fromHtml(inquiryTimes)
                tv_ai_order_details_detect_interpret.text = Html.fromHtml(interpretTimes)
                serviceCardId = bean.serviceCardList[int].id.toString()
                onlinePrice = bean.serviceCardList[int].onlinePrice
                offlinePrice = bean.serviceCardList[int].offlinePrice

                actualPrice = bean.serviceCardList[int].onlinePrice - bean.serviceCardList[int].offlinePrice

                tv_ai_order_info3.text = "即可抵扣${DoubleUtils.toTwoDouble(actualPrice)}元，仅需付${DoubleUtils.toTwoDouble(offlinePrice)}元!"

                if (doctorId == null) {
                    tv_buy_service_price.text = "￥${DoubleUtils.toTwoDouble((onlinePrice + numHosPrice))}"
                } else {
                    tv_buy_service_price.text = "￥${DoubleUtils.toTwoDouble((offlinePrice + numHosPrice))}"
                    lingqu = "已领取<font><b>$mHospitalName</b></font>的<font color='#FB2E19'><b>${DoubleUtils.toTwoDouble(actualPrice)}元抵扣券,仅需支付${offlinePrice}</b></font>"
                    tv_ai_order_lingqu.text = Html.fromHtml(lingqu)
                }

            }
            // Same steps as index 0, with the third box and tab highlighted.
            2 -> {
                llAiBuyDeduction1.setBackgroundResource(R.drawable.bg_dialog)
                llAiBuyDeduction2.setBackgroundResource(R.drawable.bg_dialog)
                llAiBuyDeduction3.setBackgroundResource(R.mipmap.ic_img_ai_buy__box)

                tv_ai_buy_day1.setTextColor(Color.parseColor("#333333"))
                tv_ai_buy_day2.setTextColor(Color.parseColor("#333333"))
                tv_ai_buy_day3.setTextColor(Color.parseColor("#2EC9AB"))

                tv_ai_buy_day1.setBackgroundResource(R.drawable.bg_ai_buy_days_no)
                tv_ai_buy_day2.setBackgroundResource(R.drawable.bg_ai_buy_days_no)
                tv_ai_buy_day3.setBackgroundResource(R.drawable.bg_ai_buy_days_select)


                tv_ai_buy_service_name.text = bean.serviceCardList[int].name
                if (bean.serviceCardList[int].times == null) {
                    tv_ai_order_details_desc.text = Html.fromHtml("<font color='#CC8836'><b>${bean.serviceCardList[int].days}天不限次</b></font>,随时可用；评测${bean.serviceCardList[int].diseaseAssess}等相关风险指征可达<font color='#FB2E19'><b>${bean.serviceCardList[int].detectNum}项</b></font>以上。")
                } else {
                    tv_ai_order_details_desc.text = Html.fromHtml("<font color='#CC8836'><b>${bean.serviceCardList[int].days}天${bean.serviceCardList[int].times}次</b></font>,随时可用；评测${bean.serviceCardList[int].diseaseAssess}等相关风险指征可达<font color='#FB2E19'><b>${bean.serviceCardList[int].detectNum}项</b></font>以上。")
                }

                tv_ai_order_details_detect_names.text = bean.serviceCardList[int].constantDetectNames

                inquiryTimes = "在线（语音电话或视频/图文）咨询服务<font color='#CC8836'><b>${bean.serviceCardList[int].inquiryTimes}次</b></font>"
                interpretTimes = "在线（图文）指标解读咨询服务<font color='#CC8836'><b>${bean.serviceCardList[int].interpretTimes}次</b></font>"
                tv_ai_order_details_detect_num.text = Html.fromHtml(inquiryTimes)
                tv_ai_order_details_detect_interpret.text = Html.fromHtml(interpretTimes)
                serviceCardId = bean.serviceCardList[int].id.toString()
                onlinePrice = bean.serviceCardList[int].onlinePrice
                offlinePrice = bean.serviceCardList[int].offlinePrice

                actualPrice = bean.serviceCardList[int].onlinePrice - bean.serviceCardList[int].offlinePrice

                tv_ai_order_info3.text = "即可抵扣${DoubleUtils.toTwoDouble(actualPrice)}元，仅需付${DoubleUtils.toTwoDouble(offlinePrice)}元!"

                if (doctorId == null) {
                    tv_buy_service_price.text = "￥${DoubleUtils.toTwoDouble((onlinePrice + numHosPrice))}"
                } else {
                    tv_buy_service_price.text = "￥${DoubleUtils.toTwoDouble((offlinePrice + numHosPrice))}"
                    lingqu = "已领取<font><b>$mHospitalName</b></font>的<font color='#FB2E19'><b>${DoubleUtils.toTwoDouble(actualPrice)}元抵扣券,仅需支付${offlinePrice}</b></font>"
                    tv_ai_order_lingqu.text = Html.fromHtml(lingqu)
                }

            }

        }

    }

    //生成订单
    fun getOrder(price: String, numServiceId: List<Int>, mPriceMoney: String) {
        // price is the amount to charge, numServiceId lists the extras and mPriceMoney is the card
        // price used. Of these three, only mPriceMoney is passed on to the pay screen.
        ProgressDialogUtil.showProgressDialog(getActivity())
        // The first argument is sent as null. serviceCardId comes from the last getDays or
        // getOnClick call.
        HealthMapApiHelper.INSTANCE.getAISaveOrder(null, serviceCardId, getIntent().getStringExtra("memberId"), price, doctorId, numServiceId).subscribe(object : DisposableErrorObserver<AIPayBean>() {

            override fun onFail(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                ToastUtil.showMessage(e.message)
            }

            override fun onSuccess(bean: AIPayBean?) {
                ProgressDialogUtil.closeProgressDialog()
                // Opens the pay screen with the order bean and the stored display data, then
                // finishes this activity so back navigation does not return to it.
                startActivity(Intent(getActivity(), AIPayActivity::class.java).apply {
                    putExtra("AiPayData", bean)
                    putExtra("orderName", orderName)
                    putExtra("orderPhotoUrl", orderPhotoUrl)
                    putExtra("doctorId", doctorId)
                    putExtra("offlinePrice", offlinePrice.toString())
                    // This is the actualPrice field, the deduction, not the charged total.
                    putExtra("actualPrice", DoubleUtils.toTwoDouble(actualPrice).toString())
                    putExtra("digitalReportData", mDigitalReportDataList)
                    putExtra("mPriceMoney", mPriceMoney)
                })
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the scanner result. A code string whose fragment carries a doctorId query sets
        // doctorId and switches the total to offlinePrice plus extras; anything else shows an
        // error dialog that offers a rescan.
        if (requestCode == MainActivity.QR_CODE) {
            try {
                if (data != null && data.getStringExtra("data") != null) {

                    val uri = Uri.parse(data?.getStringExtra("data"))
                    // The fragment is parsed as a URI of its own: a fragment of the form
                    // path?doctorId=12 yields "12". A missing parameter throws, and the catch
                    // below turns that into the error dialog.
                    doctorId = Uri.parse(uri.fragment).getQueryParameter("doctorId") ?: throw IllegalArgumentException()
                    tv_buy_service_price.text = "￥${DoubleUtils.toTwoDouble((offlinePrice + numHosPrice))}"
                    // getHospitalName only runs once the user taps through the success dialog, so
                    // the voucher line appears after that tap.
                    TipQrSuccesDialog(getActivity(), "您已成功领取金额抵扣权益", object : TipQrSuccesDialog.OnItemClickListener {
                        override fun onStartJumpExp() {
                            getHospitalName()
                        }
                    }).show()
                } else {
                    TipQrErrorDialog(getActivity(), object : TipQrErrorDialog.OnItemClickListener {
                        override fun onStartJumpExp() {
                            PermissionsUtils.checkCamera(getActivity()!!) {
                                getActivity().startActivityForResult(Intent(getActivity()!!, QrScanActivity::class.java), MainActivity.QR_CODE)
                            }
                        }
                    }).show()
                }
            } catch (e: Exception) {
                // Any exception while parsing, including a missing doctorId, offers the same
                // rescan as an empty result.
                TipQrErrorDialog(getActivity(), object : TipQrErrorDialog.OnItemClickListener {
                    override fun onStartJumpExp() {
                        PermissionsUtils.checkCamera(getActivity()!!) {
                            getActivity().startActivityForResult(Intent(getActivity()!!, QrScanActivity::class.java), MainActivity.QR_CODE)
                        }
                    }
                }).show()
            }
        }
    }
}
