/*
 * Shows the member's medical health insurance entries through HealthInsuranceAdapter, which lists
 * each entry's coverage period and insured person. It follows the same flow as the claim list
 * screen. onCreate styles the white title bar and sets a right-side label. initView then reads
 * memberId and binds an empty adapter. Finally getInsuranceList fetches with 1 as the third
 * argument and replaces the adapter data, showing the error message as a toast on failure.
 */
package com.ixrarel.user.business.insurance

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.insurance.adapter.HealthInsuranceAdapter
import com.ixrarel.user.business.insurance.bean.InsuredBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import com.ixrarel.user.view.EmptyData

import java.util.ArrayList

class MedicalInsuranceListUseActivity : BaseTitlebarActivity() {
    private var mHealthInsuranceAdapter: HealthInsuranceAdapter? = null
    /**
     * Read from the "memberId" extra; an absent extra falls back to an empty string.
     */
    private var memberId: String = ""


    private fun getInsuranceList() {
        // Differs from the claim list request only in the third argument, which is 1 here instead
        // of 0.
        HealthMapApiHelper.INSTANCE.getInsuranceList(null, memberId, 1)
            .subscribe(object : DisposableErrorObserver<ArrayList<InsuredBean>>() {
                override fun onFail(e: Throwable) {
                    showToast(e.message)
                }

                override fun onSuccess(t: ArrayList<InsuredBean>?) {
                    mHealthInsuranceAdapter?.setNewData(t)
                }

            })

    }


    private fun initView() {
        memberId = intent.getStringExtra("memberId") ?: ""
        mHealthInsuranceAdapter = HealthInsuranceAdapter(arrayListOf())
        mHealthInsuranceAdapter?.setEmptyView(EmptyData(activity, R.layout.empty_view_4))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = mHealthInsuranceAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medicalin_surance_list)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.white))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        navigationBar.setLeftIcon(R.mipmap.ic_black_back)
        navigationBar.setTitleColor(R.color.color_333333)
        title = "医疗健康险"
        // Only the text of the title bar's right-side item is set here.
        navigationBar.rightText.text="保险说明"
        // Order matters: the adapter and memberId must exist before the request is made, or the
        // response has nowhere to go and the id is empty.
        initView()
        getInsuranceList()
    }
}
