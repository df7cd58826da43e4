/*
 * Lists the VIP health-check services handed in by the caller and reports back the one the user
 * confirms. start packs the list and a month count into the intent. initView loads the list into
 * the adapter and makes each tap open VipServiceDetailsActivity for that item's id, started for
 * result with request code 1002. When that screen returns RESULT_OK with an id, onActivityResult
 * finds the matching item, posts it in a VipHealthServiceEvent and closes this screen.
 */
package com.ixrarel.user.business.diseasemanage.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.base.eventbus.EventBusUtils
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.adapter.VipDoctorServiceAdapter
import com.ixrarel.user.business.diseasemanage.bean.VipHealthCheckDtoDTO
import com.ixrarel.user.event.VipHealthServiceEvent
import com.ixrarel.user.utils.StatusBarUtils

class VipServiceActivity : BaseTitlebarActivity() {

    private var mAdapter: VipDoctorServiceAdapter? = null
    /**
     * Starts at 1 and is replaced from the intent in onCreate. Each detail screen receives it
     * unchanged.
     */
    private var monthNumber = 1

    companion object {
        fun start(context: Context, data: ArrayList<VipHealthCheckDtoDTO>, monthNumber: Int) {
            val intent = Intent(context, VipServiceActivity::class.java)
            // initView reads the list back from the intent under this same "data" key.
            intent.putExtra("data", data)
            intent.putExtra("monthNumber", monthNumber)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_list)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_FFB847))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFB847))
        navigationBar.setLeftIcon(R.mipmap.ic_back_white)
        navigationBar.setTitleColor(R.color.color_ffffff)
        monthNumber = intent.getIntExtra("monthNumber", 1)
        setTitle("特享VIP服务")
        initView()
        initData()
        setListener()
    }

    private fun setListener() {
    }

    private fun initData() {
    }

    private fun initView() {
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        // Pull-to-refresh is switched off because the list comes only from the intent and is never
        // reloaded.
        refreshLayout.isEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView).setBackgroundResource(R.color.color_FFB847)
        mAdapter = VipDoctorServiceAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        val data = intent.getParcelableArrayListExtra<VipHealthCheckDtoDTO>("data")
        // A missing extra leaves the list empty.
        if (data != null) {
            mAdapter?.setNewData(data)
        }
        // The activity itself is passed so that the detail screen can be started for result. Its
        // id is converted to a string, which is what that screen's start expects.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            VipServiceDetailsActivity.start(
                this,
                mAdapter!!.data[position].id.toString(), monthNumber
            )
        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1002 is the request code that VipServiceDetailsActivity.start uses. Any other result is
        // ignored.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            if (mAdapter != null) {
                for (d in mAdapter!!.data) {
                    // The returned id is read under "data". A null intent or a missing extra gives
                    // 0. Example: a returned 7 posts the item whose id is 7. finish is called
                    // inside the loop, so every item carrying that id gets posted.
                    if (d.id == (data?.getIntExtra("data", 0) ?: 0)) {
                        EventBusUtils.post(VipHealthServiceEvent(d))
                        finish()
                    }
                }
            }

        }
    }
}
