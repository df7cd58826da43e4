/*
 * Shows a two-column grid of services loaded from HealthMapApiHelper and hands the member id to
 * every grid item through the adapter. start puts the id into the "memberId" intent extra.
 * onCreate inflates the layout and then runs initView, which reads that extra, builds the adapter
 * over an empty list, attaches it to the grid and only then requests the data. getWhcAll either
 * swaps the result into the adapter or toasts the error message.
 */
package com.ixrarel.user.business.lifereport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.lifereport.adapter.SelectAIWhcServiceAdapter
import com.ixrarel.user.business.lifereport.bean.AiWhcAllData
import com.ixrarel.user.utils.DisposableErrorObserver
import kotlinx.android.synthetic.main.activity_select_ai_whc_service.*

class SelectAiWhcServiceActivity : BaseTitlebarActivity() {
    //成员Id
    private var memberId: String = ""

    private var mSelectAIWhcServiceAdapter: SelectAIWhcServiceAdapter? = null

    companion object {
        fun start(context: Context, memberId: String) {
            val intent = Intent(context, SelectAiWhcServiceActivity::class.java)
            intent.putExtra("memberId", memberId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_ai_whc_service)
        initView()

    }


    fun initView() {
        setTitle("   ")
        // A missing extra falls back to an empty string, so the adapter is never built with a null
        // id.
        memberId = intent.getStringExtra("memberId") ?: ""
        // The adapter has to exist before getWhcAll runs, because onSuccess writes into it through
        // a safe call and would otherwise drop the result without any sign.
        mSelectAIWhcServiceAdapter = SelectAIWhcServiceAdapter(memberId, arrayListOf())
        mRvSelectWhc.layoutManager = GridLayoutManager(this, 2)
        mRvSelectWhc.adapter = mSelectAIWhcServiceAdapter
        getWhcAll()
    }

    private fun getWhcAll() {
        HealthMapApiHelper.INSTANCE.getWhcAll().subscribe(object : DisposableErrorObserver<ArrayList<AiWhcAllData>>() {
            override fun onFail(e: Throwable) {
                // A failure whose Throwable has no message shows no toast at all.
                e.message?.let {
                    showToast(it)
                }
            }

            override fun onSuccess(aiWhcData: ArrayList<AiWhcAllData>?) {
                mSelectAIWhcServiceAdapter?.setNewData(aiWhcData)
            }

        })
    }
}
