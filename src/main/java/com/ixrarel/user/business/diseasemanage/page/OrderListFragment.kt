/*
 * Shows one tab of the user's package orders as a paged list, where the tab number chosen at
 * creation fixes which order statuses are requested. Pull-to-refresh reloads from the first page,
 * and scrolling to the end fetches the next page. Order rows can cancel an order, request a
 * renewal or start a payment. Bus events handled on the main thread reload the list and pass tag
 * results to the adapter's dialog. After a payment started from a row, they also open the payment
 * result screen.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

import com.norravex.base.fragment.BaseFragment
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.OrderListAdapter
import com.ixrarel.user.business.diseasemanage.bean.OrderListBean
import com.ixrarel.user.business.diseasemanage.bean.RenewalOrderBean
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.event.AddTagResultEvent
import com.ixrarel.user.event.PayResultEvent
import com.ixrarel.user.event.RecommendSuccessEvent
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.view.EmptyData

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

/**
 * Each instance holds one tab, and the tab's number is read back from the arguments in
 * injectFragment.
 */
class OrderListFragment : BaseFragment() {

    /**
     * The tab number. It picks the status filter in loadData and decides which events trigger a
     * reload.
     */
    private var type = 0

    companion object {
        /**
         * Stores the tab number under the "type" key, which injectFragment reads back when the
         * view is set up.
         */
        fun instance(type: Int): Fragment {
            val fragment = OrderListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    var mAdapter: OrderListAdapter? = null

    private var pageIndex = 0
    /**
     * Nonzero only between a row's pay callback and the next PayResultEvent, so results for
     * payments started elsewhere do not open the result screen from here.
     */
    private var startPay = 0
    private var startPayId = 0
    private var startPayPrice = ""

    override fun getViewLayout(): Int {
        return R.layout.fragment_base_list
    }

    override fun injectFragment(view: View?) {
        // The arguments must come from instance(); without them the non-null assertion throws.
        type = arguments!!.getInt("type", 0)
        swipeLayout = view!!.findViewById(R.id.swipeLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        mAdapter = OrderListAdapter(requireActivity(), ArrayList(),
            object : OrderListAdapter.OnOrderClickListener {
                override fun cancelOrder(id: String) {
                    orderCancel(id)
                }

                // The payment is only recorded here, and onPayResultEvent reads these fields when
                // a PayResultEvent arrives.
                override fun pay(id: Int, type: Int, price: String) {
                    startPayId = id
                    startPay = type
                    startPayPrice = price
                }

                override fun renewalOrder(memberId: String, renewalOrderId: String, packageOrderId: String) {
                    renewalOrderID(memberId, renewalOrderId, packageOrderId)
                }
            })
        mAdapter?.emptyView = EmptyData(context, R.layout.empty_view_4)
        recyclerView.adapter = mAdapter

        loadData()

        swipeLayout.setOnRefreshListener {
            loadData()
        }

        swipeLayout.isRefreshing = true
        // Load-more passes false, so the page index is kept and the results are appended rather
        // than replacing the list.
        mAdapter?.setOnLoadMoreListener({ loadData(false) }, recyclerView)
    }

    private fun loadData(isRefresh: Boolean = true) {
        // Maps the tab to the status codes sent to the server. For example, tab 2 sends [2, 3],
        // and any tab other than 1 to 3 sends [0].
        val status = when(type) {
            1 -> arrayListOf(1)
            2 -> arrayListOf(2, 3)
            3 -> arrayListOf(4, 5, 7)
            else -> arrayListOf(0)
        }

        // A refresh restarts at page 0, while load-more reuses the index advanced by the previous
        // success.
        if (isRefresh) {
            pageIndex = 0
        }
        DiseaseApiHelper.INSTANCE.getPackageOrderList(1,status, pageIndex)
            .subscribe(object : DisposableErrorObserver<ArrayList<OrderListBean>>() {
                override fun onFail(e: Throwable) {
                    swipeLayout.isRefreshing = false
                    mAdapter?.loadMoreComplete()
                    showToast(e.message)
                }

                override fun onSuccess(t: ArrayList<OrderListBean>?) {
                    swipeLayout.isRefreshing = false
                    // Every success advances the page. For example, a refresh fetches page 0 and
                    // leaves the index at 1, so the next load-more asks for page 1.
                    pageIndex++
                    mAdapter?.loadMoreComplete()
                    // A null or empty page tells the adapter there is nothing more to load.
                    if (t.isNullOrEmpty()) {
                        mAdapter?.loadMoreEnd()
                    }
                    // A null result leaves the current rows as they are. An empty list on refresh
                    // still replaces them.
                    if (t != null) {
                        if (isRefresh) {
                            mAdapter?.setNewData(t)
                        } else {
                            mAdapter?.addData(t)
                        }
                    }
                }

            })
    }

    private fun orderCancel(id: String) {
        TipDialog.show(activity, "确定取消该订单？", "确定", "放弃",
            object : TipDialog.OnConfirmListener {
                // Nothing is sent to the server unless the user confirms in the dialog.
                override fun onConfirm() {
                    ProgressDialogUtil.showProgressDialog(activity)
                    DiseaseApiHelper.INSTANCE.cancelOrder(id)
                        .subscribe(object : DisposableObserver<Any>() {
                            override fun onError(e: Throwable) {
                                ProgressDialogUtil.closeProgressDialog()
                                showToast(e.message)
                            }

                            override fun onNext(t: Any) {
                                ProgressDialogUtil.closeProgressDialog()
                                // Finds the row by comparing each item's id, as text, with the
                                // cancelled id, and removes only the last match.
                                val index = mAdapter?.data?.indexOfLast { it.id.toString() == id } ?: -1
                                mAdapter?.remove(index)
                            }

                            override fun onComplete() {

                            }

                        })
                }
            })
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onAddTagResultEvent(event: AddTagResultEvent?) {
        if (event != null) {
            mAdapter?.dangerNumberDialog?.updateTagResult(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onPayResultEvent(event: PayResultEvent?) {
        if (event != null) {
            // Opens the result screen with the recorded id and price, then clears the markers so a
            // later event does not open it again.
            if (startPay > 0) {
                PayResultActivity.start(
                    requireActivity(),
                    event.paySuccess,
                    startPayId,
                    startPayPrice
                )
                startPay = 0
                startPayId = 0
            }
            if (event.paySuccess) {
                // Only tabs 0 and 1 reload after a successful payment.
                if (type == 0 || type == 1) {
                    loadData()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onRecommendSuccessEvent(event: RecommendSuccessEvent?) {
        if (event != null) {
            if (type == 1) {
                loadData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onSupportDeviceEvent(event: OrderDetailsActivity.OrderRefreshEvent?) {
        if (event != null) {
            // Reloads only when the event's mIs equals 1, and ignores other values.
            if (event.mIs == 1) {
                loadData()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun renewalOrderID(memberId: String, reorderId: String, newOrderId: String) {
        DiseaseApiHelper.INSTANCE.renewalOrder(memberId, reorderId, newOrderId)
            .subscribe(object : DisposableObserver<RenewalOrderBean>() {
                override fun onError(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                    TipDialog.show(activity, e.message, "好的", object : TipDialog.OnConfirmListener{
                        override fun onConfirm() {}
                    })
                }

                override fun onNext(t: RenewalOrderBean) {
                    ProgressDialogUtil.closeProgressDialog()
                    // Opens the renewal order's details only when the server returns an id.
                    t.id?.let { OrderDetailsActivity.start(requireActivity(), it) }

                }

                override fun onComplete() {
                }
            })
    }

}
