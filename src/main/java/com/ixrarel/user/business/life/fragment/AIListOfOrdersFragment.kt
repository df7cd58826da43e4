/*
 * Shows a paged, pull-to-refresh list of AI service orders filtered by a status from the
 * arguments, and handles the adapter's per-order actions: cancelling after confirmation, opening a
 * report or purchase screen after two server checks, and scanning a QR code to apply a deduction
 * to an order. injectFragment wires the views and adapter and starts loading the member's display
 * details; onLazyInitView triggers the first page load. getIntData serves both refresh and
 * load-more through the shared pageIndex field. The QR path stores orderId and actualPrice before
 * scanning, and getModifyThe reads them when the scan result returns. An EventBus subscription
 * reloads the list when a refresh event with mIs == 1 arrives.
 */
package com.ixrarel.user.business.life.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.dialog.TipQrErrorDialog
import com.ixrarel.user.business.dialog.TipQrSuccesDialog
import com.ixrarel.user.business.dialog.TipReportDialog
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import com.ixrarel.user.business.life.AIListOfOrdersNoPayDetailsActivity
import com.ixrarel.user.business.life.AIServiceWebActivity
import com.ixrarel.user.business.life.adapter.AIListOfOrdersAdapter
import com.ixrarel.user.business.life.bean.AIPayBean
import com.ixrarel.user.business.life.bean.OrderOfListBean
import com.ixrarel.user.business.lifereport.HosBuyServiceActivity
import com.ixrarel.user.business.lifereport.MajorHospitalReportActivity
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.business.lifereport.dialog.TipRunOutServiceDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.ecode.QrScanActivity
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.PermissionsUtils
import com.ixrarel.user.view.EmptyData

import com.norravex.uitls.ProgressDialogUtil

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList

class AIListOfOrdersFragment : BaseFragment() {
    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Next page to request: refresh sets it to 1, and each successful response increments it, so
     * load-more asks for the following page.
     */
    var pageIndex = 0
    var mAIListOfOrdersAdapter: AIListOfOrdersAdapter? = null
    /**
     * Status filter sent with every list request.
     */
    private var mStatus: Int =1
    private var defaultMember: Long? = null
    private var startPayPrice: String = ""
    private var startPayId: Int = 0
    private var startPay: Int = 0
    /**
     * These display fields are filled by getMemberList when its response arrives, so screens
     * started before then receive the initial empty values.
     */
    var headImageUrl: String = ""
    var name: String = ""
    var ageString: String = ""
    private var memberId: String = ""
    var sex: Int =0
    private var serviceCardId: String? = null
    /**
     * actualPrice and orderId are set by qrOrder just before scanning and read by getModifyThe
     * afterwards, so they always describe the most recently tapped order.
     */
    private var actualPrice: Double = 0.0
    private var orderId: String? = null

    override fun injectFragment(view: View?) {
        // memberId is kept as a string for every member request and parsed to Long only for
        // AIServiceWebActivity.
        memberId =  UserInfoConfig.instance().userInfo.memberDto.id.toString()
        // getInt returns 0 for a missing key, so the fallback of 1 applies only when there is no
        // arguments bundle at all.
        mStatus = arguments?.getInt("status") ?: 1
        defaultMember = arguments?.getLong("defaultMember", 0L)
        swipeLayout = view!!.findViewById(R.id.swipeLayout)
        recyclerView = view!!.findViewById(R.id.recyclerView)
        mAIListOfOrdersAdapter =
            AIListOfOrdersAdapter(getActivity(), ArrayList(), object : AIListOfOrdersAdapter.OnOrderClickListener {
                // Only records the tapped order's payment values in fields; no request is started
                // from this callback.
                override fun pay(id: Int, amount: Int,payPrice:String) {
                    startPayId = id
                    startPay = amount
                    startPayPrice = payPrice
                }

                override fun cancelOrder(id: Int) {
                    orderCancel(id)
                }

                // The order id is not passed on; report eligibility is checked for the member.
                override fun getReport(id: Int) {
                    getReportCondition()
                }
                override fun qrOrder(id: Int,price:Double) {
                    actualPrice = price
                    orderId = id.toString()
                    getQr()
                }
            })
        mAIListOfOrdersAdapter?.emptyView = EmptyData(context, R.layout.empty_view_4)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAIListOfOrdersAdapter
        // Runs alongside the list load; its result only affects screens launched later.
        getMemberList()


        swipeLayout.setOnRefreshListener { getIntData() }
        // Shows the spinner immediately; both result paths of getIntData clear it.
        swipeLayout.isRefreshing = true
        // Load-more passes false, so pageIndex is kept instead of being reset to 1.
        mAIListOfOrdersAdapter?.setOnLoadMoreListener({ getIntData(false) }, recyclerView)
    }

