/*
 * Shows one disease screening order and lets the user pay for it, cancel it or ask for a refund.
 * The order id comes from the launch intent in initView, and onResume calls loadData on every
 * resume. loadData fetches the order bean into the data field and hands it to setData, which fills
 * every section and picks which buttons show. The click listeners are bound once in onCreate and
 * read data and orderId when clicked. Paying goes through PayDialog; the result comes back as a
 * PayResultEvent, which uses the startPay fields set from the dialog's callback and then reloads
 * the order.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
import com.qzc.customdialog.CustomDialog
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.business.HomeWebActivity
import com.norravex.kits.utils.TimeUtil
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.OrderThreeDoctorAdapter
import com.ixrarel.user.business.diseasemanage.bean.DiseaseScreeningDetailBean
import com.ixrarel.user.business.diseasemanage.bean.DrugInfoContentBean
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView
import com.ixrarel.user.business.diseasemanage.view.OrderHandlingInfoView
import com.ixrarel.user.business.diseasemanage.view.OrderMedicationEffectView
import com.ixrarel.user.business.diseasemanage.view.OrderSdmTipsView
import com.ixrarel.user.business.diseasemanage.view.ServicePriceNumberView
import com.ixrarel.user.business.mine.UserOrderActivity
import com.ixrarel.user.dialog.PayDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.event.PayResultEvent
import com.ixrarel.user.utils.MyUtil
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.spanCenterImage
import com.ixrarel.user.utils.spanColor
import com.ixrarel.user.utils.toPhone
import com.yuki.library.timeselector.utils.TextUtil

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_disease_screening_details.*

class DiseaseScreeningDetailsActivity : BaseTitlebarActivity(){

    companion object{
        /**
         * Launches the details screen for one order; the id travels as the "orderId" extra that
         * initView reads back.
         */
        fun start(context: Context,orderId:Int){
            context.startActivity(Intent(context,DiseaseScreeningDetailsActivity::class.java)                    .putExtra("orderId", orderId))
        }
    }

    // A plain Java field so that Java code can read it directly. It stays 0 when the extra is
    // missing, and loadData then requests order 0.
    @JvmField
    var orderId = 0
    // The last order bean that loaded, or null before the first response; pay and the
    // knowledge-point link read it.
    private var data: DiseaseScreeningDetailBean? = null

    // Colours the status bar and title bar to one colour, uses a white back icon and clears the
    // title.
    private fun initView() {
        StatusBarUtils.setStatusColor(window,ContextCompat.getColor(this,R.color.color_0DC798))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_0DC798))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        navigationBar.title.text=""

        orderId = intent.getIntExtra("orderId",0)

    }

    // Shows a blocking progress dialog and then fetches the order; both onError and onNext close
    // the dialog again.
    private fun loadData() {
        ProgressDialogUtil.showProgressDialog(this)
        DiseaseApiHelper.INSTANCE.getDiseaseScreeningOrderInfo(orderId).subscribe(object : DisposableObserver<DiseaseScreeningDetailBean>(){
            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                showToast(e.message)
            }

            override fun onNext(model: DiseaseScreeningDetailBean) {
                data= model
                ProgressDialogUtil.closeProgressDialog()
                // Scrolls the page to the top before filling it, so a reload after paying or
                // returning does not keep the old scroll position.
                nestedScroll.scrollTo(0,0)
                setData(data!!)
            }

            override fun onComplete() {

            }

        })
    }

    // Pay state, order id and price from the last PayDialog callback; startPay above 0 marks a
    // payment begun from this screen for onPayResultEvent.
    private var startPay=0
    private var startPayId=0
    private var startPayPrice=""
    // Does nothing until an order has loaded. Inside run, id and price are read from the loaded
    // bean.
    private fun pay() {
        data?.run {
            val dialog= PayDialog(this@DiseaseScreeningDetailsActivity , orderId,object :PayDialog.OnPayListener{
                override fun onPay(payState: Int) {
                    // Saved for onPayResultEvent, which passes the id and price to
                    // PayResultActivity.
                    startPayId=id
                    startPay=payState
                    startPayPrice=price
                }

            })
            dialog.show()
        }
    }

    // Fills the page from one order: first the status section, then the title, hospital line,
    // order info, handling info, doctor list and detection data. The serviceUseStatus block runs
    // after the status block and may hide the go-use button again.
    private fun setData(data:DiseaseScreeningDetailBean) {
        // Status 0 waits for payment, 1 waits to be used, 2 is in use, 3 is complete and 4 is
        // refunded. Any other value skips this block, so the views keep their previous state.
        when (data.status) {
            0 -> {
                // Each branch sets every button's visibility, not only the ones it shows, because
                // setData runs again on each reload.
                findViewById<TextView>(R.id.tvStatusTips).apply {
                    text="等待付款"
                    tvMoneyShowTitle.text="需付金额："
                    tvMoneyShow.text = "¥" + data.price
                    tvPayTotalMoney.setContent("¥" + data.price)
                    setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_time, 0, 0, 0)

                    llPayBtn.visibility        =View.VISIBLE
                    tvCancelOrder.visibility   =View.VISIBLE
                    tvGoPay.visibility         =View.VISIBLE
                    tvToPay.visibility         =View.VISIBLE
                    tvRefund.visibility        =View.GONE
                    tvUnPayTime.visibility     =View.VISIBLE
                    // The time left comes from payExpireTime minus the current time in
                    // milliseconds, divided by 1000 to get seconds. For example, an expiry 90000
                    // ms ahead gives 90 seconds to TimeUtil.getMatchHourTime. The text is set once
                    // per load and does not count down.
                    tvUnPayTime.text           = "需付金额：" + data.price.toString()+ "   剩余："+TimeUtil.getMatchHourTime((data.payExpireTime-System.currentTimeMillis())/1000)
                    tvOrderPayWay.visibility   =View.GONE
                    tvOrderPayTime.visibility  =View.GONE
                    tvGoUse.visibility         =View.GONE

                }

            }
            // A paid order shows the refund button and the pay way and time rows, and hides the
            // cancel and pay buttons.
            1 -> {
                findViewById<TextView>(R.id.tvStatusTips).apply {
                    text="待使用"
                    tvMoneyShowTitle.text="实付金额："
                    tvMoneyShow.text = "¥" + data.price
                    tvPayTotalMoney.setContent("¥" + data.price)
                    setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_status_2, 0, 0, 0)

                    llPayBtn.visibility        =View.VISIBLE
                    tvCancelOrder.visibility   =View.GONE
                    tvGoPay.visibility         =View.GONE
                    tvToPay.visibility         =View.GONE
                    tvRefund.visibility        =View.VISIBLE
                    tvUnPayTime.visibility     =View.GONE
                    tvUnPayTime.text           = ""
                    tvOrderPayWay.visibility   =View.VISIBLE
                    tvOrderPayTime.visibility  =View.VISIBLE
                    tvGoUse.visibility         =View.VISIBLE
                    // Status 1 and 2 show viewGoUse. Status 3 and 4 hide it again, so it does
                    // not keep what an earlier load left.
                    viewGoUse.visibility       =View.VISIBLE

                }

            }
            2 -> {
                findViewById<TextView>(R.id.tvStatusTips).apply {
                    text="使用中"
                    tvMoneyShowTitle.text="实付金额："
                    tvMoneyShow.text = "¥" + data.price
                    tvPayTotalMoney.setContent("¥" + data.price)
                    setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_status_2, 0, 0, 0)

                    llPayBtn.visibility        =View.GONE
                    tvCancelOrder.visibility   =View.GONE
                    tvGoPay.visibility         =View.GONE
                    tvToPay.visibility         =View.GONE
                    tvRefund.visibility        =View.GONE
                    tvUnPayTime.visibility     =View.GONE
                    tvUnPayTime.text           = ""
                    tvOrderPayWay.visibility   =View.VISIBLE
                    tvOrderPayTime.visibility  =View.VISIBLE
                    tvGoUse.visibility         =View.VISIBLE
                    viewGoUse.visibility       =View.VISIBLE
                }

            }
            3 -> {
                findViewById<TextView>(R.id.tvStatusTips).apply {
                    text="已完成"
                    tvMoneyShowTitle.text="实付金额："
                    tvMoneyShow.text = "¥" + data.price
                    tvPayTotalMoney.setContent("¥" + data.price)
                    setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_status_2, 0, 0, 0)

                    llPayBtn.visibility        =View.GONE
                    tvCancelOrder.visibility   =View.GONE
                    tvGoPay.visibility         =View.GONE
                    tvToPay.visibility         =View.GONE
                    tvRefund.visibility        =View.GONE
                    tvUnPayTime.visibility     =View.GONE
                    tvUnPayTime.text           = ""
                    tvOrderPayWay.visibility   =View.VISIBLE
                    tvOrderPayTime.visibility  =View.VISIBLE
                    tvGoUse.visibility         =View.GONE
                    viewGoUse.visibility       =View.GONE

                }
            }
            4 -> {
                findViewById<TextView>(R.id.tvStatusTips).apply {
                    text="已退款"
                    tvMoneyShowTitle.text="实付金额："
                    tvMoneyShow.text = "¥" + data.price
                    tvPayTotalMoney.setContent("¥" + data.price)
                    setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_status_2, 0, 0, 0)

                    llPayBtn.visibility        =View.GONE
                    tvCancelOrder.visibility   =View.GONE
                    tvGoPay.visibility         =View.GONE
                    tvToPay.visibility         =View.GONE
                    tvRefund.visibility        =View.GONE
                    tvUnPayTime.visibility     =View.GONE
                    tvUnPayTime.text           = ""
                    tvOrderPayWay.visibility   =View.VISIBLE
                    tvOrderPayTime.visibility  =View.VISIBLE
                    tvGoUse.visibility         =View.GONE
                    viewGoUse.visibility       =View.GONE

                }
            }
        }

        // The heading puts the theme name after a fixed bracketed prefix.
        findViewById<TextView>(R.id.tvTitle).text="【病症】"+data.themeName

        findViewById<TextView>(R.id.tvContent).apply {
            // The image goes at index hospitalName.length+1, the middle of the three spaces after
            // the name. For a four-character name, the spaces sit at indices 4 to 6 and the image
            // at 5.
            val content = (data.hospitalName+"   安和康宁【慢病/专病】健康管理").spanCenterImage(
                    data.hospitalName.length+1,
                    ContextCompat.getDrawable(this@DiseaseScreeningDetailsActivity, R.mipmap.ic_min_checked))
            // With a four-character name this colours indices 11 to 18, the span of the bracketed
            // part of the fixed text.
            content.spanColor(data.hospitalName.length+7,data.hospitalName.length+14,ContextCompat.getColor(this@DiseaseScreeningDetailsActivity, R.color.color_2EC9AB))
            text = content
        }

        findViewById<InfoTwoTextView>(R.id.tvOrderNumber).setContent(data.orderNum ?: "")
        // payType "1" maps to Alipay, "2" to WeChat, and any other value, null included, to the
        // fallback label.
        findViewById<InfoTwoTextView>(R.id.tvOrderPayWay).setContent(if (data.payType=="1") "支付宝" else if (data.payType=="2") "微信" else "其他")
        findViewById<InfoTwoTextView>(R.id.tvOrderPayTime).setContent(MyUtil.timeStamp2DateHms(data.payTime))

        var handingView=findViewById<OrderHandlingInfoView>(R.id.handingView)
        // Null text fields become empty strings before they reach the view. The phone number goes
        // through toPhone first.
        handingView.setViewData(data.companyShortName ?: "",data.hospitalName ?: "",data.doctorName ?: "",toPhone(data.doctorPhone),data.hospitalAddr ?: "",1)

        setThreeRecyclerDoctor3(data)
        //检测数据
        var medicationView=findViewById<OrderMedicationEffectView>(R.id.medicationView)!!
        // Passes the required and optional detection lists with their counts and the detection
        // price.
        medicationView.setViewData(
                data.mustDetectDtos,data.mustDetectNum,data.anyDetectDtos,data.anyDetectNum,data.detectPrice,true)
        // Looks the same view up again by id and sets its service number to 1 and -1.
        findViewById<OrderMedicationEffectView>(R.id.medicationView)!!.setViewServiceNumber(1,-1,true)
        // This runs after the status block, so for serviceUseStatus 1 and 3 it overrides the
        // go-use visibility that the status block set.
        when (data.serviceUseStatus) {
            0 -> {
                findViewById<ImageView>(R.id.ivThreeStatus)!!.apply {
                    this.visibility=View.GONE
                }
                medicationView!!.setHaseChecked(false)
            }
            // Values 1 and 3 show the completed badge and make the go-use button INVISIBLE, which
            // keeps its space in the layout, unlike GONE.
            1 -> {
                findViewById<ImageView>(R.id.ivThreeStatus)!!.apply {
                    this.visibility=View.VISIBLE
                    setImageResource(R.mipmap.icon_disease_comple)
                }
                medicationView!!.setHaseChecked(false)
                viewGoUse.visibility=View.INVISIBLE
                tvGoUse.visibility=View.INVISIBLE
            }
            2 -> {
                medicationView!!.setHaseChecked(true)
            }
            3 -> {
                findViewById<ImageView>(R.id.ivThreeStatus)!!.apply {
                    this.visibility=View.VISIBLE
                    setImageResource(R.mipmap.icon_disease_comple)
                }
                medicationView!!.setHaseChecked(true)
                viewGoUse.visibility=View.INVISIBLE
                tvGoUse.visibility=View.INVISIBLE
            }
            else -> {}
        }
    }

    // Binds the click handlers once, from onCreate. Cancel, refund and pay act on the orderId
    // field as it is when clicked.
    private fun setListener() {
        tvRefund.setOnClickListener {
            // Ignores taps that come too soon after the last one, so the dialog chain does not
            // open twice.
            if (MyUtil.isFastClick())return@setOnClickListener
            // The first step of the refund chain: a warning dialog that back and outside touches
            // cannot dismiss (setCancelStrategy false, false). Its sure button opens the reason
            // dialog.
            var dialog = CustomDialog.with(activity)
                    .setLayoutId(R.layout.dialog_warm_tip)
                    .setCancelStrategy(false, false)
                    .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
            // The content text id comes from another library's R class, so this layout has to
            // contain that id.
            dialog.setText(io.rong.pushperm.R.id.content,"您可在付款后7天内申请退款，超过7天则不予退款！申请退款后，订单支付金额将原路退回支付账户，请注意查收！")
            dialog.setCustomClicks(object : CustomDialog.CustomClicksListener{
                override fun onCustomClicks(v: View, otherView: View?, dialogInterface: DialogInterface?) {
                    when(v.id){
                        R.id.cancel->{
                            dialog.dismiss()
                        }
                        R.id.sure->{
                            val dialogReson = CustomDialog.with(activity)
                                    .setLayoutId(R.layout.d_refund_layout)
                                    .setCancelStrategy(true, true)
                                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .create()
                            var refoundContent = dialogReson.findViewById<EditText>(R.id.refoundContent)
                            dialogReson.setCustomClicks(object : CustomDialog.CustomClicksListener{
                                override fun onCustomClicks(view: View?, otherView: View?, dialog: DialogInterface?) {
                                    when(view?.id){
                                        R.id.refundCancel->{
                                            dialogReson.dismiss()
                                        }
                                        R.id.refundSure->{
                                            // An empty reason shows a toast and returns, leaving
                                            // the reason dialog open so the user can type one.
                                            if (TextUtil.isEmpty(refoundContent.getText().toString())) {
                                                ToastUtil.showMessage("请输入退款原因")
                                                return
                                            }
                                            // refund asks for one more confirmation before it
                                            // calls the server.
                                            refund(refoundContent.getText().toString())
                                            dialogReson.dismiss()
                                        }
                                    }
                                }

                            })
                            // Closes the warning dialog once the reason dialog has been built.
                            dialog.dismiss()
                        }
                    }
                }
            })
        }
        // Cancelling asks for confirmation, calls the cancel API and, on success, closes this
        // screen.
        tvCancelOrder.setOnClickListener {
            TipDialog.show(this@DiseaseScreeningDetailsActivity,"确定取消该订单？","确定","放弃",object :TipDialog.OnConfirmListener{
                override fun onConfirm() {
                    ProgressDialogUtil.showProgressDialog(activity)
                    DiseaseApiHelper.INSTANCE.cancelDiseaseScreeningOrder(orderId).subscribe(object : DisposableObserver<Any>(){
                        override fun onError(e: Throwable) {
                            ProgressDialogUtil.closeProgressDialog()
                            showToast(e.message)
                        }

                        override fun onNext(t: Any) {
                            ProgressDialogUtil.closeProgressDialog()
                            showToast("已取消")
                            // activity is read with a safe call, so a null activity skips the
                            // finish.
                            activity?.finish()
                        }

                        override fun onComplete() {

                        }

                    })
                }

            })
        }

        // Both pay buttons run the same pay flow. setData decides which of them is visible.
        tvToPay.setOnClickListener {
            pay()
        }
        tvGoPay.setOnClickListener {
            pay()
        }
        // Opens the knowledge-point page in the web screen. Before any order has loaded, the url
        // is empty.
        tvDiseasePoint.setOnClickListener{
            startActivity(Intent(this,HomeWebActivity::class.java).putExtra("url", data?.knowledgePointsUrl ?: "").putExtra("title", "疾病知识点"))
        }
    }

    // Asks for confirmation and then sends the refund with the reason. On success it builds a
    // dialog whose refundSure button closes this screen.
    private fun refund(reason: String){
        TipDialog.show(this,"确定取消该订单？","确定","放弃",object : TipDialog.OnConfirmListener {
            override fun onConfirm() {

                ProgressDialogUtil.showProgressDialog(activity)
                DiseaseApiHelper.INSTANCE.diseaseScreeningRefund(orderId,reason).subscribe(object :DisposableObserver<Any>(){
                    override fun onError(e: Throwable) {
                        ProgressDialogUtil.closeProgressDialog()
                        showToast(e.message)
                    }

                    override fun onNext(t: Any) {
                        ProgressDialogUtil.closeProgressDialog()
                        var dialogReson = CustomDialog.with(activity)
                                .setLayoutId(R.layout.dialog_refund_success_layout)
                                .setCancelStrategy(true, true)
                                .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .create()

                        dialogReson.setCustomClicks(object : CustomDialog.CustomClicksListener{
                            override fun onCustomClicks(view: View?, otherView: View?, dialog: DialogInterface?) {
                                when(view?.id){
                                    R.id.refundSure->{
                                        // The screen finishes before the dialog is dismissed; both
                                        // calls run in this order.
                                        activity?.finish()
                                        dialogReson.dismiss()
                                    }
                                }
                            }

                        })
                    }

                    override fun onComplete() {

                    }

                })

            }

        } )

    }


    // The content view has to be set before initView and setListener, since both reach views from
    // this layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disease_screening_details)
        // initView reads orderId here. Loading waits for onResume, which runs after onCreate.
        initView()
        setListener()
    }

    // Runs on the main thread for each posted PayResultEvent, so it can start activities and touch
    // views.
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onPayResultEvent(event: PayResultEvent?) {
        if (event!=null){
            // Only a payment begun from this screen opens the result page. startPay and startPayId
            // are cleared so a repeated event does not open it again; startPayPrice keeps its
            // value.
            if (startPay>0) {
                PayResultActivity.start(activity,event.paySuccess,  startPayId, startPayPrice,1)
                startPay=0
                startPayId=0
            }
            // A successful payment reloads the order so the status and buttons move on from the
            // unpaid state.
            if (event.paySuccess){
                loadData()
            }
        }
    }

    // Reloads the order on every resume, including the first one after onCreate, so changes made
    // on other screens show up.
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * 三级医生
     */
    private fun setThreeRecyclerDoctor3(data: DiseaseScreeningDetailBean) {
        // Fills the doctor-service section: its service count, go-use click, doctor list and the
        // value-estimate tips.
        var threeList=data.tertiaryDoctorDtos
        findViewById<ServicePriceNumberView>(R.id.tvThreeServiceNum).setViewData(1,"0",true)
        // This listener is set again on every setData and replaces the previous one. It opens the
        // user order list with "index" 1.
        findViewById<ShapeTextView>(R.id.tvGoUse).setOnClickListener {
            startActivity(Intent(mContext,UserOrderActivity::class.java).putExtra("index",1))
        }

        // The set-doctor button is always hidden on this screen.
        findViewById<ShapeTextView>(R.id.tvSetDoctor3).apply {
            visibility=View.GONE
        }

        findViewById<RecyclerView>(R.id.recyclerDoctor3).apply {
            adapter=OrderThreeDoctorAdapter(threeList)
            // Turns off nested scrolling so the list scrolls with the outer scroll view, not on
            // its own.
            isNestedScrollingEnabled=false
        }
        
        //价值预估
        var threeDrugBeanInfoList=ArrayList<DrugInfoContentBean>()
        // Each DrugInfoContentBean is a label and value pair; the tips view lists them in the
        // order they are added.
        threeDrugBeanInfoList.add(DrugInfoContentBean("服务方式：","音视频服务"))
        // The estimate puts a tilde before the minimum doctor price as shown by priceShow; the
        // number goes in as its string form.
        threeDrugBeanInfoList.add(DrugInfoContentBean("价值预估：","～"+priceShow("${data.minTertiaryDoctorPrice}")))
        findViewById<OrderSdmTipsView>(R.id.tvDoctorTips3).apply {
            setViewData(threeDrugBeanInfoList)
        }
    }
}
