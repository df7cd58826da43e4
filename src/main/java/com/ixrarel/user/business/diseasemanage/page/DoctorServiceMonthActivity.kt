/*
 * Shows the doctors passed in through the intent and, in type 1, lets the user assign each month
 * of the service period to exactly one doctor. A pick made for one doctor is mirrored onto all
 * other doctors through the adapter callback, so each row's month statuses stay in step. On
 * submit, the statuses are copied into each doctor's serviceMonths list and posted on the event
 * bus, but only once every month is assigned. onCreate must call initView before initData, and
 * initData before setListener, because each step uses views or the adapter set up by the one
 * before.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.hjq.shape.view.ShapeTextView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.base.eventbus.EventBusUtils
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.adapter.MonthDoctorServiceAdapter
import com.ixrarel.user.business.diseasemanage.bean.ServiceMonthBean
import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos
import com.ixrarel.user.business.home.DoctorDetailAty
import com.ixrarel.user.event.ChooseThreeDoctorEvent

class DoctorServiceMonthActivity : BaseTitlebarActivity() {
    private var data: ArrayList<TertiaryDoctorDtos> = arrayListOf()
    /**
     * 1 is the selection mode: it shows the submit button and lets row taps open doctor details;
     * any other value shows the list read-only.
     */
    private var type = 1
    private var mAdapter: MonthDoctorServiceAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvSubmit: ShapeTextView
    private fun initData() {
        tvSubmit.visibility = if (type == 1) View.VISIBLE else View.GONE
        // The callback gets parentPosition, which is compared with each doctor's id below, and the
        // month item that was toggled.
        mAdapter = MonthDoctorServiceAdapter(arrayListOf(), type == 1) { parentPosition, data ->
            // A month picked for one doctor is locked (-1) for all other doctors, or released (0) again
            mAdapter?.data?.forEach {
                if (it.id != parentPosition) {
                    it.totalServiceMonths.forEach { month ->
                        month.status = if (month.month == data.month) if (data.status == 1) -1 else 0 else return@forEach
                    }
                }
            }
            // A full refresh is needed because the change touches rows other than the one tapped.
            mAdapter?.notifyDataSetChanged()
        }
        recyclerView.adapter = mAdapter
        mAdapter?.setNewData(data)
        // The list comes entirely from the intent and is never reloaded, so pull-to-refresh is
        // switched off.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
    }

    private fun initView() {
        type = intent.getIntExtra("type", 1)
        // The `!!` throws if the extra is missing; start always puts it.
        data = intent.getParcelableArrayListExtra("data")!!
        setTitle(if (type == 1) "设置每个月服务医生" else "网点面诊医生")
        recyclerView = findViewById(R.id.recyclerView)
        tvSubmit = findViewById(R.id.tvSubmit)
    }

    private fun getDoctorList() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_list)
        initView()
        initData()
        setListener()
        getDoctorList()
    }

    private fun setListener() {
        // The id falls back to 0 when the adapter or the row is missing.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (type == 1) {
                DoctorDetailAty.start(mContext, mAdapter?.data?.get(position)?.id ?: 0)
            }
        }

        tvSubmit.setOnClickListener {
            // Collect the selected months per doctor and count all selections
            val count = mAdapter?.data?.run {
                var count = 0
                forEach {
                    // Clearing first means that submitting again after changing picks rebuilds the
                    // list instead of appending duplicates.
                    it.serviceMonths.clear()
                    for (i in 0 until it.totalServiceMonths.size) {
                        if (it.totalServiceMonths[i].status == 1) {
                            it.serviceMonths.add(it.totalServiceMonths[i].month)
                            count++
                        }
                    }
                }
                count
            } ?: 0
            // Every month of the service period has to be assigned to a doctor
            if ((mAdapter?.data?.get(0)?.totalServiceMonths?.size ?: 0) == count) {
                // The posted list holds the same objects the adapter shows, now carrying the
                // filled serviceMonths.
                EventBusUtils.post(ChooseThreeDoctorEvent(mAdapter!!.data as ArrayList<TertiaryDoctorDtos>))
                finish()
            } else showToast("请选择剩余服务月份")
        }
    }

    companion object {
        /**
         * type defaults to 1, the selection mode.
         */
        fun start(
            context: Context,
            companyId: String,
            diseaseId: String?,
            data: ArrayList<TertiaryDoctorDtos>,
            type: Int = 1
        ) {
            val intent = Intent(context, DoctorServiceMonthActivity::class.java)
            intent.putExtra("companyId", companyId)
            intent.putExtra("diseaseId", diseaseId)
            intent.putExtra("type", type)
            intent.putParcelableArrayListExtra("data", data)
            context.startActivity(intent)
        }
    }
}
