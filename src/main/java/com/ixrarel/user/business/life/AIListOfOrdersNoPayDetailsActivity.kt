/*
 * Shows an unpaid service-card order and lets the user cancel it, pay for it, or scan a staff
 * member's QR code to claim a discount voucher. onCreate styles the title bar and calls initView,
 * which fills prices and voucher texts from the OrderOfListBean in the intent and then calls
 * getInt to load order details and choose between two service layouts. A scan starts
 * QrScanActivity with request code 10155, and onActivityResult reads a doctorId from the scanned
 * code; after the user confirms, getModifyThe saves the order at the reduced price. initView sets
 * the money fields, and getModifyThe and getInt read them later. A successful cancel or voucher
 * save posts SupportRefreshEvent.
 */
package com.ixrarel.user.business.life

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.dialog.TipQrErrorDialog
import com.ixrarel.user.business.dialog.TipQrSuccesDialog
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView
import com.ixrarel.user.business.life.bean.AIPayBean
import com.ixrarel.user.business.life.bean.OrderOfListBean
import com.ixrarel.user.dialog.PayDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.ecode.QrScanActivity
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.PermissionsUtils
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.cardread.DoubleUtils
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class AIListOfOrdersNoPayDetailsActivity: BaseTitlebarActivity() {

    companion object{
        /**
         * Stores the three extras under the keys that onCreate, initView, getCancelOf and pay read
         * back. orderId defaults to 0. initView reads the bean with getParcelableExtra.
         */
        fun start(context: Context,doctorId: String?,orderId: Int=0,mOrderOfListBean: OrderOfListBean){
            val intent = Intent(context, AIListOfOrdersNoPayDetailsActivity::class.java)
            intent.putExtra("doctorId",doctorId)
            intent.putExtra("orderId",orderId)
            intent.putExtra("mOrderOfListBean",mOrderOfListBean)
            context.startActivity(intent)
        }
    }

    private var doctorId : String? = null

    /**
     * Set only by PayDialog's onPay callback in pay.
     */
    private var startPay = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_orders_no_pay_details)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        navigationBar.title.text=""

        doctorId = intent.getStringExtra("doctorId")

        // Has to run after setContentView, because every view lookup inside it needs the inflated
        // layout.
        initView()
    }

    /**
     * Posted with mIs = 1 after an order is cancelled and after a voucher is saved, so subscribers
     * can reload their data.
     */
    data class SupportRefreshEvent(var mIs: Int)

    /**
     * Asks for confirmation, then cancels the order whose id comes from the intent extra, or 0 if
     * the extra is missing. The progress dialog is closed in both onNext and onError, because
     * onComplete does nothing. On success, a second dialog's confirm button finishes the screen
     * and posts the refresh event.
     */
    private fun getCancelOf(){
        TipDialog.show(getActivity(),"确定取消该订单？", "确定","放弃",object : TipDialog.OnConfirmListener{
            override fun onConfirm() {
                ProgressDialogUtil.showProgressDialog(getActivity())
                HealthMapApiHelper.INSTANCE.getCancelAIOrderOf(intent.getIntExtra("orderId", 0)).subscribe(object : DisposableObserver<Any>() {
                    override fun onError(e: Throwable) {
                        ProgressDialogUtil.closeProgressDialog()
                        showToast(e.message)
                    }

                    override fun onComplete() {}
                    override fun onNext(t: Any) {
                        ProgressDialogUtil.closeProgressDialog()
                        TipDialog.show(this@AIListOfOrdersNoPayDetailsActivity,"订单已取消",object : TipDialog.OnConfirmListener{
                            override fun onConfirm() {
                                finish()
                                EventBusUtils.post(SupportRefreshEvent(1))
                            }

                        })
                    }
                })
            }

        })
    }

    /**
     * mOrderId is set from the intent. mDeductible, mMoney, mSjPrice and mName are set from the
     * bean in initView. If reading the bean throws, they keep these defaults.
     */
    private var mOrderId = 0;
    private var mDeductible = 0.0;
    private var mMoney = 0.0;
    private var mSjPrice = 0.0;
    private var mName = "";
    /**
     * Holds only the details request from getInt, so onDestroy can dispose it.
     */
    private var mDisposable: Disposable? = null

    /**
     * Sends the order id and mSjPrice as strings, plus the scanned doctor id, to save the order.
     * On success it shows the same claimed-voucher layout that initView shows for a non-zero bean
     * doctorId: the info panel is shown and the instructions and scan button are hidden. Failures
     * are ignored, and the screen stays as it was.
     */
    private fun getModifyThe(qrDoctorId: String){
        HealthMapApiHelper.INSTANCE.getAISaveOrder(mOrderId.toString(),null,null,mSjPrice.toString(),qrDoctorId,null).subscribe(object : DisposableErrorObserver<AIPayBean>(){
            override fun onSuccess(bean: AIPayBean?) {

                findViewById<RelativeLayout>(R.id.rl_ai_order_info).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_ai_order_info).visibility = View.GONE
                findViewById<ShapeTextView>(R.id.tvScanCode).visibility = View.GONE

                // The amount due is the full price minus the voucher; for example, mMoney 100 and
                // mDeductible 30 display 70 through DoubleUtils.toTwoDouble.
                findViewById<TextView>(R.id.tv_ai_order_details_need_money).text = Html.fromHtml("需付金额：<font color='#F1260B'>¥"+ DoubleUtils.toTwoDouble(mMoney - mDeductible) +"</font>")
                var content = "已领取<font><b>"+mName+"</b></font>工作人员的<font color='#FB2E19'>"+ DoubleUtils.toTwoDouble(mDeductible) +"元抵扣券,仅需支付"+ DoubleUtils.toTwoDouble(mSjPrice) +"元</font>"
                findViewById<TextView>(R.id.tv_ai_order_lingqu).text = Html.fromHtml(content)

                //刷新列表
                EventBusUtils.post(SupportRefreshEvent(1))

            }

            override fun onFail(e: Throwable) {
            }

        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView(){
        // tvGoPay and tvToPay open the same payment dialog.
        findViewById<ShapeTextView>(R.id.tvCancelOrder).setOnClickListener { getCancelOf() }
        findViewById<ShapeTextView>(R.id.tvGoPay).setOnClickListener { pay() }
        findViewById<ShapeTextView>(R.id.tvToPay).setOnClickListener { pay() }
        findViewById<ShapeTextView>(R.id.tvScanCode).setOnClickListener { getQr() }
        mOrderId = intent.getIntExtra("orderId", 0)
        // A missing bean extra fails the non-null assignment, and any exception here is swallowed.
        // In that case the texts and money fields keep their defaults, and getInt below still
        // runs.
        try {
            val mOrderOfListBean: OrderOfListBean = intent.getParcelableExtra<OrderOfListBean>("mOrderOfListBean")
            findViewById<TextView>(R.id.tvTitle).text = mOrderOfListBean.serviceCardName + " (" + mOrderOfListBean.days + "天)"
            findViewById<InfoTwoTextView>(R.id.tvOrderNumber).setContent(mOrderOfListBean.orderNumber)
            findViewById<TextView>(R.id.tv_ai_order_details_money).text = "¥" + DoubleUtils.toTwoDouble(mOrderOfListBean.money)
            findViewById<TextView>(R.id.tv_ai_order_details_need_money).text = Html.fromHtml("需付金额：<font color='#F1260B'>¥"+ DoubleUtils.toTwoDouble(mOrderOfListBean.money) +"</font>")
            // The remaining time is appended only when timeLeft is non-empty. Otherwise only the
            // amount is shown.
            if (mOrderOfListBean.timeLeft.length == 0) findViewById<TextView>(R.id.tvUnPayTime).text =  "需付金额：¥" + DoubleUtils.toTwoDouble(mOrderOfListBean.money) else findViewById<TextView>(R.id.tvUnPayTime).text =  "需付金额：¥" + DoubleUtils.toTwoDouble(mOrderOfListBean.money) + "   剩余：" + mOrderOfListBean.timeLeft

            mDeductible = mOrderOfListBean.deductible
            mMoney = mOrderOfListBean.money
            // The price to pay once a voucher applies; for example, money 100 and deductible 30
            // give 70. getModifyThe sends this value to the server.
            mSjPrice = mOrderOfListBean.money - mOrderOfListBean.deductible
            mName = mOrderOfListBean.agencyName

            // A non-zero doctorId selects the claimed-voucher layout and hides the scan button.
            // Zero shows the scan instructions and the scan button.
            if(mOrderOfListBean.doctorId != 0){
                findViewById<RelativeLayout>(R.id.rl_ai_order_info).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_ai_order_info).visibility = View.GONE

                var content = "已领取"+mName+"工作人员的"+"<font color='#FB2E19'>"+ DoubleUtils.toTwoDouble(mOrderOfListBean.deductible) +"元抵扣券,仅需支付"+ DoubleUtils.toTwoDouble(mOrderOfListBean.money) +"元</font>"
                findViewById<TextView>(R.id.tv_ai_order_lingqu).text = Html.fromHtml(content)
                findViewById<ShapeTextView>(R.id.tvScanCode).visibility = View.GONE
            }else{
                var nameL: String = ""
                // An empty list leaves nameL empty, so the instruction text shows no names.
                if(mOrderOfListBean.agencyNameList.isNotEmpty()){
                    for(s in mOrderOfListBean.agencyNameList){
                        // Each name is put after the earlier ones with a separator, so the list
                        // keeps its order. For example, ["A","B"] gives "A、B".
                        nameL = if (nameL.isEmpty()) s else nameL + "、" + s
                    }

                }
                var content = "或者到<font><b>"+nameL+"</b></font>,扫工作人员的健康服务码"
                        findViewById<RelativeLayout>(R.id.rl_ai_order_info).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_ai_order_info).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_ai_order_info1).text = Html.fromHtml("扫<font><b>云康健康平台注册认证</b><font>的工作人员的健康服务码")
                findViewById<TextView>(R.id.tv_ai_order_info2).text = Html.fromHtml(content)
                // The second figure is the money minus the deductible, the same value stored in
                // mSjPrice.
                findViewById<TextView>(R.id.tv_ai_order_info3).text = "即可抵扣"+DoubleUtils.toTwoDouble(mOrderOfListBean.deductible)+"元，仅需付"+DoubleUtils.toTwoDouble(mOrderOfListBean.money - mOrderOfListBean.deductible)+"元！"
                findViewById<ShapeTextView>(R.id.tvScanCode).visibility = View.VISIBLE
            }
        } catch (e: Exception){

        }

        // Runs whether or not the bean could be read, so the service section is always requested
        // from the server.
        getInt()
    }

    /**
     * Disposing the details request stops its callbacks from touching views after the screen is
     * gone.
     */
    override fun onDestroy() {
        mDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Loads the order details by mOrderId. A non-empty constantDetectNames picks the assessment
     * layout, and an empty one picks the chronic-disease layout. Each branch shows one service
     * panel and hides the other.
     */
    fun getInt(){
        ProgressDialogUtil.showProgressDialog(this)
        mDisposable = HealthMapApiHelper.INSTANCE.getAIOrderOfDetails(mOrderId).subscribeWith(object :
            DisposableObserver<OrderOfListBean>(){
            override fun onComplete() {

            }

            @SuppressLint("SetTextI18n")
            override fun onNext(detail: OrderOfListBean) {
                ProgressDialogUtil.closeProgressDialog()

                if(detail.constantDetectNames.isNotEmpty()){
                    /*【生命圆盘AI沃慧查】*/
                    findViewById<TextView>(R.id.tvContent).text = Html.fromHtml("云康健康<font color='#2EC9AB'>【生命圆盘AI沃慧查】</font>主动健康管理");
                    findViewById<LinearLayout>(R.id.llServiceWhg).visibility = View.GONE;
                    findViewById<LinearLayout>(R.id.llServiceWhc).visibility = View.VISIBLE;
                    findViewById<ShapeLinearLayout>(R.id.shapeLyAi).visibility = View.VISIBLE;
                    // times 0 is shown as unlimited use over the given days. Any other value is
                    // shown as the number of uses.
                    if (detail.times == 0) {
                        findViewById<TextView>(R.id.tv_ai_order_details_desc).text = Html.fromHtml(detail.days.toString() + "天不限次,随时可用；评测" + detail.diseaseAssess + "等相关风险指征可达<font color='#FB2E19'><b>" + detail.detectNum + "项</b></font>以上。");
                    } else {
                        findViewById<TextView>(R.id.tv_ai_order_details_desc).text = Html.fromHtml(detail.days.toString() + "天" + detail.times + "次,随时可用；评测" + detail.diseaseAssess + "等相关风险指征可达<font color='#FB2E19'><b>" + detail.detectNum + "项</b></font>以上。");

                    }
                    findViewById<TextView>(R.id.tv_ai_order_details_detect_names).text = detail.constantDetectNames;
                    findViewById<TextView>(R.id.tv_ai_order_details_detect_num).text = "在线（语音电话或视频/图文）咨询服务" + detail.inquiryTimes + "次";
                    findViewById<TextView>(R.id.tv_ai_order_details_detect_interpret).text = "在线（图文）指标解读咨询服" + detail.interpretTimes + "次";
                    findViewById<TextView>(R.id.tvAIWhcNumMoney).text = priceShow(detail.digitalHealthServicePrice.toString())
                    // This price comes from mMoney set in initView, minus the server's digital
                    // service price; for example, 100 minus 40 shows 60. If the bean was not read,
                    // mMoney is 0 and the result is negative.
                    findViewById<TextView>(R.id.tvAIWhcMoney).text = "¥" + DoubleUtils.toTwoDouble(mMoney - detail.digitalHealthServicePrice)
                }else{
                    /*【慢病/专病】*/
                    findViewById<TextView>(R.id.tvContent).text = Html.fromHtml("云康健康<font color='#2EC9AB'>【慢病/专病SDM·沃慧管】</font>主动健康管理");
                    findViewById<TextView>(R.id.tv_whg_tip_desc).text=detail.days.toString() + "天不限次数，随时可用；";
                    findViewById<LinearLayout>(R.id.llServiceWhg).visibility = View.VISIBLE;
                    findViewById<LinearLayout>(R.id.llServiceWhc).visibility = View.GONE;
                    findViewById<ShapeLinearLayout>(R.id.shapeLyAi).visibility = View.GONE;
                }
            }

            // Only the progress dialog is closed. Both service panels keep whatever visibility the
            // layout gave them.
            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
            }

        })
    }

    /**
     * Opens the scanner only after the camera permission check passes. The request code 10155 is
     * the one onActivityResult matches, and the scan-error dialog calls this again to retry.
     */
    fun getQr(){
        PermissionsUtils.checkCamera(getActivity()!!) {
            startActivityForResult(Intent(getActivity()!!, QrScanActivity::class.java), 10155)
        }
    }

    /**
     * Handles only scanner results, and resultCode is not checked. The scanned text is parsed as a
     * URI, and its fragment is parsed a second time to read the doctorId query. For example, a
     * fragment "/page?doctorId=12" yields "12".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 10155){
            try {


            // With no "data" extra, for example when the scan is cancelled, nothing happens.
            data?.getStringExtra("data") ?: return

            val uri = Uri.parse(data?.getStringExtra("data"))
            uri ?: return
            val fragment = uri.fragment ?: ""
            val qrDoctorId = Uri.parse(fragment).getQueryParameter("doctorId")

                //成功
                if(qrDoctorId != null){
                   // getModifyThe runs only when the user taps the success dialog's button, not
                   // when the dialog is shown.
                   TipQrSuccesDialog(getActivity(),"您已成功领取金额抵扣权益",object : TipQrSuccesDialog.OnItemClickListener{
                       override fun onStartJumpExp() {
                           getModifyThe(qrDoctorId)
                       }
                   }).show()
                }else{
                    // Reached when the fragment has no doctorId query. The dialog's button starts
                    // another scan.
                    TipQrErrorDialog(getActivity(),object : TipQrErrorDialog.OnItemClickListener{
                        override fun onStartJumpExp() {
                            getQr()
                        }
                    }).show()
                }

            } catch (e: Exception){
                // Any exception while parsing or showing the dialogs ends here with a toast.
                ToastUtil.showMessage("无效二维码")
            }
        }
    }

    /**
     * Opens the payment dialog for the order id from the intent, or 0 if missing. The dialog
     * reports its state back into startPay.
     */
    fun pay(){
        PayDialog(this, intent.getIntExtra("orderId", 0), object : PayDialog.OnPayListener {
            override fun onPay(payState: Int) {
                startPay = payState
            }
        }).show()
    }

}
