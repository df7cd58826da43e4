/*
 * Shows a preview of a disease-management order and starts its payment. The caller passes the
 * order bean, package and order id through the Intent. onCreate reads them and initView fetches
 * the order details from the server. When the details arrive, setContentData fills the price and
 * hospital views and wires the pay button. That button checks the member through goNext, which
 * either opens the pay dialog or offers real-name verification. A pay-result event, delivered on
 * the main thread, then opens the result page only if this screen started the payment.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.diseasemanage.bean.CreateOrderBean
import com.ixrarel.user.business.diseasemanage.bean.DiseaseOrderDetailsBean
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.business.lifereport.adapter.DigitalHealthAdapter
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.business.mine.FamilyInfoAty
import com.ixrarel.user.business.mine.bean.FamilyBean
import com.ixrarel.user.dialog.PayDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.dialog.TipsCloseDialog
import com.ixrarel.user.event.PayResultEvent
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.spanCenterImage
import com.ixrarel.user.utils.spanColor
import com.ixrarel.user.utils.spanUnderline
import com.ixrarel.user.utils.cardread.DoubleUtils

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_pre_order_details.*

import java.util.ArrayList

/**
 * Fields start empty and are filled by onCreate and the order-details response. Price fields stay
 * at 0.0 until setContentData has run.
 */
class PreOrderDetailsActivity : BaseTitlebarActivity() {
    private var contentBean: DiseasePackageListBean?=null
    private var orderDetailBean: DiseaseOrderDetailsBean? = null
    private var orderId: String = ""
    private var mDigitalReportData: ArrayList<DigitalReportData> = ArrayList()
    /**
     * Starts with an empty list; getOrderDetails replaces its data with the server's digital
     * health service list.
     */
    private var mDigitalHealthAdapter:DigitalHealthAdapter= DigitalHealthAdapter(mutableListOf<DigitalReportData>())
    // 总共需要的钱
    private var mTotalPrice: Double= 0.0
    // 如果有AI数字康计算后的钱
    private var sdmTotalPrice: Double= 0.0
    /**
     * Doubles as the gate for the whole screen: onCreate stops early when it is absent, so no
     * request is made.
     */
    private var bean: CreateOrderBean? = null

    /**
     * Holds the pay type chosen in PayDialog; 0 means no payment was started from this screen,
     * which onPayResultEvent relies on.
     */
    private var startPay = 0

