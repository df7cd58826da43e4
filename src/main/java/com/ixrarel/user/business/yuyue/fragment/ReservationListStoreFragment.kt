/*
 * Shows a list of reservation stores that can be refreshed, fetched from one of two endpoints
 * depending on the isSign flag passed through instance(). injectFragment reads the arguments,
 * builds both adapters and starts the first load. loadData attaches the matching adapter when
 * results arrive and decides whether the scroll arrow appears. setUpDownImage runs after loads and
 * whenever the scroll state changes, and switches the arrow's icon and click target between the
 * top and the bottom of the list. An address-change event replaces the stored address and reloads,
 * and that address is also handed to StoreListActivity when a store's list button is tapped.
 */
package com.ixrarel.user.business.yuyue.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.norravex.base.fragment.BaseFragment
import com.ixrarel.user.R
import com.ixrarel.user.business.api.ReservationApiHelper
import com.ixrarel.user.business.yuyue.StoreListActivity
import com.ixrarel.user.business.yuyue.adapter.ReservationSingStoreAdapter
import com.ixrarel.user.business.yuyue.adapter.ReservationStoreAdapter
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean
import com.ixrarel.user.business.yuyue.bean.SignReservationStoreBean
import com.ixrarel.user.business.yuyue.bean.YaoYueStoreBean
import com.ixrarel.user.view.EmptyData

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.observers.DisposableObserver

class ReservationListStoreFragment : BaseFragment() {

    /**
     * Chooses the endpoint, the adapter and the bean type for every load, scroll update and click;
     * it is set only when injectFragment reads the arguments.
     */
    private var isSign: Boolean = false
    /**
     * Filter passed to both list requests and forwarded to StoreListActivity; it may be null and
     * is replaced by onEventChanged.
     */
    private var mChangeAddressBean: ChangeAddressBean? = null
    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var ivUpDown: ImageView
    /**
     * Filled with the YaoYueStoreBean results of the request used when isSign is false.
     */
    private var mAdapter:ReservationStoreAdapter?=null
    /**
     * Filled with SignReservationStoreBean results when isSign is true; the other adapter is built
     * but never attached.
     */
    private var mReservationSingStoreAdapter:ReservationSingStoreAdapter? = null

    override fun getViewLayout(): Int {
        return R.layout.fragment_store_list
    }

