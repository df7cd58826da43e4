/*
 * Shows the signed-in member's hospital service orders as a pull-to-refresh, load-more list
 * filtered by a status passed in the arguments. injectFragment builds the views and adapter,
 * starts fetching the member's profile, and wires refresh, paging and row clicks; onLazyInitView
 * then loads the first page. Row callbacks cancel an order, or open a report flow whose dialogs
 * reuse the profile fields that getMemberList filled in. Two event-bus handlers reload the first
 * page when another screen posts a refresh event with mIs equal to 1.
 */
package com.ixrarel.user.business.lifereport.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import com.ixrarel.user.business.life.AIListOfOrdersNoPayDetailsActivity
import com.ixrarel.user.business.life.AIServiceWebActivity
import com.ixrarel.user.business.lifereport.HosBuyServiceActivity
import com.ixrarel.user.business.lifereport.HosBuyServiceDetailsActivity
import com.ixrarel.user.business.lifereport.MajorHospitalReportActivity
import com.ixrarel.user.business.lifereport.adapter.HosServiceOrderListAdapter
import com.ixrarel.user.business.lifereport.bean.HosServiceBuyData
import com.ixrarel.user.business.dialog.TipReportDialog
import com.ixrarel.user.business.lifereport.dialog.TipRunOutServiceDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.view.EmptyData

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

class HosBuyServiceFragment : BaseFragment() {

    /**
     * Nullable adapter created in injectFragment; the network callbacks reach it through safe
     * calls.
     */
    private var mHosServiceOrderListAdapter: HosServiceOrderListAdapter? = null

    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * Next page to request. Starts at 0, but the first load passes b = true, which resets it to 1
     * before the call.
     */
    private var pageIndex: Int = 0
    /**
     * Order status filter sent with every page request and given to the adapter. Defaults to 1
     * until replaced by the "status" argument.
     */
    private var mStatus = 1

    private var serviceCardId: String? = null
    private var orderId: String? = null
    private var actualPrice = 0.0
    private var startPayId = 0
    private var startPay = 0
    private var startPayPrice = ""
    /**
     * Profile fields for the current member, filled asynchronously by getMemberList. Until that
     * response arrives they keep these empty defaults, and sex 0 maps to the "女" label.
     */
    private var headImageUrl = ""
    private var name = ""
    private var ageString = ""
    private var sex = 0
    private var memberId = ""

