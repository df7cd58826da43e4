/*
 * Shows the payment screen for an order and lets the user pay for it with WeChat Pay or Alipay.
 * initData fills the views from the launching Intent's extras and sets up the listeners. The pay
 * button checks payTypes and calls either pay or wxPay. Each of these shows a progress dialog,
 * asks HomeApiHelper for payment parameters for orderId, and passes them to the matching SDK
 * helper. paySuccess opens the result screen with payPrice and orderId. The top-left icon and the
 * back key both open TipGoOrderDialog, whose confirm action jumps to the order list.
 */
package com.ixrarel.user.business.life

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup

import com.norravex.entity.WeiXinBean
import com.norravex.glide.GlideUtilsLx
import com.norravex.kits.utils.ActivityStashManager
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.MyUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.MainActivity
import com.ixrarel.user.R
import com.ixrarel.user.alipay.AlipayUitl
import com.ixrarel.user.base.AppManager
import com.ixrarel.user.base.BaseActivity
import com.ixrarel.user.business.api.HomeApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.dialog.TipGoOrderDialog
import com.ixrarel.user.business.life.bean.AIPayBean
import com.ixrarel.user.business.lifereport.adapter.HosPayInfoAdapter
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.business.shop.bean.WXPayBean
import com.ixrarel.user.share.WeiXinHelp
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_ai_pay.*

class AIPayActivity : BaseActivity() {
    // Starts at 0 and is replaced by the AIPayBean id in initData; the pay button sends this id to
    // the payment request.
    private var orderId = 0
    private var doctorId: String? = null
    private var mPrice: String? = null

    // 1 means Alipay and 2 means WeChat Pay; any value other than 1 goes to wxPay. The default of
    // 2 matches the "微信支付" label set in initData.
    private var payTypes = 2
    // Records which payment flow was last started: 1 is set by pay and 2 by wxPay.
    private var startPay = 0

    private var mHosPayInfoAdapter: HosPayInfoAdapter? = null
    private var mHosSaveOrderData: ArrayList<DigitalReportData> = arrayListOf()

    /**
     * 微信支付
     */

