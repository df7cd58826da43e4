/*
 * Shows a two-column grid of recommended items fetched for a target id stored in the fragment's
 * arguments. The companion factory puts that id into a Bundle, and injectFragment binds the views,
 * sets up the grid and adapter, then starts the first load. getNetData calls recommendList and
 * replaces the adapter's data with the result, and both success and failure clear the refresh
 * spinner. Pull-to-refresh runs the same full reload; there is no paging.
 */
package com.ixrarel.user.business.healthmap.page

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.norravex.base.fragment.BaseFragment
import com.norravex.kits.utils.ScreenUtils
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.HealthOnlineAdapter
import com.ixrarel.user.business.healthmap.bean.OnlineBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.view.EmptyData

class HealthOnlineFragment: BaseFragment() {

    private var mAdapter: HealthOnlineAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeLayout: SwipeRefreshLayout

    override fun getViewLayout(): Int {
        return R.layout.fragment_base_list
    }

    override fun injectFragment(view: View?) {
        view?.let {
            recyclerView = it.findViewById(R.id.recyclerView)
            swipeLayout = it.findViewById(R.id.swipeLayout)

            // The `as` cast requires the RecyclerView's layout params in fragment_base_list to be
            // LinearLayout params, otherwise it throws ClassCastException.
            val layoutParams = recyclerView.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(ScreenUtils.dpToPx(context,12),0,ScreenUtils.dpToPx(context,12),0)
            recyclerView.layoutParams = layoutParams

            recyclerView.layoutManager = GridLayoutManager(context,2)
            mAdapter = HealthOnlineAdapter(ArrayList())
            mAdapter?.setEmptyView(EmptyData(activity,R.layout.empty_view_4))
            recyclerView.adapter = mAdapter
            // The spinner is turned on before the first fetch so that load shows progress; only
            // the callbacks in getNetData turn it off.
            swipeLayout.isRefreshing = true
            swipeLayout.setOnRefreshListener {
                getNetData()
            }
            getNetData()
        }
    }

    private fun getNetData() {
        // An empty string is sent when the "targetId" argument is missing.
        HealthMapApiHelper.INSTANCE.recommendList(arguments?.getString("targetId")?:"") .subscribe(object : DisposableErrorObserver<ArrayList<OnlineBean>>() {
            override fun onSuccess(t: ArrayList<OnlineBean>?) {
                // setNewData replaces the list instead of appending, so repeated refreshes do not
                // duplicate rows.
                mAdapter?.setNewData(t)
                swipeLayout.isRefreshing = false
            }

            override fun onFail(e: Throwable) {
                showToast(e.message)
                swipeLayout.isRefreshing = false
            }

        })
    }


    companion object{
        /**
         * The "targetId" key written here must match the key getNetData reads.
         */
        fun instance(targetId: String): Fragment {
            val fragment = HealthOnlineFragment()
            val bundle = Bundle()
            bundle.putString("targetId",targetId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
