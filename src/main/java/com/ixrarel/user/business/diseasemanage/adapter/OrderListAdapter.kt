/*
 * Binds each order record to one row of the order list, building its text rows, detail list and
 * status-dependent buttons by hand on every bind. The order status number drives almost every
 * choice: which price label is used, which detail rows appear, which badge image shows and which
 * buttons are added. Rows are recycled, so each bind first clears the views it adds to and resets
 * the shared visibility flags before the status branch re-shows what that status needs. Buttons
 * either open screens and dialogs directly or hand cancel, pay and renew actions back to the host
 * through the click listener.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.app.Activity
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norravex.kits.utils.ScreenUtils
import com.norravex.kits.utils.TimeUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DrugInfoContentBean
import com.ixrarel.user.business.diseasemanage.bean.OrderListBean
import com.ixrarel.user.business.diseasemanage.dialog.DangerNumberDialog
import com.ixrarel.user.business.diseasemanage.dialog.DiseaseQRDialog
import com.ixrarel.user.business.diseasemanage.dialog.RecommenderDialog
import com.ixrarel.user.business.diseasemanage.page.OrderDetailsActivity
import com.ixrarel.user.business.diseasemanage.page.OrderReviewListActivity
import com.ixrarel.user.business.diseasemanage.view.OrderContentView
import com.ixrarel.user.dialog.PayDialog
import com.ixrarel.user.dialog.RedPackageTipsDialog
import com.ixrarel.user.utils.startReferAFriend
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.spanColor
import com.ixrarel.user.utils.toPhone
import com.ixrarel.user.utils.lx.MapChoseUtils
import android.view.View

/**
 * Adapter for the order list. The activity is kept separately from the adapter context because the
 * pay, recommender and risk dialogs are built with it, while screens, QR and tips dialogs use the
 * context.
 */
