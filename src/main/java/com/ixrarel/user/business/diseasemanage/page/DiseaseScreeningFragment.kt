/*
 * Shows one type of screening orders as a paged list, with pull-to-refresh and load-more. The type
 * comes from the arguments set by instance(). injectFragment binds the views and listeners first,
 * then starts loadData. The value of pageIndex at that moment decides whether a result replaces or
 * extends the list. Row buttons are dispatched by their label text. A chosen payment is remembered
 * in the startPay fields until onPayResultEvent arrives on the main thread through the event bus,
 * which opens the result screen and clears them.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norravex.base.fragment.BaseFragment
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.diseasemanage.adapter.DiseaseScreeningAdapter
import com.ixrarel.user.business.diseasemanage.bean.DiseaseScreeningBean
import com.ixrarel.user.dialog.PayDialog
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.event.PayResultEvent
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.lx.MapChoseUtils
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import io.reactivex.observers.DisposableObserver
import java.util.ArrayList

/**
 * 疾病-精准筛查
 */
class DiseaseScreeningFragment : BaseFragment() {
    private val pageSize = 20
    /**
     * Created with an empty list at construction, so setListener and injectFragment can attach it
     * to the RecyclerView before any data exists.
     */
    internal val adapter = DiseaseScreeningAdapter(ArrayList())
    private var pageIndex = 0
    private var swipeLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var type = 0
    /**
     * Holds the pay type chosen in PayDialog. onPayResultEvent acts only while it is above 0, so
     * it marks that a payment was started from this fragment, and it is reset to 0 once handled.
     */
    internal var startPay = 0
    internal var startPayId = 0
    internal var startPayPrice = ""

    override fun getViewLayout(): Int {
        return R.layout.fragment_disease_screening
    }

    override fun injectFragment(root: View?) {
        // The views are bound only when root is present, and setListener needs both recyclerView
        // and the adapter wired first.
        root?.let {
            swipeLayout = root.findViewById(R.id.swipeLayout)
            recyclerView = root.findViewById(R.id.recyclerView)

            recyclerView?.adapter = adapter
            recyclerView?.layoutManager = LinearLayoutManager(context)
            setListener()
        }

        // loadData runs only when arguments exist; instance() always sets them, so type falls back
        // to 0 only for other creation paths.
        arguments?.let {
            type = it.getInt("type", 0)
            loadData()
        }
    }

    private fun loadData() {
        // The request reads pageIndex at call time, and the callbacks read it again to choose
        // between refreshing and appending.
        DiseaseApiHelper.INSTANCE.getDiseaseScreeningList(pageIndex, pageSize, type).subscribe(object : DisposableErrorObserver<ArrayList<DiseaseScreeningBean>?>() {
            override fun onFail(e: Throwable) {
                if (pageIndex == 0) {
                    swipeLayout?.isRefreshing = false
                } else {
                    adapter.loadMoreComplete()
                    pageIndex--
                }
            }

            override fun onSuccess(data: ArrayList<DiseaseScreeningBean>?) {
                if (pageIndex == 0) {
                    swipeLayout?.isRefreshing = false
                    // An empty or null first page shows the empty view, clears the rows and closes
                    // load-more, so no further page is requested.
                    if (data.isNullOrEmpty()) {
                        val view = LayoutInflater.from(context).inflate(R.layout.empty_view, null)
                        adapter.emptyView = view
                        adapter.setNewData(null)
                        adapter.loadMoreEnd()
                    } else {
                        adapter.setNewData(data)
                    }
                } else {
                    data?.apply { adapter.addData(this) }
                    adapter.loadMoreComplete()
                }
                // A page shorter than pageSize is taken as the last one. For example, 12 rows with
                // pageSize 20 ends load-more, while exactly 20 keeps it open and the next page
                // decides.
                if (data != null && data.size < pageSize) {
                    adapter.loadMoreEnd()
                }
            }
        })
    }

    private fun setListener() {
        swipeLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Resetting to 0 makes onSuccess replace the list rather than append to it.
                pageIndex = 0
                loadData()
            }
        })

        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // pageIndex advances before the request and is rolled back on failure, so a
                // failed page is requested again on the next scroll.
                pageIndex++
                loadData()
            }
        }, recyclerView)

        adapter.setActionListener(object : DiseaseScreeningAdapter.ActionListener {
            override fun doAction(text: String, data: DiseaseScreeningBean, index: Int) {
                when (text) {
                    "去使用" -> {
                        DiseaseScreeningDetailsActivity.start(activity, data.id)
                    }
                    "去支付" -> {
                        // The result of the payment comes back later as a PayResultEvent, so only
                        // the item's id and price and the chosen pay type are stored here.
                        PayDialog(activity, data.orderId, object : PayDialog.OnPayListener {
                            override fun onPay(paytype: Int) {
                                startPayId = data.id
                                startPay = paytype
                                startPayPrice = data.price
                            }
                        }).show()
                    }
                    "订单详情" -> { DiseaseScreeningDetailsActivity.start(activity, data.id) }
                    "去办理" -> { DiseaseManageUserActivity.start(context) }
                    "取消订单" -> {
                        TipDialog.show(activity, "确定取消该订单？", "确定", "放弃", object : TipDialog.OnConfirmListener {
                            override fun onConfirm() {
                                ProgressDialogUtil.showProgressDialog(activity)
                                DiseaseApiHelper.INSTANCE.cancelDiseaseScreeningOrder(data.id)
                                        .subscribe(object : DisposableObserver<Any>() {
                                            override fun onError(e: Throwable) {
                                                ProgressDialogUtil.closeProgressDialog()
                                                showToast(e.message)
                                            }
                                            override fun onComplete() { }
                                            override fun onNext(t: Any) {
                                                ProgressDialogUtil.closeProgressDialog()
                                                showToast("已取消")
                                                // Drops the row at the position the adapter reported
                                                // for the tap, without reloading from the server.
                                                adapter.remove(index)
                                            }
                                        })
                            }
                        })
                    }
                    "导航" -> {
                        MapChoseUtils.getInstance().showMap(activity, data.hospitalLatitude, data.hospitalLongitude, data.hospitalAddr)
                    }
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onPayResultEvent(event: PayResultEvent?) {
        event?.let {
            // Result handling is skipped when no payment was started here, but a successful event
            // can still trigger the reload below.
            if (startPay > 0) {
                PayResultActivity.start(activity, event.paySuccess, startPayId, startPayPrice, 1)
                startPay = 0
                startPayId = 0
            }
            // Only tabs of type 0 and 1 reload after a successful payment; the reload resets
            // pageIndex to 0 and fetches the first page again.
            if (event.paySuccess && (type == 0 || type == 1)) {
                pageIndex = 0
                loadData()
            }
        }
    }

    companion object {
        /**
         * The only path shown that sets the arguments; injectFragment reads the type back from
         * them.
         */
        fun instance(type: Int): Fragment {
            return DiseaseScreeningFragment().apply {
                val args = Bundle()
                args.putInt("type", type)
                arguments = args
            }
        }
    }
}
