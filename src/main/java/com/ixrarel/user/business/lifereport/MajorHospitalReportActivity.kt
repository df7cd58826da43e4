/*
 * Shows a member's hospital reports, or a promotional banner when the member has none.
 * getMemberService loads the reports for memberId. A non-empty result fills the list and links
 * each item to AcquireReportActivity, while an empty result hides the list, shows the banner area
 * and calls getByInstance to fetch images for it. The buy button opens SelectAiWhcServiceActivity
 * for the same member.
 */
package com.ixrarel.user.business.lifereport

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.lifereport.adapter.HosReportAdapter
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.utils.GlideImageLoader
import kotlinx.android.synthetic.main.activity_major_hos_report.*

class MajorHospitalReportActivity : BaseTitlebarActivity() {
    private var mHosReportAdapter: HosReportAdapter? = null
    // Falls back to "" when the intent has no memberId. The value goes to the service request, the
    // report detail screen and the purchase screen.
    private var memberId = ""


    // Runs only from the empty-result branch of getMemberService. It collects each item's indexUrl
    // as a banner image and rotates them automatically every 5000 ms.
    private fun getByInstance() {
        HealthMapApiHelper.INSTANCE.getByInstance()
                .subscribe(object : DisposableErrorObserver<ArrayList<DigitalReportData>?>() {
                    override fun onFail(e: Throwable) {
                        e.message?.let { showToast(it) }
                    }

                    override fun onSuccess(bean: ArrayList<DigitalReportData>?) {
                        val images = ArrayList<String>()
                        // The list is asserted non-null, so a null success value throws here.
                        for (item in bean!!) {
                            images.add(item.indexUrl)
                        }
                        //设置图片加载器
                        coverBanner.setImageLoader(GlideImageLoader())
                                //设置图片集合
                                .setImages(images)
                                //设置自动轮播
                                .isAutoPlay(true)
                                //设置轮播时间
                                .setDelayTime(5000)
                                //banner设置方法全部调用完毕时最后调用
                                .start()
                    }
                })
    }


    private fun getMemberService() {
        HealthMapApiHelper.INSTANCE.getMemberService(memberId)
                .subscribe(object : DisposableErrorObserver<ArrayList<DigitalReportData>?>() {
                    override fun onFail(e: Throwable) {
                        e.message?.let { showToast(it) }
                    }

                    override fun onSuccess(bean: ArrayList<DigitalReportData>?) {
                        // The size check decides which of the two views is visible. Exactly one of
                        // mRecyclerView and llReportBanner is shown after each response.
                        if (bean!!.size > 0) {
                            mHosReportAdapter?.setNewData(bean)
                            mRecyclerView.visibility = View.VISIBLE
                            llReportBanner.visibility = View.GONE
                            // The listener captures this response's list, so a position indexes
                            // the same data that was just passed to setNewData.
                            mHosReportAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                AcquireReportActivity.start(mContext, bean[position].id, bean[position].indexUrl, memberId)
                            }
                        } else {

                            mRecyclerView.visibility = View.GONE
                            llReportBanner.visibility = View.VISIBLE
                            getByInstance()
                        }
                    }
                })
    }

    // Runs after setContentView in onCreate. The adapter is attached before getMemberService
    // starts, so the asynchronous response always finds it ready.
    fun initView() {
        val memberIds = intent.getStringExtra("memberId")
        memberId = memberIds ?: ""
        setTitle("大医院报告")
        mHosReportAdapter = HosReportAdapter(ArrayList())
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mHosReportAdapter
        getMemberService()
        bt_choose_buy.setOnClickListener {
            SelectAiWhcServiceActivity.start(this, memberId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_major_hos_report)
        initView()
    }


}