class OrderListAdapter(
    val mActivity: Activity,
    data: List<OrderListBean>,
    val onOrderClickListener: OnOrderClickListener
) :
    BaseQuickAdapter<OrderListBean, BaseViewHolder>(R.layout.item_order_all_list, data) {
    /**
     * Holds the risk dialog most recently opened from any row; it is shared by all rows and
     * replaced on each tap of a risk count.
     */
    var dangerNumberDialog: DangerNumberDialog? = null

    /**
     * Callbacks for actions that need the host: cancel and pay from status 0 rows, renew from
     * status 4 rows.
     */
    interface OnOrderClickListener {
        /**
         * Receives the record's numeric id as a string, not its order number.
         */
        fun cancelOrder(orderId: String)
        /**
         * Called with memberId, orderId and id, in that order, all converted to strings.
         */
        fun renewalOrder(memberId: String, orderId: String, id: String)
        /**
         * Receives the record id, the pay type chosen in the pay dialog, and the deposit amount,
         * since only the deposit is paid here.
         */
        fun pay(id: Int, payType: Int, prepayPrice: String)
    }

    /**
     * Rebuilds the whole row from the record: header texts, a stack of OrderContentView rows, a
     * nested RecyclerView of label/value pairs, then the bottom buttons. Nothing from a previous
     * bind survives except view properties this method does not reset.
     */
    override fun convert(helper: BaseViewHolder?, item: OrderListBean?) {
        if (helper == null || item == null) return
        helper!!.setText(R.id.tv_order_no, "订单编号：${item.orderNumber}")
        helper!!.setText(R.id.tv_disease_name, item.diseasePackageName)
        val contentLayout = helper.getView<LinearLayout>(R.id.llNameContent)
        // A recycled row still holds the content views added by its last bind; without clearing,
        // rows would repeat and grow on every scroll.
        contentLayout.removeAllViews()
        var orderType = ""
        // Types outside 1 to 6 give an empty name, so the plan row still appears but with only its
        // label.
        orderType = when (item.orderType) {
            1 -> "个人类-特价T配"
            2 -> "个人类-精品U选"
            3 -> "家庭类-特价T配"
            4 -> "家庭类-精品U选"
            5 -> "个人类-自选自配"
            6 -> "家庭类产品组合包"
            else -> ""
        }
        val contentItem0 = OrderContentView(mContext)
        contentItem0.setViewData("SDM管理计划：$orderType")
        contentLayout.addView(contentItem0)

        val contentItem1 = OrderContentView(mContext)
        contentItem1.setViewData("管理对象：${item.memberName}")
        contentLayout.addView(contentItem1)

        // For status 0 the period is not lost; it is shown instead as the first entry of the
        // detail list in the else branch below, with its unit.
        if (item.status > 0) {// 未支付之前，没有管理周期（搜 管理周期：）
            val contentItem2 = OrderContentView(mContext)
            contentItem2.setViewData("管理周期：${item.month}个月")
            contentLayout.addView(contentItem2)
        }

        //金额展示, 待办和待支付展示
        val contentItem3 = OrderContentView(mContext)
        // Example: status 0 or 1 gets the payable-total label; status 4 gets the paid-total label.
        // The same total price and discount estimate follow either label.
        val totalPriceType = if (item.status == 0 || item.status == 1) "应付总额：" else "实付总额："
        contentItem3.setViewData(
            totalPriceType,
            item.totalPrice.toString(),
            "(省钱预估：¥${item.discountPrice})"
        )
        contentLayout.addView(contentItem3)

        val contentItem4 = OrderContentView(mContext)
        // The deposit row is added for every status, so status 0 shows exactly two price rows.
        contentItem4.setViewData("预付订金：", item.prepayPrice.toString())
        contentLayout.addView(contentItem4)

        if (item.status > 0) {//待支付只展示了两种价格
            val contentItem5 = OrderContentView(mContext)
            contentItem5.setViewData("到店支付：", item.remainPayPrice.toString())
            contentLayout.addView(contentItem5)
        }

        //未支付样式
        helper.setGone(R.id.llUnPay, item.status == 0)

        // The countdown text is formatted on every bind, whatever the status; only its visibility
        // is controlled elsewhere.
        helper.setText(R.id.tvCountDown, TimeUtil.getMatchHourTime(item.countdown))
        // In this library the boolean passed to setGone is the visible condition: true shows the
        // view, false sets it to GONE. So the tips show only for status 1.
        helper.setGone(R.id.tvPayTips, item.status == 1)

        //待办展示二维码
        helper.setGone(R.id.ivServiceQr, item.status == 1)
        // The listener is set for every status, but the icon is only visible for status 1, so only
        // those rows can open the QR dialog.
        helper.getView<ImageView>(R.id.ivServiceQr).setOnClickListener {
            DiseaseQRDialog(mContext, item.qrString).show()
        }

        //接收data，渲染RecyclerView
        val listView = helper.getView<RecyclerView>(R.id.recyclerViewContent)
        // A new list and a new ContentListAdapter are made on each bind, so the nested list never
        // shows another row's entries.
        val orderDetailList = mutableListOf<DrugInfoContentBean>()

        // Example counts: status 1 with a phone gives five entries; status 4 with a phone and a
        // recommender gives nine; status 0 always gives two.
        if (item.status != 0) {
            //待支付不展示
            val providorName = item.companyName
            orderDetailList.add(
                DrugInfoContentBean(
                    "提供商：",
                    providorName
                )
            )
            val hospitalName = item.hospitalDto.name
            orderDetailList.add(
                DrugInfoContentBean(
                    "办理网点：",
                    hospitalName
                )
            )
            val hospitalUserName = item.hospitalUserName
            orderDetailList.add(
                DrugInfoContentBean(
                    "办理人员：",
                    hospitalUserName
                )
            )
            val hospitalPhone = item.hospitalPhone
            // The phone row is dropped entirely when the phone is null or empty, instead of
            // showing a blank value.
            if (!hospitalPhone.isNullOrEmpty()) {
                orderDetailList.add(
                    DrugInfoContentBean(
                        "网点电话：",
                        hospitalPhone.toString()
                    )
                )
            }
            val hospitalAddress = item.hospitalDto.address
            orderDetailList.add(
                DrugInfoContentBean(
                    "网点地址：",
                    hospitalAddress
                )
            )
            // Order time, handling time and recommender only appear from status 2 upward; status 1
            // rows stop after the address.
            if (item.status > 1) {
                val orderTimeStr = MyUtil.timeStamp2DateHms(item.orderTime)
                orderDetailList.add(
                    DrugInfoContentBean(
                        "下单时间：",
                        orderTimeStr
                    )
                )
                val signTimeStr = MyUtil.timeStamp2DateHms(item.signTime)
                orderDetailList.add(
                    DrugInfoContentBean(
                        "办理时间：",
                        signTimeStr
                    )
                )
                if (!item.recommenderName.isNullOrEmpty()) {
                    // The value joins the name and the phone as formatted by toPhone, separated by
                    // one space.
                    orderDetailList.add(
                        DrugInfoContentBean(
                            "推荐人：",
                            "${item.recommenderName} ${toPhone(item.recommenderPhone)}"
                        )
                    )
                }
            }
        } else {
            //待支付
            orderDetailList.add(
                DrugInfoContentBean(
                    "管理周期：",
                    "${item.month}个${item.unit}"
                )
            )
            // This is the only time entry shown for status 0.
            val orderTimeStr = MyUtil.timeStamp2DateHms(item.orderTime)
            orderDetailList.add(
                DrugInfoContentBean(
                    "下单时间：",
                    orderTimeStr
                )
            )
        }
        // Replaces the nested adapter outright rather than updating the old one.
        listView.adapter = ContentListAdapter(orderDetailList)

        ///点击事件
        val holderView = helper.itemView
        // If there is no item view, the method returns before the bottom buttons are cleared or
        // rebuilt.
        if (holderView == null) return

        //底部按钮包裹
        val llBottomButton = holderView.findViewById<LinearLayout>(R.id.llBottomButton)
        // Same reason as the content layout: a recycled row would otherwise keep the previous
        // status's buttons.
        llBottomButton.removeAllViews()//防止切页

        //完成
        val ivOrderFinish = holderView.findViewById<ImageView>(R.id.ivOrderFinish)
        // The badge and the red-package area are hidden first so that only the branches that want
        // them turn them back on. Status 6 and any unlisted status leave both hidden.
        ivOrderFinish.visibility = View.GONE
        holderView.findViewById<LinearLayout>(R.id.llRedPackage).visibility = View.GONE

        // Statuses outside 0 to 7 match no branch and end up with an empty button bar.
        when (item.status) {
            0 -> {//待支付

                //取消订单
                val cancelOrder = getBottomButton("取消订单")
                // Passes the record id, not the order number, to the host.
                cancelOrder.setOnClickListener {
                    onOrderClickListener.cancelOrder(item.id.toString())
                }
                llBottomButton.addView(cancelOrder)

                //订单详情
                val subscriptionButton = getBottomButton("订单详情")
                subscriptionButton.setOnClickListener {
                    OrderDetailsActivity.start(mContext, item.id)
                }
                llBottomButton.addView(subscriptionButton)

                //去支付
                val gotoPayButton = getBottomButton("去支付", 1)
                // The dialog is opened with the record's orderId, but the callback reports the
                // record's id to the host, together with the chosen pay type.
                gotoPayButton.setOnClickListener {
                    PayDialog(
                        mActivity,
                        item.orderId,
                        object : PayDialog.OnPayListener {
                            override fun onPay(payType: Int) {
                                onOrderClickListener.pay(item.id, payType, item.prepayPrice)
                            }
                        }).show()
                }
                llBottomButton.addView(gotoPayButton)
            }

            1 -> {//待办

                //推荐人/领红包
                if (item.recommenderName.isNullOrEmpty()) {
                    holderView.findViewById<LinearLayout>(R.id.llRecommendName).visibility =
                        View.GONE
                    holderView.findViewById<TextView>(R.id.tvFillInRecommend).visibility =
                        View.VISIBLE
                    // Example: the text has nine characters and the slash is at index 5, so
                    // spanColor is given start 5 and end 9, which covers the slash and the three
                    // characters after it.
                    val text = "填写推荐人/领红包"
                    holderView.findViewById<TextView>(R.id.tvFillInRecommend).text = text.spanColor(
                        text.indexOf("/"),
                        text.lastIndex + 1,
                        ContextCompat.getColor(mContext, R.color.color_F1260B)
                    )
                    holderView.findViewById<TextView>(R.id.tvFillInRecommend).setOnClickListener {
                        // The dialog gets the record id as a string.
                        RecommenderDialog(
                            mActivity,
                            item.id.toString()
                        ).show()
                    }
                } else {
                    holderView.findViewById<LinearLayout>(R.id.llRecommendName).visibility =
                        View.VISIBLE
                    holderView.findViewById<TextView>(R.id.tvFillInRecommend).visibility =
                        View.GONE
                    holderView.findViewById<TextView>(R.id.tvRecommendName).text =
                        item.recommenderName
                }

                //导航
                val navigation = getBottomButton("导航")
                navigation.setOnClickListener {
                    // Opens the map chooser at the branch's latitude and longitude, with its
                    // address passed alongside.
                    MapChoseUtils.getInstance().showMap(
                        mContext,
                        item.hospitalDto.latitude,
                        item.hospitalDto.longitude,
                        item.hospitalDto.address
                    )
                }
                llBottomButton.addView(navigation)

                // Type 1 makes this the filled button, marking it as the main action for status 1.
                val subscriptionButton =
                    getBottomButton("订单详情", 1)
                subscriptionButton.setOnClickListener {
                    OrderDetailsActivity.start(mContext, item.id)
                }
                llBottomButton.addView(subscriptionButton)
            }

            2, 3 -> {//进行中、待续约

                //赚红包
                val redButton = getBottomButton("赚红包")
                // Statuses 2, 3 and 4 share this same referral button and review button.
                redButton.setOnClickListener {
                    startReferAFriend(mContext)
                }
                llBottomButton.addView(redButton)

                //评价膨胀红包
                val button = getBottomButton("评价膨胀红包", isWrapContent = true)
                button.setOnClickListener {
                    OrderReviewListActivity.start(mContext, item.id.toString())
                }
                llBottomButton.addView(button)

                //订单详情
                val subscriptionButton = getBottomButton("订单详情", 1)
                subscriptionButton.setOnClickListener {
                    OrderDetailsActivity.start(mContext, item.id)
                }
                llBottomButton.addView(subscriptionButton)

                //红包说明
                val llRedPackage = holderView.findViewById<LinearLayout>(R.id.llRedPackage)
                // Shown for statuses 2 and 3 only; it is hidden before the status switch for
                // every other status.
                llRedPackage.visibility = View.VISIBLE
                // The two tips open the same dialog class with type 1 and type 2.
                holderView.findViewById<TextView>(R.id.tvReadPackage).setOnClickListener {
                    RedPackageTipsDialog(mContext, 1).show()
                }
                holderView.findViewById<TextView>(R.id.tvReadComment).setOnClickListener {
                    RedPackageTipsDialog(mContext, 2).show()
                }
                // The underline flag is added to the existing paint flags.
                holderView.findViewById<TextView>(R.id.tvReadPackage).paint.apply {
                    flags = flags or Paint.UNDERLINE_TEXT_FLAG }
                holderView.findViewById<TextView>(R.id.tvReadComment).paint.apply {
                    flags = flags or Paint.UNDERLINE_TEXT_FLAG }

                //相关风险数
                if (!item.themeHealthMapDisease.isNullOrEmpty()) {
                    // Example: three entries in themeHealthMapDisease give the text "3个相关风险".
                    holderView.findViewById<TextView>(R.id.tvDangerNumber).apply {
                        visibility = View.VISIBLE
                        text = "${item.themeHealthMapDisease.size}个相关风险"
                        paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    }
                    holderView.findViewById<TextView>(R.id.tvDangerNumber).setOnClickListener {
                        //弹窗
                        dangerNumberDialog =
                            DangerNumberDialog(
                                mActivity,
                                item.memberId.toString(),
                                item.themeHealthMapDisease
                            )
                        dangerNumberDialog?.show()
                    }
                } else {
                    holderView.findViewById<TextView>(R.id.tvDangerNumber).apply {
                        // INVISIBLE keeps the space of the view, so the layout does not shift
                        // between rows with and without risks.
                        visibility = View.INVISIBLE
                    }
                }
            }

            4 -> {//已完成

                //完成
                holderView.findViewById<ImageView>(R.id.ivOrderFinish).visibility = View.VISIBLE
                holderView.findViewById<ImageView>(R.id.ivOrderFinish)
                    .setImageResource(R.mipmap.ic_order_finish)

                //赚红包
                val redButton = getBottomButton("赚红包")
                redButton.setOnClickListener {
                    startReferAFriend(mContext)
                }
                llBottomButton.addView(redButton)

                //评价膨胀红包
                val button = getBottomButton("评价膨胀红包", isWrapContent = true)
                button.setOnClickListener {
                    OrderReviewListActivity.start(mContext, item.id.toString())
                }
                llBottomButton.addView(button)

                //订单详情
                val subscriptionButton = getBottomButton("订单详情")
                subscriptionButton.setOnClickListener {
                    OrderDetailsActivity.start(mContext, item.id)
                }
                llBottomButton.addView(subscriptionButton)

                //去续约
                val gotoRenewButton = getBottomButton("去续约", 1)
                gotoRenewButton.setOnClickListener {
                    // The ids are passed in the order the interface declares: memberId, orderId,
                    // then id.
                    onOrderClickListener.renewalOrder(
                        item.memberId.toString(),
                        item.orderId.toString(),
                        item.id.toString()
                    )
                }
                llBottomButton.addView(gotoRenewButton)
            }

            5, 6, 7 -> {
                //展示"已关闭、已取消、已终止"
                if (item.status == 5) {
                    holderView.findViewById<ImageView>(R.id.ivOrderFinish).visibility = View.VISIBLE
                    holderView.findViewById<ImageView>(R.id.ivOrderFinish)
                        .setImageResource(R.mipmap.ic_order_cancel)
                } else if (item.status == 7) {
                    holderView.findViewById<ImageView>(R.id.ivOrderFinish).visibility = View.VISIBLE
                    holderView.findViewById<ImageView>(R.id.ivOrderFinish)
                        .setImageResource(R.mipmap.ic_order_finish_expired)
                }

                //订单详情
                val button = getBottomButton("订单详情")
                button.setOnClickListener {
                    OrderDetailsActivity.start(mContext, item.id)
                }
                llBottomButton.addView(button)
            }
        }
    }

    //动态底部按钮
    /**
     *
     * @param title String
     * @param type Int 2:白底，1：青底，默认2
     * @param isWrapContent Boolean false：fixed，true：wrapContent
     * @return ShapeTextView
     */
    private fun getBottomButton(
        title: String,
        type: Int = 2,
        isWrapContent: Boolean = false
    ): ShapeTextView {
        // Builds one bottom button. Type 1 gives light text on a solid filled background; any
        // other type gives dark text on white with a thin grey stroke. Both use a 20dp corner
        // radius.
        val shapeTextView = ShapeTextView(mContext)
        shapeTextView.text = title
        shapeTextView.gravity = Gravity.CENTER
        shapeTextView.textSize = 12f
        if (type == 1) {
            shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
            shapeTextView.shapeDrawableBuilder.setSolidColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_30c1a2
                )
            ).setRadius(ScreenUtils.dpToPx(mContext, 20f)).intoBackground()
        } else {
            shapeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            shapeTextView.shapeDrawableBuilder.setSolidColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_ffffff
                )
            )
                .setStrokeColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_999999
                    )
                )
                .setStrokeWidth(ScreenUtils.dpToPx(mContext, 0.5f).toInt())
                .setRadius(ScreenUtils.dpToPx(mContext, 20f)).intoBackground()
        }
        // Only wrap-content buttons get padding, because fixed-width buttons center their text in
        // a known width.
        if (isWrapContent) {//宽度自适应，左右加内边距
            shapeTextView.setPadding(
                ScreenUtils.dpToPx(mContext, 10),
                0,
                ScreenUtils.dpToPx(mContext, 10),
                0
            )
        }
        // Width is 70dp unless wrap-content is asked for; height is always 27dp.
        val params = LinearLayout.LayoutParams(
            if (isWrapContent) LinearLayout.LayoutParams.WRAP_CONTENT else ScreenUtils.dpToPx(
                mContext,
                70
            ), ScreenUtils.dpToPx(mContext, 27)
        )
        // The 5dp left margin is what separates buttons from each other in the horizontal bar.
        params.setMargins(ScreenUtils.dpToPx(mContext, 5), 0, 0, 0)
        shapeTextView.layoutParams = params
        return shapeTextView
    }
}
