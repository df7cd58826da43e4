/*
 * Shows a list of insurance items that a member can claim or appeal. onCreate styles the white
 * title bar. Then initView reads the memberId extra and attaches an initially empty
 * MedicalListAdapter to the RecyclerView. Only after that does getInsuranceList request the list
 * with 0 as its third argument and hand the result to the adapter. A failed request shows the
 * error message as a toast.
 */
package com.ixrarel.user.business.insurance

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.insurance.adapter.MedicalListAdapter
import com.ixrarel.user.business.insurance.bean.InsuredBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.EmptyData

import java.util.ArrayList

/**
 * 医疗健康险投保
 */
class MedicalInsuranceListActivity : BaseTitlebarActivity() {
    private var mMedicalListAdapter: MedicalListAdapter? = null
    /**
     * Filled from the "memberId" extra in initView; a missing extra becomes an empty string, which
     * is still sent with the request.
     */
    private var memberId: String = ""


    private fun getInsuranceList() {
        // Passes null as the first argument and 0 as the third, where the companion list screen
        // passes 1; on success the result replaces the adapter's whole data set rather than being
        // appended.
        HealthMapApiHelper.INSTANCE.getInsuranceList(null, memberId, 0)
            .subscribe(object : DisposableErrorObserver<ArrayList<InsuredBean>>() {
                override fun onFail(e: Throwable) {
                    showToast(e.message)
                }

                override fun onSuccess(t: ArrayList<InsuredBean>?) {
                    mMedicalListAdapter?.setNewData(t)
                }

            })

    }


    private fun initView() {
        memberId = intent.getStringExtra("memberId") ?: ""
        mMedicalListAdapter = MedicalListAdapter(arrayListOf())
        // The empty view shows while the adapter holds no items, so it covers both the wait before
        // the response and an empty result.
        mMedicalListAdapter?.setEmptyView(EmptyData(activity, R.layout.empty_view_4))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = mMedicalListAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medicalin_surance_list)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.white))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        navigationBar.setLeftIcon(R.mipmap.ic_black_back)
        navigationBar.setTitleColor(R.color.color_333333)
        title = "医疗健康险投保"
        // initView must run first because it sets memberId and creates the adapter; without it the
        // request would use an empty id and the safe call in onSuccess would drop the result.
        initView()
        getInsuranceList()
    }
}
