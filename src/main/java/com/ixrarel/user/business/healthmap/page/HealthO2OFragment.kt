/*
 * Shows a list with one placeholder row. Tapping any row opens ReservationListActivity with 0.
 * Pull-to-refresh only stops the spinner and loads nothing. The layout is the shared
 * fragment_base_list.
 */
package com.ixrarel.user.business.healthmap.page

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.norravex.base.fragment.BaseFragment
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.adapter.HealthO2OAdapter
import com.ixrarel.user.business.yuyue.ReservationListActivity

class HealthO2OFragment : BaseFragment() {
    private var mAdapter: HealthO2OAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeLayout: SwipeRefreshLayout

    override fun injectFragment(view: View?) {
        view?.let {
            recyclerView = view.findViewById(R.id.recyclerView)
            swipeLayout = view.findViewById(R.id.swipeLayout)

            // The adapter gets a one-element list, so exactly one row is shown.
            mAdapter = HealthO2OAdapter(listOf(""))
            recyclerView.adapter = mAdapter
            mAdapter?.setOnItemClickListener { adapter, view, position ->
                ReservationListActivity.start(getActivity(), 0)
            }
            // Clears the refreshing flag at once, so the spinner disappears without any data being
            // reloaded.
            swipeLayout.setOnRefreshListener {
                swipeLayout.isRefreshing = false
            }
        }
    }


    override fun getViewLayout(): Int {
        return R.layout.fragment_base_list
    }

    companion object {
        /**
         * No values are put, but arguments is still set to a non-null empty Bundle.
         */
        fun instance(): Fragment = HealthO2OFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
}
