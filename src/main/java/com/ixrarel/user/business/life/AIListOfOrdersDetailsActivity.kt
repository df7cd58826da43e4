/*
 * Shows the details of one order: the order bean passed in the launching intent fills the title,
 * order number, amounts and coupon text, and then a request by order id fills in the service
 * section. `initView` stores the bean's amount in `mMoney`, and `getInt`'s `onNext` later
 * subtracts the fetched service price from it, so `initView` has to run first. The request's
 * subscription is kept in `mDisposable` and disposed in `onDestroy`. A progress dialog covers the
 * request until `onNext` or `onError` closes it.
 */
package com.ixrarel.user.business.life

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView
import com.ixrarel.user.business.life.bean.OrderOfListBean
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.cardread.DoubleUtils
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class AIListOfOrdersDetailsActivity : BaseTitlebarActivity() {

    /**
     * Amount from the intent's bean, set in `initView` and read in `onNext` to derive the
     * remaining amount; it stays 0.0 if `onNext` somehow ran before `initView`.
     */
    private var mMoney = 0.0

    /**
     * Holds the detail request's subscription so that `onDestroy` can dispose it.
     */
    private var mDisposable: Disposable? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        navigationBar.title.text = "订单详情"
        navigationBar.title.setTextColor(Color.WHITE)
        // `start` puts the bean under this key; if the extra is absent, the `!!` below throws a
        // NullPointerException.
        val mOrderOfListBean = intent.getParcelableExtra<OrderOfListBean>("mOrderOfListBean")
        findViewById<TextView>(R.id.tvTitle).text =
            mOrderOfListBean!!.serviceCardName + " (" + mOrderOfListBean.days + "天)"
        //订单编号
        findViewById<InfoTwoTextView>(R.id.tvOrderNumber).setContent(mOrderOfListBean.orderNumber)
        //金额
        findViewById<TextView>(R.id.tv_ai_order_details_money).text =
            "¥" + DoubleUtils.toTwoDouble(
                mOrderOfListBean.money
            )
        //实付金额
        findViewById<TextView>(R.id.tv_ai_order_details_need_money).text = Html.fromHtml(
            "实付金额：<font color='#F1260B'>¥" + DoubleUtils.toTwoDouble(mOrderOfListBean.money) + "</font>"
        )
        mMoney = mOrderOfListBean.money
        // A nonzero `doctorId` shows the pane for an already claimed coupon, naming one agency;
        // zero shows the instruction pane listing all agencies. Each branch sets both panes'
        // visibility so that only one is shown.
        if (mOrderOfListBean.doctorId != 0) {
            findViewById<RelativeLayout>(R.id.rl_ai_order_info).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_ai_order_info).visibility = View.GONE
            // Rendered by `Html.fromHtml`: the agency name is bold, and the coupon amount and
            // amount due are red.
            val sbAgencyName = "已领取<font><b>" +
                    mOrderOfListBean.agencyName +
                    "</b></font>的<font color='#FB2E19'>${DoubleUtils.toTwoDouble(mOrderOfListBean.deductible)}元抵扣券,仅需支付${DoubleUtils.toTwoDouble(mOrderOfListBean.money)}元</font>"
            findViewById<TextView>(R.id.tv_ai_order_lingqu).text = Html.fromHtml(sbAgencyName)
        } else {
            findViewById<RelativeLayout>(R.id.rl_ai_order_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_ai_order_info).visibility = View.VISIBLE

            // 机构名按顺序以顿号拼接
            var agencyName = ""
            // Each name is put after the previous ones with a separator, so the list [A, B, C]
            // gives "A、B、C". An empty list leaves an empty bold span.
            mOrderOfListBean.agencyNameList.forEach {
                agencyName = if (agencyName.isEmpty()) it else agencyName + "、" + it
            }

            // The tags in these two strings only take effect through the `Html.fromHtml` calls
            // below; `tv_ai_order_info3` gets plain text.
            val str1 =
                "扫<font><b>云杉医疗平台注册认证</b></font>的工作人员的健康服务码"
            val str2 =
                "或者到<font><b>$agencyName</b></font>，扫工作人员的健康服务码"
            findViewById<TextView>(R.id.tv_ai_order_info1).text = Html.fromHtml(str1)
            findViewById<TextView>(R.id.tv_ai_order_info2).text = Html.fromHtml(str2)
            findViewById<TextView>(R.id.tv_ai_order_info3).text =
                "即可抵扣${DoubleUtils.toTwoDouble(mOrderOfListBean.deductible)}元，仅需付${DoubleUtils.toTwoDouble(
                    mOrderOfListBean.money
                )}元！"
        }
    }

    companion object {
        /**
         * `serviceCardId` is stored as "orderId", which `getInt` sends to the API; when a caller
         * omits it, 0 is sent.
         */
        fun start(context: Context, serviceCardId: Int = 0, mOrderOfListBean: OrderOfListBean) {
            val intent = Intent(context, AIListOfOrdersDetailsActivity::class.java)
            intent.putExtra("orderId", serviceCardId)
            intent.putExtra("mOrderOfListBean", mOrderOfListBean)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_orders_details)
        // Must follow `initView` because `onNext` reads the `mMoney` that `initView` sets.
        initView()
        getInt()
    }

    override fun onDestroy() {
        // Disposing the subscription keeps `onNext` from touching views after the activity is
        // destroyed.
        mDisposable?.dispose()
        super.onDestroy()
    }

    fun getInt() {
        // The dialog is closed in `onNext` or `onError`; `onComplete` does nothing.
        ProgressDialogUtil.showProgressDialog(this)
        // If the "orderId" extra is missing, `getIntExtra` yields 0, and that id is requested.
        mDisposable = HealthMapApiHelper.INSTANCE.getAIOrderOfDetails(intent.getIntExtra("orderId", 0))
            .subscribeWith(object : DisposableObserver<OrderOfListBean>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                }

                @SuppressLint("SetTextI18n")
                override fun onNext(mOrderOfListBean: OrderOfListBean) {
                    ProgressDialogUtil.closeProgressDialog()
                    // A non-empty `constantDetectNames` selects the layout with `llServiceWhc` and
                    // `shapeLyAi`; an empty one shows `llServiceWhg` and hides the other two.
                    if (mOrderOfListBean.constantDetectNames.isNotEmpty()) {//生命圆盘
                        findViewById<TextView>(R.id.tvContent).text = Html.fromHtml(
                            "云杉医疗<font color='#2EC9AB'>【生命圆盘AI沃慧查】</font>主动健康管理"
                        )
                        findViewById<LinearLayout>(R.id.llServiceWhc).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.llServiceWhg).visibility = View.GONE
                        findViewById<ShapeLinearLayout>(R.id.shapeLyAi).visibility =
                            View.VISIBLE
                        // `times` of 0 makes the text read as unlimited uses within the days;
                        // otherwise the count is shown, e.g. days=30 and times=5 give
                        // "30天5次,随时可用；…".
                        if (mOrderOfListBean.times == 0) {
                            findViewById<TextView>(R.id.tv_ai_order_details_desc).text =
                                Html.fromHtml(
                                    "" + mOrderOfListBean.days + "天不限次,随时可用；评测${mOrderOfListBean.diseaseAssess}等相关风险指征可达<font color='#FB2E19'><b>" + mOrderOfListBean.detectNum + "项</b></font>以上。"
                                )
                        } else {
                            findViewById<TextView>(R.id.tv_ai_order_details_desc).text =
                                Html.fromHtml(
                                    "" + mOrderOfListBean.days + "天" + mOrderOfListBean.times + "次,随时可用；评测${mOrderOfListBean.diseaseAssess}等相关风险指征可达<font color='#FB2E19'><b>" + mOrderOfListBean.detectNum + "项</b></font>以上。"
                                )
                        }
                        findViewById<TextView>(R.id.tv_ai_order_details_detect_names).text =
                            mOrderOfListBean.constantDetectNames
                        findViewById<TextView>(R.id.tv_ai_order_details_detect_num).text =
                            "在线（语音电话或视频/图文）咨询服务" + mOrderOfListBean.inquiryTimes + "次"
                        findViewById<TextView>(R.id.tv_ai_order_details_detect_interpret).text =
                            "在线（图文）指标解读咨询服" + mOrderOfListBean.interpretTimes + "次"
                        findViewById<TextView>(R.id.tvAIWhcNumMoney).text =
                            mOrderOfListBean.digitalHealthServicePrice.toString().priceShow()
                        // Remaining amount = `mMoney` - `digitalHealthServicePrice`, e.g. 199.0 -
                        // 99.0 = 100.0, then passed through `DoubleUtils.toTwoDouble` with a "¥"
                        // prefix.
                        findViewById<TextView>(R.id.tvAIWhcMoney).text =
                            "¥" + DoubleUtils.toTwoDouble(mMoney - mOrderOfListBean.digitalHealthServicePrice)
                    } else {
                        findViewById<TextView>(R.id.tvContent).text = Html.fromHtml(
                            "云杉医疗<font color='#2EC9AB'>【慢病/专病SDM·沃慧管】</font>主动健康管理"
                        )
                        findViewById<TextView>(R.id.tv_whg_tip_desc).text =
                            "" + mOrderOfListBean.days + "天不限次数，随时可用；"
                        findViewById<LinearLayout>(R.id.llServiceWhg).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.llServiceWhc).visibility = View.GONE
                        findViewById<ShapeLinearLayout>(R.id.shapeLyAi).visibility = View.GONE
                    }
                }
            })
    }
}
