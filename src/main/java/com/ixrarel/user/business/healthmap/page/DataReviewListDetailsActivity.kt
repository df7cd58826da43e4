/*
 * Shows a pull-to-refresh list of target history for one member disease, and opens a detail screen
 * when an entry is tapped. start puts the disease id and name into the intent. onCreate inflates
 * the layout, initView reads those extras and wires up the adapter and refresh listener, and
 * getNetData then fetches the history. The id read in initView is used by every later fetch and by
 * the item click, so initView must run first.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.norravex.base.activity.BaseTitlebarActivity
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.adapter.DataReviewListDetailsAdapter
import com.ixrarel.user.business.healthmap.bean.TargetHistoryBean
import com.ixrarel.user.utils.DisposableErrorObserver
import com.ixrarel.user.view.EmptyData

/**
 * Lists the target history of a member disease.
 * Expects the intent extras "memberDiseaseId" and "memberDiseaseName".
 */
class DataReviewListDetailsActivity : BaseTitlebarActivity() {
    /**
     * Stays null until initView builds it, so the network callbacks reach it through safe calls.
     */
    private var mAdapter: DataReviewListDetailsAdapter? = null

    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    private var memberDiseaseId = ""
    private var memberDiseaseName = ""


    /**
     * Loads the history for memberDiseaseId; both the success and the failure callback stop the
     * spinner, so it does not stay on after a pull or the first load.
     */
    private fun getNetData() {
        HealthMapApiHelper.INSTANCE.targetHistory(memberDiseaseId)
                .subscribe(object : DisposableErrorObserver<ArrayList<TargetHistoryBean>>() {
                    override fun onFail(e: Throwable) {
                        showToast(e.message)
                        swipeLayout.isRefreshing = false
                    }

                    override fun onSuccess(t: ArrayList<TargetHistoryBean>?) {
                        // Replaces the whole list; a null or empty result leaves the empty view
                        // showing.
                        mAdapter?.setNewData(t)
                        swipeLayout.isRefreshing = false
                    }
                })
    }

    private fun initView() {
        // Missing extras become an empty string rather than null.
        memberDiseaseName = intent.getStringExtra("memberDiseaseName") ?: ""
        setTitle(memberDiseaseName)
        memberDiseaseId = intent.getStringExtra("memberDiseaseId") ?: ""
        recyclerView = findViewById(R.id.recyclerView)
        swipeLayout = findViewById(R.id.swipeLayout)
        mAdapter = DataReviewListDetailsAdapter(ArrayList())
        mAdapter?.emptyView = EmptyData(activity, R.layout.empty_view_4)
        recyclerView.adapter = mAdapter
        // Opens the detail screen for the tapped row i, passing its target name and id as strings
        // plus the fixed value 1.
        mAdapter?.setOnItemClickListener { adapter, view, i ->
            DataReviewDetailsActivity.start(this@DataReviewListDetailsActivity,memberDiseaseId,
                    "${mAdapter!!.data[i].targetName}","${mAdapter!!.data[i].targetId}",1)
        }
        // The spinner is switched on here because onCreate starts the first fetch right after
        // initView, and getNetData switches it off.
        swipeLayout.isRefreshing = true
        swipeLayout.setOnRefreshListener {
            getNetData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_review_list)
        initView()
        initData()
        getNetData()
    }

    private fun initData() {

    }

    companion object {
        fun start(context: Context, memberDiseaseId: String, memberDiseaseName: String) {
            val intent = Intent(context, DataReviewListDetailsActivity::class.java)
            intent.putExtra("memberDiseaseId", memberDiseaseId)
            intent.putExtra("memberDiseaseName", memberDiseaseName)
            context.startActivity(intent)
        }
    }
}
