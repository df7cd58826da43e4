/*
 * Loads a member's purchasable service cards, lets the user pick one of up to three of them,
 * optionally applies a deduction by scanning a QR code, then creates an order and opens the
 * payment screen. initView reads the launch extras and calls getData. On success, getDays fills
 * the card rows, shows a default selection and wires the row taps to getOnClick. The price fields,
 * serviceCardId and doctorId are shared state: getDays, getOnClick and onActivityResult write
 * them, and the pay button, the dialogs and getOrder read them. Whether doctorId is null decides
 * two things: whether the online or the offline price is charged, and which summary text is
 * refreshed.
 */
package com.ixrarel.user.business.whg

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.View
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.dialog.BuyPromptDialog
import com.ixrarel.user.business.dialog.TipQrErrorDialog
import com.ixrarel.user.business.dialog.TipQrSuccesDialog
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo
import com.ixrarel.user.business.life.AIPayActivity
import com.ixrarel.user.business.life.bean.AIPayBean
import com.ixrarel.user.business.life.bean.ServiceCardBean
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.ecode.QrScanActivity
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.PermissionsUtils
import com.ixrarel.user.utils.cardread.DoubleUtils.toTwoDouble
import com.ixrarel.user.utils.spanColor
import com.ixrarel.user.utils.spanTypeface
import kotlinx.android.synthetic.main.activity_whg_buy_service.*

class WhgBuyServiceActivity : BaseTitlebarActivity() {
    // Theme id from the launch intent, sent to getByConstantDetect to choose which cards are
    // returned.
    private var mThemeId = 0
    // Member the cards and the order are for; initView turns a missing extra into an empty string.
    private var memberId: String = ""
    // Id of the currently selected card as text. It is set by getDays and by every getOnClick and
    // is sent with the order.
    private var serviceCardId: String? = null
    // Null until a scanned QR code yields a doctorId parameter. From then on, pay charges the
    // offline price and getOnClick updates the deduction text instead of the online-price summary.
    private var doctorId: String? = null
    private var orderName: String = ""
    private var orderPhotoUrl: String = ""
    // Price fields of the selected card. mActualPrice is always recomputed as online minus
    // offline, which is the deduction amount.
    private var mOfflinePrice: Double = 0.0
    private var mOnlinePrice: Double = 0.0
    private var mActualPrice: Double = 0.0
    // Copy of agencyName taken after the list is joined, handed to BuyPromptDialog.
    private var mAgencyName: String = ""
    // Filled only by a successful getHospitalName; until then it is empty in the deduction text
    // getOnClick builds.
    private var mHospitalName: String = ""
    // Built by prepending each entry. For the list [A, B] it becomes "A," and then "B,A,".
    private var agencyName: String = ""
    private var taskDesc: String = ""
    private var drugUseReminderDesc: String = ""
    private var receiveCodeDesc: String = ""
    private var tipScanCodeDesc1: String = ""
    private var tipScanCodeDesc2: String = ""
    private var deductionDesc: String = ""
    // Passed as is to the payment screen as the digitalReportData extra.
    private var mDigitalReportDataList: ArrayList<DigitalReportData> =
        arrayListOf()

    // Starts this screen with the two extras initView reads back, "themeId" and "memberId".
    // themesId defaults to 0, and a null memberId becomes an empty string on arrival.
    companion object {
        fun start(context: Context, themesId: Int = 0, memberId: String?) {
            val intent = Intent(context, WhgBuyServiceActivity::class.java)
            intent.putExtra("themeId", themesId)
            intent.putExtra("memberId", memberId)
            context.startActivity(intent)
        }
    }