    /**
     * Fetches all of the member's records and copies display fields from every entry whose
     * memberId matches. If several entries match, the last one wins. On failure the error message
     * is toasted and the fields stay unchanged.
     */
    private fun getMemberList() {
        HealthMapApiHelper.INSTANCE.memberDiseaseAll(memberId)
                .subscribe(object : DisposableObserver<ArrayList<MemberDiseasesInfoBean>>() {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        e.message?.let { showToast(it) }
                    }

                    override fun onNext(list: ArrayList<MemberDiseasesInfoBean>) {
                        for (mdib in list) {
                            if (mdib.memberId == memberId) {
                                //当前就诊人
                                headImageUrl = mdib.headImgUrl ?: ""
                                name = mdib.memberName
                                ageString = mdib.age.toString()
                                sex = mdib.sex
                            }
                        }

                    }
                })
    }
    /**
     * Asks the server whether a report can be produced for this member. If the answer is true, it
     * opens MajorHospitalReportActivity with the memberId extra. Otherwise it shows a tip dialog
     * whose action opens the AI service web page with the stored profile.
     */
    fun getReportCondition() {
        HealthMapApiHelper.INSTANCE.getReportCondition(memberId)
                .subscribe(object : DisposableErrorObserver<Boolean>() {
                    override fun onSuccess(t: Boolean?) {
                        if (t!!) {
                            //跳转到报告
                            startActivity(Intent(activity, MajorHospitalReportActivity::class.java)
                                    .putExtra("memberId", memberId))
                        } else {
                            //提示
                            TipReportDialog(activity, object :
                                    TipReportDialog.OnItemClickListener {
                                override fun onStartJumpExp() {
                                    // Only sex == 1 gets "男"; any other value, including the
                                    // default 0, gets "女". memberId came from a numeric id, so
                                    // toLong parses it back.
                                    if (sex == 1) {
                                        AIServiceWebActivity.start(
                                                activity, headImageUrl,
                                                name,
                                                ageString,
                                                memberId.toLong(),
                                                "男"
                                        )
                                    } else {
                                        AIServiceWebActivity.start(
                                                activity, headImageUrl,
                                                name,
                                                ageString,
                                                memberId.toLong(),
                                                "女"
                                        )
                                    }
                                }
                            }).show()
                        }

                    }

                    override fun onFail(e: Throwable) {
                        e.message?.let { showToast(it) }
                    }
                })
    }



    /**
     * Asks for confirmation first. Only after the user confirms does it show a progress dialog and
     * send the cancel request. The progress dialog is closed on both success and failure.
     */
    fun orderCancel(id: Int) {

        TipDialog.show(getActivity(), "确定取消该订单？", "确定", "放弃"
        ) { ProgressDialogUtil.showProgressDialog(getActivity())
            HealthMapApiHelper
                    .INSTANCE.getCancelAIOrderOf(id)
                    .subscribe(object : DisposableErrorObserver<Any>() {
                        override fun onSuccess(t: Any?) {
                            ProgressDialogUtil.closeProgressDialog()
                            // Scans the adapter's list and keeps the index of the last row whose
                            // id equals the cancelled id. That row is then removed locally instead
                            // of reloading the page.
                            var i = -1
                            mHosServiceOrderListAdapter?.data?.forEachIndexed { index, report -> if (report.id == id) i = index }

                            mHosServiceOrderListAdapter?.remove(i)

                        }

                        override fun onFail(e: Throwable) {
                            ProgressDialogUtil.closeProgressDialog()
                            ToastUtil.showMessage(e.message)
                        }

                    })
        }
    }



    /**
     * b = true refreshes: it restarts at page 1 and replaces the list. b = false appends the next
     * page. For example, after a refresh pageIndex becomes 2, so the next load-more requests page
     * 2.
     */
    fun getIntData(b: Boolean = true) {
        if (b) {
            pageIndex = 1
        }
        HealthMapApiHelper.INSTANCE.getHosServiceListByPage(memberId, mStatus, pageIndex)
                .subscribe(object : DisposableErrorObserver<ArrayList<HosServiceBuyData>>() {
                    override fun onSuccess(t: ArrayList<HosServiceBuyData>?) {
                        swipeLayout.isRefreshing = false
                        // Incremented after every successful response, even an empty one. A failed
                        // request leaves it unchanged, so the same page is retried.
                        pageIndex++
                        mHosServiceOrderListAdapter?.loadMoreComplete()
                        // An empty or null page ends load-more paging. On a refresh, an empty page
                        // still replaces the list through setNewData, so the empty view appears.
                        if (t.isNullOrEmpty()) {
                            mHosServiceOrderListAdapter?.loadMoreEnd()
                        }
                        if (t != null) {
                            if (b) {
                                mHosServiceOrderListAdapter?.setNewData(t)
                            } else {
                                mHosServiceOrderListAdapter?.addData(t)
                            }
                        }
                    }

                    // Stops both the refresh spinner and the load-more indicator so the user can
                    // retry, then toasts the error.
                    override fun onFail(e: Throwable) {
                        swipeLayout.isRefreshing = false
                        mHosServiceOrderListAdapter?.loadMoreComplete()
                        e.message?.let { showToast(it) }
                    }
                })
    }

    companion object {
        @JvmStatic
        fun newInstance(memberId: Long, mStatus: Int): HosBuyServiceFragment {
            val fragment = HosBuyServiceFragment()
            val bundle = Bundle()
            bundle.putLong("defaultMember", memberId)
            bundle.putInt("status", mStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_base_list
    }

    override fun injectFragment(root: View?) {
        // Taken from the logged-in user's member id and turned into a string for the API helpers.
        memberId = UserInfoConfig.instance().userInfo.memberDto.id.toString()
        arguments?.let {
            mStatus = it.getInt("status")
        }
        // root is force-unwrapped, so the layout must contain swipeLayout and recyclerView.
        swipeLayout = root!!.findViewById(R.id.swipeLayout)
        recyclerView = root.findViewById(R.id.recyclerView)
        mHosServiceOrderListAdapter = HosServiceOrderListAdapter(
                activity, mStatus,
            arrayListOf()
        )
        mHosServiceOrderListAdapter?.setEmptyView(EmptyData(context, R.layout.empty_view_4))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mHosServiceOrderListAdapter
        getMemberList()







        swipeLayout.setOnRefreshListener {
            getIntData()
        }

        // Turns the spinner on before any data is requested. The first getIntData response,
        // success or failure, turns it off.
        swipeLayout.isRefreshing = true
        // Load-more requests append pages without resetting pageIndex.
        mHosServiceOrderListAdapter?.setOnLoadMoreListener( {
            getIntData(false)
        }, recyclerView)

        mHosServiceOrderListAdapter!!.setClick(object :
                HosServiceOrderListAdapter.OnHosOrderClickListener {
            override fun cancelOrder(id: Int) {
                orderCancel(id)
            }



            /**
             * 去生成报告
             */
            override fun getReport(selectId: Int) {
                // A positive selectId checks the report condition. Zero or negative shows the
                // used-up-service dialog, whose action opens the purchase screen with the stored
                // profile and member id.
                if (selectId > 0){
                    getReportCondition()

                }else{
                    TipRunOutServiceDialog(activity, object :
                            TipRunOutServiceDialog.OnItemClickListener {
                        override fun onStartJumpExp() {
                                HosBuyServiceActivity.start(
                                        activity, headImageUrl,
                                        name,
                                        ageString,
                                        if (sex == 1) "男" else "女",
                                        memberId
                                )


                        }
                    }).show()
                }
            }
            // Only records the chosen order id, pay type and price in fields; no request is made
            // here.
            override fun pay(id: Int, payType: Int, price: String) {
                startPayId = id
                startPay = payType
                startPayPrice = price
            }

        })


    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        // The first page loads here rather than in injectFragment.
        getIntData(true)
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onSupportDeviceEvent(supportRefreshEvent: AIListOfOrdersNoPayDetailsActivity.SupportRefreshEvent?) {
        // A null event yields null here, which is not 1, so it is ignored. The notify call runs
        // right away, before the reload response arrives.
        if (supportRefreshEvent?.mIs == 1) {
            getIntData()
            mHosServiceOrderListAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onSupportDeviceEvent(supportHosBuyServiceRefreshEvent: HosBuyServiceDetailsActivity.HosSupportRefreshEvent?) {
        // Same behaviour for refresh events posted by the service details screen.
        if (supportHosBuyServiceRefreshEvent?.mIs == 1) {
            getIntData()
            mHosServiceOrderListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * No extra teardown; it only calls the base class.
     */
    override fun onDestroyView() {

        super.onDestroyView()
    }

}
