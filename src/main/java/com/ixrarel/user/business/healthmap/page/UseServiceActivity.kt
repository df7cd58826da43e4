/*
 * Shows how one order's services are used, from an OrderListBean passed in as a parcelable extra.
 * onCreate sets the layout and title-bar colour, then initView fills the header from the bean and
 * starts a detail request. The request's result fills a two-column grid through UseServiceAdapter.
 * The request's observer is kept in detailObserver so onDestroy can dispose it. Callers open the
 * screen through start, which stores the bean under the same "OrderListBean" key that initView
 * reads.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.diseasemanage.bean.OrderListBean
import com.ixrarel.user.business.diseasemanage.bean.OrderUseServiceDetails
import com.ixrarel.user.business.diseasemanage.page.OrderDetailsActivity
import com.ixrarel.user.business.diseasemanage.view.InfoTwoTextView
import com.ixrarel.user.business.healthmap.adapter.UseServiceAdapter
import com.ixrarel.user.business.healthmap.view.HealthBannerView
import io.reactivex.observers.DisposableObserver

class UseServiceActivity : BaseTitlebarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_use_service)
        setBarColor(Color.parseColor("#12D2AA"))
        initView()
        initData()
    }

    /**
     * Holds the current detail subscription so onDestroy can cancel it; each call to
     * getMemberIndexCdpData replaces it.
     */
    private var detailObserver: DisposableObserver<java.util.ArrayList<OrderUseServiceDetails>>? = null

    override fun onDestroy() {
        // Disposing stops onNext from setting an adapter on a destroyed activity, and the dialog
        // is closed in case the request was still pending.
        detailObserver?.dispose()
        detailObserver = null
        ProgressDialogUtil.closeProgressDialog()
        super.onDestroy()
    }

    private fun initData() {
    }

    /**
     *  获取订单服务详情
     */
    private fun getMemberIndexCdpData(orderId :Int) {
        ProgressDialogUtil.showProgressDialog(this)
        // The order id goes to the API as a string; onError and onNext both close the progress
        // dialog that was opened above.
        detailObserver = HealthMapApiHelper.INSTANCE.cdpOrderDetail(orderId.toString()).subscribeWith( object : DisposableObserver<java.util.ArrayList<OrderUseServiceDetails>>(){
            override fun onError(e: Throwable) {
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onNext(t: java.util.ArrayList<OrderUseServiceDetails>) {
                ProgressDialogUtil.closeProgressDialog()
                // The adapter receives the whole list plus the order id; the grid layout manager
                // for this RecyclerView is set in initView, not here.
                findViewById<RecyclerView>(R.id.recyclerView).adapter = UseServiceAdapter(t,orderId)
            }

            override fun onComplete() {
            }
        })
    }



    private fun initView() {
        title ="使用服务"
        var mBean: OrderListBean? = null
        if (intent != null) {
            // The safe cast gives null when the extra is missing or of another type; in that case
            // the header stays blank, no request is made and the order-details button gets no
            // listener.
            mBean = intent.getParcelableExtra<Parcelable>("OrderListBean") as? OrderListBean
        }

        var tvPackageName:TextView = findViewById(R.id.tvPackageName)
        var tvDiseaseType1:ShapeTextView = findViewById(R.id.tvDiseaseType1)
        var tvDiseaseType2:ShapeTextView = findViewById(R.id.tvDiseaseType2)
        var tvName:InfoTwoTextView = findViewById(R.id.tvInfo1)
        var tvDate:InfoTwoTextView = findViewById(R.id.tvInfo2)
        var tvHospital:InfoTwoTextView = findViewById(R.id.tvInfo3)


        mBean?.let {
            tvPackageName.text =it.healthMapDiseasePackageTxName.toString()
            // orderType picks two labels, e.g. 4 gives "精品U选" here and "家庭类" below, while 5 gives
            // "自选自配" and "个人类"; any value outside 1 to 6 leaves both labels empty.
            val specialTypeName = when (it.orderType) {
                1,3 -> "特价T配"
                2,4 -> "精品U选"
                5,6 -> "自选自配"
                else -> ""
            }
            tvDiseaseType2.text = specialTypeName
            val diseaseTypeName = when (it.orderType) {
                1,2,5 -> "个人类"
                3,4,6 -> "家庭类"
                else -> ""
            }
            tvDiseaseType1.text = diseaseTypeName
            tvName.setContent(it.memberName.toString())
            tvDate.setContent(it.formatMonthForHealthMap.toString())
            tvHospital.setContent(it.hospitalName.toString())
            getMemberIndexCdpData(it.id)
            // The bean is copied to a name because inside the click lambda `it` refers to the
            // clicked View.
            val bean = it
            findViewById<ShapeTextView>(R.id.tvOrderDetails).setOnClickListener {
                OrderDetailsActivity.start(this,bean.id)
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 2)

        findViewById<HealthBannerView>(R.id.healthBanner).setViewData(44)
    }


    companion object{

        /**
         * A null bean is accepted and opens the screen with an empty header.
         */
        fun start(context: Context, bean: OrderListBean?) {
            val intent = Intent(context, UseServiceActivity::class.java)
            intent.putExtra("OrderListBean", bean)
            context.startActivity(intent)
        }

    }
}