    // The layout must be set before the synthetic view properties and navigationBar are used. The
    // title bar's right-hand text is the scan entry that initView wires up.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whg_buy_service)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_368FDF))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_368FDF))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        navigationBar.setTitleColor(R.color.color_ffffff)
        navigationBar.setLeftButtonOnClickListener { finish() }
        title = "慢病/专病SDM·沃慧管"
        navigationBar.rightText.text = "去扫码"
        navigationBar.setRightTextColor(R.color.color_ffffff)
        initView()
    }

    // Reads the extras before getData, because getData sends mThemeId and memberId in its request.
    fun initView() {
        mThemeId = intent.getIntExtra("themeId", 0)
        memberId = intent.getStringExtra("memberId") ?: ""
        getData()
        navigationBar.setRightButtonOnClickListener {
            // The scan screen starts inside the checkCamera callback. Its result returns to
            // onActivityResult under MainActivity.QR_CODE.
            PermissionsUtils.checkCamera(activity!!) {
                startActivityForResult(
                    Intent(
                        activity!!,
                        QrScanActivity::class.java
                    ), MainActivity.QR_CODE
                )
            }
        }
        // The pay button takes one of two paths. With no scanned code, a dialog lets the user scan
        // now or pay the full online price. With a code, it orders the offline price directly.
        tvGoPay.setOnClickListener {
            if (doctorId == null) {
                BuyPromptDialog(activity, mAgencyName, mActualPrice, mOfflinePrice,
                    object : BuyPromptDialog.OnItemClickListener {
                        override fun onQrItemClick() {
                            PermissionsUtils.checkCamera(activity!!) {
                                activity.startActivityForResult(
                                    Intent(
                                        activity!!,
                                        QrScanActivity::class.java
                                    ), MainActivity.QR_CODE
                                )
                            }
                        }

                        // Without a code, the online price is passed as both the order amount and
                        // the forwarded mPriceMoney.
                        override fun onNoQrItemClick() {
                            getOrder(
                                toTwoDouble(mOnlinePrice),
                                toTwoDouble(mOnlinePrice)
                            )
                        }
                    }).show()
            } else {
                // After a successful scan, the offline price is both the order amount and the
                // forwarded value.
                getOrder(toTwoDouble(mOfflinePrice), toTwoDouble(mOfflinePrice))
            }
        }
    }

    // The progress dialog is closed in both callbacks. If the response is null or has no cards,
    // nothing is filled in and no row taps are wired.
    fun getData() {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.getByConstantDetect("", memberId, mThemeId, 0)
            .subscribe(object : DisposableErrorObserver<ServiceCardBean?>() {
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }

                override fun onSuccess(bean: ServiceCardBean?) {
                    ProgressDialogUtil.closeProgressDialog()
                    bean?.let {
                        orderName = bean.name
                        orderPhotoUrl =bean.icon
                        // getDays and the tap handlers index into serviceCardList, so they are set
                        // up only when it has at least one card.
                        if (bean.serviceCardList.isNotEmpty()) {
                            getDays(it)
                            //选择多少天
                            tv_whg_buy_day1.setOnClickListener {
                                getOnClick(0,bean)
                            }
                            tv_whg_buy_day2.setOnClickListener {
                                getOnClick(1,bean)
                            }
                            tv_whg_buy_day3.setOnClickListener {
                                getOnClick(2,bean)
                            }
                            //选择多少天
                            llWhgBuyDeduction1.setOnClickListener {
                                getOnClick(0,bean)
                            }
                            llwhgBuyDeduction2.setOnClickListener {
                                getOnClick(1,bean)

                            }
                            llwhgBuyDeduction3.setOnClickListener {
                                getOnClick(2,bean)
                            }
                        }
                    }
                }
            })


    }

    @SuppressLint("SetTextI18n")
    fun getDays(bean: ServiceCardBean) {
        // The default card is the second when there is more than one, otherwise the first. With
        // three cards def is 1; with one card it is 0.
        val def = if (bean.serviceCardList.size > 1) 1 else 0
        tv_buy_service_price.text = bean.serviceCardList[def].onlinePrice.toString()

        // Strikes through the online price shown in each row.
        ap_tv_whg_buy_service_price1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        ap_tv_whg_buy_service_price2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        ap_tv_whg_buy_service_price3.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // The agency part of the second hint is built only when agencies exist. Otherwise
        // tipScanCodeDesc2 stays empty and the second hint shows nothing.
        if (bean.agencyNameList.isNotEmpty()) {
            for (s in bean.agencyNameList)
                agencyName = "$s,$agencyName"
            mAgencyName = agencyName
            tipScanCodeDesc2 = "或者到<font><b>$agencyName</b></font>扫工作人员的健康服务码"

        }
        tipScanCodeDesc1 = "扫<font><b>示例平台注册认证的工作人员</b></font>的健康服务码"
        // Both hints contain font and bold tags, so they go through Html.fromHtml instead of being
        // set as plain text.
        tv_whg_order_info1.text = Html.fromHtml(tipScanCodeDesc1)
        tv_whg_order_info2.text = Html.fromHtml(tipScanCodeDesc2)

        taskDesc = "智能辅助全家人共同做主动健康任务，监控遗传疾病风险，保全家安康，还可得“健康金币”!"

        // Colors the first six characters and makes them bold-style. Then the closing characters
        // are colored from length-7 to length-1 and styled from length-7 to the end.
        val string = taskDesc.spanColor(0, 6, ContextCompat.getColor(this,R.color.color_CC8836)).spanTypeface(0, 6, 1)
        string.spanColor(taskDesc.length - 7, taskDesc.length - 1, ContextCompat.getColor(this,R.color.color_CC8836))
        tv_whg_task_desc.text = string.spanTypeface(taskDesc.length - 7, taskDesc.length , 1)


        // A card with null times is shown as unlimited use for its day count; otherwise both days
        // and times are shown. Either way the first eight characters get the highlight color and
        // typeface.
        if (bean.serviceCardList[def].times == null) {
            drugUseReminderDesc = bean.serviceCardList[def].days.toString() + "天不限次数，随时可用；"
            tv_whg_guide_desc.text = drugUseReminderDesc.spanColor(0, 8,ContextCompat.getColor(this,R.color.color_CC8836)).spanTypeface(0, 8, 1)
        } else {
            drugUseReminderDesc =
                bean.serviceCardList[def].days.toString() + "天" + bean.serviceCardList[def].times.toString() + "次，随时可用；"
            tv_whg_guide_desc.text = drugUseReminderDesc.spanColor(0, 8, ContextCompat.getColor(this,R.color.color_CC8836)).spanTypeface(
                0, 8, 1)
        }

        // The first row is always filled. The second and third rows are filled only when their
        // card exists; otherwise those views keep the layout's text.
        ap_tv_whg_buy_service_days1.text = bean.serviceCardList[0].days.toString()
        ap_tv_whg_buy_service_price1.text = "￥" + bean.serviceCardList[0].onlinePrice
        ap_tv_whg_buy_service_money1.text = "￥" + bean.serviceCardList[0].offlinePrice
        ap_tv_whg_buy_service_sale_money1.text = bean.serviceCardList[0].offlinePriceDay


        if (bean.serviceCardList.size > 1) {
        ap_tv_whg_buy_service_days2.text = bean.serviceCardList[1].days.toString()
        ap_tv_whg_buy_service_price2.text = "￥" + bean.serviceCardList[1].onlinePrice
        ap_tv_whg_buy_service_money2.text = "￥" + bean.serviceCardList[1].offlinePrice
        ap_tv_whg_buy_service_sale_money2.text = bean.serviceCardList[1].offlinePriceDay
        }

        if (bean.serviceCardList.size > 2) {
        ap_tv_whg_buy_service_days3.text = bean.serviceCardList[2].days.toString()
        ap_tv_whg_buy_service_price3.text = "￥" + bean.serviceCardList[2].onlinePrice
        ap_tv_whg_buy_service_money3.text = "￥" + bean.serviceCardList[2].offlinePrice
        ap_tv_whg_buy_service_sale_money3.text = bean.serviceCardList[2].offlinePriceDay
        }

        //默认值
        mOfflinePrice = bean.serviceCardList[def].offlinePrice
        mOnlinePrice = bean.serviceCardList[def].onlinePrice
        mActualPrice = bean.serviceCardList[def].onlinePrice - bean.serviceCardList[def].offlinePrice
        tv_buy_service_price.text = "￥" + toTwoDouble(mOnlinePrice)
        deductionDesc =
            "即可抵扣" + toTwoDouble(
                mActualPrice
            ) + "元，仅需付${toTwoDouble(mOfflinePrice)}元!"
        tv_whg_order_info3.text = deductionDesc
        // Selects the default card for ordering even if the user never taps a row.
        serviceCardId = bean.serviceCardList[def].id.toString()

    }

    /**
     * 获取医院名字
     */
    fun getHospitalName() {
        // Called only after the user confirms the success dialog from a scan, so doctorId is set.
        // On success it shows the deduction received at the doctor's hospital and swaps the plain
        // info block for the received-deduction block.
        HealthMapApiHelper.INSTANCE.getHospitalName(doctorId)
            .subscribe(object : DisposableErrorObserver<AskDoctorInfo?>() {
                override fun onFail(e: Throwable) {
                    ToastUtil.showMessage(e.message)
                }

                override fun onSuccess(info: AskDoctorInfo?) {
                    mHospitalName = info!!.hospitalName
                    receiveCodeDesc =
                        "已领取<font><b>$mHospitalName</b></font>的<font color='#FB2E19'><b>${toTwoDouble(
                            mActualPrice
                        )}元抵扣券,仅需支付$mOfflinePrice</b></font>"
                    tv_whg_order_lingqu.text = Html.fromHtml(receiveCodeDesc)
                    ll_whg_order_info.visibility = View.GONE
                    rl_whg_order_info.visibility = View.VISIBLE
                }
            })
    }

    /**
     * 选择哪天心行为项套餐
     */
    @SuppressLint("SetTextI18n")
    fun getOnClick(position: Int, beans :ServiceCardBean) {
        // Ignores taps on rows beyond the loaded cards. For example, with two cards a tap on the
        // third row returns here.
        if (position >= beans.serviceCardList.size) return
        // The three branches differ only in which box and day label get the selected drawable and
        // color. The text and price updates that follow are the same for the tapped index.
        when (position) {
            0 -> {
                llWhgBuyDeduction1.setBackgroundResource(R.drawable.ic_img_whg_buy__box)
                llwhgBuyDeduction2.setBackgroundResource(R.drawable.bg_dialog)
                llwhgBuyDeduction3.setBackgroundResource(R.drawable.bg_dialog)
                tv_whg_buy_day1.setTextColor(Color.parseColor("#2EC9AB"))
                tv_whg_buy_day2.setTextColor(Color.parseColor("#333333"))
                tv_whg_buy_day3.setTextColor(Color.parseColor("#333333"))
                tv_whg_buy_day1.setBackgroundResource(R.drawable.bg_whg_buy_days_select)
                tv_whg_buy_day2.setBackgroundResource(R.drawable.bg_ai_buy_days_no)
                tv_whg_buy_day3.setBackgroundResource(R.drawable.bg_ai_buy_days_no)

                if (beans.serviceCardList[position].times == null) {
                    drugUseReminderDesc = beans.serviceCardList[position].days.toString() + "天不限次数，随时可用；"
                    tv_whg_guide_desc.text =
                        drugUseReminderDesc.spanColor(0, 8, ContextCompat.getColor(this,R.color.color_CC8836)).spanTypeface(0, 8, 1)
                } else {
                    drugUseReminderDesc =
                        beans.serviceCardList[position].days.toString() + "天" + beans.serviceCardList[position].times.toString() + "次，随时可用；"
                    tv_whg_guide_desc.text = drugUseReminderDesc.spanColor(0, 8, ContextCompat.getColor(this,R.color.color_CC8836)).spanTypeface(0, 8, 1)
                }
                // Replaces the card id and prices set by getDays or an earlier tap, so getOrder
                // always uses the last card picked.
                serviceCardId = beans.serviceCardList[position].id.toString()

                mOfflinePrice = beans.serviceCardList[position].offlinePrice
                mOnlinePrice = beans.serviceCardList[position].onlinePrice
                mActualPrice = beans.serviceCardList[position].onlinePrice - beans.serviceCardList[position].offlinePrice

                // Before a scan, the header shows the online price and the deduction summary is
                // refreshed. After a scan, the received-deduction text is rebuilt, and the header
                // shows the offline price, matching what pay will charge.
                if (doctorId == null) {
                    tv_buy_service_price.text = "￥" + toTwoDouble(mOnlinePrice)
                    deductionDesc =
                        "即可抵扣" + toTwoDouble(
                            mActualPrice
                        ) + "元，仅需付${toTwoDouble(mOfflinePrice)}元!"
                    tv_whg_order_info3.text = deductionDesc
                } else {
                    // Uses mHospitalName as loaded so far; it is empty if getHospitalName has not
                    // succeeded yet.
                    receiveCodeDesc =
                        "已领取<font><b>$mHospitalName</b></font>的<font color='#FB2E19'><b>${toTwoDouble(
                            mActualPrice
                        )}元抵扣券,仅需支付$mOfflinePrice</b></font>"
                    tv_whg_order_lingqu.text = Html.fromHtml(receiveCodeDesc)
                    tv_buy_service_price.text = "￥" + toTwoDouble(mOfflinePrice)
                }
            }
            1 -> {
                llWhgBuyDeduction1.setBackgroundResource(R.drawable.bg_dialog)
                llwhgBuyDeduction2.setBackgroundResource(R.drawable.ic_img_whg_buy__box)
                llwhgBuyDeduction3.setBackgroundResource(R.drawable.bg_dialog)
                tv_whg_buy_day1.setTextColor(Color.parseColor("#333333"))
                tv_whg_buy_day2.setTextColor(Color.parseColor("#2EC9AB"))
                tv_whg_buy_day3.setTextColor(Color.parseColor("#333333"))
                tv_whg_buy_day1.setBackgroundResource(R.drawable.bg_ai_buy_days_no)
                tv_whg_buy_day2.setBackgroundResource(R.drawable.bg_whg_buy_days_select)
                tv_whg_buy_day3.setBackgroundResource(R.drawable.bg_ai_buy_days_no)

                if (beans.serviceCardList[position].times == null) {
                    drugUseReminderDesc = beans.serviceCardList[position].days.toString() + "天不限次数，随时可用；"
                    tv_whg_guide_desc.text =
                        drugUseReminderDesc.spanColor(0, 8, ContextCompat.getColor(this,R.color.color_CC8836)).spanTypeface(0, 8, 1)
                } else {
                    drugUseReminderDesc = beans.serviceCardList[position].days.toString() + "天" + beans.serviceCardList[position].times.toString() + "次，随时可用；"
                    tv_whg_guide_desc.text = drugUseReminderDesc.spanColor(0, 8, ContextCompat.getColor(this,R.color.color_CC8836)).spanTypeface(0, 8, 1)
                }
                serviceCardId = beans.serviceCardList[position].id.toString()

                mOfflinePrice = beans.serviceCardList[position].offlinePrice
                mOnlinePrice = beans.serviceCardList[position].onlinePrice
                mActualPrice = beans.serviceCardList[position].onlinePrice - beans.serviceCardList[position].offlinePrice

                if (doctorId == null) {
                    tv_buy_service_price.text = "￥" + toTwoDouble(mOnlinePrice)
                    deductionDesc =
                        "即可抵扣" + toTwoDouble(
                            mActualPrice
                        ) + "元，仅需付${toTwoDouble(mOfflinePrice)}元!"
                    tv_whg_order_info3.text = deductionDesc
                } else {
                    receiveCodeDesc =
                        "已领取<font><b>$mHospitalName</b></font>的<font color='#FB2E19'><b>${toTwoDouble(
                            mActualPrice
                        )}元抵扣券,仅需支付$mOfflinePrice</b></font>"
                    tv_whg_order_lingqu.text = Html.fromHtml(receiveCodeDesc)
                    tv_buy_service_price.text = "￥" + toTwoDouble(mOfflinePrice)
                }
            }
            2 -> {
                llWhgBuyDeduction1.setBackgroundResource(R.drawable.bg_dialog)
                llwhgBuyDeduction2.setBackgroundResource(R.drawable.bg_dialog)
                llwhgBuyDeduction3.setBackgroundResource(R.drawable.ic_img_whg_buy__box)
                tv_whg_buy_day1.setTextColor(Color.parseColor("#333333"))
                tv_whg_buy_day2.setTextColor(Color.parseColor("#333333"))
                tv_whg_buy_day3.setTextColor(Color.parseColor("#2EC9AB"))
                tv_whg_buy_day1.setBackgroundResource(R.drawable.bg_ai_buy_days_no)
                tv_whg_buy_day2.setBackgroundResource(R.drawable.bg_ai_buy_days_no)
                tv_whg_buy_day3.setBackgroundResource(R.drawable.bg_whg_buy_days_select)

                if (beans.serviceCardList[position].times == null) {
                    drugUseReminderDesc = beans.serviceCardList[position].days.toString() + "天不限次数，随时可用；"
                    tv_whg_guide_desc.text =
                        drugUseReminderDesc.spanColor(0, 8, ContextCompat.getColor(this,R.color.color_CC8836)).spanTypeface(0, 8, 1)
                } else {
                    drugUseReminderDesc =
                        beans.serviceCardList[position].days.toString() + "天" + beans.serviceCardList[position].times.toString() + "次，随时可用；"
                    tv_whg_guide_desc.text = drugUseReminderDesc.spanColor(0, 8, ContextCompat.getColor(this,R.color.color_CC8836)).spanTypeface(0, 8, 1)
                }
                serviceCardId = beans.serviceCardList[position].id.toString()

                mOfflinePrice = beans.serviceCardList[position].offlinePrice
                mOnlinePrice = beans.serviceCardList[position].onlinePrice
                mActualPrice = beans.serviceCardList[position].onlinePrice - beans.serviceCardList[position].offlinePrice

                if (doctorId == null) {
                    tv_buy_service_price.text = "￥" + toTwoDouble(mOnlinePrice)
                    deductionDesc =
                        "即可抵扣" + toTwoDouble(
                            mActualPrice
                        ) + "元，仅需付${toTwoDouble(mOfflinePrice)}元!"
                    tv_whg_order_info3.text = deductionDesc
                } else {
                    receiveCodeDesc =
                        "已领取<font><b>$mHospitalName</b></font>的<font color='#FB2E19'><b>${toTwoDouble(
                            mActualPrice
                        )}元抵扣券,仅需支付$mOfflinePrice</b></font>"
                    tv_whg_order_lingqu.text = Html.fromHtml(receiveCodeDesc)
                    tv_buy_service_price.text = "￥" + toTwoDouble(mOfflinePrice)
                }
            }
        }

    }

    /**
     * 立即购买
     */
    fun getOrder(price: String, mPriceMoney: String) {
        // price is sent as the order amount; mPriceMoney is only forwarded to the payment screen.
        // serviceCardId and doctorId are the current shared values, so doctorId is null when no
        // code was scanned.
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.getAISaveOrder(null, serviceCardId, memberId, price, doctorId, null)
            .subscribe(object : DisposableErrorObserver<AIPayBean?>() {
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(e.message)
                }

                // Hands the order result and the selected card's details to AIPayActivity.
                // offlinePrice is sent as the raw Double text, while actualPrice goes through
                // toTwoDouble first.
                override fun onSuccess(bean: AIPayBean?) {
                    ProgressDialogUtil.closeProgressDialog()
                    startActivity(
                        Intent(activity, AIPayActivity::class.java)
                            .putExtra("AiPayData", bean)
                            .putExtra("orderName", orderName)
                            .putExtra("orderPhotoUrl", orderPhotoUrl)
                            .putExtra("doctorId", doctorId)
                            .putExtra("offlinePrice", mOfflinePrice.toString())
                            .putExtra("actualPrice", toTwoDouble(mActualPrice).toString())
                            .putExtra("digitalReportData", mDigitalReportDataList)
                            .putExtra("mPriceMoney", mPriceMoney)
                    )
                    // Closes this screen once payment opens, so going back from payment skips it.
                    finish()

                }
            })
    }


    // Only the scan request is handled, and resultCode is not checked. Any result carrying a
    // "data" string is parsed, and one without it shows the error dialog.
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MainActivity.QR_CODE) {
            // Any exception while parsing, including a missing doctorId, ends in the catch and
            // shows the same error dialog with a rescan option.
            try {
                if (data?.getStringExtra("data") != null) {
                    // The doctorId is read from the query part of the scanned URI's fragment. For
                    // a scanned value whose fragment is /p?doctorId=42, fragment parses to a URI
                    // and doctorId becomes "42".
                    val uri = Uri.parse(data.getStringExtra("data"))
                    val fragment = Uri.parse(uri.fragment)

                    // Throwing here when the parameter is absent routes the scan to the error
                    // dialog and leaves doctorId unchanged.
                    doctorId = fragment.getQueryParameter("doctorId") ?: throw IllegalArgumentException()
                    // Switches the header to the offline price at once, since pay now charges that
                    // price for the current card.
                    tv_buy_service_price.text = "￥" + toTwoDouble(mOfflinePrice)
                    TipQrSuccesDialog(activity, "您已成功领取金额抵扣权益",
                        object : TipQrSuccesDialog.OnItemClickListener {
                            override fun onStartJumpExp() {
                                // The hospital name request waits until the user confirms the
                                // success dialog.
                                getHospitalName()
                            }
                        }).show()

                } else {
                    // Shown when the scan returned no data. Its button reopens the scanner through
                    // the same camera check, so the user can retry in a loop.
                    TipQrErrorDialog(
                        activity,
                        object : TipQrErrorDialog.OnItemClickListener {
                            override fun onStartJumpExp() {
                                PermissionsUtils.checkCamera(activity!!) {
                                    activity.startActivityForResult(
                                        Intent(
                                            activity!!,
                                            QrScanActivity::class.java
                                        ), MainActivity.QR_CODE
                                    )
                                }
                            }
                        }).show()
                }
            } catch (e: Exception) {
                // Parse failures get the same retry dialog as an empty scan.
                TipQrErrorDialog(activity, object : TipQrErrorDialog.OnItemClickListener {
                    override fun onStartJumpExp() {
                        PermissionsUtils.checkCamera(activity!!) {
                            activity.startActivityForResult(
                                Intent(
                                    activity!!,
                                    QrScanActivity::class.java
                                ), MainActivity.QR_CODE
                            )
                        }
                    }
                }).show()
            }
        }
    }
}
