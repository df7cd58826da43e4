/*
 * Shows a member's health-risk indications in a list and opens AIBuyServiceActivity when a row's
 * tv5 child is tapped. start() passes the member id as an extra, and onCreate inflates the layout
 * and calls initView. initView reads that id, requests the indication data, and binds the
 * RecyclerView to the shared adapter. On success, the callback fills the adapter, writes the count
 * into two header texts and registers the row-click listener. onDestroy disposes the pending
 * request and closes the progress dialog.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.layout.ShapeRecyclerView
import com.norravex.base.activity.BaseActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.AIServiceBaseicAdapter
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean
import com.ixrarel.user.business.life.AIBuyServiceActivity
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.StatusBarUtils
import java.util.ArrayList

class AIServiceBaseicActivity : BaseActivity() {
    /**
     * Filled from the "memberId" extra in initView, or an empty string when the extra is missing;
     * it is sent both to the API request and to AIBuyServiceActivity.
     */
    private var memberId: String? = null
    /**
     * Starts empty; its rows are replaced only when the request succeeds.
     */
    private var mAIServiceBaseicAdapter = AIServiceBaseicAdapter(ArrayList())
    private var basicInfo :LifeDiscIndicationInfoBean.Detail.DolTheme?=null
    /**
     * Held so onDestroy can dispose a request that is still running.
     */
    private var indicationObserver: DisposableErrorObserver<LifeDiscIndicationInfoBean?>? = null
    /**
     * Shows a progress dialog before the request, and both the failure and success callbacks close
     * it.
     */
    private fun getLifeDiscIndicationInfo() {
        ProgressDialogUtil.showProgressDialog(this)
        indicationObserver = HealthMapApiHelper.INSTANCE.getLifeDiscIndicationInfo(memberId,4)
            .subscribeWith(object : DisposableErrorObserver<LifeDiscIndicationInfoBean?>() {
                override fun onFail(e: Throwable) {
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onSuccess(bean: LifeDiscIndicationInfoBean?) {
                    ProgressDialogUtil.closeProgressDialog()

                    // The same list drives the rows and both header counts; for example, 3
                    // indications give "3项健康风险指征" and "3项评测结果".
                    mAIServiceBaseicAdapter.setNewData(bean!!.detail.dolTheme.memberIndications)
                    findViewById<TextView>(R.id.tvTitle).text =
                        bean.detail.dolTheme.memberIndications.size.toString()+"项健康风险指征"
                    findViewById<TextView>(R.id.tvTipNormal).text =
                        bean.detail.dolTheme.memberIndications.size.toString()+"项评测结果"
                    basicInfo = bean.detail.dolTheme
                    // Registered only inside the success callback, so row taps open the purchase
                    // screen only after data has loaded; position indexes the same list passed to
                    // the adapter.
                    mAIServiceBaseicAdapter.setOnItemChildClickListener { adapter, view, position ->
                        when (view.id) {
                            R.id.tv5 -> {
                                startNew( bean.detail.dolTheme.memberIndications[position].indicationId)
                            }
                        }
                    }

                }
            })
    }

    companion object {
        /**
         * Supplies the "memberId" extra that initView reads.
         */
        fun start(context: Context,memberId: String) {
            val intent = Intent(context, AIServiceBaseicActivity::class.java)
            intent.putExtra("memberId", memberId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_service_baseic)
        initView()
    }

    override fun onDestroy() {
        // Disposing stops the callbacks from touching views after the activity is destroyed, and
        // the dialog is closed in case the request was still pending.
        indicationObserver?.dispose()
        indicationObserver = null
        ProgressDialogUtil.closeProgressDialog()
        super.onDestroy()
    }

    private fun initView() {

        StatusBarUtils.setStatusColor(window, Color.parseColor("#1ED2B1"))
        StatusBarUtils.setStatusIconColor(window,true)
        // Must be set before getLifeDiscIndicationInfo on the next line, because that request
        // sends memberId.
        memberId =intent.getStringExtra("memberId")?:""
        getLifeDiscIndicationInfo()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        // Vertical list bound to the shared adapter that the success callback refills.
        findViewById<ShapeRecyclerView>(R.id.recyclerIndication).run {
            layoutManager =LinearLayoutManager(this@AIServiceBaseicActivity)
            adapter = mAIServiceBaseicAdapter
        }
    }

    /**
     * Forwards the current memberId and the indication id of the tapped row to
     * AIBuyServiceActivity.
     */
    fun startNew(id:Int) {
        val intent = Intent(this@AIServiceBaseicActivity,AIBuyServiceActivity::class.java)
        intent.putExtra("memberId", memberId)
        intent.putExtra("indicationId", id)
        startActivity(intent)
    }
}