    @SuppressLint("CheckResult")
    private fun wxPay(integer: Int?) {
        startPay = 2
        // 开启等待框
        ProgressDialogUtil.showProgressDialog(this)
        if (integer != null) {
            // On success, the server's WeChat signing fields are copied into the WeiXinBean that
            // WeiXinHelp.pay consumes.
            HomeApiHelper.INSTANCE.payOrderForWX(integer)
                .subscribe(Consumer { wxPayBean: WXPayBean? ->
                    // 关闭等待框
                    ProgressDialogUtil.closeProgressDialog()
                    val weiXinBean = WeiXinBean()
                    weiXinBean.appid = wxPayBean!!.appid
                    weiXinBean.noncestr = wxPayBean.noncestr
                    weiXinBean.packageX = wxPayBean.packageX
                    weiXinBean.partnerid = wxPayBean.partnerid
                    weiXinBean.prepayid = wxPayBean.prepayid
                    weiXinBean.sign = wxPayBean.sign
                    weiXinBean.timestamp = wxPayBean.timestamp
                    WeiXinHelp.pay(weiXinBean)
                }, Consumer { throwable: Throwable ->
                    // 关闭等待框
                    ProgressDialogUtil.closeProgressDialog()
                    // Both outcomes close the progress dialog first, so the error path shows the
                    // throwable's message only after the dialog is gone.
                    ToastUtil.showMessage(throwable.message)
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_pay)
        initData()
    }


    // Raw order amount from AIPayBean.money, kept unformatted so paySuccess can pass it to the
    // result screen as a string.
    private var payPrice = 0.0
    fun initData() {
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_f9f9f9))

        left_icon.setOnClickListener {
            TipGoOrderDialog(
                activity,
                object : TipGoOrderDialog.OnItemClickListener {
                    override fun onStartJumpExp() {
                        // Closing everything except MainActivity before starting the order list
                        // leaves the list directly on top of MainActivity.
                        ActivityStashManager.getInstance().finishAllExceptActivity(MainActivity::class.java)
                        startActivity(Intent(activity, AIListOfOrdersActivity::class.java))
                    }

                }).show()
        }

        // Switching the radio updates both payTypes and the button label, so the label always
        // names the flow the button will start, followed by the formatted mPrice.
        pay_type_radio.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.weixin) {
                //微信支付
                payTypes = 2
                tvGoPay.setText("微信支付 ${mPrice}")
            } else if (checkedId == R.id.alipay) {
                //支付宝支付
                payTypes = 1
                tvGoPay.setText("支付宝支付 ${mPrice}")
            }
        }

        tvGoPay.setOnClickListener(View.OnClickListener {
            if (payTypes == 1) {
                pay(orderId)
            } else {
                wxPay(orderId)
            }
        })
        GlideUtilsLx.setUserHomeHeadImage1(
            activity,
            img_ai_head,
            intent.getStringExtra("orderPhotoUrl")
        )

        // Age comes from idCardClear through getBirAgeSex when it is present. Otherwise a numeric
        // age is used as is, and a non-numeric age is treated as a birth time, with 1 subtracted
        // from getAgeFromBirthTime. An empty age prints no age text.
        UserInfoConfig.instance()?.let { infoConfig ->
            infoConfig.userInfo?.let { info ->
                var age = if (info.idCardClear.isNullOrEmpty()) {
                    if (info.age.isNullOrEmpty()) {
                        ""
                    } else {
                        if (MyUtil.isNumeric(info.age)) {
                            info.age
                        } else {
                            "${MyUtil.getAgeFromBirthTime(
                                UserInfoConfig.instance().userInfo.age
                            ) - 1}"
                        }
                    }
                } else {
                    MyUtil.getBirAgeSex(info.idCardClear)["age"]
                }
                // Sex 0 prints "女" and anything else prints "男"; for example, sex 1 with age "30"
                // gives "男  30岁".
                tv_ai_pp_sex.text =
                    "${if (info.sex == 0) "女" else "男"}  ${if (age.isNullOrEmpty()) "" else "$age" + "岁"}"
            }
        }

        tv_follow_name.text = intent.getStringExtra("orderName") ?: ""

        // Defaults to an empty string when the extra is absent, which hides the deduction tip
        // below.
        doctorId = intent.getStringExtra("doctorId") ?: ""

        // The AiPayData parcel supplies the payer's head image, nickname, the order id and the
        // amount to pay.
        val authInfo = intent.getParcelableExtra<AIPayBean>("AiPayData")
        GlideUtilsLx.setUserHomeHeadImage1(
            activity,
            img_ai_pp_head,
            authInfo.loginObj.headImageUrl
        )
        mPrice = priceShow(authInfo.money.toString())
        tv_ai_pp_name.text = authInfo.loginObj.nickName
        orderId = authInfo.id
        payPrice = authInfo.money
        tvGoPay.setText("微信支付 ${mPrice}")


        // With a doctorId present, the tip shows the actualPrice benefit that was deducted and the
        // offlinePrice still to pay, both taken from extras.
        if (!TextUtils.isEmpty(doctorId)) {
            tvTipDk.visibility = View.VISIBLE
            tvTipDk.text =
                "提示：抵扣您已得${intent.getStringExtra("actualPrice")}元权益后，仅需支付${intent.getStringExtra("offlinePrice")}元！"
        } else {
            tvTipDk.visibility = View.GONE
        }

        tv_follow_money.text = priceShow(intent.getStringExtra("mPriceMoney").toString())

        mHosPayInfoAdapter = HosPayInfoAdapter(arrayListOf())
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mHosPayInfoAdapter
        // Replaces the empty list with the digitalReportData extra and hands it to the adapter for
        // display.
        mHosSaveOrderData =
            intent.getParcelableArrayListExtra<DigitalReportData>("digitalReportData")
        mHosPayInfoAdapter?.setNewData(mHosSaveOrderData)

    }

    /**
     * 支付
     */
    @SuppressLint("CheckResult")
    fun pay(integer: Int?) {
        startPay = 1
        // 开启等待框
        ProgressDialogUtil.showProgressDialog(this)
        if (integer != null) {
            // Alipay flow: the server returns an orderInfo string that AlipayUitl.pay hands to the
            // Alipay SDK together with the flag 1.
            HomeApiHelper.INSTANCE.payOrderForALiPay(integer).subscribe(
                {
                    ProgressDialogUtil.closeProgressDialog()
                    AlipayUitl.pay(activity, it.orderInfo, 1)
                },
                { p0: Throwable ->
                    ProgressDialogUtil.closeProgressDialog()
                    ToastUtil.showMessage(p0.message)
                }
            )
        }
    }

    fun paySuccess() {
        // Starts the result screen before finishing this one, then clears every other activity
        // except MainActivity.
        AIPayResultActivity.start(activity, payPrice.toString(), orderId.toString())
        finish()
        AppManager.getInstance().finishAllExceptActivity(MainActivity::class.java)
    }

    override fun onBackPressedSupport() {
        // Pressing back does not leave the screen directly; it shows the same confirmation as the
        // top-left icon.
        TipGoOrderDialog(activity, object : TipGoOrderDialog.OnItemClickListener {
            override fun onStartJumpExp() {
                ActivityStashManager.getInstance().finishAllExceptActivity(MainActivity::class.java)
                startActivity(Intent(activity, AIListOfOrdersActivity::class.java))
            }
        }).show()
    }
}