    companion object {
        @JvmStatic
        fun newInstance(defaultMember: Long, status: Int): AIListOfOrdersFragment {
            return AIListOfOrdersFragment().apply {
                arguments = Bundle().apply {
                    putLong("defaultMember", defaultMember)
                    putInt("status", status)
                }
            }
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_base_list
    }


    /**
     * Example: a refresh sets pageIndex to 1, and success raises it to 2; the next load-more
     * requests page 2 and then 3. A failure does not increment it, so a retry asks for the same
     * page.
     */
    fun getIntData(isRefresh: Boolean = true) {
        if (isRefresh) {
            pageIndex = 1
        }
        HealthMapApiHelper.INSTANCE.getAIOrderOfList(mStatus,pageIndex)
            .subscribe(object : DisposableErrorObserver<ArrayList<OrderOfListBean>>() {
                override fun onFail(e: Throwable) {
                    swipeLayout.isRefreshing=false
                    mAIListOfOrdersAdapter?.loadMoreComplete()
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(list: ArrayList<OrderOfListBean>?) {
                    swipeLayout.isRefreshing = false
                    pageIndex++;
                    mAIListOfOrdersAdapter?.loadMoreComplete()
                    // An empty or null page ends load-more, though pageIndex still advances. On
                    // refresh an empty list still replaces the data, which shows the empty view; a
                    // null list leaves the current rows.
                    if (list.isNullOrEmpty()) {
                        mAIListOfOrdersAdapter?.loadMoreEnd()
                    }
                    list?.let {
                        if (isRefresh) {
                            mAIListOfOrdersAdapter?.setNewData(it)
                        } else {
                            mAIListOfOrdersAdapter?.addData(it)
                        }
                    }
                }
            })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        getIntData()
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onSupportDeviceEvent(event: AIListOfOrdersNoPayDetailsActivity.SupportRefreshEvent?) {
        // Null events are ignored, and only mIs == 1 triggers a reload.
        if (event == null) {
            return
        }
        if (event.mIs == 1) {
            getIntData()
            // This runs before the asynchronous request returns, so it redraws the current rows;
            // new rows arrive through setNewData.
            mAIListOfOrdersAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends the stored orderId, actualPrice as a string and the scanned doctorId in s1; success
     * reloads the first page.
     */
    private fun getModifyThe(s1: String) {
        HealthMapApiHelper.INSTANCE.getAISaveOrder(orderId,serviceCardId,null,actualPrice.toString(),s1,null).subscribe(object :
            DisposableErrorObserver<AIPayBean>(){
            override fun onFail(e: Throwable) {
                ToastUtil.showMessage(e.message)
            }

            override fun onSuccess(bean: AIPayBean?) {
                getIntData()
                mAIListOfOrdersAdapter?.notifyDataSetChanged()
            }
        })
    }


    private fun orderCancel(id:Int){
        // The cancel request runs only after the user confirms, and the progress dialog is closed
        // on both success and failure.
        TipDialog.show(getActivity(), "确定取消该订单？", "确定", "放弃", object : TipDialog.OnConfirmListener{
            override fun onConfirm() {
                ProgressDialogUtil.showProgressDialog(getActivity())
                HealthMapApiHelper.INSTANCE.getCancelAIOrderOf(id).subscribe(object : DisposableErrorObserver<Any>(){
                    override fun onFail(e: Throwable) {
                        ProgressDialogUtil.closeProgressDialog()
                        ToastUtil.showMessage(e.message)
                    }

                    override fun onSuccess(result: Any?) {
                        ProgressDialogUtil.closeProgressDialog()
                        // The last matching index wins; if no item has this id, nothing is
                        // removed.
                        var maps=-1
                        // Example: for row ids [5, 8, 5] and id 5, maps ends at 2 and only that
                        // row is removed.
                        mAIListOfOrdersAdapter?.data?.let {
                            for ((index,item) in it.withIndex()){
                                if (item.id==id){
                                    maps=index
                                }
                            }
                        }

                        if (maps >= 0) {
                            mAIListOfOrdersAdapter?.remove(maps)
                        }
                    }

                })
            }

        })
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    //获取绑定名称
    private fun getMemberList() {
        // Uses a plain DisposableObserver, so errors arrive in onError. Of the returned members,
        // the one whose memberId equals the current user's fills the display fields; if several
        // match the last one wins, and if none match the fields keep their previous values.
        HealthMapApiHelper.INSTANCE.memberDiseaseAll(memberId)
            .subscribe(object : DisposableObserver<ArrayList<MemberDiseasesInfoBean>>() {
                override fun onError(e: Throwable) {
                    e.message?.let { showToast(it) }
                }

                override fun onNext(t: ArrayList<MemberDiseasesInfoBean>) {
                    for (bean in t) {
                        if (bean.memberId == memberId) {
                            headImageUrl = bean.headImgUrl ?: ""
                            name = bean.memberName
                            ageString = bean.age.toString()
                            sex = bean.sex
                        }
                    }
                }

                override fun onComplete() {}
            })
    }

    //查询报告状态
    private fun getReportCondition(){
        // true leads to the service check in getMemberService; false shows a dialog that can open
        // the web service screen.
        HealthMapApiHelper.INSTANCE.getReportCondition(memberId).subscribe(object : DisposableErrorObserver<Boolean>(){
            override fun onFail(e: Throwable) {
                e.message?.let { showToast(it) }
            }
            override fun onSuccess(b: Boolean?) {
                if (b!!) {
                    getMemberService()
                } else {
                    TipReportDialog(activity, object : TipReportDialog.OnItemClickListener {
                        override fun onStartJumpExp() {
                            // sex 1 selects the first gender label; any other value, including the
                            // default 0, selects the second.
                            if (sex == 1)
                                AIServiceWebActivity.start(
                                    activity,
                                    headImageUrl,
                                    name,
                                    ageString,
                                    memberId.toLong(),
                                    "男"

                                )
                            else
                                AIServiceWebActivity.start(
                                    activity,
                                    headImageUrl,
                                    name,
                                    ageString,
                                    memberId.toLong(),
                                    "女"

                                )
                        }
                    }).show()
                }
            }
        })
    }



    //获取个人服务信息
    fun getMemberService() {
        HealthMapApiHelper.INSTANCE.getMemberService(memberId).subscribe(object :
            DisposableErrorObserver<ArrayList<DigitalReportData?>?>() {
            override fun onFail(e: Throwable) {
                e.message?.let { showToast(it) }
            }

            override fun onSuccess(list: ArrayList<DigitalReportData?>?) {
                // A non-empty service list opens the report screen with memberId; an empty one
                // shows a dialog that leads to the purchase screen.
                if (list!!.size > 0) {
                    startActivity(
                        Intent(activity, MajorHospitalReportActivity::class.java).putExtra(
                            "memberId",
                            memberId
                        )
                    )
                } else {
                    TipRunOutServiceDialog(activity, object : TipRunOutServiceDialog.OnItemClickListener {
                        override fun onStartJumpExp() {
                            HosBuyServiceActivity.start(activity, headImageUrl, name, ageString, if (sex == 1) "男" else "女", memberId)
                        }
                    }).show()
                }
            }
        })
    }

    fun getQr() {
        // The scanner starts only from the permission check's callback. Its request code must
        // match the one tested in onActivityResult.
        PermissionsUtils.checkCamera(activity!!) {
            startActivityForResult(Intent(activity!!, QrScanActivity::class.java), 10155)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, and a result without a "data" extra returns silently.
        if (requestCode == 10155) {

            try {
                if (data?.getStringExtra("data") == null) {
                    return
                }
                val uri = Uri.parse(data!!.getStringExtra("data")) ?: return
                val doctorId = Uri.parse(uri.fragment ?: "").getQueryParameter("doctorId")
                if (doctorId != null) {
                    activity?.let {
                        // The deduction request is sent only when the user confirms this dialog.
                        TipQrSuccesDialog(it, "您已成功领取金额抵扣权益",object : TipQrSuccesDialog.OnItemClickListener {
                            override fun onStartJumpExp() {
                                getModifyThe(doctorId)
                            }
                        }).show()
                    }
                }
                else {
                    activity?.let {
                        // Confirming the error dialog reopens the scanner through getQr.
                        TipQrErrorDialog(it, object : TipQrErrorDialog.OnItemClickListener {
                            override fun onStartJumpExp() {
                                getQr()
                            }
                        }).show()
                    }
                }
            } catch (e: Exception) {
                // Any exception raised while parsing the result ends here with a toast instead of
                // crashing.
                ToastUtil.showMessage("无效二维码")
            }
        }
    }
}
