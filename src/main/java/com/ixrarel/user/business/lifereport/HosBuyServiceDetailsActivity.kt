/*
 * Shows the details of one hospital service purchase, passed in through the Intent as a parcelable
 * HosServiceBuyData plus a status flag. onCreate styles the title bar and then calls initView.
 * initView picks the unpaid layout (status 1: pay and cancel controls) or the paid layout (payment
 * method, payment time and creation time rows), fills both adapters from memberServiceInfoList and
 * stores the order id. pay() and getCancelOf() rely on that stored id. On a successful cancel the
 * screen closes and posts HosSupportRefreshEvent(1) on the event bus.
 */
package com.ixrarel.user.business.lifereport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.View
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.lifereport.adapter.HosServiceInfoAdapter
import com.ixrarel.user.business.lifereport.adapter.ServiceDetailsNameAdapter
import com.ixrarel.user.business.lifereport.bean.HosServiceBuyData
import com.ixrarel.user.dialog.PayDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.cardread.DoubleUtils
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_hos_service_order_details.*

class HosBuyServiceDetailsActivity : BaseTitlebarActivity() {
    // Stays 0 until initView copies hosServiceBuyData.id into it; the click listeners that call
    // pay() and getCancelOf() are attached only after that assignment.
    private var orderId = 0
    // Holds the payMode last reported by the PayDialog listener in pay().
    private var startPay = 0
    // 1 selects the unpaid layout and any other value selects the paid one; initView overwrites
    // the default from the Intent.
    private var mStatus: Int = 1
    // Both adapters start with empty lists so initView can attach them to their RecyclerViews
    // before any data is set.
    private var mServiceNameAdapter = ServiceDetailsNameAdapter(1, ArrayList())
    private var mHosServiceInfoAdapter = HosServiceInfoAdapter(ArrayList())

    companion object {
        // The keys "mHosServiceBuyData" and "status" must match the ones initView reads back.
        fun start(context: Context, status: Int, mHosServiceBuyData: HosServiceBuyData) {
            val intent = Intent(context, HosBuyServiceDetailsActivity::class.java)
            intent.putExtra("mHosServiceBuyData", mHosServiceBuyData)
            intent.putExtra("status", status)
            context.startActivity(intent)
        }
    }

    // Asks for confirmation, then shows a progress dialog and calls the cancel API for orderId.
    // The progress dialog is closed in both onNext and onError. Only a successful response shows
    // the second dialog, whose confirm finishes the screen and posts the refresh event.
    private fun getCancelOf() {
        TipDialog.show(activity, "确定取消该订单？", "确定", "放弃",
            object : TipDialog.OnConfirmListener {
                override fun onConfirm() {
                    ProgressDialogUtil.showProgressDialog(activity)
                    HealthMapApiHelper.INSTANCE.getCancelAIOrderOf(
                        orderId
                    )
                        .subscribe(object : DisposableObserver<Any>() {
                            override fun onNext(any: Any) {
                                ProgressDialogUtil.closeProgressDialog()
                                TipDialog.show(
                                    this@HosBuyServiceDetailsActivity,
                                    "订单已取消",
                                    object : TipDialog.OnConfirmListener {
                                        override fun onConfirm() {
                                            this@HosBuyServiceDetailsActivity.finish()
                                            // Posted so that event bus subscribers can reload
                                            // their order data after the cancel.
                                            EventBusUtils.post(HosSupportRefreshEvent(1))

                                        }
                                    })
                            }

                            override fun onError(e: Throwable) {
                                ProgressDialogUtil.closeProgressDialog()
                                showToast(e.message)
                            }

                            override fun onComplete() {

                            }
                        })
                }
            })
    }


    // Event type posted on the event bus; this screen sends it with the value 1 after a cancel.
    data class HosSupportRefreshEvent(var mIs: Int)

