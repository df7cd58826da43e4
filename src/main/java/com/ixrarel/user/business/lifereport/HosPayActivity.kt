/*
 * Shows the checkout screen for a hospital-service order and starts payment through WeChat Pay or
 * Alipay. The companion start() puts the person's details, the order and its report items into the
 * intent, and initData reads them back to fill the header, the price label and the item list. The
 * radio group sets payTypes and the button label, and tapping tvGoPay requests payment parameters
 * for orderId and hands them to AlipayUitl or WeiXinHelp. The toolbar back icon and the system
 * back action both open the same TipGoOrderDialog, and confirming it clears the stack down to
 * MainActivity before opening HosBuyServiceListActivity.
 */
package com.ixrarel.user.business.lifereport

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.widget.RadioGroup
import android.widget.RelativeLayout

import com.norravex.glide.GlideUtilsLx
import com.norravex.kits.utils.ActivityStashManager
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.norravex.entity.WeiXinBean
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.alipay.AlipayUitl
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HomeApiHelper
import com.ixrarel.user.business.dialog.TipGoOrderDialog
import com.ixrarel.user.business.lifereport.adapter.HosPayInfoAdapter
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.business.lifereport.bean.HosSaveOrderData
import com.ixrarel.user.share.WeiXinHelp
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow
import kotlinx.android.synthetic.main.activity_hos_pay.*

class HosPayActivity : BaseActivity() {


    // Formatted price text, built once in initData and reused in the button label whenever the
    // payment method changes.
    private var mPrice: String? = null
    private var orderId: Int = 0
    private var payPrice: Double = 0.0
    // 1 selects Alipay and 2 selects WeChat. It starts at 2 to match the first label set in
    // initData, and the tvGoPay handler sends any value other than 1 to wxPay.
    private var payTypes = 2
    private var mHosPayInfoAdapter: HosPayInfoAdapter? = null
    private var mHosSaveOrderData = ArrayList<DigitalReportData>()
    private var headImageUrl = ""