    companion object {
        /**
         * The extra keys written here must match the ones read in onCreate.
         */
        fun start(context: Context, bean: CreateOrderBean, orderId: String,contentBean: DiseasePackageListBean, mDigitalReportData: ArrayList<DigitalReportData>) {
            val intent = Intent(context, PreOrderDetailsActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("contentBean", contentBean)
            intent.putExtra("orderId",orderId)
            intent.putExtra("mDigitalReportData",mDigitalReportData)
            context.startActivity(intent)
        }

    }

    /**
     * setContentData must run before the sum below, because it sets mTotalPrice, which the
     * discounted total is derived from.
     */
    private fun getOrderDetails(){
        ProgressDialogUtil.showProgressDialog(this)
        DiseaseApiHelper.INSTANCE.orderDetails(
                orderId
        ).subscribe(object : DisposableObserver<DiseaseOrderDetailsBean?>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                showToast(e.message)
            }

            // The progress dialog is closed in onNext and onError; onComplete does nothing.
            override fun onNext(t: DiseaseOrderDetailsBean) {
                ProgressDialogUtil.closeProgressDialog()
                orderDetailBean=t
                setContentData()
                mDigitalHealthAdapter.setNewData(t.digitalHealthServiceDtoList)

                // Example: totalPrice "300" with services priced 50 and 30 gives tempMoney 80 and
                // sdmTotalPrice 220. With a null list, the plain total is shown and the saving row
                // is hidden.
                if (t.digitalHealthServiceDtoList !=null){
                    var tempMoney=0.0
                    for (data in t.digitalHealthServiceDtoList!!) {
                        tempMoney += data.price
                    }
                    // The saving is shown from the raw double, while the totals pass through
                    // toTwoDouble first.
                    tvAINumPaySave.setContent(priceShow(tempMoney.toString()))
                    sdmTotalPrice= mTotalPrice-tempMoney
                    tvSdmPayAll.setContent(priceShow(DoubleUtils.toTwoDouble(sdmTotalPrice)))
                    tvAINumPaySave.visibility= View.VISIBLE
                    ShapeNum.visibility = View.VISIBLE
                }else{
                    tvAINumPaySave.visibility= View.GONE
                    ShapeNum.visibility = View.GONE
                    tvSdmPayAll.setContent(priceShow(DoubleUtils.toTwoDouble(mTotalPrice)))
                }
            }

        })
    }

    /**
     * The server reports whether the member's information is complete. True opens payment for the
     * given order id. False explains why booking is blocked and offers a jump to the member's
     * family-info page.
     */
    private fun goNext(memberId:String ,orderId:Int) {
        ProgressDialogUtil.showProgressDialog(this)
        HealthMapApiHelper.INSTANCE.perfection(memberId).subscribe(object : DisposableObserver<Boolean?>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
                showToast(e.message)
            }

            override fun onNext(t: Boolean) {
                ProgressDialogUtil.closeProgressDialog()
                if (t) {
                    PayDialog(this@PreOrderDetailsActivity, orderId, object : PayDialog.OnPayListener {
                        override fun onPay(payType: Int) {
                            // Only records the chosen type; the outcome arrives later through
                            // onPayResultEvent.
                            startPay = payType
                        }
                    }).show()
                }else {
                    TipDialog.show(this@PreOrderDetailsActivity, "当前管理对象未实名认证，暂无法预订慢病/专病 SDM管理计划！","实名认证","暂不预订",object : TipDialog.OnConfirmListener{
                        override fun onConfirm() {
                            val intent = Intent(this@PreOrderDetailsActivity, FamilyInfoAty::class.java)
                            val familyBean = FamilyBean()
                            // memberId must be a numeric string here, since it is converted with
                            // toLong.
                            familyBean.id = memberId.toLong()
                            intent.putExtra("info", familyBean)
                            startActivity(intent)
                        }
                    })
                }
            }

        })
    }

    private fun initView() {
        // The adapter is attached before the request so that setNewData in onNext has a list to
        // fill.
        mRvNum.adapter = mDigitalHealthAdapter
        mRvNum?.layoutManager = LinearLayoutManager(mContext)
        getOrderDetails()
    }

    //设置网络请求获取的数据
    private fun setContentData(){
        // The span starts at index 21 and runs to the end of the string; the underline covers
        // index 22 up to the last character, which it leaves out.
        contentBean?.run {
            tvContentTitle.text = "${contentBean!!.name}(${bean?.month}个月)"
            val str="实付总额包含综合管理费19.9元，点击了解【综合管理费】"
            val spanStr1 = str.spanColor(21,str.length, ContextCompat.getColor(mContext,R.color.color_F1260B))
            spanStr1.spanUnderline(22,str.length-1)
            tvManagementFee.text = spanStr1
        }
        orderDetailBean?.run {
            sdmView.setOrderViewData(orderDetailBean!!)
            //设置布局里面数据的内容
            if (orderDetailBean!!.companyShortName.isNullOrEmpty()){
                orderDetailBean!!.companyShortName = orderDetailBean!!.companyName
            }
            // The indices depend on the name's length. For a four-character name, the image
            // replaces index 5 and the colour covers indices 11 to 20 of the fixed suffix.
            tvHospitalName.text = (orderDetailBean!!.companyShortName +"   天下医生【检/医/药/服】SDM管理计划").spanCenterImage(orderDetailBean!!.companyShortName.length +1, ContextCompat.getDrawable(this@PreOrderDetailsActivity,R.mipmap.ic_min_checked))
                    .apply { spanColor(orderDetailBean!!.companyShortName.length+7,orderDetailBean!!.companyShortName.length+16,ContextCompat.getColor(this@PreOrderDetailsActivity,R.color.color_2EC9AB)) }

            tvPayDeposit.setContent(priceShow(orderDetailBean!!.prepayPrice).toString())
            tvPayMoney.text = priceShow(orderDetailBean!!.prepayPrice).toString()
            tvPayAll.setContent(priceShow(orderDetailBean!!.totalPrice).toString())
            // The total is parsed from the server string here and is later reduced by the digital
            // service prices in getOrderDetails.
            mTotalPrice = orderDetailBean!!.totalPrice.toDouble()
            tvPaySave.setContent(priceShow(orderDetailBean!!.discountPrice).toString())
            tvPayToShop.setContent(priceShow(orderDetailBean!!.remainPayPrice).toString())
            tvMoney1.setContent(priceShow(orderDetailBean!!.packagePrice).toString())
            tvMoney2.setContent(priceShow(orderDetailBean!!.hcPrice).toString())
            // The two service-card rows are shown only when the card exists, with offlinePrice
            // formatted to two decimals.
            if (orderDetailBean!!.serviceCard != null){
                tvMoneySlow.setContent("￥${DoubleUtils.toTwoDouble(orderDetailBean!!.serviceCard!!.offlinePrice)}" )
                tvMoneySlow.visibility = View.VISIBLE
            }else{
                tvMoneySlow.visibility = View.GONE
            }

            if (orderDetailBean!!.whcServiceCard != null){
                tvMoneyAI.setContent("￥${DoubleUtils.toTwoDouble(orderDetailBean!!.whcServiceCard!!.offlinePrice)}")
                tvMoneyAI.visibility = View.VISIBLE
            }else{
                tvMoneyAI.visibility = View.GONE
            }

            tvMoney3.setContent(priceShow(orderDetailBean!!.txProductPrice).toString())
            tvMoney4.setContent(priceShow(orderDetailBean!!.filingFee).toString())
            tvMoney51.text = "(预估${orderDetailBean!!.rangeDoctorMinPriceText})"
            // Both estimate texts are drawn struck through.
            tvMoney51.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tvMoney61.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tvMoney61.text = "(预估${orderDetailBean!!.preDeviceFeeText})"
            handingView.setViewData(orderDetailBean!!.companyShortName,
                    orderDetailBean!!.hospitalDto.name,
                    orderDetailBean!!.hospitalUserName,
                    orderDetailBean!!.hospitalPhone,
                    orderDetailBean!!.hospitalDto.address)
            // The listener is set only after the details load, so a click before then does
            // nothing. The click acts only when bean and its memberId are present, and it uses the
            // order id from the details response.
            tvGoPay.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    bean?.run {
                        if (memberId!=null){
                            goNext(memberId!!,orderDetailBean!!.orderId)
                        }
                    }
                }
            })
        }
    }

    private fun setListener() {
        // Tapping the fee line opens a dialog describing what the management fee covers.
        tvManagementFee.setOnClickListener { v ->
            TipsCloseDialog(this@PreOrderDetailsActivity, "综合管理费权益",
                    "√签约周期内的所有数据，免费在华为云等云服务保存管理5年以上；\n" +
                            "\n" +
                            "√签约周期内，本人及亲友（须本人陪同一起到店），可不限次数到店免费自测：“心电图、心率、血压、血糖、尿酸、体重、身高、臀围、腰围”等。").show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_order_details)
        setTitle("订单预览")

        // Without the order bean, the screen keeps only its layout and title and makes no request.
        bean  = intent.getParcelableExtra("bean")
        if (bean == null) {
            return
        }

        contentBean  = intent.getParcelableExtra("contentBean")
        orderDetailBean  = intent.getParcelableExtra("orderDetailBean")
        orderId = intent.getStringExtra("orderId") ?: ""
        mDigitalReportData = intent.getParcelableArrayListExtra("mDigitalReportData")

        initView()
        setListener()
    }

    /**
     * Runs on the main thread. Every event with paySuccess closes this screen, but the result page
     * opens only when startPay shows a payment began here. Resetting startPay keeps a repeated
     * event from opening that page again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onPayResultEvent(event: PayResultEvent ?) {
        event?.run {
            if (startPay > 0) {
                PayResultActivity.start(
                        mContext,
                        paySuccess,
                        orderId.toInt(),
                        orderDetailBean?.prepayPrice ?: ""
                )
                startPay = 0
            }

            if (paySuccess) {
                finish()
            }
        }

    }
}
