/*
 * Shows a list whose first row is a header holding a HealthBannerView. injectFragment builds the
 * adapter with an empty list, adds that header and attaches the adapter to the ShapeRecyclerView
 * found in the given view. Because the list starts empty, only the header appears.
 */
package com.ixrarel.user.business.healthmap.page

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View

import com.hjq.shape.layout.ShapeRecyclerView
import com.norravex.base.fragment.BaseFragment
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.adapter.SaleDataHistoryAdapter
import com.ixrarel.user.business.healthmap.view.HealthBannerView

import java.util.ArrayList

class UpdateBloodSugarFragment : BaseFragment() {

    private var mAdapter: SaleDataHistoryAdapter? = null
    private fun getHeaderView(): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.fragment_update_blood_sugar_header, null, false
        )
        // setViewData is called with no arguments while the header is built, before the header is
        // added to the adapter.
        view.findViewById<HealthBannerView>(R.id.banner).setViewData()
        return view
    }
    override fun injectFragment(view: View?) {
        // If the view is null, mAdapter stays null and no list is set up.
        if (view!=null){
            mAdapter = SaleDataHistoryAdapter(ArrayList())
            mAdapter?.addHeaderView(getHeaderView())
           var recyclerView = view.findViewById<ShapeRecyclerView>(
            R.id.recyclerView
        )
            recyclerView.adapter = mAdapter

        }

    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_update_blood_sugar
    }

    companion object {
        /**
         * The arguments bundle is empty, and this fragment reads nothing from it.
         */
        fun newInstance(): Fragment = UpdateBloodSugarFragment().apply {
            arguments = Bundle()
        }
    }
}
