/*
 * Shows a list of target states passed in through fragment arguments, without any network loading.
 * newInstance stores the member id, disease id and list in a Bundle. injectFragment reads them
 * back, builds the adapter with both ids and fills it in one step.
 */
package com.ixrarel.user.business.healthmap.page

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.norravex.base.fragment.BaseFragment
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.adapter.HealthDiseaseDetailsAdapter
import com.ixrarel.user.business.healthmap.bean.TargetStatesBean
import com.ixrarel.user.view.EmptyData

class DiseaseDetailsFragment : BaseFragment() {
    private var mAdapter: HealthDiseaseDetailsAdapter? = null
    private var type: Int = 1
    private var memberId: String = ""
    private var diseaseId: String = ""

    override fun injectFragment(view: View?) {
        view?.apply {
            type = arguments?.getInt("position", 0) ?: 0
            memberId = arguments?.getString("memberId") ?: ""
            diseaseId = arguments?.getString("diseaseId") ?: ""
            mAdapter = HealthDiseaseDetailsAdapter(ArrayList(), memberId, diseaseId)
            mAdapter?.emptyView = EmptyData(context, R.layout.empty_view_6)
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.adapter = mAdapter
            // Without a "data" entry the adapter gets an empty list, so the empty view layout is
            // shown.
            val data = arguments?.getParcelableArrayList<TargetStatesBean>("data") ?: ArrayList()
            mAdapter?.setNewData(data)
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_disease_details
    }

    companion object {
        fun newInstance(memberId: String, diseaseId: String, list: List<TargetStatesBean>?): Fragment = DiseaseDetailsFragment().apply {
            arguments = Bundle().also { bundle ->
                if (list == null) return@also
                bundle.putString("memberId", memberId)
                bundle.putString("diseaseId", diseaseId)
                // The list is cast to ArrayList, so callers must pass an ArrayList instance.
                bundle.putParcelableArrayList("data", list as ArrayList)
            }
        }
    }
}