    // Runs from onCreate after setContentView, because the synthetic view references need the
    // inflated layout.
    fun initData() {
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_f9f9f9))

        val headImageUrls = intent.getStringExtra("headPortrait")
        headImageUrl = headImageUrls ?: ""
        GlideUtilsLx.setUserHomeHeadImage1(activity, img_ai_pp_head, headImageUrl)
        tv_ai_pp_sex.text = intent.getStringExtra("sex") + "    " + intent.getStringExtra("age")
        tv_ai_pp_name.text = intent.getStringExtra("name")



        // The toolbar back icon shows the same confirmation dialog as onBackPressedSupport, so
        // both exits behave the same way.
        findViewById<RelativeLayout>(R.id.left_icon).setOnClickListener {
            TipGoOrderDialog(activity, object : TipGoOrderDialog.OnItemClickListener {
                override fun onStartJumpExp() {
                    // Finishing everything except MainActivity first means the service list opens
                    // on top of MainActivity alone, and this payment screen does not stay in the
                    // stack.
                    ActivityStashManager.getInstance()
                            .finishAllExceptActivity(MainActivity::class.java)
                    startActivity(Intent(activity, HosBuyServiceListActivity::class.java))
                }
            }).show()
        }
        // A radio change only updates payTypes and the label. No request is sent until tvGoPay is
        // tapped.
        findViewById<RadioGroup>(R.id.pay_type_radio).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.weixin -> {
                    payTypes = 2
                    tvGoPay.text = "微信支付 $mPrice"
                }
                R.id.alipay -> {
                    payTypes = 1
                    tvGoPay.text = "支付宝支付 $mPrice"
                }
            }
        }
        tvGoPay.setOnClickListener {
            if (payTypes == 1) {
                pay(orderId)
            } else {
                wxPay(orderId)
            }
        }
        // This expects the order extra that start() puts in. Its money field gives both the
        // display string and payPrice, and its id is the order that gets paid.
        val orderData = intent.getParcelableExtra<HosSaveOrderData>("mHosSaveOrderData")
        mPrice = orderData.money.toString().priceShow()
        orderId = orderData.id
        payPrice = orderData.money
        tvGoPay.text = "微信支付 $mPrice"

        // The adapter starts empty so that it can be attached before the intent list is handed
        // over with setNewData below.
        mHosPayInfoAdapter = HosPayInfoAdapter(ArrayList())

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mHosPayInfoAdapter
        val mHosSaveOrderData1 = intent.getParcelableArrayListExtra<DigitalReportData>("digitalReportData")
        mHosSaveOrderData = mHosSaveOrderData1
        mHosPayInfoAdapter?.setNewData(mHosSaveOrderData)
    }

    // This overrides back handling so that leaving goes through the confirmation dialog instead of
    // simply finishing the activity.
    override fun onBackPressedSupport() {
        TipGoOrderDialog(activity, object : TipGoOrderDialog.OnItemClickListener {
            override fun onStartJumpExp() {
                ActivityStashManager.getInstance()
                        .finishAllExceptActivity(MainActivity::class.java)
                startActivity(Intent(activity, HosBuyServiceListActivity::class.java))
            }
        }).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hos_pay)
        initData()
    }


    // The progress dialog opens before the request and closes in both the success and the error
    // callback. On success the orderInfo from the response goes to AlipayUitl, and on error the
    // throwable message is shown as a toast.
    @SuppressLint("CheckResult")
    fun pay(orderId: Int?) {
        // Records which method started the current payment: 1 means Alipay, as set here, and 2
        // means WeChat, as set in wxPay.
        startPay = 1
        ProgressDialogUtil.showProgressDialog(this)
        orderId?.let {
            HomeApiHelper.INSTANCE.payOrderForALiPay(it)
                    .subscribe({ aliPayInfo ->
                        ProgressDialogUtil.closeProgressDialog()
                        AlipayUitl.pay(activity, aliPayInfo.orderInfo, 1)
                    }
                            , { throwable ->
                        ProgressDialogUtil.closeProgressDialog()
                        ToastUtil.showMessage(throwable.message)
                    })
        }
    }


    private var startPay = 0

    // Follows the same dialog and error flow as pay, but the response is turned into a WeiXinBean
    // before being passed to WeiXinHelp.
    @SuppressLint("CheckResult")
    private fun wxPay(orderId: Int?) {
        startPay = 2
        ProgressDialogUtil.showProgressDialog(this)
        orderId?.let {
            HomeApiHelper.INSTANCE.payOrderForWX(it)
                    .subscribe({ wxPayBean ->
                        ProgressDialogUtil.closeProgressDialog()
                        // Each signing field from the server response is copied one by one into
                        // the bean type that WeiXinHelp.pay accepts.
                        val weiXinBean = WeiXinBean()
                        weiXinBean.appid = wxPayBean.appid
                        weiXinBean.noncestr = wxPayBean.noncestr
                        weiXinBean.packageX = wxPayBean.packageX
                        weiXinBean.partnerid = wxPayBean.partnerid
                        weiXinBean.prepayid = wxPayBean.prepayid
                        weiXinBean.sign = wxPayBean.sign
                        weiXinBean.timestamp = wxPayBean.timestamp
                        WeiXinHelp.pay(weiXinBean)

                    }
                            , { throwable ->
                        ProgressDialogUtil.closeProgressDialog()
                        ToastUtil.showMessage(throwable.message)
                    })
        }
    }


    // Closes the screen directly, without the confirmation dialog that back navigation shows.
    fun paySuccess() {
        finish()
    }


    companion object {
        /**
         * The extra keys here must match those read in initData. The order and the report list are
         * stored as parcelables under "mHosSaveOrderData" and "digitalReportData".
         */
        fun start(context: Context, headPortrait: String?, name: String?, age: String?, sex: String, memberId: String?
                  , mHosSaveOrderData: HosSaveOrderData?, digitalReportData: ArrayList<DigitalReportData>) {
            val intent = Intent(context, HosPayActivity::class.java)
            intent.putExtra("headPortrait", headPortrait)
            intent.putExtra("name", name)
            intent.putExtra("age", age)
            intent.putExtra("sex", sex)
            intent.putExtra("memberId", memberId)
            intent.putExtra("mHosSaveOrderData", mHosSaveOrderData)
            intent.putExtra("digitalReportData", digitalReportData)
            context.startActivity(intent)
        }
    }
}