    companion object {
        /**
         * The bundle keys here must match the ones read in injectFragment; a null address is
         * stored as null and read back as null.
         */
        fun instance(isSign: Boolean, mChangeAddressBean: ChangeAddressBean?): Fragment = ReservationListStoreFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("isSign", isSign)
            bundle.putParcelable("mChangeAddressBean", mChangeAddressBean)
            arguments = bundle
        }
    }

    override fun injectFragment(view: View?) {
        // Arguments are read first because the adapters, the click handlers and the loading all
        // depend on isSign and the address.
        isSign = arguments.getBoolean("isSign", false)
        mChangeAddressBean = arguments.getParcelable("mChangeAddressBean")
        swipeLayout = view!!.findViewById(R.id.swipeLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        ivUpDown = view.findViewById(R.id.ivUpDown)
        // Both adapters start empty and show the empty-data layout until setNewData fills them.
        mAdapter = ReservationStoreAdapter(arrayListOf(),isSign)
        mAdapter?.setEmptyView(EmptyData(context, R.layout.empty_data_reservation))
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvStoreList -> {
                    // The tapped row's bean supplies its id and is also passed whole; if the
                    // adapter or its data is null, the click is ignored.
                    val bean = mAdapter
                        ?.data?.get(position) ?: return@setOnItemChildClickListener
                    StoreListActivity.start(
                        activity,
                        isSign,
                        bean.id.toString(),
                        mChangeAddressBean,
                        bean
                    )
                }
            }
        }
        mReservationSingStoreAdapter = ReservationSingStoreAdapter(arrayListOf(),isSign)
        mReservationSingStoreAdapter?.setEmptyView(EmptyData(context, R.layout.empty_data_reservation))
        mReservationSingStoreAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvStoreList -> {
                    val bean = mReservationSingStoreAdapter
                        ?.data?.get(position) ?: return@setOnItemChildClickListener
                    StoreListActivity.start(
                        activity,
                        isSign,
                        bean.id.toString(),
                        mChangeAddressBean,
                        bean
                    )
                }
            }
        }
        //加载数据
        swipeLayout.isRefreshing = true
        // The spinner is switched on by hand for this first load only, while later loads come from
        // the swipe gesture, which sets it itself; onComplete or onError turns it off in both
        // cases.
        loadData()
        //刷新
        swipeLayout.setOnRefreshListener {
            loadData()
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                recyclerView?.let {
                    // Checks the arrow again each time the scroll state changes, using the adapter
                    // that matches isSign, so the icon follows whether the last row is visible.
                    if (!isSign) {
                        setUpDownImage(mAdapter?.data?.size ?: 0,recyclerView)
                    } else{
                        setUpDownImage(mReservationSingStoreAdapter?.data?.size ?: 0,recyclerView)
                    }
                }

            }
        })
    }

    private fun loadData() {
        if (!isSign) {
            // The adapter is bound to recyclerView only inside onNext, so until the first response
            // arrives the list has no adapter and its empty view is not shown.
            ReservationApiHelper.INSTANCE.getBeforeAppointmentList(mChangeAddressBean)
                .subscribe(object : DisposableObserver<ArrayList<YaoYueStoreBean>>() {
                    override fun onComplete() {
                        swipeLayout.isRefreshing = false
                    }

                    override fun onNext(t: ArrayList<YaoYueStoreBean>) {
                        recyclerView.adapter = mAdapter
                        mAdapter?.setNewData(t)
                        // The arrow is shown for more than 7 items and hidden otherwise, so a
                        // refresh down to 7 or fewer items removes it.
                        if ((mAdapter?.data?.size ?: 0) > 7) {
                            ivUpDown.visibility = View.VISIBLE
                            setUpDownImage(mAdapter?.data?.size ?: 0,recyclerView)
                        } else {
                            ivUpDown.visibility = View.GONE
                        }
                    }

                    override fun onError(e: Throwable) {
                        swipeLayout.isRefreshing = false
                        // Stops the spinner and shows the error message; onNext is not called, so
                        // the rows already shown stay unchanged.
                        showToast(e.message)
                    }

                })
        } else {
            // Same flow as the branch above for the sign case, with SignReservationStoreBean
            // results and mReservationSingStoreAdapter.
            ReservationApiHelper.INSTANCE.getAppointmentList(mChangeAddressBean)
                .subscribe(object : DisposableObserver<ArrayList<SignReservationStoreBean>>() {
                    override fun onComplete() {
                        swipeLayout.isRefreshing = false
                    }

                    override fun onNext(t: ArrayList<SignReservationStoreBean>) {
                        recyclerView.adapter = mReservationSingStoreAdapter
                        mReservationSingStoreAdapter?.setNewData(t)
                        // Same threshold as the other branch: the arrow appears only above 7 rows.
                        if ((mReservationSingStoreAdapter?.data?.size ?: 0) > 7) {
                            ivUpDown.visibility = View.VISIBLE
                            setUpDownImage(mReservationSingStoreAdapter?.data?.size ?: 0,recyclerView)
                        } else {
                            ivUpDown.visibility = View.GONE
                        }
                    }

                    override fun onError(e: Throwable) {
                        swipeLayout.isRefreshing = false
                        showToast(e.message)
                    }

                })
        }
    }

    /**
     * Does nothing for 7 or fewer rows, leaving the arrow's visibility to loadData. Above that, if
     * the last visible position is the final row, the arrow shows the up icon and a click scrolls
     * to the top; otherwise it shows the down icon and scrolls to the end. For example, 10 rows
     * with position 9 visible gives the up icon and a scroll to 0.
     */
    private fun setUpDownImage(mSize: Int, recyclerView: RecyclerView) {
        if (mSize > 7) {
            val lastCompletelyVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            if (lastCompletelyVisibleItemPosition == mSize - 1) {
                // Each call replaces the previous click listener, and the click swaps the icon at
                // once instead of waiting for the scroll to finish.
                ivUpDown.setOnClickListener {
                    recyclerView.smoothScrollToPosition(0)
                    ivUpDown.setImageResource(R.mipmap.ic_list_down)
                }
                ivUpDown.setImageResource(R.mipmap.ic_list_up)
            } else {
                ivUpDown.setOnClickListener {
                    recyclerView.smoothScrollToPosition(mSize - 1)
                    ivUpDown.setImageResource(R.mipmap.ic_list_up)
                }
                ivUpDown.setImageResource(R.mipmap.ic_list_down)
            }
        }
    }

    /**
     * Delivered on the main thread. A null event is ignored; otherwise the new address becomes the
     * request filter and the list reloads without switching the spinner on.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEventChanged(t: ChangeAddressBean?) {
        t ?: return
        mChangeAddressBean = t
        loadData()
    }
}
