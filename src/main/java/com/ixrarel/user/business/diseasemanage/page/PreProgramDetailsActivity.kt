/*
 * Shows the detail of a preselected disease-management package for a chosen number of months and
 * lets the user order it. onCreate reads the launch extras, then loads the main service card,
 * chained to the second card, alongside the package detail. setSuccessDataView merges whatever
 * card data and digital reports are cached into the detail, hands it to tvSDMContent and refreshes
 * the total. Choices made on other screens arrive as event-bus events that update tvSDMContent and
 * reprice, while a month pick or a confirmed doctor QR scan reloads everything.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat

import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.kits.utils.PreferencesUtil
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.dialog.TipQrErrorDialog
import com.ixrarel.user.business.dialog.TipQrSuccesDialog
import com.ixrarel.user.business.diseasemanage.bean.CreateOrderBean
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.business.diseasemanage.bean.OrderSuccessBean
import com.ixrarel.user.business.diseasemanage.bean.SlowData
import com.ixrarel.user.business.diseasemanage.dialog.ContractMonthDialog
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.ecode.QrScanActivity
import com.ixrarel.user.event.ChooseServicePackageEvent
import com.ixrarel.user.event.ChooseThreeDoctorEvent
import com.ixrarel.user.event.VipHealthServiceEvent
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.PermissionsUtils
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.cardread.DoubleUtils

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_pre_program_details.*

class PreProgramDetailsActivity : BaseTitlebarActivity() {
    private var docotrId: String? = null
    private var mDiseasePackageListBean: DiseasePackageListBean? = null
    private var mSlowData:SlowData?=null
    private var mWhcData:SlowData?=null
    /*慢病主服务卡*/
    private var serviceCardId=0
    /*医私卡*/
    private var whcServiceCardId=0
    var month=1//签约月份
    private var companyId=""
    private var themeId=""
    private var hospitalId=""
    private var memberId=""
    // Replaced in onCreate by the list passed at launch; the isSel flag of each entry decides both
    // which report ids go into the order and which prices are added to the total.
    private var mDigitalReportData=ArrayList<DigitalReportData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_program_details)
        StatusBarUtils.setStatusColor(
            window,
            ContextCompat.getColor(this, R.color.color_0DC798)
        )
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0DC798))
        navigationBar.leftIcon = R.mipmap.ic_back_white
        navigationBar.setTitleColor(R.color.color_ffffff)
        navigationBar.setRightTextColor(R.color.color_ffffff)
        navigationBar.setRightText("去扫码")
        title = "预选计划详情"
        // Falls back to one month when the extra is absent; the string extras below are expected
        // to be supplied by start.
        month=intent.getIntExtra("month",1)
        companyId=intent.getStringExtra("companyId")
        themeId=intent.getStringExtra("themeId")
        hospitalId=intent.getStringExtra("hospitalId")
        memberId=intent.getStringExtra("memberId")
        mDigitalReportData=intent.getParcelableArrayListExtra("mDigitalReportData")
        initView()
        setListener()
        // The card chain and the package detail are requested together without waiting for each
        // other, so either may finish first; getWhcServiceCard redraws if the detail is already
        // there.
        getSlowList()
        getNetData()
        // The scan result comes back through onActivityResult under request code 10155, the same
        // code getQr uses.
        navigationBar.setRightButtonOnClickListener {
            PermissionsUtils.checkCamera(activity) {
                startActivityForResult(Intent(activity, QrScanActivity::class.java),10155)
            }
        }
    }
    private fun initView() {

    }

    private fun setListener() {
        llMonthShow.setOnClickListener {
            ContractMonthDialog(this@PreProgramDetailsActivity, object : ContractMonthDialog.OnSelectedListener{
                // Picking a new month reloads the service cards and the package detail for that
                // month; the old detail is dropped so it is not drawn with the new month.
                override fun onSelected(Month: Int) {
                    this@PreProgramDetailsActivity.month=Month
                    mDiseasePackageListBean=null
                    getSlowList()
                    getNetData()
                }

            }).show()
        }
    }

    private fun getNetData() {
        // The dialog is closed in onNext or onError; onComplete does nothing.
        ProgressDialogUtil.showProgressDialog(activity)
        // The package id is read from the launch intent on every call rather than kept in a field.
        DiseaseApiHelper.INSTANCE.getPackageDetail(intent.getStringExtra("id"),companyId,hospitalId,month,themeId,memberId)
            .subscribe(object : DisposableObserver<DiseasePackageListBean>(){
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onNext(t: DiseasePackageListBean) {
                    ProgressDialogUtil.closeProgressDialog()
                    mDiseasePackageListBean=t
                    setSuccessDataView(t)
                }

            })
    }

    fun getSlowList(){
        // The second card is only requested after this one succeeds, so a failure here leaves both
        // cards unloaded and both ids at 0.
        DiseaseApiHelper.INSTANCE.getSlowList(month,memberId).subscribe(object : DisposableErrorObserver<SlowData>(){
            override fun onSuccess(data: SlowData?) {
                mSlowData=data!!
                // Kept apart from mSlowData because updateTotalMoney prices with the id alone.
                serviceCardId=data.id
                getWhcServiceCard()
            }

            override fun onFail(e: Throwable) {
                showToast(e.message)
            }

        })
    }
    private fun getWhcServiceCard(){
        DiseaseApiHelper.INSTANCE.getWhcServiceCard(month,themeId,memberId).subscribe(object : DisposableErrorObserver<SlowData>(){
            override fun onSuccess(data: SlowData?) {
                mWhcData=data!!
                whcServiceCardId=data.id
                // Only redraws when the package detail has already arrived; otherwise getNetData's
                // onNext draws with the data cached here.
                mDiseasePackageListBean?.let{setSuccessDataView(it)}
            }

            override fun onFail(e: Throwable) {
                showToast(e.message)

            }

        })
    }
    private fun setSuccessDataView(t: DiseasePackageListBean) {
        // Card data not loaded yet is attached as null, which later makes the pay button send 0
        // for that card.
        t.slowData = mSlowData
        t.whcData = mWhcData
        t.digitalReportData = mDigitalReportData
        tvSDMContent.setViewData(t,hospitalId,month,memberId,themeId)
        tvSDMName.text = "签约服务周期"
        tvStoreName.text = "${month}个月"
        tvGoPay.apply {
            setOnClickListener {
                // The card ids sent follow which cards are present: with only the main card of id
                // 12 loaded, the order is created with 12 and 0.
                if (t.slowData != null&&t.whcData!=null) {
                    createOrderDetails(t.slowData!!.id,t.whcData!!.id,tvSDMContent.getOrderData(), t)
                } else if (t.slowData != null){
                    createOrderDetails(t.slowData!!.id,0,tvSDMContent.getOrderData(), t)
                }else if(t.whcData!=null){
                    createOrderDetails(0,t.whcData!!.id,tvSDMContent.getOrderData(), t)
                }else{
                    createOrderDetails(0,0,tvSDMContent.getOrderData(), t)
                }
            }
        }
        // Reprices on each redraw because the month or the cards may have changed.
        updateTotalMoney()
    }

    /* 创建订单*/
    private fun createOrderDetails(slowCardId: Int,whcCardId: Int,orderData: CreateOrderBean, contentBean: DiseasePackageListBean) {
       // Collects the ids of the digital reports currently marked selected; an empty list is sent
       // when none are.
       val list=ArrayList<Int>()
       mDigitalReportData.forEach{
           if(it.isSel){
            list.add(it.id)
           }
       }
        ProgressDialogUtil.showProgressDialog(this)
        DiseaseApiHelper.INSTANCE.createOrder(slowCardId,whcCardId,orderData,list)
            .subscribe(object : DisposableObserver<OrderSuccessBean>() {
                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                override fun onNext(t: OrderSuccessBean) {
                    ProgressDialogUtil.closeProgressDialog()
                    // The order data is read again from tvSDMContent here, so it reflects the view
                    // at the moment the order succeeds.
                    PreOrderDetailsActivity.start(
                        this@PreProgramDetailsActivity,
                        tvSDMContent.getOrderData(),
                        t.id, contentBean,mDigitalReportData
                    )
                }

                override fun onComplete() {
                }
            })
    }

    /*扫描二维码*/
    fun getQr(){

        PermissionsUtils.checkCamera(this.activity) {
            startActivityForResult(Intent(activity, QrScanActivity::class.java), 10155)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10155) {
            try {
                // Returns silently when the scanner gives back no text; a parse failure falls to
                // the catch below.
                val code = Uri.parse(data?.getStringExtra("data") ?: return)
                    ?: return
                // The doctor id is read from the query of the URI's fragment, so a scan whose
                // fragment is "/page?doctorId=5" yields "5"; a missing fragment parses as an empty
                // URI and yields null.
                var doctorId = Uri.parse(code.getFragment() ?: "").getQueryParameter("doctorId")
                if (doctorId != null) {
                    TipQrSuccesDialog(activity,"请与通过审核的处方，核对是否相符；查看即视为您确定接受处方，并已充分知情相关风险。", object : TipQrSuccesDialog.OnItemClickListener{
                        override fun onStartJumpExp() {
                            getDoctorExist(doctorId)
                        }
                    }).show()
                } else {
                    // The error dialog's action reopens the scanner through getQr.
                    TipQrErrorDialog(activity,object : TipQrErrorDialog.OnItemClickListener{
                        override fun onStartJumpExp() {
                            getQr()
                        }
                    }).show()
                }
            } catch (e: Exception) {
                // Any exception while reading the scan ends with a toast instead of a dialog.
                ToastUtil.showMessage("无效二维码")
            }
        }
    }

    private fun getDoctorExist(doctorId: String) {
        DiseaseApiHelper.INSTANCE.getDoctorExist(doctorId)
            .subscribe(object : DisposableErrorObserver<Boolean>(){
                override fun onFail(e: Throwable) {
                    showToast(e.message)
                }

                override fun onSuccess(t: Boolean?) {
                    // A false or null answer does nothing, so the user stays on the page
                    // unchanged.
                    if(t == true){
                        PreferencesUtil.saveBoolean(activity,"IsWdQrCode",true)
                        // Calling setListener again only replaces the month click listener; the
                        // reload then fetches the cards and the detail as in onCreate.
                        setListener()
                        getSlowList()
                        getNetData()
                    }
                }

            })
    }

    /*更新总价格*/
    @SuppressLint("SetTextI18n")
    private fun updateTotalMoney(){
        // Both card ids stay 0 until getSlowList and getWhcServiceCard succeed, so a price asked
        // for earlier is computed without the cards.
        DiseaseApiHelper.INSTANCE.calculatePrepayPrice(serviceCardId,whcServiceCardId,tvSDMContent.getOrderData())
            .subscribe(object :DisposableObserver<String>(){
                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    showToast(e.message)
                }

                // The price of each digital report marked isSel is added to the server price.
                // For example, "100.5" plus selected reports of 20 and 9.99 gives
                // 130.49.
                override fun onNext(t: String) {
                    var digitalPrice=0.0
                    mDigitalReportData.forEach {
                        it.price
                        if(it.isSel){
                            digitalPrice+=it.price
                        }
                    }
                    // The server string is parsed as a number, so a non-numeric reply throws
                    // inside this callback.
                    tvTotalMoney.text = priceShow(DoubleUtils.toTwoDouble(t.toDouble()+digitalPrice))

                }

                override fun onComplete() {
                }
            })
    }


    /*选择服务包*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    @SuppressLint("SetTextI18n")
    fun onChooseServicePackageEventChanged(event: ChooseServicePackageEvent?) {
        if (event != null) {
            // The current member is stamped on the chosen package before tvSDMContent stores it.
            event.data.memberId= memberId
            when (event.type) {
                1 -> {
                    // Type 1 updates the private-service part and type 2 the family part; other
                    // types are ignored. The callback reprices again once the view has applied the
                    // change.
                    tvSDMContent.setViewPrivateData(event.data) {

                        updateTotalMoney()
                    }
                    // Reprices at once as well, without waiting for the callback above.
                    updateTotalMoney()
                }
                2 -> {

                    tvSDMContent.setViewFamily(event.data) {
                        updateTotalMoney()
                    }
                    updateTotalMoney()

                }
            }
        }
    }
    /*选择三类专业医护*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onThreeDoctorEvent(event: ChooseThreeDoctorEvent?) {
        if (event != null && event.data != null) {
            // Events without data are skipped, so the view keeps its previous doctor choice.
            tvSDMContent.updateThreeDoctorData(event.data)
        }
    }

    /*选择管理服务次数*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun vipHealthServiceEventHandle(event: VipHealthServiceEvent?){
        if (event != null) {
            // The current month is passed along so the service count is applied for the signed
            // period.
            tvSDMContent.updateVipHealthService(event.data,month)
        }
    }
    companion object {
        fun start(
            context: Context,
            id: String,
            companyId: String,
            hospitalId: String,
            month: Int,
            themeId: String,
            memberId: String,
            mDigitalReportData: ArrayList<DigitalReportData>
        ) {
            // The extra keys must match those read in onCreate and getNetData; the report list is
            // put as a Parcelable list and read back with getParcelableArrayListExtra.
            val i = Intent(context, PreProgramDetailsActivity::class.java)
            i.putExtra("id", id)
            i.putExtra("companyId", companyId)
            i.putExtra("hospitalId", hospitalId)
            i.putExtra("month", month)
            i.putExtra("themeId", themeId)
            i.putExtra("memberId", memberId)
            i.putExtra("mDigitalReportData", mDigitalReportData)
            context.startActivity(i)
        }
    }
}