    fun initView() {
        /**
         * A missing extra falls back to 1, so the screen is then treated as unpaid.
         */
        mStatus = intent.getIntExtra("status", 1)
        if (mStatus == 1) {

            this.navigationBar.title.text = ""

            tvHosStatusTips.visibility = View.VISIBLE

            tvUnPayTime.visibility = View.VISIBLE

            tvToPay.visibility = View.VISIBLE

            llAIPayBtn.visibility = View.VISIBLE

            tvHosOrderPay.visibility = View.GONE //支付方式
            tvHosOrderPayTime.visibility = View.GONE //支付时间
            tvHosOrderCreateTime.visibility = View.GONE //创建时间

        } else {

            this.navigationBar.title.text = "订单详情"

            tvHosStatusTips.visibility = View.GONE

            tvUnPayTime.visibility = View.GONE

            tvToPay.visibility = View.GONE  //底部全款支付

            llAIPayBtn.visibility = View.GONE //底部取消订单,去支付

            tvHosOrderPay.visibility = View.VISIBLE //支付方式
            tvHosOrderPayTime.visibility = View.VISIBLE //支付时间
            tvHosOrderCreateTime.visibility = View.VISIBLE //创建时间

        }

        mRvName.adapter = mServiceNameAdapter
        mRvName?.layoutManager = LinearLayoutManager(mContext)

        mRvInfo.adapter = mHosServiceInfoAdapter
        mRvInfo?.layoutManager = LinearLayoutManager(mContext)

        /**
         * The font tag colours only the bracketed part of the text.
         */
        tvContent.text =
            Html.fromHtml("晴川健康<font color='#2EC9AB'>【大医院报告】</font>主动健康管理")

        /**
         * The extra must be present, because the next line dereferences the result without a null
         * check.
         */
        val hosServiceBuyData =
            intent.getParcelableExtra<HosServiceBuyData>("mHosServiceBuyData")
        tvOrderNumber.setContent(hosServiceBuyData.orderNumber)

        tv_ai_order_details_money.text = hosServiceBuyData.money.toString().priceShow()

        //服务名称数据展示
        mServiceNameAdapter.setNewData(hosServiceBuyData.memberServiceInfoList)

        if (mStatus == 1) {
            // Both unpaid texts format money the same way through DoubleUtils.toTwoDouble.
            // timeLeft is appended as it comes.
            tvUnPayTime.text =
                "需付金额：¥" + DoubleUtils.toTwoDouble(hosServiceBuyData.money) + "   剩余：" + hosServiceBuyData.timeLeft
            tv_ai_order_details_need_money.text =
                Html.fromHtml("需付金额：<font color='#F1260B'>¥" + DoubleUtils.toTwoDouble(hosServiceBuyData.money) + "</font>")
        } else {
            tv_ai_order_details_need_money.text =
                Html.fromHtml("实付金额：<font color='#F1260B'>¥" + DoubleUtils.toTwoDouble(hosServiceBuyData.money) + "</font>")


            //创建
            tvHosOrderCreateTime.setContent(
                MyUtil.timeStamp2DateHms(
                    hosServiceBuyData.createTime
                )
            )

            //支付
            tvHosOrderPayTime.setContent(
                MyUtil.timeStamp2DateHms(
                    hosServiceBuyData.paymentDate
                )
            )

            //支付方式(0：无状态, 1：支付宝, 2：微信)

            when (hosServiceBuyData.payType) {
                // A payType outside 0..2 matches no branch, so tvHosOrderPay keeps whatever
                // content the layout gave it.
                0 -> {
                    tvHosOrderPay.setContent("无状态")
                }
                1 -> {
                    tvHosOrderPay.setContent("支付宝")
                }
                2 -> {
                    tvHosOrderPay.setContent("微信")
                }
            }
        }
        mHosServiceInfoAdapter.setNewData(hosServiceBuyData.memberServiceInfoList)
        /**
         * This must happen before any click, since pay() and getCancelOf() read orderId.
         */
        orderId = hosServiceBuyData.id
        /**
         * tvToPay and tvGoPay both open the same pay dialog. They are only visible in the unpaid
         * layout.
         */
        tvToPay.setOnClickListener {
            pay()
        }
        tvCancelOrder.setOnClickListener {
            getCancelOf()
        }
        tvGoPay.setOnClickListener {
            pay()
        }
    }


    // setContentView must come before initView, because initView uses the synthetic view
    // references from this layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hos_service_order_details)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.setBackgroundColor(
            ContextCompat
                .getColor(this, R.color.color_0DC798)
        )
        navigationBar.setTitleColor(R.color.color_ffffff)
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        // The title is cleared here; initView then sets it again depending on mStatus.
        this.navigationBar.title.text = ""
        initView()
    }


    // Opens PayDialog for the current orderId. The listener only records the chosen payMode in
    // startPay.
    fun pay() {
        PayDialog(
            this,
            orderId,
            object : PayDialog.OnPayListener {
                override fun onPay(payMode: Int) {
                    startPay = payMode
                }
            }
        ).show()
    }


}
