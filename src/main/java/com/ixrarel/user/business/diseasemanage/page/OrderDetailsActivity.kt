/*
 * Shows one disease-management order by reading an integer order id from the intent, fetching the
 * order details and filling every section of the page from the returned bean according to its
 * status code. The fetched bean is kept in orderDetailBean and reused by the cancel, pay and
 * payment-result paths, so those actions depend on a load having finished first. Paying goes
 * through PayDialog, which sets startPay, and a later PayResultEvent on the main thread uses that
 * flag to decide whether to open the result page before reloading. A QR scan, offered from the
 * title bar for statuses 0 and 1, reloads the order when the scanned text carries a doctorId.
 * Cancelling posts OrderRefreshEvent before the screen closes.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.kits.utils.PreferencesUtil
import com.norravex.kits.utils.TimeUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.dialog.TipQrErrorDialog
import com.ixrarel.user.business.dialog.TipQrSuccesDialog
import com.ixrarel.user.business.diseasemanage.bean.DiseaseOrderDetailsBean
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView
import com.ixrarel.user.business.diseasemanage.view.OrderHandlingInfoView
import com.ixrarel.user.business.diseasemanage.view.OrderSDMContentView
import com.ixrarel.user.business.lifereport.adapter.DigitalHealthAdapter
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.dialog.PayDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.dialog.TipsCloseDialog
import com.ixrarel.user.ecode.QrScanActivity
import com.ixrarel.user.event.PayResultEvent
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.PermissionsUtils
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.spanCenterImage
import com.ixrarel.user.utils.spanColor
import com.ixrarel.user.utils.spanUnderline

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

/**
 *@des 订单详情
 */
class OrderDetailsActivity : BaseTitlebarActivity(){
    /**
     * Holds the payment type reported by PayDialog. It stays 0 until the user picks a method, and
     * onPayResultEvent resets it to 0 after opening the result page, so only a payment started
     * from this screen leads there.
     */
    var startPay :Int = 0
    private var mId :String ="" //订单id
    /**
     * Last order returned by loadData. It is null until the first successful response; while it is
     * null, setContentData fills only the fee notice and onPayResultEvent passes an empty price.
     */
    private var orderDetailBean : DiseaseOrderDetailsBean?= null
    /**
     * Starts with an empty list so the RecyclerView can be bound in initView before any data
     * arrives; setContentData later swaps in the order's digital health services.
     */
    private var mDigitalHealthAdapter = DigitalHealthAdapter(arrayListOf<DigitalReportData>())

    private fun initView(){
        // Adapter and layout manager are attached once here; later loads only replace the
        // adapter's data.
        findViewById<RecyclerView>(R.id.mRvNum).adapter = mDigitalHealthAdapter
        findViewById<RecyclerView>(R.id.mRvNum)?.layoutManager = LinearLayoutManager(mContext)

        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        navigationBar.title.text = ""

        // The id arrives as an Int extra and is stored as text for the API. A missing extra gives
        // 0, which becomes the string "0" and is still requested.
        mId = intent.getIntExtra("orderId",0).toString()
    }
    private fun loadData(){
        ProgressDialogUtil.showProgressDialog(this)
        // Each call starts a new request with its own progress dialog. Both onNext and onError
        // close the dialog, and onComplete does nothing.
        DiseaseApiHelper.INSTANCE.orderDetails(mId).subscribe(object : DisposableObserver<DiseaseOrderDetailsBean>(){
            override fun onComplete() {
            }

            override fun onNext(t: DiseaseOrderDetailsBean) {
                ProgressDialogUtil.closeProgressDialog()
                orderDetailBean = t
                setContentData()
                // Returns the page to the top, so a reload after scanning or paying starts there
                // again rather than at the old scroll position.
                findViewById<NestedScrollView>(R.id.nestedScroll).scrollTo(0,0)
            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                showToast(e.message)
            }
        })
    }

    /**
     * Only the confirm callback sends the cancel request for the given id; the second button sends
     * nothing.
     */
    fun orderCancel(id:String){
        TipDialog.show(this,"确定取消该订单？","确定","放弃",object : TipDialog.OnConfirmListener{
            override fun onConfirm() {
                ProgressDialogUtil.showProgressDialog(this@OrderDetailsActivity)
                DiseaseApiHelper.INSTANCE.cancelOrder(id).subscribe(object : DisposableObserver<Any>(){
                    override fun onComplete() {
                    }

                    override fun onNext(t: Any) {
                        ProgressDialogUtil.closeProgressDialog()
                        TipDialog.show(this@OrderDetailsActivity,"订单已取消",object :TipDialog.OnConfirmListener{
                            override fun onConfirm() {
                                finish()
                                // The screen is finished first, then OrderRefreshEvent(1) is
                                // posted for any subscriber listening for order changes.
                                EventBusUtils.post(OrderRefreshEvent(1))
                            }
                        })
                    }

                    override fun onError(e: Throwable) {
                        ProgressDialogUtil.closeProgressDialog()
                        showToast(e.message)
                    }
                })
            }
        })
    }

