/*
 * Shows one filtered list of insurance records for the logged-in member and reloads it from the
 * API whenever the fragment resumes. newInstance stores the filter value under "isUse".
 * injectFragment reads that value, builds the list with an empty adapter and an empty-state view,
 * and getInsuranceList later replaces the adapter's data with the server response.
 */
package com.ixrarel.user.business.insurance.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseFragment
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.insurance.adapter.MedicalListAdapter
import com.ixrarel.user.business.insurance.bean.InsuredBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.view.EmptyData

class InsuranceListFragment : BaseFragment(){
    /**
     * The filter sent to the server, taken from the "isUse" argument, 0 if absent.
     */
    private var isUse = 0
    private lateinit var recyclerView: RecyclerView

    private var mMedicalListAdapter: MedicalListAdapter? = null
    companion object {
        @JvmStatic
        fun newInstance(position: Int): InsuranceListFragment {
            val fragment = InsuranceListFragment()
            val args = Bundle()
            args.putInt("isUse",position)
            fragment.arguments = args
            return fragment
        }
    }
    override fun getViewLayout(): Int {
        return R.layout.fragment_insurance_list
    }
    override fun injectFragment(view: View?) {
        isUse = arguments!!.getInt("isUse", 0)
        recyclerView = view!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        mMedicalListAdapter = MedicalListAdapter(ArrayList<InsuredBean>())
        // Shown while the list is empty, both before the first response and when the server
        // returns no records.
        mMedicalListAdapter?.setEmptyView(EmptyData(context, R.layout.empty_view_4))
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(mMedicalListAdapter)
    }

    private fun getInsuranceList() {
        // The first argument is passed as null, and the member id comes from the cached user info,
        // so that info must be loaded before this runs.
        HealthMapApiHelper.INSTANCE
            .getInsuranceList(null,
                UserInfoConfig.instance().userInfo.memberDto.id.toString(),isUse)
            .subscribe(object : DisposableErrorObserver<ArrayList<InsuredBean>>() {
                override fun onFail(e: Throwable) {
                    showToast(e.message)
                }

                override fun onSuccess(list: ArrayList<InsuredBean>?) {
                    // setNewData replaces the whole list instead of appending, so repeated resumes
                    // do not duplicate rows; a null list throws here.
                    mMedicalListAdapter?.setNewData(list!!)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume keeps the list current after returning from another screen.
        getInsuranceList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