    /**
     * Event carrying a single Int; the cancel path in this screen always posts it with 1.
     */
    data class OrderRefreshEvent(var mIs:Int)

    /**
     * Renders orderDetailBean into the layout. The fee notice is built even when the bean is null;
     * everything else is built only when the bean is present.
     */
    private fun setContentData(){
        /**
         * The prefix before the bracket is 21 characters long (11 Chinese characters, "19.9", then
         * four more), so index 21 is the opening 【 and the colour runs to the end of the
         * 28-character string, covering 【综合管理费】.
         */
        val content1 = "实付总额包含综合管理费19.9元，点击了解${"【综合管理费】"}".spanColor(21,("实付总额包含综合管理费19.9元，点击了解${"【综合管理费】"}").length, ContextCompat.getColor(mContext,R.color.color_F1260B))
        /**
         * From 22 to length-1, which is 27, the underline covers only the five characters inside
         * the brackets and leaves both brackets plain.
         */
        content1.spanUnderline(22,content1.length-1)
        findViewById<TextView>(R.id.tvManagementFee).text = content1

        orderDetailBean?.let { orderBean ->
            navigationBar.setRightGone()
            // Status codes 0 to 7 each pick a label, icon and headline amount. Any other value
            // leaves those views as they were, and only the shared fields below are filled.
            when(orderBean.status){
                0 ->{//待支付
                    findViewById<TextView>(R.id.tvStatusTips).text = "等待付款"
                    // Statuses 0, 1, 6 and 7 put prepayPrice in the headline row, while statuses 2
                    // to 5 put totalPrice there.
                    findViewById<InfoTwoTextView>(R.id.tvPreMoney).setViewData("需预付订金","${priceShow(orderBean.prepayPrice)}")
                    findViewById<TextView>(R.id.tvStatusTips).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_time,0,0,0)//左上角状态

                    // Only statuses 0 and 1 set the right-hand scan button. Each render clears
                    // it first, so other statuses show no scan button.
                    navigationBar.setRightTextColor(R.color.color_ffffff)
                    navigationBar.setRightText("去扫码")
                    navigationBar.setRightButtonOnClickListener {
                        getQrCode()
                    }//右上角扫码
                }
                1 ->{//待办理
                    findViewById<TextView>(R.id.tvStatusTips).text = "待办理"
                    findViewById<InfoTwoTextView>(R.id.tvPreMoney).setViewData("实付订金","${priceShow(orderBean.prepayPrice)}")
                    findViewById<TextView>(R.id.tvStatusTips).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_time,0,0,0)//左上角状态

                    navigationBar.setRightTextColor(R.color.color_ffffff)
                    navigationBar.setRightText("去扫码")
                    navigationBar.setRightButtonOnClickListener {
                        getQrCode()
                    }//右上角扫码
                }
                2,3->{//服务中
                    // Stores the IsWdQrCode preference as true for in-service, completed and
                    // refunded orders. A successful scan sets the same flag.
                    PreferencesUtil.saveBoolean(activity, "IsWdQrCode", true)
                    findViewById<TextView>(R.id.tvStatusTips).text = "服务中"
                    findViewById<InfoTwoTextView>(R.id.tvPreMoney).setViewData("实付总额","${priceShow(orderBean.totalPrice)}")
                    findViewById<InfoTwoTextView>(R.id.tvToShopMoney).setLeftContent("到店实付")
                    findViewById<TextView>(R.id.tvStatusTips).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_status_2,0,0,0)//左上角状态
                    // Once service has started, the payment tips and the total-payment row are
                    // hidden; completed orders hide only the total row.
                    findViewById<ShapeLinearLayout>(R.id.llPayTips).visibility = View.GONE
                    findViewById<InfoTwoTextView>(R.id.tvPayTotalMoney).visibility = View.GONE
                }
                4 ->{//已完成
                     PreferencesUtil.saveBoolean(activity, "IsWdQrCode", true)
                    findViewById<TextView>(R.id.tvStatusTips).text = "已完成"
                    findViewById<InfoTwoTextView>(R.id.tvPreMoney).setViewData("实付总额","${priceShow(orderBean.totalPrice)}")
                    findViewById<InfoTwoTextView>(R.id.tvToShopMoney).setLeftContent("到店实付")
                    findViewById<TextView>(R.id.tvStatusTips).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_status_2,0,0,0)//左上角状态
                    findViewById<InfoTwoTextView>(R.id.tvPayTotalMoney).visibility = View.GONE
                }
                5 ->{//已退款
                    PreferencesUtil.saveBoolean(activity, "IsWdQrCode", true)
                    findViewById<TextView>(R.id.tvStatusTips).text = "已退款"
                    findViewById<InfoTwoTextView>(R.id.tvPreMoney).setViewData("退款金额","${priceShow(orderBean.totalPrice)}")
                    findViewById<TextView>(R.id.tvStatusTips).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_status_2,0,0,0)//左上角状态
                }
                6 ->{//已取消
                    findViewById<TextView>(R.id.tvStatusTips).text = "已取消"
                    findViewById<InfoTwoTextView>(R.id.tvPreMoney).setViewData("需预付订金","${priceShow(orderBean.prepayPrice)}")
                    findViewById<TextView>(R.id.tvStatusTips).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_status_1,0,0,0)//左上角状态
                }
                7 ->{//已过期
                    findViewById<TextView>(R.id.tvStatusTips).text = "已过期"
                    findViewById<InfoTwoTextView>(R.id.tvPreMoney).setViewData("需预付订金","${priceShow(orderBean.prepayPrice)}")
                    findViewById<TextView>(R.id.tvStatusTips).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_status_1,0,0,0)//左上角状态
                }
            }

            // For example, a package name P and month 3 give the title "P(3个月)".
            findViewById<TextView>(R.id.tvTitle).text = "${orderBean.diseasePackageName}(${orderBean.month}个月)"

            // Falls back to the full company name when the short name is null or empty. This must
            // run before content2 is built, because its span offsets are measured from
            // companyShortName.length.
            if (orderBean.companyShortName == null || orderBean.companyShortName.isEmpty()){
                orderBean.companyShortName = orderBean.companyName
            }
            // For a name of length n, the name takes indices 0 to n-1 and the three spaces take n
            // to n+2. The image is centred at n+1, the middle space.
            val content2 = "${orderBean.companyShortName}   安和健康【检/医/药/服】SDM管理计划".spanCenterImage(orderBean.companyShortName.length+1, ContextCompat.getDrawable(this,R.mipmap.ic_min_checked)!!)
            // After the three spaces and the four characters 安和健康, the nine-character group
            // 【检/医/药/服】 occupies n+7 to n+15, which is the range coloured here.
            content2.spanColor(orderBean.companyShortName.length+7,orderBean.companyShortName.length+16, ContextCompat.getColor(this,R.color.color_2EC9AB))
            findViewById<TextView>(R.id.tvContent).text = content2

            findViewById<InfoTwoTextView>(R.id.tvOrderNumber).setContent("${orderBean.orderNumber}")
            findViewById<InfoTwoTextView>(R.id.tvOrderTime).setContent(MyUtil.timeStamp2DateHms(orderBean.orderTime))

            // The payment method and time rows are set only when the order is neither unpaid (0)
            // nor cancelled (6); for those two statuses the rows keep their layout visibility.
            if (orderBean.status != 0 &&
                orderBean.status != 6){//待支付和取消
                findViewById<InfoTwoTextView>(R.id.tvOrderPayWay).visibility = View.VISIBLE
                // payType 1 shows Alipay, 2 shows WeChat, and any other value shows the generic
                // "other" label.
                findViewById<InfoTwoTextView>(R.id.tvOrderPayWay).setContent(if(orderBean.payType == 1)"支付宝"
                else if(orderBean.payType == 2) "微信"
                else "其他")

                // A payTime of 0 or less hides the pay-time row instead of showing an epoch date.
                if (orderBean.payTime > 0){
                    findViewById<InfoTwoTextView>(R.id.tvOrderPayTime).visibility = View.VISIBLE
                    findViewById<InfoTwoTextView>(R.id.tvOrderPayTime).setContent(MyUtil.timeStamp2DateHms(orderBean.payTime))
                }else{
                    findViewById<InfoTwoTextView>(R.id.tvOrderPayTime).visibility = View.GONE
                }
            }
            findViewById<InfoTwoTextView>(R.id.tvPayTotalMoney).setContent("${priceShow(orderBean.totalPrice)}")
            findViewById<InfoTwoTextView>(R.id.tvSaveMoney).setContent("${priceShow(orderBean.discountPrice)}")
            findViewById<InfoTwoTextView>(R.id.tvToShopMoney).setContent("${priceShow(orderBean.remainPayPrice)}")

            //综合服务费
            findViewById<InfoTwoTextView>(R.id.tvMoney1).setContent("${priceShow(orderBean.packagePrice)}")
            findViewById<InfoTwoTextView>(R.id.tvMoney2).setContent("${priceShow(orderBean.hcPrice)}")

            // Each optional service-card row appears only when its card object is present, and
            // shows that card's offlinePrice.
            if (orderBean.serviceCard != null){
                findViewById<InfoTwoTextView>(R.id.tvMoneySlow).setContent("${priceShow(orderBean.serviceCard!!.offlinePrice.toString())}")
                findViewById<InfoTwoTextView>(R.id.tvMoneySlow).visibility = View.VISIBLE
            }else{
                findViewById<InfoTwoTextView>(R.id.tvMoneySlow).visibility = View.GONE
            }

            if (orderBean.whcServiceCard != null){
                findViewById<InfoTwoTextView>(R.id.tvMoneyAI).setContent("${priceShow(orderBean.whcServiceCard!!.offlinePrice.toString())}")
                findViewById<InfoTwoTextView>(R.id.tvMoneyAI).visibility = View.VISIBLE
            }else{
                findViewById<InfoTwoTextView>(R.id.tvMoneyAI).visibility = View.GONE
            }
            findViewById<InfoTwoTextView>(R.id.tvMoney3).setContent("${priceShow(orderBean.txProductPrice)}")
            findViewById<InfoTwoTextView>(R.id.tvMoney4).setContent("${priceShow(orderBean.filingFee)}")

            //其他费用
            findViewById<TextView>(R.id.tvMoney51).text = "(预估${orderBean.rangeDoctorMinPriceText})"
            // Assigning paintFlags replaces all existing flags, so anti-aliasing is set again
            // alongside the strike-through.
            findViewById<TextView>(R.id.tvMoney51).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            findViewById<TextView>(R.id.tvMoney61).text = "(预估${orderBean.preDeviceFeeText})"
            findViewById<TextView>(R.id.tvMoney61).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            // Receives the short company name after the fallback above, together with the hospital
            // name, contact, phone and address.
            findViewById<OrderHandlingInfoView>(R.id.handingView).setViewData(orderBean.companyShortName,orderBean.hospitalDto.name,orderBean.hospitalUserName,orderBean.hospitalPhone,orderBean.hospitalDto.address)

            findViewById<OrderSDMContentView>(R.id.orderSdmView).setOrderViewData(orderBean)

            // The pay bar, the pay button and the countdown text appear only for status 0.
            findViewById<LinearLayout>(R.id.llPayBtn).visibility = if (orderBean!!.status == 0) View.VISIBLE else View.GONE
            findViewById<ShapeTextView>(R.id.tvToPay).visibility = if (orderBean!!.status == 0) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvUnPayTime).visibility = if (orderBean!!.status == 0) View.VISIBLE else View.GONE

            // The text is set for every status even when the view is hidden; the countdown is
            // formatted by TimeUtil.getMatchHourTime.
            findViewById<TextView>(R.id.tvUnPayTime).text = "需预付订金：${priceShow(orderBean.prepayPrice)}" + "   剩余：${TimeUtil.getMatchHourTime(orderBean.countdown)}"
            // Rebound on every render, so the listener always uses the id of the most recently
            // loaded order.
            findViewById<ShapeTextView>(R.id.tvCancelOrder).setOnClickListener {
                orderCancel(orderBean!!.id.toString())
            }

            // Local helper shared by both pay buttons. PayDialog receives orderBean.orderId, while
            // cancelling uses orderBean.id.
            fun pay(){
                PayDialog(this, orderBean!!.orderId, object :PayDialog.OnPayListener{
                    override fun onPay(type: Int) {
                        // Only the chosen type is stored here; the outcome arrives later through
                        // PayResultEvent.
                        startPay = type
                    }
                }).show()
            }

            findViewById<ShapeTextView>(R.id.tvGoPay).setOnClickListener { pay() }
            findViewById<ShapeTextView>(R.id.tvToPay).setOnClickListener { pay() }

           // The list is passed to the adapter as is, including null; the summary row below uses
           // the same null check.
           mDigitalHealthAdapter.setNewData(orderBean.digitalHealthServiceDtoList)
            if (orderBean.digitalHealthServiceDtoList != null){
                // Sums the service prices. For example, 10.0 and 20.5 give 30.5, shown as
                // priceShow("30.5"). An empty but non-null list gives 0.0 and still shows the row.
                var price = 0.0
                for (data in orderBean.digitalHealthServiceDtoList!!)
                {
                    price += data.price
                }
                findViewById<InfoTwoTextView>(R.id.tvAINumPaySave).setContent(priceShow(price.toString()))
                findViewById<InfoTwoTextView>(R.id.tvAINumPaySave).visibility = View.VISIBLE
                findViewById<ShapeLinearLayout>(R.id.ShapeNum).visibility = View.VISIBLE
            }else{
                findViewById<InfoTwoTextView>(R.id.tvAINumPaySave).visibility = View.GONE
                findViewById<ShapeLinearLayout>(R.id.ShapeNum).visibility = View.GONE
            }
        }


    }

    private fun setListener(){
        // Tapping the fee notice opens a closable dialog that lists what the comprehensive
        // management fee covers.
        findViewById<TextView>(R.id.tvManagementFee).setOnClickListener {
            TipsCloseDialog(this,"综合管理费权益","√签约周期内的所有数据，免费在华为云等云服务保存管理5年以上；\n" +
                    "\n" +
                    "√签约周期内，本人及亲友（须本人陪同一起到店），可不限次数到店免费自测：“心电图、心率、血压、血糖、尿酸、体重、身高、臀围、腰围”等。").show()
        }
    }

    /**
     * 扫码个人二维码
     */
    fun getQrCode() {
        // The scanner opens only after PermissionsUtils confirms camera access. Request code 10155
        // ties the scan result back to onActivityResult.
        PermissionsUtils.checkCamera(activity!!) {
            startActivityForResult(Intent(activity!!, QrScanActivity::class.java), 10155)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked; resultCode is ignored, and a missing data string
        // covers the cancelled case.
        if (requestCode == 10155) {
            // Any exception thrown while parsing is swallowed, for example getQueryParameter on an
            // opaque Uri, so a bad scan leaves the screen unchanged.
            try {
                if (data == null || data!!.getStringExtra("data") == null) {
                    return
                }
                val uri = Uri.parse(data!!.getStringExtra("data"))
                if (uri != null) {
                    // The fragment is parsed as its own Uri to read the query. A fragment of
                    // /page?doctorId=12 yields "12"; with no fragment, the empty string yields
                    // null.
                    val doctorId = Uri.parse(uri.fragment ?: "").getQueryParameter("doctorId")
                    if (doctorId != null) {
                        TipQrSuccesDialog(activity,"请与通过审核的处方，核对是否相符；查看即视为您确定接受处方，并已充分知情相关风险。",object:TipQrSuccesDialog.OnItemClickListener{
                                 override fun onStartJumpExp() {
                                     // Confirming the success dialog stores the IsWdQrCode flag
                                     // and reloads the order so the new status is rendered.
                                     PreferencesUtil.saveBoolean(activity,"IsWdQrCode",true)
                                     loadData()
                                 }
                           }).show()
                    } else {
                        // A scan without a doctorId offers a retry that reopens the scanner
                        // through getQrCode.
                        var dialog= TipQrErrorDialog(activity,object :TipQrErrorDialog.OnItemClickListener{
                            override fun onStartJumpExp() {
                                getQrCode()
                            }
                        })
                        dialog.show()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView looks up views, and initView must run before
        // loadData because it fills mId.
        setContentView(R.layout.activity_order_details)
        initView()
        setListener()
        loadData()
    }

    companion object{

        /**
         * Leaving orderId at its default of 0 makes the screen request order "0".
         */
        fun start(context: Context, orderId:Int = 0){
            val intent  = Intent(context,OrderDetailsActivity::class.java)
            intent.putExtra("orderId",orderId)
            context.startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val orderId = it.getIntExtra("orderId",0)
            // A reused instance reloads only for a positive id; 0 or a missing extra keeps the
            // order already shown.
            if(orderId>0){
                mId = orderId.toString()
                loadData()
            }
        }
    }

    /**
     * 支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onPayResultEvent(event: PayResultEvent?) {
        if (event == null ) return
        // When startPay is above 0, the result page receives mId parsed back to an Int and the
        // deposit price, or an empty string if no order has loaded.
        if (startPay > 0) {
            startPay = 0
            PayResultActivity.start(mContext, event.paySuccess,Integer.parseInt(mId),orderDetailBean?.prepayPrice?:"")
        }
        // The reload runs on any successful payment event, whether or not startPay was set.
        if (event.paySuccess){
            // 支付成功后重新加载订单详情
            loadData();
        }
    }
}
